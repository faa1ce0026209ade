package sharpen.filter.app.girlbodytouch;

import android.app.Activity;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;

import adservice.AdServiceStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * Puts the app's static state back as a fresh process has it, and runs its AsyncTasks on demand.
 */
final class AppState {

    static PausedExecutorService tasks;

    static void reset() {
        // A new array rather than refilling the old one, so a test holding the previous array
        // keeps it unchanged.
        Utility.itemStates = new Integer[27];
        Arrays.fill(Utility.itemStates, 0);
        UnlockActivity.currentLevel = 0;
        UnlockActivity.level0Done = false;
        UnlockActivity.level1Done = false;
        UnlockActivity.level2Done = false;
        UnlockActivity.unlockPending = false;
        ActivityDetails.clickCount = 0;
        Start_Activity.AdData.setTopAds(new ArrayList<Start_Activity.AdData>());
        Start_Activity.AdData.setTouchAds(new ArrayList<Start_Activity.AdData>());
        Start_Activity.AdData.setAllAds(new ArrayList<Start_Activity.AdData>());
        // Queued AsyncTasks wait here until runTasks. It is replaced on every reset, so no task
        // carries over between tests.
        tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
    }

    /** A fresh app state with the ad-service stand-in running for the test. */
    static final class WithAdService extends ExternalResource {
        @Override
        protected void before() throws Throwable {
            // Reset before the stub starts, so the app never sees the previous test's statics.
            reset();
            AdServiceStub.start();
        }

        @Override
        protected void after() {
            // ExternalResource calls after() even when the test fails, so the stub is always
            // stopped.
            AdServiceStub.stop();
        }
    }

    /** Starts the activity as the system does, and lets its background work finish. */
    static <T extends Activity> T start(Class<T> activityClass) {
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        runTasks();
        return activity;
    }

    /** Runs the queued background work, then what it posted back to the main thread. */
    static void runTasks() {
        // Finished work can queue more tasks through what it posts, so loop until nothing is left.
        while (tasks.hasQueuedTasks()) {
            tasks.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Covers the case where no task was queued at all.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
