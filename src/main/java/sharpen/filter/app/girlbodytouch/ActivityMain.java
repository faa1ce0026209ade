/*
 * Entry screen: tapping the start image opens UnlockActivity, and a storage permission result
 * brings the request back while read access is still denied.
 */
package sharpen.filter.app.girlbodytouch;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class ActivityMain extends Activity {
    private ImageView startButton;
    /**
     * Request code matched in onRequestPermissionsResult; results carrying any other code are
     * ignored.
     */
    private int requestCode = 1234;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupStartButton();
    }

    private void setupStartButton() {
        startButton = findViewById(R.id.llStart);
        startButton.setOnClickListener(new StartClickListener());
    }

    class StartClickListener implements  View.OnClickListener {

        @Override
        public void onClick(View view) {
            Log.e("JCJCJJCJJCJCJDNNDND","Click On Phone");
            startActivity(new Intent(ActivityMain.this, UnlockActivity.class));
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Asks again when the first result is denied and the permission is still not held, so each
        // denial under this code brings the prompt back. Reading grantResults[0] requires a
        // non-empty result array.
        if (requestCode == this.requestCode && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, this.requestCode);
            }
        }
    }

}
