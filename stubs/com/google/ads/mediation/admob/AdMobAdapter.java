package com.google.ads.mediation.admob;

/**
 * Stand-in for com.google.ads.mediation.admob.AdMobAdapter (Google Mobile Ads SDK, not served):
 * only its class is named, as the key of the collapsible-banner extras in AdRequest.
 */
public class AdMobAdapter {
}
