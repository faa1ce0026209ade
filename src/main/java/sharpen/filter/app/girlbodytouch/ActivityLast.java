/*
 * Final screen whose one button returns RESULT_OK to the caller. When UnlockActivity.currentLevel
 * is 3, the button first clears every unlock flag in Utility.itemStates and resets
 * UnlockActivity's level flags and pending state, so play starts again at level 0.
 */
package sharpen.filter.app.girlbodytouch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class ActivityLast extends AppCompatActivity {

    public Button levelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last);
        levelButton = (Button)findViewById(R.id.level_button);
        levelButton.setOnClickListener(new LevelClickListener());
    }

    class LevelClickListener implements  View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Only the end of the third level triggers the reset; on any other level the button
            // just finishes with RESULT_OK.
            if (UnlockActivity.currentLevel == 3) {
                for (int l = 0; l < Utility.itemStates.length; l++) {
                    Utility.itemStates[l] = 0;
                }
                UnlockActivity.level0Done = false;
                UnlockActivity.level1Done = false;
                UnlockActivity.level2Done = false;
                UnlockActivity.currentLevel = 0;
                UnlockActivity.unlockPending = false;
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onActivityResult(final int request, final int result, final Intent data) {
        super.onActivityResult(request, result, data);
    }
}
