/*
 * Shows one picture from the shared item arrays, covered by two tappable panels that each show a
 * countdown picked at random in onCreate. The launching intent supplies a position and a level,
 * and the level offsets the position into Utility.items and Utility.itemStates in blocks of nine.
 * Each tap on a panel or its text lowers that panel's count, hides the panel at a set value, and
 * adds to the static clickCount that maybeShowAd uses to pace ads. Setting the picture's entry in
 * Utility.itemStates to 1 marks it unlocked, and GridViewAdapter and later visits read that entry.
 */
package sharpen.filter.app.girlbodytouch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.Random;

@SuppressLint("WrongConstant")
public class ActivityDetails extends Activity {

    TextView topText;
    TextView bottomText;
    FrameLayout topView;
    FrameLayout bottomView;
    int topClicks = 0;
    int bottomClicks = 0;
    ImageView mainImage;
    /**
     * Index into Utility.items and Utility.itemStates, worked out in onCreate from position and
     * level.
     */
    private int imageIndex;
    private int level = 0;
    /**
     * Static, so the tap count carries over from one instance of this screen to the next until
     * onBackPressed resets it.
     */
    public static int clickCount;



    /**
     * Static like topCount, so every instance shares these counts; onCreate overwrites both with
     * fresh random values.
     */
    public static int bottomCount = 1;
    public static Boolean topTouched = false;
    public static int topCount = 1;

    // Default ranges
    int topMax = 18;
    /**
     * Together with the two minimums below, these are inclusive bounds for the starting counts:
     * top runs 15 to 18 and bottom runs 18 to 23.
     */
    int bottomMax = 23;
    int topMin = 15;
    int bottomMin = 18;
    public int position;

    /**
     * Counts one tap and shows an ad when the count reaches 7, and again when it reaches 18, where
     * the count drops back to zero. Example: taps 1 to 6 show nothing, tap 7 shows an ad, taps 8
     * to 17 show nothing, and tap 18 shows an ad and resets, so the next cycle starts at 1.
     */
    public void maybeShowAd() {
        clickCount++;
        Log.e("Startapp1.." , ".." + clickCount);
        if ( clickCount == 7) {
            StartAppAd.showAd(this);
        } else if ( clickCount >= 18 ) {
            Log.e("Startapp2.." , ".." + clickCount);
            clickCount = 0;
            StartAppAd.showAd(this);
            if (clickCount >= 15 ){
                clickCount = 7 +1;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_details);

        Intent intent = getIntent();
        // getExtras() is used without a check, so the launching intent must carry a bundle; a
        // missing pos or level key reads as 0.
        position = intent.getExtras().getInt("pos");
        level = intent.getExtras().getInt("level");

        // randomize topCount and bottomCount within their ranges
        topCount = new Random().nextInt((topMax - topMin) + 1) + topMin;
        // nextInt(n) returns 0 to n-1, so adding the minimum gives an inclusive range: (23-18)+1 =
        // 6 values offset by 18 gives 18 to 23, and the top line gives (18-15)+1 = 4 values from
        // 15, so 15 to 18.
        bottomCount = new Random().nextInt((bottomMax - bottomMin) + 1) + bottomMin;

        mainImage = findViewById(R.id.main);
        topText = findViewById(R.id.txtTop);
        bottomText = findViewById(R.id.txtBottom);
        topView = findViewById(R.id.viewTop);
        bottomView = findViewById(R.id.viewBottom);

        // Each level holds nine pictures: position 3 maps to index 12 on level 1 and 21 on level
        // 2, and any other level uses the position as it is.
        if (level == 1) {

            imageIndex = position + 9;

        } else if (level == 2) {

            imageIndex = position + 18;

        } else {

            imageIndex = position;

        }

        mainImage.setImageResource(Utility.items[imageIndex]);
        // A picture that is already unlocked is shown without its panels.
        if (Utility.itemStates[imageIndex] == 1) {
            topView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        } else {
            topView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
        }

        topText.setText(Integer.toString(topCount));
        bottomText.setText(Integer.toString(bottomCount));

        topView.setOnClickListener(new TopViewClickListener());
        bottomView.setOnClickListener(new BottomViewClickListener());
        topText.setOnClickListener(new TopTextClickListener());
        bottomText.setOnClickListener(new BottomTextClickListener());
        // Unlocks at once if either count starts at zero; with the default minimums of 15 and 18,
        // both counts start above zero.
        if (topCount == 0 || bottomCount == 0  ) {
                unlockCurrent();
                topTouched = true;
            }
    }

    /**
     * Hides the top panel when its count reaches 2, not 0, and unlocks only if the bottom count is
     * already zero at that moment.
     */
    class TopViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            topTouched = true;
            topCount--;
            topClicks++;
            topText.setText(Integer.toString(topCount));
            if(topClicks == 10) {
                topClicks = 0;
            }

            if (topCount == 2) {
                topView.setVisibility(View.GONE);
                if (bottomCount == 0) {
                    unlockCurrent();
                }
            }
            maybeShowAd();
   }
}

    /**
     * Hides the bottom panel at zero and unlocks only if the top count is also zero at that
     * moment.
     */
    class BottomViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            bottomCount--;
            bottomClicks++;
            bottomText.setText(Integer.toString(bottomCount));
            if(bottomClicks == 16) {
                bottomClicks = 0;
            }
            if (bottomCount == 0) {
                bottomView.setVisibility(View.GONE);
                if( topCount == 0 ) {
                    unlockCurrent();
                }
            }
            maybeShowAd();
        }
    }

    /**
     * Lowers the same top count as the panel listener, but hides the panel at zero and never
     * unlocks.
     */
    class TopTextClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            topTouched = true;
            topCount--;
            topClicks++;
            topText.setText(Integer.toString(topCount));
            if(topClicks == 7) {
                topClicks = 0;
            }

            if (topCount == 0) {
                topView.setVisibility(View.GONE);

            }

            maybeShowAd();
        }
    }

    /**
     * Lowers the same bottom count as the panel listener; reaching zero hides the panel but does
     * not unlock.
     */
    class BottomTextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            bottomCount--;
            bottomClicks++;
            bottomText.setText(Integer.toString(bottomCount));
            if(bottomClicks == 12) {
                bottomClicks = 0;
            }
            if (bottomCount == 0) {
                bottomView.setVisibility(View.GONE);

            }
            maybeShowAd();
        }
    }

    /**
     * Writes into the shared static array, which GridViewAdapter reads to show this picture and
     * ActivityLast clears when it resets the game.
     */
    public void unlockCurrent() {
        Utility.itemStates[imageIndex] = 1;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the ad pacing so the next picture opened starts counting from zero.
        ActivityDetails.clickCount = 0;
        this.finish();
    }
}
