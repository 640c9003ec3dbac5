package com.google.android.gms.ads;

/**
 * Stand-in for com.google.android.gms.ads.MediaContent (Google Mobile Ads SDK, not served).
 */
public interface MediaContent {
    VideoController getVideoController();
}
