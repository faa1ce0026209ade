/*
 * Tests Start_Activity, the manifest's launcher screen, with AdServiceStub serving ads and
 * collecting reports. Launching fetches ads into one three-column grid, and a first launch reports
 * the install once. Taps on ads report a click of ad type 1 and open the store, and the more,
 * policy, back and start controls open their screens. Each test begins from reset app state, and
 * launch() runs queued background work so fetched results are on screen before the checks.
 */
package sharpen.filter.app.girlbodytouch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Map;

import adservice.AdServiceStub;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /**
     * The app's package. It is the launch intent's target, the store id, the name of the
     * preferences file and the frompackagename in click reports.
     */
    private static final String PACKAGE = "sharpen.filter.app.girlbodytouch";

    @Rule
    public final AppState.WithAdService adService = new AppState.WithAdService();

    private Start_Activity launch() {
        return AppState.start(Start_Activity.class);
    }

    /**
     * Returns null while adView has no inflated child, which is the case when no ads arrived.
     * Otherwise the RecyclerView sits inside that first child.
     */
    private RecyclerView adGrid(Activity activity) {
        ViewGroup adView = (ViewGroup) activity.findViewById(R.id.adView);
        return adView.getChildCount() == 0 ? null
                : (RecyclerView) adView.getChildAt(0).findViewById(R.id.ad_recycle_view);
    }

    @Test
    public void launcherStartImageOpensLevelGridWithNineCells() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        assertEquals(Start_Activity.class.getName(), launch.getComponent().getClassName());
        Activity start = Robolectric.buildActivity(Start_Activity.class, launch).setup().get();

        start.findViewById(R.id.lin_start).performClick();

        Intent started = shadowOf(start).getNextStartedActivity();
        assertEquals(UnlockActivity.class.getName(), started.getComponent().getClassName());
        // The grid is built from the intent the start button sent, as the system would build it.
        UnlockActivity grid = Robolectric.buildActivity(UnlockActivity.class, started).setup().get();
        GridView gridView = (GridView) grid.findViewById(R.id.gridView);
        assertEquals(9, gridView.getAdapter().getCount());
        // Nine children, not only nine adapter items, shows all cells were laid out at once.
        assertEquals(9, gridView.getChildCount());
    }

    @Test
    public void fetchedTopAdsShowAsThreeColumnGridWithNamesAndIcons() throws Exception {
        Start_Activity activity = launch();

        RecyclerView grid = adGrid(activity);
        // Three fetches finishing must leave one grid child in adView, not one per fetch.
        assertEquals("one grid for three fetches", 1, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(6, grid.getAdapter().getItemCount());
        // Measure and layout give the grid a 900 by 900 pixel size, so a view holder exists for
        // position 0.
        grid.measure(0, 0);
        grid.layout(0, 0, 900, 900);
        AdViewHolder first = (AdViewHolder) grid.findViewHolderForAdapterPosition(0);
        assertEquals("Pocket Piano", first.appName.getText().toString());
        // Picasso loads the icon on its own thread, so this waits at most 100 rounds of a 50 ms
        // sleep plus 100 ms of looper time.
        for (int i = 0; i < 100 && first.appIcon.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("icon loaded through Picasso", first.appIcon.getDrawable() != null);
    }

    @Test
    public void tappingAnAdReportsClickAndOpensItsStorePage() throws Exception {
        Start_Activity activity = launch();
        RecyclerView grid = adGrid(activity);
        // Clears anything the launch started, so the next started activity is the store page
        // opened by the tap.
        shadowOf(activity).clearNextStartedActivities();

        grid.getChildAt(1).performClick();
        AppState.runTasks();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=example.ads.bubblepop"), store.getData());
        // The last report is taken because a fresh launch reports the install first.
        Map<String, String> click = AdServiceStub.reports().get(AdServiceStub.reports().size() - 1);
        assertEquals("example.ads.bubblepop", click.get("clickedpackagename"));
        assertEquals(PACKAGE, click.get("frompackagename"));
        // The start screen reports ad type 1, while the exit screen reports 2.
        assertEquals("1", click.get("adtype"));
    }

    @Test
    public void installIsReportedOnFirstLaunchOnly() {
        launch();
        // A first launch sends one report with the package name and no adtype, then records the
        // install_pref_infius flag, so the second launch sends none.
        assertEquals(1, AdServiceStub.reports().size());
        assertEquals(PACKAGE, AdServiceStub.reports().get(0).get("packagename"));
        assertNull(AdServiceStub.reports().get(0).get("adtype"));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(PACKAGE, 0)
                .getBoolean("install_pref_infius", false));

        launch();
        assertEquals(1, AdServiceStub.reports().size());
    }

    @Test
    public void moreAndPolicyOpenStoreAndPrivacyPages() {
        Start_Activity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        shadow.clearNextStartedActivities();

        activity.findViewById(R.id.more).performClick();
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), shadow.getNextStartedActivity().getData());
        activity.findViewById(R.id.policy).performClick();
        // The policy button opens the privacy page over https.
        assertEquals(Uri.parse("https://privacy-policy.example/2019/04/privacy-policy.html?m=1"),
                shadow.getNextStartedActivity().getData());
    }

    @Test
    public void storeFallsBackToWebPageWhenNothingHandlesMarket() {
        Start_Activity activity = launch();
        // With activity checks on, an intent that nothing resolves cannot start. Only the web
        // store intent is given a resolver, so the more button must fall back from the market link
        // to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        shadowOf(activity).clearNextStartedActivities();

        activity.findViewById(R.id.more).performClick();

        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void storageAndCameraAskedUntilBothGranted() {
        ShadowActivity.PermissionsRequest request = shadowOf(launch()).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // Request code 1 asks for storage and camera together.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, request.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        request = shadowOf(launch()).getLastRequestedPermission();
        // Granting camera alone still asks for both.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, request.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // With both granted, launching asks for nothing.
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    @Test
    public void backOpensExitScreen() {
        Start_Activity activity = launch();
        shadowOf(activity).clearNextStartedActivities();

        activity.onBackPressed();

        assertEquals(AdViewExit.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAdServiceStartScreenOpensWithoutAdGrid() {
        // Stopped before launch, so every ad fetch fails. The start button must still show, and
        // adView stays empty.
        AdServiceStub.stop();

        Start_Activity activity = launch();

        assertTrue(activity.findViewById(R.id.lin_start).isShown());
        assertNull(adGrid(activity));
    }
}
