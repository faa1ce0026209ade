/*
 * Exit dialog that asks whether to leave and shows a grid of promoted apps under its two buttons.
 * The list comes from the static cache in Start_Activity.AdData. When that cache is empty,
 * FetchAdsTask posts this package name to the ad service in the background, parses the JSON reply
 * into AdData entries and stores them in the cache before showAds builds a three-column grid.
 * Tapping a grid item reports the click through ReportClickTask and opens that app's store page.
 */
package sharpen.filter.app.girlbodytouch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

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

public class AdViewExit extends Activity implements View.OnClickListener {

    RecyclerView adRecyclerView;
    ArrayList<Start_Activity.AdData> ads = new ArrayList<>();
    Button  btnyes,btnno;
    /**
     * Result flag from the last fetch; 1 means the reply carried a data array to parse.
     */
    int success = 0;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.adview_layout_exit);
        context = this;
        setupViews();
    }


    private void setupViews() {
        btnyes = findViewById(R.id.btnyes);
        btnno = findViewById(R.id.btnno);

        btnyes.setOnClickListener(this);
        btnno.setOnClickListener(this);

        // Uses the cached ads when an earlier fetch has already filled the cache, which saves a
        // second network call.
        ads = Start_Activity.AdData.getTouchAds();
        if (ads.size() > 0) {
            showAds();
        } else {
            new FetchAdsTask().execute();
        }
  }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnyes:
                // Sends an ACTION_CLOSE broadcast to any receiver listening for it, then
                // finishAffinity finishes this activity and the ones below it that share its
                // affinity.
                Intent i = new Intent("ACTION_CLOSE");
                sendBroadcast(i);
                finishAffinity();
                break;
            case R.id.btnno:
                Intent intent = new Intent(context,Start_Activity.class);
                // With CLEAR_TOP, an existing Start_Activity in the task has the activities above
                // it finished, including this dialog, so no second copy is stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }
    /**
     * Runs fetchAds off the main thread because the network call blocks, then calls showAds back
     * on the main thread, where views may be changed.
     */
    class FetchAdsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            fetchAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // showAds reads the cache again, so it sees whatever fetchAds stored; if nothing was
            // stored it goes to hideAds.
            showAds();
        }
    }

    private void showAds() {
        // Reads the shared cache again instead of using the field, so the cached path and the
        // freshly fetched path both end here with the same list.
        ads = Start_Activity.AdData.getTouchAds();

        if (ads.size() > 0) {
            adRecyclerView = findViewById(R.id.ad_exit_recycle_view);
            adRecyclerView.setHasFixedSize(true);
            // Frozen here, but setAdapter below unfreezes the grid again.
            adRecyclerView.setLayoutFrozen(true);
            // Three columns that fill row by row from the top.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            adRecyclerView.setLayoutManager(gridLayoutManager);
            AdViewAdapter adapter = new AdViewAdapter(context, ads);
            adRecyclerView.setAdapter(adapter);

            // The position passed in is the adapter position of the tapped child, and it picks the
            // matching AdData.
            ItemClickSupport.get(adRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int i, View view) {
                    openAppStore(ads.get(i).getName(), ads.get(i).getPackageName());
                }
            });
        } else {
            hideAds();
        }
    }

    /**
     * Posts this app's package name, the clicked package and adtype 2 as a form body, then logs
     * the reply. Protocol and I/O errors are caught and dropped, so a failed report never reaches
     * the user.
     */
    private void reportAdClick(String clickedPackage) {
        String url = "http://adservice.example/prank_adservice/updatedownloadcount.php";
        HttpClient client = new DefaultHttpClient();
        HttpPost poster = new HttpPost(url);
        try {
            List<NameValuePair> urlParameters = new ArrayList<>();
            urlParameters.add(new BasicNameValuePair("frompackagename", context.getPackageName()));
            urlParameters.add(new BasicNameValuePair("clickedpackagename", clickedPackage));
            urlParameters.add(new BasicNameValuePair("adtype", "2"));
            poster.setEntity(new UrlEncodedFormEntity(urlParameters));
            HttpResponse response = client.execute(poster);
            HttpEntity entity = response.getEntity();
            String responseString = EntityUtils.toString(entity);
            Log.i("Response : ", responseString + "");
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    /**
     * Takes the clicked package as its single argument and reports it off the main thread; its
     * result is not used.
     */
    class ReportClickTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            reportAdClick(strings[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Starts the click report first, then opens the market: URI, and falls back to the web store
     * page when no app can handle that URI.
     */
    private void openAppStore(String name, String packageName) {
        new ReportClickTask().execute(packageName);
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }

    }

    /**
     * Runs on the background thread. Posts the package name and expects JSON with success and data
     * fields; when success is 1, each data element becomes an AdData from app_name, package_name
     * and app_icon, is appended to the ads field and is written to the shared cache. A missing key
     * throws JSONException, which ends the loop but keeps the entries already added. An error
     * before the loop leaves the cache unchanged.
     */
    private void fetchAds() {

        String url = "http://adservice.example/prank_adservice/getalladsnew.php";
        HttpClient client = new DefaultHttpClient();
        HttpPost poster = new HttpPost(url);
        try {
            List<NameValuePair> urlParameters = new ArrayList<>(3);
            urlParameters.add(new BasicNameValuePair("packagename", context.getPackageName()));
            poster.setEntity(new UrlEncodedFormEntity(urlParameters));
            HttpResponse response = client.execute(poster);
            HttpEntity entity = response.getEntity();
            String responseString = EntityUtils.toString(entity);
            Log.i("Response : ", responseString + "");
            JSONObject object = new JSONObject(responseString);
            success = object.getInt("success");
            if (success == 1) {
                JSONArray array = object.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject resp = array.getJSONObject(i);
                    String name = resp.getString("app_name");
                    resp.getString("app_desc");
                    String clickedPackage = resp.getString("package_name");
                    String iconUrl = resp.getString("app_icon");
                    Start_Activity.AdData data = new Start_Activity.AdData();
                    data.setName(name);
                    data.setPackageName(clickedPackage);
                    data.setIconUrl(iconUrl);
                    ads.add(data);
                    Start_Activity.AdData.setTouchAds(ads);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }

    private void hideAds() {
    }

    /**
     * Binds each AdData to a cell inflated from adview_listitem_exit, with the icon loaded by
     * Picasso from its URL and the name set in 12sp text. It keeps the list it was given, so its
     * item count follows that list.
     */
    public class AdViewAdapter extends RecyclerView.Adapter {

        ArrayList<Start_Activity.AdData> ads = new ArrayList<>();
        Context context;

        public AdViewAdapter(Context context, ArrayList<Start_Activity.AdData> ads) {
            this.ads = ads;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public AdViewHolder createHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem_exit, parent, false);
            AdViewHolder viewHolder = new AdViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((AdViewHolder) holder, position);
        }

        public void bindHolder(AdViewHolder holder, int position) {
            Start_Activity.AdData data = ads.get(position);
            Picasso.with(AdViewExit.this.context).load(data.getIconUrl()).into(holder.appIcon);
            holder.appName.setText(data.getName());
            holder.appName.setTextSize(12.0f);

        }

        @Override
        public int getItemCount() {
            return ads.size();
        }
    }


    /**
     * Empty, so the back key does nothing and the dialog closes only through its two buttons.
     */
    @Override
    public void onBackPressed() {
    }
}
