package sharpen.filter.app.girlbodytouch;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        AdServiceStub.stop();

        AdViewExit exit = openExit();

        assertEquals(6, grid(exit).getAdapter().getItemCount());
    }

    @Test
    public void withNoCachedAdsFetchesThemAndTapReportsAdType2() {
        AdViewExit exit = openExit();
        RecyclerView grid = grid(exit);
        assertEquals(6, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 900, 900);

        grid.getChildAt(2).performClick();
        AppState.runTasks();

        assertEquals(Uri.parse("market://details?id=example.ads.startorch"),
                shadowOf(exit).getNextStartedActivity().getData());
        Map<String, String> click = AdServiceStub.reports().get(0);
        assertEquals("example.ads.startorch", click.get("clickedpackagename"));
        assertEquals("2", click.get("adtype"));
    }

    @Test
    public void yesClosesStartScreenAndExitScreen() {
        Start_Activity start = AppState.start(Start_Activity.class);
        AdViewExit exit = openExit();

        exit.findViewById(R.id.btnyes).performClick();
        shadowOf(exit.getMainLooper()).idle();

        assertTrue(start.isFinishing());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void noReturnsToStartScreenAndBackKeyStays() {
        AdViewExit exit = openExit();

        exit.onBackPressed();
        assertFalse(exit.isFinishing());

        exit.findViewById(R.id.btnno).performClick();
        Intent back = shadowOf(exit).getNextStartedActivity();
        assertEquals(Start_Activity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
