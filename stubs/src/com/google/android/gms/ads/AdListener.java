// Stand-in for Google Mobile Ads (not served here): the listener an ad tells when it has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
