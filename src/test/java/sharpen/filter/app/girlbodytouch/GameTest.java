/*
 * Tests the picture-unlocking game: UnlockActivity's nine-cell grid, progress through three
 * levels, and saving to and restoring from the grid's own preferences. Each test starts from
 * AppState.reset, changes Utility.itemStates directly, then pauses and resumes the grid so it
 * re-reads the flags. assertShowsLevel derives what each cell should show from those same flags.
 * Level completion is checked through the toast, the saved level and the ActivityLast screen that
 * gets started, and pressLevelButton plays that screen's part.
 */
package sharpen.filter.app.girlbodytouch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void setUp() {
        AppState.reset();
    }

    /**
     * Passing null as the recycled view makes the adapter build a new cell on each call, so the
     * result reflects the flags as they are now.
     */
    private static ImageView cell(UnlockActivity grid, int position) {
        GridView gridView = (GridView) grid.findViewById(R.id.gridView);
        return (ImageView) gridView.getAdapter().getView(position, null, gridView);
    }

    /** Asserts the grid shows the given level: unlocked cells their picture, the others the lock. */
    private static void assertShowsLevel(UnlockActivity grid, int level) {
        for (int position = 0; position < 9; position++) {
            ImageView cell = cell(grid, position);
            // Cells map to flags as level * 9 + position, so level 1, position 3 checks index 12.
            int index = level * 9 + position;
            if (Utility.itemStates[index] == 1) {
                assertEquals(Utility.items[index], shadowOf(cell.getDrawable()).getCreatedFromResId());
            } else {
                assertNull(cell.getDrawable());
                assertEquals(R.drawable.lockphoto, shadowOf(cell.getBackground()).getCreatedFromResId());
            }
        }
    }

    /**
     * getPreferences reads the file private to the activity, so the value is the one
     * UnlockActivity itself saved under "level".
     */
    private static int savedLevel(Activity grid) {
        return grid.getPreferences(Context.MODE_PRIVATE).getInt("level", 0);
    }

    /**
     * Marks a whole level unlocked. Level 1 fills indices 9 to 17, because the end bound is
     * exclusive.
     */
    private static void unlockLevel(int level) {
        Arrays.fill(Utility.itemStates, level * 9, level * 9 + 9, 1);
    }

    /** Presses the level-complete screen's button and checks that it answers RESULT_OK. */
    private static void pressLevelButton() {
        // The level-complete screen is built on its own, not from the grid's intent, so only its
        // button's result is checked here.
        ActivityLast last = Robolectric.buildActivity(ActivityLast.class).setup().get();
        ((Button) last.findViewById(R.id.level_button)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(last).getResultCode());
        assertTrue(last.isFinishing());
    }

    private static void assertLevelCompleted(UnlockActivity grid, String toast, int savedLevel) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(savedLevel, savedLevel(grid));
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(ActivityLast.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void freshGridShowsLockedLevelZeroAndTapOpensPicture() {
        UnlockActivity grid = Robolectric.buildActivity(UnlockActivity.class).setup().get();
        assertShowsLevel(grid, 0);

        GridView gridView = (GridView) grid.findViewById(R.id.gridView);
        // Tapping cell 5 on the fresh grid must open the picture screen with that position and the
        // current level.
        gridView.performItemClick(gridView.getChildAt(5), 5, 5);

        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(ActivityDetails.class.getName(), open.getComponent().getClassName());
        assertEquals(5, open.getIntExtra("pos", -1));
        assertEquals(0, open.getIntExtra("level", -1));
    }

    @Test
    public void unlockedPictureShowsInItsCellWhenGridComesBack() {
        ActivityController<UnlockActivity> controller = Robolectric.buildActivity(UnlockActivity.class).setup();
        // Set after setup, so the unlocked cell only shows if resuming the grid refreshes its
        // cells.
        Utility.itemStates[4] = 1;

        controller.pause().resume();

        assertShowsLevel(controller.get(), 0);
        assertEquals(Utility.items[4], shadowOf(cell(controller.get(), 4).getDrawable()).getCreatedFromResId());

        GridView gridView = (GridView) controller.get().findViewById(R.id.gridView);
        // Reusing cell 3's view for cell 4, and then that result for cell 3, checks that each cell
        // clears what the other kind set: the lock background or the picture.
        ImageView recycled = (ImageView) gridView.getAdapter().getView(4, cell(controller.get(), 3), gridView);
        assertNull("unlocked cell drops the lock", recycled.getBackground());
        recycled = (ImageView) gridView.getAdapter().getView(3, recycled, gridView);
        assertNull("locked cell drops the picture", recycled.getDrawable());
    }

    @Test
    public void threeLevelsCompleteInTurnThenGameStartsOver() {
        ActivityController<UnlockActivity> controller = Robolectric.buildActivity(UnlockActivity.class).setup();
        UnlockActivity grid = controller.get();

        unlockLevel(0);
        controller.pause().resume();
        // Finishing level 0 toasts "Level 1 Completed", saves level 1 and opens ActivityLast,
        // while the grid already shows level 1.
        assertLevelCompleted(grid, "Level 1 Completed", 1);
        assertShowsLevel(grid, 1);
        pressLevelButton();
        controller.pause().resume();
        assertShowsLevel(grid, 1);
        // Once the level-complete screen has answered, resuming again must not report the same
        // level a second time.
        assertNull(shadowOf(grid).getNextStartedActivity());

        unlockLevel(1);
        controller.pause().resume();
        assertLevelCompleted(grid, "Level 2 Completed", 2);
        assertShowsLevel(grid, 2);
        pressLevelButton();
        controller.pause().resume();

        unlockLevel(2);
        controller.pause().resume();
        // After the third level, the saved level goes back to 0.
        assertLevelCompleted(grid, "Level Completed", 0);
        pressLevelButton();
        controller.pause().resume();

        // Pressing the last screen's button clears every flag and returns the game to level 0.
        for (int flag : Utility.itemStates) {
            assertEquals(0, flag);
        }
        assertEquals(0, UnlockActivity.currentLevel);
        assertShowsLevel(grid, 0);
    }

    @Test
    public void leavingLastLevelScreenWithoutItsButtonDoesNotReplayLevelOne() {
        ActivityController<UnlockActivity> controller = Robolectric.buildActivity(UnlockActivity.class).setup();
        for (int level = 0; level < 3; level++) {
            unlockLevel(level);
            controller.pause().resume();
        }
        assertLevelCompleted(controller.get(), "Level Completed", 0);
        shadowOf(controller.get()).clearNextStartedActivities();

        // Resuming when the last screen's button has not answered must not start ActivityLast
        // again.
        controller.pause().resume();

        assertEquals("Level Completed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void levelOneStillCompletesAfterRestart() {
        unlockLevel(0);
        Robolectric.buildActivity(UnlockActivity.class).setup();
        // Keeps the flags the first grid saw, then wipes memory as a new process would. The second
        // grid must load the same flags from storage.
        Integer[] saved = Utility.itemStates;
        AppState.reset();

        ActivityController<UnlockActivity> controller = Robolectric.buildActivity(UnlockActivity.class).setup();
        assertArrayEquals(saved, Utility.itemStates);
        unlockLevel(1);
        controller.pause().resume();

        // Completing level 1 after the restart still counts as level 2, which shows level 0 was
        // restored as done.
        assertLevelCompleted(controller.get(), "Level 2 Completed", 2);
    }

    @Test
    public void progressIsSavedAndRestoredByNewGrid() {
        Utility.itemStates[19] = 1;
        UnlockActivity first = Robolectric.buildActivity(UnlockActivity.class).setup().get();
        SharedPreferences prefs = first.getPreferences(Context.MODE_PRIVATE);
        // The saved level is written by hand here. The flags themselves are stored as list text
        // under "Product_Favorite", which starts with indices 0 and 1 both locked.
        prefs.edit().putInt("level", 2).commit();
        assertTrue(prefs.getString("Product_Favorite", "").startsWith("[0,0,"));

        AppState.reset();
        UnlockActivity second = Robolectric.buildActivity(UnlockActivity.class).setup().get();

        // After reset wiped memory, the new grid must restore flag 19 and level 2 from the first
        // grid's preferences.
        assertEquals(1, (int) Utility.itemStates[19]);
        assertEquals(2, UnlockActivity.currentLevel);
        assertShowsLevel(second, 2);
    }

    @Test
    public void entryScreenStartImageOpensGridAndDeniedStorageIsAskedAgain() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.llStart).performClick();
        assertEquals(UnlockActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A denied storage answer with request code 1234 must make the entry screen ask again with
        // the same code and permission.
        main.onRequestPermissionsResult(1234, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                new int[]{PERMISSION_DENIED});

        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1234, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, request.requestedPermissions);
    }
}
