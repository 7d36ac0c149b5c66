/*
 * Plays the video whose URL arrives in the url_video intent extra, and meanwhile loads an
 * interstitial ad that is shown as soon as it has loaded. The ad unit comes from Utils_Zainattari,
 * with a placeholder id when that returns an empty string. Playback waits for the VideoView's
 * prepared callback.
 */
package com.mp3.livetvfastpakistanandindia;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class VideoPlayer_Zainattari extends Activity {

    private VideoView mVideoView;
    private String url_video = "";

    private InterstitialAd interstitial;

    @Override
    public void onCreate(Bundle bun) {
        super.onCreate(bun);
        setContentView(R.layout.videoplayer_zainattari);

        mVideoView = findViewById(R.id.surface_view);

        // Needs extras on the starting intent; the list screen passes the tapped row's URL under
        // url_video.
        url_video = getIntent().getExtras().getString("url_video");
        Utils_Zainattari utils = new Utils_Zainattari();
        String adunit = utils.get(getApplicationContext());

        AdRequest  adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        interstitial = new InterstitialAd(this);

        // The two checks are complementary, so exactly one ad unit id is set before loadAd.
        if(adunit.contentEquals("")) {
            interstitial.setAdUnitId("YOUR_AD_UNIT_ID");

        }
        if(!adunit.contentEquals("")) {
            interstitial.setAdUnitId(adunit);

        }


        interstitial.loadAd(adRequest);
        // This is set after loadAd. With the stub, the load completes in a later main-thread
        // message, so this listener is already in place by then.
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


        mVideoView.setVideoPath(url_video);

        MediaController mediacontroller = new MediaController(VideoPlayer_Zainattari.this);
        mVideoView.setMediaController(mediacontroller);
        mVideoView.requestFocus();

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // Play the video once it is prepared
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoView.start();
            }
        });

    }
}
