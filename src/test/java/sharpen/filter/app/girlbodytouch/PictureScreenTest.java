/*
 * Tests the picture screen, ActivityDetails, which has two covers over the picture, each with a
 * starting tap count that counts down as it is tapped. The bottom cover must be cleared first, and
 * then the top one brought down to two, for the picture's flag at level * 9 + pos to be set. The
 * screen also shows interstitials on certain taps, which are counted here through log lines.
 */
package sharpen.filter.app.girlbodytouch;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PictureScreenTest {

    @Before
    public void setUp() {
        AppState.reset();
    }

    private ActivityDetails open(int level, int pos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetails.class)
                .putExtra("pos", pos).putExtra("level", level);
        return Robolectric.buildActivity(ActivityDetails.class, intent).setup().get();
    }

    /**
     * Reads a counter off its TextView. Text that is not a whole number would throw
     * NumberFormatException.
     */
    private static int count(ActivityDetails details, int textId) {
        return Integer.parseInt(((TextView) details.findViewById(textId)).getText().toString());
    }

    /**
     * Each interstitial shown is counted by its log line under the StartAppAd tag, as captured by
     * ShadowLog.
     */
    private static int interstitials() {
        return ShadowLog.getLogsForTag("StartAppAd").size();
    }

    @Test
    public void tappingBottomToZeroThenTopToTwoUnlocksPicture() {
        ActivityDetails details = open(1, 3);
        View top = details.findViewById(R.id.viewTop);
        View bottom = details.findViewById(R.id.viewBottom);
        int topCount = count(details, R.id.txtTop);
        int bottomCount = count(details, R.id.txtBottom);
        // Starting counts vary between runs, so only their ranges are checked: top 15 to 18,
        // bottom 18 to 23.
        assertTrue(topCount >= 15 && topCount <= 18);
        assertTrue(bottomCount >= 18 && bottomCount <= 23);

        // Taps bottomCount - 1 times, leaving exactly 1, so the next tap is the one that hides the
        // cover.
        for (int i = bottomCount; i > 1; i--) {
            bottom.performClick();
        }
        assertEquals(1, count(details, R.id.txtBottom));
        assertEquals(View.VISIBLE, bottom.getVisibility());
        bottom.performClick();
        assertEquals(View.GONE, bottom.getVisibility());

        // Taps down to 3. The next tap brings the count to 2, which hides the cover and sets flag
        // 12, that is level 1 * 9 + pos 3.
        for (int i = topCount; i > 3; i--) {
            top.performClick();
        }
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(0, (int) Utility.itemStates[12]);
        top.performClick();
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(1, (int) Utility.itemStates[12]);
    }

    @Test
    public void topReachingTwoBeforeBottomDoesNotUnlock() {
        ActivityDetails details = open(0, 0);
        View top = details.findViewById(R.id.viewTop);
        // With the bottom cover still up, reaching 2 hides the top cover but leaves the flag
        // unset.
        for (int i = count(details, R.id.txtTop); i > 2; i--) {
            top.performClick();
        }
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(0, (int) Utility.itemStates[0]);
    }

    @Test
    public void unlockedPictureOpensUncoveredAndLevelPicksItsPicture() {
        // Flag 22 is level 2, pos 4. An unlocked picture opens with both covers already gone.
        Utility.itemStates[22] = 1;
        ActivityDetails details = open(2, 4);
        assertEquals(View.GONE, details.findViewById(R.id.viewTop).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.viewBottom).getVisibility());
        ImageView main = (ImageView) details.findViewById(R.id.main);
        assertEquals(Utility.items[22], shadowOf(main.getDrawable()).getCreatedFromResId());

        ActivityDetails levelOne = open(1, 4);
        assertEquals(View.VISIBLE, levelOne.findViewById(R.id.viewTop).getVisibility());
        ImageView levelOneMain = (ImageView) levelOne.findViewById(R.id.main);
        // The same pos at level 1 shows items[13], so the level picks which block of nine pictures
        // is used.
        assertEquals(Utility.items[13], shadowOf(levelOneMain.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void interstitialOnSeventhAndEighteenthTapAndBackResetsCount() {
        ActivityDetails details = open(0, 1);
        View bottom = details.findViewById(R.id.viewBottom);
        for (int tap = 1; tap <= 18; tap++) {
            bottom.performClick();
            // Expected interstitial count by tap: 0 for taps 1 to 6, 1 for taps 7 to 17, and 2
            // from tap 18.
            int expected = tap < 7 ? 0 : tap < 18 ? 1 : 2;
            assertEquals("after tap " + tap, expected, interstitials());
        }

        bottom.performClick();
        bottom.performClick();
        // Back finishes the screen and puts the shared tap counter back to 0, even though taps
        // were made after the last interstitial.
        details.onBackPressed();
        assertTrue(details.isFinishing());
        assertEquals(0, ActivityDetails.clickCount);
    }
}
