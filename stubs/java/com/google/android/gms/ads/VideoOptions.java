/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here. It never fills an ad: a
 * load is answered on the main thread with a failed load (no fill), and isLoaded stays false.
 */
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
