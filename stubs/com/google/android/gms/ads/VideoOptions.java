/*
 * A value made by a builder that holds only the start-muted flag, which defaults to true.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads SDK, not served).
 */
public class VideoOptions {
    public final boolean startMuted;

    public VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
    }

    public static class Builder {
        public boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
