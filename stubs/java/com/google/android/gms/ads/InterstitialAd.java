/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here. It never fills an ad: a
 * load is answered on the main thread with a failed load (no fill), and isLoaded stays false.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements AdRequest.AdListenerHolder {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answerNoFill(this);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
