/*
 * Runs the start screen: a start button that opens UnlockActivity, buttons for this app's store
 * page and a policy page, and a three-column grid of promoted apps loaded from a remote ad
 * service. initViews wires the buttons, registers a receiver that finishes the screen on an
 * "ACTION_CLOSE" broadcast, and starts the background tasks. Each fetch task parses a JSON list
 * off the main thread and then calls showAdGrid on the main thread. The instance lists and
 * successFlag are shared between those tasks and the grid, and AdData keeps static references to
 * the same lists. Tapping a grid item reports the click in the background and opens that app's
 * store page.
 */
package sharpen.filter.app.girlbodytouch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.picasso.Picasso;
import unnamed.StartupHook;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class Start_Activity extends Activity {

    /**
     * Filled by fetchTopAds and shown by the grid. The adapter and AdData.topAds both point at
     * this same list object.
     */
    ArrayList<AdData> topAds = new ArrayList<>();
    ArrayList<AdData> touchAds = new ArrayList<>();
    ArrayList<AdData> allAds = new ArrayList<>();
    /**
     * Copied from the top-ads response's "success" field. It stays 0 until that response is
     * parsed, and also when the request fails before that point, which keeps the grid hidden.
     */
    int successFlag = 0;
    /**
     * Holds the body of the latest reportDownload or reportOpen response, which is then logged.
     */
    String lastResponse = "";
    RecyclerView adRecyclerView;
    private CloseReceiver closeReceiver;
    ImageView startButton;
    private ImageView moreButton;
    private TextView policyView;
    private Context context;
    private Activity activity;

    /**
     * Preference key whose true value marks that the first launch has already been reported.
     */
    private static String installPrefKey = "install_pref_infius";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StartupHook.with(this).run();
        setContentView(R.layout.taptostartactivity);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        context = this;
        activity = this;

        // Only on API 22 and above. Storage and camera are requested together when either one is
        // missing.
        if (Build.VERSION.SDK_INT > 21) {
            if(!hasRequiredPermissions()) {
                requestRequiredPermissions();
            }
        }

        initViews();

    }


    private void initViews() {

        startButton = findViewById(R.id.lin_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Start_Activity.this, UnlockActivity.class);
                // If UnlockActivity is already in the task, the activities above it are cleared
                // and the existing instance comes forward instead of a second one stacking on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        moreButton = findViewById(R.id.more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
                Uri uri = Uri.parse("market://details?id=" + appPackageName);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the store page as its own document task and keeps it out of this task's
                // history.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Falls back to the web store page when no installed app handles the market
                    // scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }

            }
        });


        policyView = findViewById(R.id.policy);

        policyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://privacy-policy.example/2019/04/privacy-policy.html?m=1")));
            }
        });

        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // receiver leaks or unregistering throws.
        IntentFilter filter = new IntentFilter("ACTION_CLOSE");
        closeReceiver = new CloseReceiver();
        registerReceiver(closeReceiver, filter);

        // hasRunBefore also sets the flag, so the open report goes out only on the first launch
        // after the preferences are created.
        if (!hasRunBefore()) {
            new ReportOpenTask().execute();
        }

        // Each task calls showAdGrid on the main thread when it finishes, so the grid can appear
        // after whichever call first sees a filled topAds list.
        new FetchTopAdsTask().execute();
        new FetchTouchAdsTask().execute();
        new FetchAllAdsTask().execute();
    }

    /**
     * Reads the stored flag and, when it is false, writes true synchronously with commit. The
     * first call on a fresh install returns false, and every later call returns true.
     */
    private boolean hasRunBefore() {

        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        boolean hasRunBefore = prefs.getBoolean(installPrefKey, false);

        if (!hasRunBefore) {
            prefs.edit().putBoolean(installPrefKey, true).commit();
        }

        return hasRunBefore;
    }



    /**
     * Example: the top-ads response has success 1 and six entries. The first call builds a grid of
     * two rows of three, and later calls from the other tasks find adRecyclerView set and take the
     * else branch. With success 0, every call takes the else branch.
     */
    private void showAdGrid() {
        LayoutInflater inflater;
        // All three fetch tasks end here; only the first that finds the top ads adds the grid.
        boolean showAds = ((successFlag == 1) && (topAds.size() > 0)) && adRecyclerView == null;
        if (showAds) {
            RelativeLayout relativeLayout = findViewById(R.id.adView);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, then attached to the adView container on the next line.
            View adview = inflater.inflate(R.layout.adview_layout, null);
            relativeLayout.addView(adview);
            adRecyclerView = adview.findViewById(R.id.ad_recycle_view);
            adRecyclerView.setHasFixedSize(true);
            adRecyclerView.setLayoutFrozen(true);
            // Three columns filled row by row; for example, seven ads give three rows, with one
            // item in the last row.
            GridLayoutManager recyclerLayoutManager = new GridLayoutManager(this, 3);
            recyclerLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            adRecyclerView.setLayoutManager(recyclerLayoutManager);
            AdViewAdapter adapter = new AdViewAdapter(context, topAds);
            adRecyclerView.setAdapter(adapter);
            ItemClickSupport.get(adRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position, View v) {
                    // position indexes topAds, the same list the adapter binds, so the clicked
                    // cell and its package always agree.
                    openApp(topAds.get(position).getName(), topAds.get(position).getPackageName());
                }
            });
        } else {
            skipAds();
        }
    }



    private void skipAds() {

    }

    /**
     * Runs on a worker thread through FetchTopAdsTask. It expects an object with "success" and a
     * "data" array of objects with app_name, package_name and app_icon. Network and JSON errors
     * are swallowed: successFlag is set before the array is read, so if the third entry lacks a
     * key, the flag stays 1 and the two entries already added are still shown.
     */
    private void fetchTopAds() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost postRequest = new HttpPost("http://adservice.example/prank_adservice/touchstart12adsnew.php");
        try {
            // The capacity is only a hint; a single form field is sent.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpClient.execute(postRequest);
            HttpEntity entity = response.getEntity();
            String responseString = EntityUtils.toString(entity);
            Log.i("Response : ", "" + responseString);
            JSONObject obj = new JSONObject(responseString);
            successFlag = obj.getInt("success");
            if (successFlag == 1) {
                JSONArray resultArray = obj.getJSONArray("data");
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject resultObject = resultArray.getJSONObject(i);
                    String name = resultObject.getString("app_name");
                    String pkgName = resultObject.getString("package_name");
                    String iconUrl = resultObject.getString("app_icon");
                    AdData adData = new AdData();
                    adData.setName(name);
                    adData.setPackageName(pkgName);
                    adData.setIconUrl(iconUrl);
                    topAds.add(adData);
                    // Runs on every pass but always assigns the same list object, so the static
                    // field aliases topAds.
                    AdData.setTopAds(topAds);
                }

            }
        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        } catch (JSONException e) {

        }
    }

    /**
     * Same request and response format as fetchTopAds against another endpoint. It reads success
     * into a local, so it never changes successFlag; it fills touchAds and AdData.touchAds, while
     * this screen's grid shows only topAds.
     */
    private void fetchTouchAds() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost postRequest = new HttpPost("http://adservice.example/prank_adservice/touchgetalladsnew.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpClient.execute(postRequest);
            HttpEntity entity = response.getEntity();
            String responseString = EntityUtils.toString(entity);
            Log.i("Response : ", "" + responseString);
            JSONObject obj = new JSONObject(responseString);
            int success = obj.getInt("success");
            if (success == 1) {
                JSONArray resultArray = obj.getJSONArray("data");
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject resultObject = resultArray.getJSONObject(i);
                    String name = resultObject.getString("app_name");
                    String pkgName = resultObject.getString("package_name");
                    String iconUrl = resultObject.getString("app_icon");
                    AdData adData = new AdData();
                    adData.setName(name);
                    adData.setPackageName(pkgName);
                    adData.setIconUrl(iconUrl);
                    touchAds.add(adData);
                    AdData.setTouchAds(touchAds);
                }

            }
        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        } catch (JSONException e) {

        }
    }


    /**
     * Same pattern as fetchTouchAds, filling allAds and AdData.allAds from the all-ads endpoint.
     */
    private void fetchAllAds() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost postRequest = new HttpPost("http://adservice.example/prank_adservice/getalladsnew.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(11);
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpClient.execute(postRequest);
            HttpEntity entity = response.getEntity();
            String responseString = EntityUtils.toString(entity);
            Log.i("Response : ", "" + responseString);
            JSONObject obj = new JSONObject(responseString);
            int success = obj.getInt("success");
            if (success == 1) {
                JSONArray resultArray = obj.getJSONArray("data");
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject resultObject = resultArray.getJSONObject(i);
                    String name = resultObject.getString("app_name");
                    String pkgName = resultObject.getString("package_name");
                    String iconUrl = resultObject.getString("app_icon");
                    AdData adData = new AdData();
                    adData.setName(name);
                    adData.setPackageName(pkgName);
                    adData.setIconUrl(iconUrl);
                    allAds.add(adData);
                    AdData.setAllAds(allAds);
                }
            }
        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        } catch (JSONException e) {

        }
    }

    /**
     * Runs off the main thread through ReportDownloadTask. It posts this app's package, the
     * clicked package and adtype "1", stores the response body, and ignores network errors.
     */
    private void reportDownload(String clickedPackage) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost postRequest = new HttpPost("http://adservice.example/prank_adservice/updatedownloadcount.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("frompackagename", context.getPackageName()));
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename", clickedPackage));
            nameValuePairs.add(new BasicNameValuePair("adtype", "1"));
            postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpClient.execute(postRequest);
            lastResponse = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + lastResponse);
        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        }
    }

    /**
     * Posts only this app's package to the same count endpoint. It is run once per install by
     * ReportOpenTask, and network errors are ignored.
     */
    private void reportOpen() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost postRequest = new HttpPost("http://adservice.example/prank_adservice/updatedownloadcount.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpClient.execute(postRequest);
            lastResponse = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + lastResponse);
        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        }
    }


    /**
     * The report is started in the background first, so opening the store page does not wait on
     * the network.
     */
    private void openApp(String appName, String pkgName) {
        new ReportDownloadTask().execute(pkgName);
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            // Web fallback used when no app handles the market scheme.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName));
            context.startActivity(intent);
        }
    }

    /**
     * Does not call super, so Back never finishes this screen directly; it opens AdViewExit
     * instead.
     */
    @Override
    public void onBackPressed() {


        startActivity(new Intent(context, AdViewExit.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initViews.
        unregisterReceiver(closeReceiver);
    }

    /**
     * Finishes this activity when an "ACTION_CLOSE" broadcast arrives, letting other screens close
     * the start screen.
     */
    class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Log.e("FirstReceiver", "FirstReceiver");
            String action = intent.getAction();
            if (action.equals("ACTION_CLOSE")) {
                finish();
            }
        }
    }


    /**
     * Binds each AdData to an adview_listitem row: icon from its URL and name at 12sp. It keeps
     * the list reference it is given, so it reflects later changes to that list.
     */
    public class AdViewAdapter extends RecyclerView.Adapter {

        ArrayList<AdData> ads = new ArrayList<>();
        Context context;

        public AdViewAdapter(Context context, ArrayList<AdData> ads) {
            this.ads = ads;
            this.context = context;
        }

        @Override
        public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem, parent, false);
            AdViewHolder vh = new AdViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((AdViewHolder) holder, position);
        }

        public void bindHolder(AdViewHolder holder, int position) {
            AdData adData = ads.get(position);
            // Picasso fetches the icon asynchronously and sets it on the row's image view when it
            // arrives.
            Picasso.with(Start_Activity.this.context).load(adData.getIconUrl()).into(holder.appIcon);
            holder.appName.setText(adData.getName());
            holder.appName.setTextSize(12.0f);
        }

        @Override
        public int getItemCount() {
            return ads.size();
        }

    }


    /**
     * Holds one promoted app's name, package and icon URL, each defaulting to an empty string. The
     * static lists are process-wide and are pointed by the fetch methods at the activity's own
     * lists, so they outlive the activity and are replaced when a later Start_Activity fetches
     * again.
     */
    public static class AdData {
        String name = "", packageName = "", iconUrl = "";

        public static ArrayList<AdData> topAds = new ArrayList<>();
        public static ArrayList<AdData> allAds = new ArrayList<>();
        public static ArrayList<AdData> touchAds = new ArrayList<>();

        public static void setAllAds(ArrayList<AdData> ads) {
            allAds = ads;
        }

        public static void setTopAds(ArrayList<AdData> ads) {
            topAds = ads;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public static ArrayList<AdData> getTouchAds() {
            return touchAds;
        }

        public static void setTouchAds(ArrayList<AdData> ads) {
            touchAds = ads;
        }

    }

    /**
     * The network call runs in doInBackground; the view work is kept in onPostExecute because that
     * runs on the main thread.
     */
    class FetchTopAdsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchTopAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAdGrid();
        }

    }

    class FetchTouchAdsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchTouchAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAdGrid();
        }

    }

    class FetchAllAdsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchAllAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAdGrid();
        }

    }


    /**
     * Expects exactly one argument, the clicked package name, read as params[0].
     */
    class ReportDownloadTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            reportDownload(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }

    class ReportOpenTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            reportOpen();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }

    /**
     * Returns true only when storage write and camera are both granted.
     */
    private boolean hasRequiredPermissions() {
        int permissionWriteStore = ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);
        int permissionCamera = ContextCompat.checkSelfPermission(context, CAMERA);
        if(permissionWriteStore == PackageManager.PERMISSION_GRANTED
                && permissionCamera == PackageManager.PERMISSION_GRANTED ) {
            return true;
        }
        return false;
    }

    private void requestRequiredPermissions() {
        // Request code 1 is the value checked in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Result entries follow the order of the request array: index 0 is storage and index 1 is
        // camera.
        if (requestCode == 1) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                int cameraResult = grantResults[1];
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(this);
        }
    }

}
