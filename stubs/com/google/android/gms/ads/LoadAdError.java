package com.google.android.gms.ads;

/**
 * Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK, not served). Every
 * load in the stand-in SDK fails with code 3 (no fill).
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
