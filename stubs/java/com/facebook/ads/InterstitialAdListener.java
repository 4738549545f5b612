/*
 * Stand-in for Facebook Audience Network, an ad service that is not rebuilt here. It never fills
 * an ad: a load is answered on the main thread with an error (no fill), and isAdLoaded stays false.
 */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onAdClicked(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onLoggingImpression(Ad ad);
}
