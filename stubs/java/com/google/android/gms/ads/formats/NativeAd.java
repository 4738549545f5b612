/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here. It never fills an ad: a
 * load is answered on the main thread with a failed load (no fill), and isLoaded stays false.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
