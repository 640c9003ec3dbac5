package com.google.android.gms.ads;

/**
 * Stand-in for com.google.android.gms.ads.VideoController (Google Mobile Ads SDK, not served): no
 * ad has video content.
 */
public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
