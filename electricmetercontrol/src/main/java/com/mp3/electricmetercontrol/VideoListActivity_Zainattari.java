/*
 * Screen that loads up to 800 rows of the Parse Video table, ordered by SNo, and lists their
 * titles. onCreate gets an ad unit from Utils_Zainattari, loads a banner and an interstitial that
 * shows itself once loaded, and then starts RemoteDataTask. The task shows a progress dialog and
 * queries in the background. On the main thread it builds the adapter items and the static
 * songsList in the same order, so a tapped position indexes straight into songsList for the URL
 * handed to the player.
 */
package com.mp3.electricmetercontrol;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoListActivity_Zainattari extends Activity {

    List<MP3_Zainattari> mp3s;

    ListView listView;
    String type = "";
    String image = "";
    int Artist_Id = 0;

    private Dialog progressDialog;
    private List<ParseObject> videos;
    public static String table = "Video";
    public static String name = "Title";
    public static String url = "URL";
    /**
     * Static list rebuilt by each onPostExecute; entry i holds songTitle and a trimmed url for
     * list position i, and the tests read it directly.
     */
    public static ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

    private InterstitialAd interstitial;
    private static final String LOG_TAG = "Interstitial";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_listview_zainattari);

        Utils_Zainattari utils = new Utils_Zainattari();
        // An empty result means either the 1-in-15 draw or no id fetched yet; the two ifs below
        // then pick the placeholder unit or the fetched one.
        String adunit = utils.get(getApplicationContext());

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mAdView.loadAd(adRequest);


        interstitial = new InterstitialAd(this);


        if(adunit.contentEquals("")) {
            interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
            Log.e("pop","pop");
        }
        if(!adunit.contentEquals("")) {
            interstitial.setAdUnitId(adunit);
            Log.e("pop","pop");
        }

        interstitial.loadAd(adRequest);
        // The listener shows the interstitial as soon as it loads, with no user action; load
        // failures are ignored.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });

        TextView tv = findViewById(R.id.empty);
        tv.setVisibility(View.INVISIBLE);

        // Started after setContentView, since onPostExecute looks up R.id.list in this layout.
        new RemoteDataTask().execute();

    }

    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    public void onBackPressed(){

            Intent i = new Intent(getApplicationContext(), Main_Zainattari.class);
            // CLEAR_TOP brings an existing main screen forward and closes activities above it, and
            // finish removes this one, so going back does not stack main screens.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
    }


    @Override
    protected void onDestroy() {
        // Depends on onPreExecute having created the dialog when execute ran in onCreate.
        progressDialog.dismiss();
        super.onDestroy();
    }

    private class RemoteDataTask extends AsyncTask<Void, Void, Void> implements AdapterView.OnItemClickListener {

        @Override
        protected Void doInBackground(Void... params) {

            ParseQuery<ParseObject> query = ParseQuery.getQuery(table);

            // NETWORK_ELSE_CACHE asks the server first and falls back to the local query cache
            // when the network fails.
            query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.setLimit(800);
            query.orderByAscending("SNo");

            try {
                // Any failure leaves videos null, which onPostExecute reports with a toast before
                // showing an empty list.
                videos = query.find();

            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPreExecute() {

            // The last argument makes the dialog indeterminate, a spinner with no progress value.
            progressDialog = ProgressDialog.show(VideoListActivity_Zainattari.this, "", "Loading List", true);

            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void result) {

            mp3s = new ArrayList<MP3_Zainattari>();
            // Cleared before refilling so that its positions stay aligned with mp3s, which is
            // created fresh just above.
            songsList.clear();

            int count = 0;
            if (videos != null) {
                for (ParseObject ob : videos) {
                    count++;
                    MP3_Zainattari mp3 = new MP3_Zainattari(R.drawable.ic_launcher, (String) ob.get(name),
                            image);

                    mp3s.add(mp3);

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("songTitle", (String) ob.get(name));
                    map.put("url", ob.get(url) == null ? "" : ob.get(url).toString().trim());
                    songsList.add(map);

                }
            } else {

                Toast toast = Toast.makeText(getApplicationContext(), "Cant get  connected", Toast.LENGTH_LONG);
                toast.show();
            }

            try {
                // Errors while dismissing are printed and ignored, so the list still receives its
                // adapter.
                progressDialog.dismiss();
            } catch (Exception e) {

                e.printStackTrace();
            }

            listView = findViewById(R.id.list);

            VideoAdapter_Zainattari adapter = new VideoAdapter_Zainattari(getApplicationContext(),
                    R.layout.row_zainattari, mp3s);
            listView.setAdapter(adapter);
            // The task itself handles row clicks.
            listView.setOnItemClickListener(this);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {


            Intent i = new Intent(getApplicationContext(), VideoPlayer_Zainattari.class);
            // The position indexes songsList, which lines up with the adapter because both lists
            // were filled in the same loop.
            i.putExtra("url_video", songsList.get(position).get("url"));
            startActivity(i);
        }

    }
}
