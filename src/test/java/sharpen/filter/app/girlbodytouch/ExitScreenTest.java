/*
 * Drives the exit screen under Robolectric with AdServiceStub running for every test. It checks
 * that the screen reuses touch ads the start screen already fetched and fetches them itself when
 * none are cached. It also checks that a tap reports ad type 2 and opens the ad's store page, and
 * that the yes, no and back controls close the app, return to the start screen, or do nothing.
 */
package sharpen.filter.app.girlbodytouch;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import adservice.AdServiceStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

    @Rule
    public final AppState.WithAdService adService = new AppState.WithAdService();

    private AdViewExit openExit() {
        return AppState.start(AdViewExit.class);
    }

    private RecyclerView grid(AdViewExit exit) {
        return (RecyclerView) exit.findViewById(R.id.ad_exit_recycle_view);
    }

    @Test
    public void showsTouchAdsFetchedByStartScreen() {
        AppState.start(Start_Activity.class);
        // Stopping the service after the start screen's fetch means the six cells can only come
        // from ads that screen left in the shared cache.
        AdServiceStub.stop();

        AdViewExit exit = openExit();

        assertEquals(6, grid(exit).getAdapter().getItemCount());
    }

    @Test
    public void withNoCachedAdsFetchesThemAndTapReportsAdType2() {
        // Built directly rather than through AppState.start, so the fetch stays queued in the
        // paused executor and the first layout happens with no ads.
        AdViewExit exit = Robolectric.buildActivity(AdViewExit.class).setup().get();
        shadowOf(exit.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView grid = grid(exit);
        assertTrue("first layout before the fetch ends", grid.isLaidOut());
        AppState.runTasks();
        shadowOf(exit.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(6, grid.getAdapter().getItemCount());
        // Six children, not just six adapter items, shows the grid was laid out again once the
        // fetch filled it.
        assertEquals("grid laid out after the fetch", 6, grid.getChildCount());

        grid.getChildAt(2).performClick();
        AppState.runTasks();

        assertEquals(Uri.parse("market://details?id=example.ads.startorch"),
                shadowOf(exit).getNextStartedActivity().getData());
        // Index 0 is the click, since nothing else in this test reports to the service.
        Map<String, String> click = AdServiceStub.reports().get(0);
        assertEquals("example.ads.startorch", click.get("clickedpackagename"));
        assertEquals("2", click.get("adtype"));
    }

    @Test
    public void yesClosesStartScreenAndExitScreen() {
        Start_Activity start = AppState.start(Start_Activity.class);
        AdViewExit exit = openExit();

        exit.findViewById(R.id.btnyes).performClick();
        // The yes button must also finish the start screen, which was opened earlier in the same
        // test.
        shadowOf(exit.getMainLooper()).idle();

        assertTrue(start.isFinishing());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void noReturnsToStartScreenAndBackKeyStays() {
        AdViewExit exit = openExit();

        // The back key alone must not finish the screen. Only the no button leaves it, by
        // restarting the start screen with FLAG_ACTIVITY_CLEAR_TOP.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());

        exit.findViewById(R.id.btnno).performClick();
        Intent back = shadowOf(exit).getNextStartedActivity();
        assertEquals(Start_Activity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
