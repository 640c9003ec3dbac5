package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK, not served): a width and
 * height in dp.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The SDK picks the height for the width; the stand-in keeps the standard banner height.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
