package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, play-services-ads, not
 * served): a plain value; no ad is ever requested from anywhere.
 */
public class AdRequest {
    public final Bundle networkExtras;

    public AdRequest(Builder builder) {
        this.networkExtras = builder.networkExtras;
    }

    public static class Builder {
        public Bundle networkExtras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
