package com.google.android.gms.ads;

/**
 * Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK, not served). In the
 * stand-in only onAdFailedToLoad is ever called.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
