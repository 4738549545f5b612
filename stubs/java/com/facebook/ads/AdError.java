/*
 * Stand-in for Facebook Audience Network, an ad service that is not rebuilt here. It never fills
 * an ad: a load is answered on the main thread with an error (no fill), and isAdLoaded stays false.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
