/*
 * Runs the app's launcher screen end to end and leaves output for a person to inspect rather than
 * assertions. The shown texts go to standard output and the whole window is drawn into a PNG file.
 * It waits on real background threads by sleeping and advancing the main looper, so its timing
 * varies between runs.
 */
package sharpen.filter.app.girlbodytouch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import adservice.AdServiceStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does: the manifest's launcher activity, with the ad-service stand-in
 * running. Prints the screen's texts and saves it as target/launch.png.
 * Run with: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        AdServiceStub.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The launcher activity is read from the manifest through the package manager rather
            // than named, so the run follows whatever screen the manifest declares.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            ViewGroup adView = (ViewGroup) activity.findViewById(R.id.adView);
            // The fetches and icon loads run on background threads: wait for them, bounded.
            for (int i = 0; i < 100 && (adView == null || adView.getChildCount() == 0); i++) {
                Thread.sleep(100);
                shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // Five more rounds let icon loads that started after the grid appeared reach the
            // screen.
            for (int i = 0; i < 5; i++) {
                Thread.sleep(100);
                shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            System.out.println("Started: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // The window's size comes from the w360dp-h640dp qualifiers scaled by the device
            // density. A zero size would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/launch.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved: " + file.getAbsolutePath());
        } finally {
            // Stopping the service in finally keeps it from outliving a failed run.
            AdServiceStub.stop();
        }
    }

    private static void printTexts(View view) {
        // Walks the views depth-first. Only TextViews that are shown and not empty are printed,
        // and buttons print too because Button extends TextView.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
