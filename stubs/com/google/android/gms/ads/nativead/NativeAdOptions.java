package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/**
 * Stand-in for com.google.android.gms.ads.nativead.NativeAdOptions (Google Mobile Ads SDK, not
 * served).
 */
public class NativeAdOptions {
    public final VideoOptions videoOptions;

    public NativeAdOptions(Builder builder) {
        this.videoOptions = builder.videoOptions;
    }

    /**
     * Only video options here; the SDK's Builder has more setters, such as setMediaAspectRatio.
     */
    public static class Builder {
        public VideoOptions videoOptions;

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
