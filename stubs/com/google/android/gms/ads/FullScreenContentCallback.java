package com.google.android.gms.ads;

/**
 * Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads SDK, not
 * served). Nothing is ever shown full screen, so none of these is called.
 */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
