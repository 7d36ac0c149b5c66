/*
 * Entry screen that loads a banner ad and wires its single button to onClick, which opens the
 * video list. onCreate also calls the ad-unit lookup and ignores the result, so a stored id may
 * already exist when the later screens ask for one.
 */
package com.mp3.electricmetercontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Main_Zainattari extends Activity implements  View.OnClickListener{

    private Button Audio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_zainattari);
        Utils_Zainattari utils = new Utils_Zainattari();
        utils.get(getApplicationContext());
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        Audio = findViewById(R.id.audio);

        Audio.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent(Main_Zainattari.this, VideoListActivity_Zainattari.class);
        startActivity(i);

    }
}
