/*
 * Runs Google Mobile Ads on screen: an adaptive anchored banner in the adLayout frame, a
 * full-screen interstitial held in static fields that every instance shares, and native ads cached
 * by slot and bound into frames the caller supplies. Banner loading goes through the handler:
 * loadBanner posts retryAdRunnable, which calls refreshAd, then loadBannerAd and loadGoogleBanner,
 * and the shared listener retries one failed request. loadInterstitialAd requests an interstitial
 * only when two counter preferences match, and processDirectAd shows a loaded one and then signals
 * the caller through OnDismissListener. Lifecycle callbacks pause, resume and tear down banners
 * and rotation, and permission results are rebroadcast as intents.
 */
package com.example.adsmodule.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.UUID;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.resources.anim.AnimationIds;
import app.resources.anim.StringResources;
import resources.ViewIds;
import resources.LayoutIds;
import resources.ColorResources;
import loader.SpinnerLoader;

import app.lightx.AdHelper;
import app.lightx.AdKeys;
import app.lightx.AdSettings;
import app.lightx.AdUtils;
import app.lightx.AppConfig;
import app.lightx.Logger;

/**
 * Banner methods need adLayout; loadBanner and loadGoogleBanner look it up by id while it is still
 * null, while loadBannerAd just returns without it.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy only when it still points at the activity being
     * destroyed, so an older activity finishing after a newer one was created leaves the newer
     * reference in place.
     */
    public static BaseActivity instance;
    /**
     * Static, so an interstitial loaded by one activity can be shown by another. It is set only in
     * the load callback and nulled after a show, on dismissal, on a failed show and on a failed
     * load; loadInterstitialAd requests a new one only while it is null.
     */
    public static InterstitialAd googleInterstitialAd;
    /**
     * Cache of loaded native ads, indexed by slot; loadNativeAdsInto reuses it when it is
     * non-empty, and clearNativeAds can leave null entries in it.
     */
    public ArrayList<NativeAd> nativeAds = new ArrayList<>();
    /**
     * Number of native ads received in the current batch, used as a 1-based slot index in the load
     * callback.
     */
    public int nativeAdCount = 0;
    public static ArrayList<String> loggedAdIds = new ArrayList<>();
    public static ArrayList<String> loggedAdTags = new ArrayList<>();
    /**
     * Set true only when an interstitial finishes loading; the show paths require both this flag
     * and a non-null googleInterstitialAd.
     */
    public static boolean isInterstitialLoaded = false;
    public String tag = getClass().getName();
    public AdSettings adSettings = new AdSettings();
    /**
     * Carries the retry, reload and rotate runnables and the delayed interstitial show;
     * destroyBanner and onDestroy remove the first three.
     */
    public Handler handler = new Handler();
    /**
     * Cleared in onPause and set in onResume; the delayed interstitial show checks it so the ad is
     * not shown while the screen is paused.
     */
    public boolean isResumed = true;
    /**
     * Banner state: while it is false, loadGoogleBanner issues a request and rotateAd returns
     * early. The shared listener sets it on load or failure, refreshAd sets it directly in the
     * rotation branch, and destroyBanner resets it.
     */
    public boolean isAdLoaded = false;
    /**
     * Together with rotateAdFlag, decides what rotateAdRunnable does on each run; see the trace
     * there.
     */
    public boolean rotateAdWaiting = true;
    public boolean rotateAdFlag = false;
    public ProgressDialog progressDialog;
    public FrameLayout adLayout;
    public AdView bannerAdView;
    public SpinnerLoader spinner;
    /**
     * Set from the argument of loadGoogleBanner and consumed by the listener's failure handler,
     * which clears it before it retries with false. Trace: loadGoogleBanner(true) fails, the
     * handler sees true, resets it and calls loadGoogleBanner(false); if that also fails, the flag
     * is false and no further retry happens.
     */
    public boolean isRetrying = false;
    public boolean isAdPending = false;
    public boolean isInterstitialShown = false;
    /**
     * Attached to every AdView that loadGoogleBanner creates, so all banners share this state
     * handling.
     */
    public AdListener listener = new AdListener() {
        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            super.onAdFailedToLoad(adError);
            try {
                // Clearing the flag and destroying the failed view means the next loadGoogleBanner
                // starts from a fresh AdView and issues a new request.
                isAdLoaded = false;

                if (bannerAdView != null) {
                    bannerAdView.destroy();
                    bannerAdView = null;
                }
                Logger.logError("LocalBaseActivity", "isRetry:|| " + isRetrying);

                if (isRetrying) {
                    isRetrying = false;
                    loadGoogleBanner(false);
                }

            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        @Override
        public void onAdLoaded() {

            super.onAdLoaded();
            try {
                // Once this is true, loadGoogleBanner skips new requests and rotateAd is allowed
                // to proceed.
                isAdLoaded = true;

            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

    };

    /**
     * Destroys each cached ad and nulls its slot without shrinking the list, so indexes stay
     * aligned with the native frames; null slots are skipped when the cache is reused.
     */
    public void clearNativeAds() {
        if (!nativeAds.isEmpty()) {
            for (int i = 0; i < nativeAds.size(); i++) {
                if (nativeAds.get(i) != null) {
                    nativeAds.get(i).destroy();
                    nativeAds.set(i, null);
                }
            }
        }
    }

    /**
     * Converts the frame's width in pixels to dp for the adaptive banner. Example: a 1080 px wide
     * frame at density 2.75 gives 392 dp; when the width reads 0 on a 1080 by 2400 display, the
     * fallback uses 1080.
     */
    public final AdSize getAdSize(FrameLayout frameLayout) {
        float width = frameLayout.getWidth();
        // If the ad hasn't been laid out, default to the shorter screen side.
        Log.e("TAG", "getAdSize676767: " + width);
        if (width == 0) {
            width = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        }
        float density  = this.getResources().getDisplayMetrics().density;
        // The cast truncates: 1000 px at density 3.0 gives 333 dp.
        int adWidth = (int) (width / density);
        Log.e("TAG", "getAdSize67676700: " + this.getResources().getDisplayMetrics().widthPixels);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * With addCollapsibleBanner true, the AdMob adapter receives extras asking for a
     * bottom-anchored collapsible banner, tagged with a new random request id on each call;
     * otherwise a plain request is built.
     */
    public final AdRequest buildAdRequest(boolean addCollapsibleBanner) {
        AdRequest adRequest;
        if (addCollapsibleBanner) {
            Bundle extras = new Bundle();
            extras.putString("collapsible", "bottom");
            extras.putString(
                    "collapsible_request_id", UUID.randomUUID().toString());
            // Use the collapsible banner bundle in a new ad request.
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            return adRequest;
        } else {
            adRequest = new AdRequest.Builder().build();
            return adRequest;
        }


    }


    /**
     * Dismisses any dialog that is still showing before replacing the reference. The returned
     * dialog is not shown here; showInterstitialWithDelay calls show on it.
     */
    public ProgressDialog showProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        progressDialog = new ProgressDialog(AdUtils.getDialogContext(getActivity()));
        progressDialog.setMessage(getString(StringResources.please_wait));
        progressDialog.setTitle("");
        progressDialog.setIndeterminate(true);
        // When the rotate_data preference is on, the user cannot cancel the dialog.
        if (AdUtils.getBooleanPref(getActivity(), "rotate_data", false))
            progressDialog.setCancelable(false);
        else
            progressDialog.setCancelable(true);
        return progressDialog;
    }

    /**
     * Does nothing when ads are disabled. Otherwise it cancels any pending reloadAdRunnable first
     * so only one reload is queued, then picks one of three paths from preferences.
     */
    public void refreshAd() {

        if (AdUtils.isAdEnabled(getActivity())) {
            handler.removeCallbacks(reloadAdRunnable);
            if (AdUtils.getBooleanPref(getActivity(), "reload_ad_view", false)) {
                loadBannerAd();
            } else if (AdHelper.isRotationActive(getActivity())) {
                // Rotation path: the banner is marked loaded at once, before any load result, so
                // rotateAd will run, and rotateAdRunnable is scheduled to run after 3000 ms.
                loadBannerAd();
                isAdLoaded = true;
                handler.removeCallbacks(rotateAdRunnable);
                handler.postDelayed(rotateAdRunnable, 3000);
            } else {
                // Fallback path: hides the frame, hands it to AdHelper for loading, and queues
                // reloadAdRunnable after 1 ms, which re-enters refreshAd.
                isAdLoaded = false;

                if (adLayout != null && adLayout.getVisibility() == View.VISIBLE)
                    adLayout.setVisibility(View.GONE);

                AdHelper.loadBannerInto(getActivity(), adLayout);
                handler.postDelayed(reloadAdRunnable, 1);
            }

        }
    }

    /**
     * Requests a banner only when ads are enabled and adLayout exists. With the reload_ad_view
     * preference, a request goes out only when there is no banner view or none is marked loaded,
     * and every ad type value leads to loadGoogleBanner(true), arming one retry. Without that
     * preference, the frame is cleared, shown and filled with a view from AdHelper.
     */
    public void loadBannerAd() {
        Logger.logError(tag, "loadBannerAd ||");
        if (AdUtils.isAdEnabled(getActivity())) {
            if (adLayout == null)
                return;
            try {
                if (AdUtils.getBooleanPref(getActivity(), "reload_ad_view", false)) {
                    if (bannerAdView == null || (!isAdLoaded)) {
                        Logger.logError(tag, "loadBannerAd  IN ||");
                        int adTYpe = AdUtils.getRandomAdType(getApplicationContext());
                        Logger.logError(tag, "*** getRandomAd **" + adTYpe);
                        if (adTYpe == 1) {

                            loadGoogleBanner(true);
                        } else if (adTYpe == 2) {

                            loadGoogleBanner(true);
                        } else {

                            loadGoogleBanner(true);
                        }
                    }

                } else {
                    Logger.logError(tag, "AddUtils.getAdView Call");
                    adLayout.removeAllViews();
                    adLayout.setVisibility(View.VISIBLE);
                    adLayout.addView(AdHelper.createAdView(getActivity(), adLayout));
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Builds a new AdView on each call, destroying the previous one, and records whether a failure
     * should trigger one retry. The view is added to adLayout before sizing, so getAdSize measures
     * the frame the banner will occupy.
     */
    public final void loadGoogleBanner(boolean isRetryStatus) {
        Logger.logError(tag, "loadGoogleBannerAdd Call||");
        isRetrying = isRetryStatus;

        // Looks up the frame lazily; on API 21, and on devices whose model name contains the
        // string checked below, it switches the frame to software rendering. Failures there are
        // logged and do not stop the load.
        if (adLayout == null) {
            adLayout = findViewById(ViewIds.adLayout);

            try {
                boolean shouldUseSoftware23 = android.os.Build.VERSION.SDK_INT == 21;
                if (shouldUseSoftware23 || Build.MODEL.toLowerCase().contains("nexus"))
                    adLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        if (bannerAdView != null)
            bannerAdView.destroy();
        bannerAdView = new AdView(getActivity());
        // The unit id comes from a stored preference, with the default banner id as the fallback.
        bannerAdView.setAdUnitId(AdUtils.getStringPref(getActivity(), AdKeys.bannerAdKey, AppConfig.DEFAULT_BANNER_ID));

        if (adLayout != null) {
            adLayout.removeAllViews();
            adLayout.addView(bannerAdView);
            if (adLayout.getVisibility() == View.GONE)
                adLayout.setVisibility(View.VISIBLE);
        }

        AdSize adSize = getAdSize(adLayout);
        Log.d(tag, "loadGoogleBannerAdd: " + adSize.getWidth());
        Log.d(tag, "loadGoogleBannerAdd: " + adSize.getHeight());
        bannerAdView.setAdSize(adSize);
        // Requests only while isAdLoaded is false; the shared listener sets it to true on success.
        if (bannerAdView == null || (!isAdLoaded)) {
            AdRequest adRequest = buildAdRequest(false);

            // Records the request through AdUtils before loadAd is called.
            AdUtils.markBannerRequested(getActivity());
            bannerAdView.loadAd(adRequest);
        }
        bannerAdView.setAdListener(listener);
    }

    /**
     * Registers each asset view by id on the NativeAdView, fills headline and media, and sets or
     * hides each optional asset. A text asset missing from the ad becomes INVISIBLE and keeps its
     * space, while a missing icon or star rating becomes GONE. setNativeAd is called only after
     * all assets are bound.
     */
    public final void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(ViewIds.ad_media));
        adView.setHeadlineView(adView.findViewById(ViewIds.ad_headline));
        adView.setBodyView(adView.findViewById(ViewIds.ad_body));
        adView.setCallToActionView(adView.findViewById(ViewIds.ad_call_to_action));
        adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));
        adView.setPriceView(adView.findViewById(ViewIds.ad_price));
        adView.setStarRatingView(adView.findViewById(ViewIds.ad_stars));
        adView.setStoreView(adView.findViewById(ViewIds.ad_store));
        adView.setAdvertiserView(adView.findViewById(ViewIds.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // These assets aren't guaranteed to be in every native ad, so it's important to
        // check before trying to display them.

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);

            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);


        // Get the video controller for the ad.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // Only ads with video content get a lifecycle callback.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Counts a progress event and may preload an interstitial. It exits early when progress ads
     * are off, when the user is ad-free or subscribed, or when ads are disabled; otherwise it runs
     * the two AdUtils counter updates before reading the preferences.
     */
    public void processProgressAd() {
        try {
            if (AdUtils.isProgressAdEnabled(getActivity())) {
                if (!AdUtils.isAdFree(getActivity()) && !AdUtils.isSubscribed(getActivity())) {
                    if (!AdUtils.isAdEnabled(getActivity())) {
                        return;
                    }
                } else {
                    return;
                }
                AdUtils.incrementProgressCount(getActivity());
                AdUtils.updateProgressCounter(getActivity());

                int progressAdShowCount = AdUtils.getIntPref(
                        this, "ad_counter_progress", 0);
                int progressAdCount = AdUtils.getIntPref(this, "progress_ad_count", 1);

                // A load starts only on equality: ad_counter_progress 3 with progress_ad_count 3
                // loads, while 2 against 3 does nothing.
                if (progressAdCount == progressAdShowCount) {

                    loadInterstitialAd();
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Shows the shared interstitial when conditions allow, or else lets the caller continue at
     * once. On every path that shows no ad, the listener is called immediately with a fade
     * transition; when an ad is shown, the callbacks attached by showInterstitial call it on
     * dismissal or on a failed show.
     */
    public void processDirectAd(Activity activity, final OnDismissListener listener) {
        try {
            if (AdUtils.isAdEnabled(getActivity())) {
                if (!AdUtils.isSubscribed(activity)) {
                    Logger.logError(tag, "ProcessDir");


                    if (googleInterstitialAd != null){
                        if (googleInterstitialAd != null) {
                            Logger.logError(tag, "processDirectAd: googleInterstial is not null....");
                            // Only attaches the full-screen callbacks that forward to the
                            // listener; the ad is displayed further down.
                            showInterstitial(activity, listener);
                        } else {
                            Logger.logError(tag, "processDirectAd: googleInterstial is null....");
                            loadInterstitialAd();
                        }

                        // The SKIP_DIRECT_AD_KEY preference turns direct ads off, while the
                        // callbacks above stay attached.
                        if (!AdUtils.getBooleanPref(activity, AdKeys.SKIP_DIRECT_AD_KEY, false)) {
                            boolean isGoogleAdLoaded = false;
                            if (googleInterstitialAd != null && isInterstitialLoaded) {
                                isGoogleAdLoaded = true;
                            }
                            // Local variable that shadows the banner field of the same name;
                            // banner state is not touched here.
                            boolean isAdLoaded = false;
                            boolean isShowGoogle = false;
                            if (isGoogleAdLoaded) {
                                isAdLoaded = true;
                                isShowGoogle = true;
                            }
                            Logger.logError(tag, "*******************************************************");
                            Logger.logError(tag, "*** isAdLoaded : " + isAdLoaded);
                            Logger.logError(tag, "*** isGoogleAdLoaded : " + isGoogleAdLoaded);
                            Logger.logError(tag, "*** isShowGoogle: " + isShowGoogle);
                            Logger.logError(tag, "*******************************************************");

                            if (isAdLoaded) {
                                Logger.logError("LocalBaseActivity", "counter: " + AdUtils.getIntPref(activity, "ad_counter_progress", 0));
                                Logger.logError("LocalBaseActivity", "PROGRESS_AD_COUNT: " + AdUtils.getIntPref(activity, "progress_ad_count", 1));
                                // Shows only once ad_counter_progress exceeds progress_ad_count:
                                // with progress_ad_count 2, a counter of 3 shows the ad, while 2
                                // or less continues without it.
                                if (AdUtils.getIntPref(activity, "progress_ad_count", 1) < AdUtils.getIntPref(activity, "ad_counter_progress", 0)) {
                                    if (AdUtils.getBooleanPref(activity, "show_progress", false)) {
                                        // With show_progress on, a dialog appears first and the ad
                                        // follows after PROGRESS_DELAY in
                                        // showInterstitialWithDelay.
                                        progressDialog = showProgress();

                                        if (isShowGoogle && isGoogleAdLoaded) {
                                            showInterstitialWithDelay();
                                        }
                                    } else {

                                        if (isShowGoogle && isGoogleAdLoaded) {
                                            Logger.logError(tag, "isGoogleAdLoaded");
                                            // Shown at once, then the shared fields are cleared so
                                            // no other path shows the same ad again.
                                            googleInterstitialAd.show(getActivity());
                                            googleInterstitialAd = null;
                                            isInterstitialLoaded = false;
                                        }

                                    }
                                } else {

                                    listener.onDismissed();
                                    overridePendingTransition(AnimationIds.fadein, AnimationIds.fadeout);
                                }
                            } else {
                                // No interstitial is ready, so a load starts for later and the
                                // caller continues without waiting.
                                loadAdForRandomType();
                                listener.onDismissed();
                                overridePendingTransition(AnimationIds.fadein, AnimationIds.fadeout);
                            }
                        } else {
                            listener.onDismissed();
                            overridePendingTransition(AnimationIds.fadein, AnimationIds.fadeout);
                        }

                    } else
                        {

                        listener.onDismissed();
                        overridePendingTransition(AnimationIds.fadein, AnimationIds.fadeout);
                    }
                } else {
                    listener.onDismissed();
                    overridePendingTransition(AnimationIds.fadein, AnimationIds.fadeout);
                }
            } else {
                listener.onDismissed();
                overridePendingTransition(AnimationIds.fadein, AnimationIds.fadeout);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Requests one native ad per frame in a single loadAds call and fills frames in the order ads
     * arrive. When a callback arrives with every slot already filled, the count resets and the
     * cache is destroyed and replaced. Example with 3 frames: ads arrive with counts 1, 2, 3 into
     * frames 0, 1, 2; a fourth ad resets the count to 0, clears the cache and goes into frame 0.
     */
    public void loadNativeAds(ArrayList<FrameLayout> addNativeView, TextView text, ProgressDialog pd) {
        AdLoader.Builder builder;
        String adid = AdUtils.getStringPref(
                this, AdKeys.nativeAdKey, AppConfig.DEFAULT_NATIVE_ID);
        // Covers a null preference value as well as a missing one.
        if (adid == null) {
            adid = AppConfig.DEFAULT_NATIVE_ID;
        }
        builder = new AdLoader.Builder(this, adid);
        AdLoader adLoader;

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                if (nativeAdCount >= addNativeView.size()) {
                    nativeAdCount = 0;
                    clearNativeAds();
                    nativeAds = new ArrayList<>();
                }
                nativeAdCount = nativeAdCount + 1;

                Logger.logError("TAG", "loadOnlynative22: " + nativeAds);
                Logger.logError("TAG", "loadOnlynative22: " + nativeAd);
                nativeAds.add(nativeAd);
                Logger.logError("TAG", "loadOnlynative22: " + nativeAdCount);

                try {

                    // Only the first ad to arrive finds the dialog showing; later arrivals skip
                    // the dismiss. Exceptions from dismiss are ignored.
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                } catch (Exception e) {

                }
                // The placeholder text is hidden as soon as any ad arrives.
                text.setVisibility(View.GONE);
                NativeAdView adView = (NativeAdView) LayoutInflater.from(getActivity()).inflate(LayoutIds.natve_populate, null);
                populateNativeAd(nativeAd, adView);
                addNativeView.get(nativeAdCount - 1).removeAllViews();
                addNativeView.get(nativeAdCount - 1).addView(adView);

            }
        });

        // Video in native ads starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);


        // On failure only the progress dialog is dismissed; the placeholder text and the frames
        // stay as they were.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                try {
                    Logger.logError("TAG", "loadOnlynative22:failed " + nativeAds);
                    if (pd != null && pd.isShowing())
                        pd.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        adLoader = builder.build();
        adLoader.loadAds(new AdRequest.Builder().build(), addNativeView.size());

    }

    /**
     * Stops all banner activity: cancels the three handler runnables so no queued refresh rebuilds
     * the banner, clears and hides the frame, stops rotation, resets isAdLoaded so the next load
     * makes a fresh request, and destroys the AdView.
     */
    public void destroyBanner() {
        try {
            handler.removeCallbacks(retryAdRunnable);
            handler.removeCallbacks(reloadAdRunnable);
            handler.removeCallbacks(rotateAdRunnable);
            if (adLayout != null) {
                adLayout.removeAllViews();
                if (adLayout.getVisibility() == View.VISIBLE)
                    adLayout.setVisibility(View.GONE);
            }
            try {
                // Rotation is stopped only when ads are allowed and rotation is running.
                if (AdUtils.shouldShowAds(getActivity()) && AdHelper.isRotationActive(getActivity())) {
                    AdHelper.stopRotation(getActivity());
                }

                isAdLoaded = false;
                if (bannerAdView != null) {
                    bannerAdView.destroy();
                    bannerAdView = null;
                }
            } catch (Exception e) {
                Logger.logException(e);
            }

        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Needs adLayout and a banner marked loaded. After AdUtils updates the rotate state and allows
     * a rotation, it reloads the flag from rotate_data, clears rotateAdWaiting and runs
     * rotateAdRunnable at once, replacing any queued run. With the flag false, that run hides the
     * frame for 3000 ms before it shows again.
     */
    public void rotateAd() {
        try {
            Logger.logError(tag, "rotateAd Call");
            if (adLayout == null || (!isAdLoaded))
                return;

            Logger.logError(tag, "rotateAd Call with add loaded");
            AdUtils.updateRotateState(getActivity());
            if (AdUtils.canShowRotateAd(getActivity())) {
                setRotateAdFlag(AdUtils.getBooleanPref(getActivity(), "rotate_data", false));
                Logger.logError(tag, "canShowRotateAd Now");
                rotateAdWaiting = false;
                handler.removeCallbacks(rotateAdRunnable);
                handler.post(rotateAdRunnable);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }


    /**
     * Returns this activity itself, typed as FragmentActivity, for the AdUtils, AdHelper and SDK
     * calls that take it.
     */
    public FragmentActivity getActivity() {
        return this;
    }

    public void setRotateAdFlag(boolean value) {
        this.rotateAdFlag = value;
    }

    /**
     * Posted by loadBanner; checks again when it runs that ads are enabled before it refreshes.
     */
    public Runnable retryAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (AdUtils.isAdEnabled(getActivity())) {
                refreshAd();
            }
        }
    };

    /**
     * Queued by the fallback path of refreshAd and removed at the start of each refreshAd call.
     */
    public Runnable reloadAdRunnable = new Runnable() {
        @Override
        public void run() {
            refreshAd();
        }
    };




    /**
     * Toggles the frame from rotateAdFlag and rotateAdWaiting. If the flag is true, it shows the
     * frame and stops. If the flag is false and it is not waiting, it sets waiting, hides the
     * frame and runs again after 3000 ms. If the flag is false and it is waiting, it clears
     * waiting and shows the frame without rescheduling. So a call from rotateAd hides the frame
     * for 3 s and then brings it back, while from refreshAd, with waiting still at its initial
     * true, the first run just shows it.
     */
    public Runnable rotateAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (rotateAdFlag) {
                rotateAdWaiting = false;
                if (adLayout != null && adLayout.getVisibility() == View.GONE)
                    adLayout.setVisibility(View.VISIBLE);
            } else if (!rotateAdWaiting) {
                rotateAdWaiting = true;
                if (adLayout != null && adLayout.getVisibility() == View.VISIBLE)
                    adLayout.setVisibility(View.GONE);
                handler.postDelayed(rotateAdRunnable, 3000);
            } else {
                rotateAdWaiting = false;
                if (adLayout != null && adLayout.getVisibility() == View.GONE)
                    adLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Broadcasts ACTION_PERMISSION with a single extra whose key and value are both the action
     * name, so receivers can tell the permission by which key is present. The four methods below
     * follow the same pattern, each with its own key.
     */
    public void sendReadWritePermission() {
        Bundle bundle = new Bundle();
        bundle.putString("ACTION_READ_WRITE", "ACTION_READ_WRITE");
        Intent intent = new Intent();
        intent.setAction("ACTION_PERMISSION");
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    public void sendCameraPermission() {
        Bundle bundle = new Bundle();
        bundle.putString("ACTION_CAMERA", "ACTION_CAMERA");
        Intent intent = new Intent();
        intent.setAction("ACTION_PERMISSION");
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    public void sendGalleryPermission() {
        Bundle bundle = new Bundle();
        bundle.putString("ACTION_GALLERY", "ACTION_GALLERY");
        Intent intent = new Intent();
        intent.setAction("ACTION_PERMISSION");
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    public void sendMyWorkPermission() {
        Bundle bundle = new Bundle();
        bundle.putString("ACTION_MY_WORK", "ACTION_MY_WORK");
        Intent intent = new Intent();
        intent.setAction("ACTION_PERMISSION");
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    public void sendTattooIdeaPermission() {
        Bundle bundle = new Bundle();
        bundle.putString("ACTION_TATTO_IDEA", "ACTION_TATTO_IDEA");
        Intent intent = new Intent();
        intent.setAction("ACTION_PERMISSION");
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    /**
     * Records this as the current instance and stores two paths in shared AdKeys fields: the
     * public Pictures directory, and the external cache directory with a trailing slash. If either
     * lookup throws, the exception is swallowed and the fields keep whatever they held before.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        try {
            AdKeys.picturesPath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getAbsolutePath();
            AdKeys.cachePath = getExternalCacheDir().getAbsolutePath() + "/";
        } catch (Exception e) {
        }
    }

    /**
     * The random type is only logged: each of the three branches calls loadInterstitialAd.
     */
    public void loadAdForRandomType() {
        int adTYpe = AdUtils.getRandomAdType(getApplicationContext());
        Logger.logError(tag, "*** getRandomAd **" + adTYpe);

        if (adTYpe == 1) {

            loadInterstitialAd();
        } else if (adTYpe == 2) {

            loadInterstitialAd();
        } else {

            loadInterstitialAd();
        }
    }

    /**
     * Starts an interstitial load only when the user is neither ad-free nor subscribed, no shared
     * ad exists, and progress_ad_count equals ad_counter_progress; with the defaults of 1 and 0,
     * nothing loads. Exceptions are logged, not thrown.
     */
    public void loadInterstitialAd() {
        try {
            Logger.logError(tag, "LocalBaseActivitykkkkkLoadGoogleInterstital: googleInterstitialAd " + googleInterstitialAd);
            Logger.logError(tag, "LocalBaseActivitykkkkkLoadGoogleInterstital: isInterstitialLoaded " + " " + isInterstitialLoaded);
            Logger.logError(tag, "LocalBaseActivitykkkkkLoadGoogleInterstital: condition " + (!AdUtils.isAdFree(getActivity()) && !AdUtils.isSubscribed(getActivity())));
            if (!(AdUtils.isAdFree(getActivity()) || AdUtils.isSubscribed(getActivity()))) {
                if (googleInterstitialAd == null && AdUtils.getIntPref(BaseActivity.this, "progress_ad_count", 1) == AdUtils.getIntPref(BaseActivity.this, "ad_counter_progress", 0)) {
                    Logger.logError(tag, "LocalBaseActivitykkkkkLoadGoogleInterstital: googleInterstitialAd " + googleInterstitialAd);


                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Marks the request in AdUtils before the asynchronous load starts.
                    AdUtils.markInterstitialRequested(getActivity());
                    Logger.logError(tag, "LocalBaseActivitykkkkkLoadGoogleInterstital: adRequest " + adRequest);

                    InterstitialAd.load(this,
                            AdUtils.getStringPref(getActivity(), AdKeys.interstitialAdKey, AppConfig.DEFAULT_INTERSTITIAL_ID),
                            adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    Logger.logError(tag, "LocalBaseActivitykkkkkLoadGoogleInterstital: onAdFailedToLoad" + new Gson().toJson(adError));
                                    Log.d(tag, adError.toString());
                                    // A failed load clears the shared ad and flag and is recorded
                                    // through AdUtils as shown.
                                    googleInterstitialAd = null;
                                    isInterstitialLoaded = false;
                                    Log.e(tag, "LoadGoogleInterstital: fail to load ");
                                    AdUtils.markInterstitialShown(getActivity());
                                    if (isInterstitialLoaded) {
                                        googleInterstitialAd.show(getActivity());
                                        googleInterstitialAd = null;

                                        isInterstitialLoaded = false;

                                    }
                                }

                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    Logger.logError(tag, "LocalBaseActivitykkkkkLoadGoogleInterstital: onAdLoaded " + interstitialAd);
                                    // Stored statically so any instance, including a different
                                    // activity, can show it; processDirectAd needs both the ad and
                                    // the flag.
                                    googleInterstitialAd = interstitialAd;
                                    isInterstitialLoaded = true;
                                    Log.i(tag, "onAdLoaded");
                                }
                            });
                    showInterstitial(getActivity(), null);
                }
            }
        } catch (Exception exception) {
            Logger.logException(exception);
            Logger.logError(tag, "LocalBaseActivitykkkkkLoadGoogleInterstital:exception " + exception);

        }
    }


    /**
     * Requires progressDialog to have been created by showProgress. It shows the dialog, then
     * after PROGRESS_DELAY ms (default 1000) shows the ad if it is still loaded and the activity
     * is resumed. If the activity is paused, only the dialog is dismissed and the ad is kept; if
     * the ad is gone by then, a new load is tried.
     */
    public void showInterstitialWithDelay() {
        try {

            if (googleInterstitialAd != null) {
                progressDialog.show();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (googleInterstitialAd != null && isInterstitialLoaded) {
                            if (isResumed) {
                                googleInterstitialAd.show(getActivity());
                                googleInterstitialAd = null;
                                isInterstitialLoaded = false;
                            } else {
                                progressDialog.dismiss();
                            }

                        } else {
                            loadInterstitialAd();
                        }
                    }
                }, AdUtils.getIntPref(getActivity(), "PROGRESS_DELAY", 1000));
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Attaches full-screen callbacks to the shared ad and does nothing when there is none; it
     * never displays the ad itself.
     */
    public final void showInterstitial(final Activity activity, OnDismissListener listener) {
        if (googleInterstitialAd != null) {
            googleInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {

                    super.onAdClicked();
                    Log.e("DataHEre", "click");


                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    Log.e(tag, "process ******* onAdClosed");
                    // Dismissal records the show and drops the shared ad; only when a listener was
                    // given does it notify it and try to load the next interstitial.
                    AdUtils.markInterstitialShown(activity);


                    googleInterstitialAd = null;

                    if (listener != null) {
                        Log.e("DataHEre", "here");
                        listener.onDismissed();

                        loadInterstitialAd();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // The ad failed to appear, so the shared reference is dropped and the caller
                    // is told to continue.
                    googleInterstitialAd = null;
                    Log.e("DataHEre", "here");
                    listener.onDismissed();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    Log.e("DataHEre", "full");
                    // Once the ad is displayed it is released, and the waiting dialog from
                    // showInterstitialWithDelay is closed.
                    googleInterstitialAd = null;
                    if (progressDialog != null) {

                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                    if (isInterstitialShown)
                        isInterstitialShown = false;

                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();

                }


            });
        }
    }

    /**
     * Runnables are removed before the banner is destroyed, so a queued refresh cannot rebuild it
     * after the activity is gone; super.onDestroy runs last, even after a logged exception.
     */
    @Override
    public void onDestroy() {
        try {
            handler.removeCallbacks(retryAdRunnable);
            handler.removeCallbacks(reloadAdRunnable);
            handler.removeCallbacks(rotateAdRunnable);
            Logger.logError(tag, "Desttoy");
            if (instance == this)
                instance = null;
            if (bannerAdView != null) {
                bannerAdView.destroy();
                bannerAdView = null;
            }

        } catch (Exception e) {
            Logger.logException(e);
        }
        super.onDestroy();
    }

    /**
     * Marks the activity paused so a delayed interstitial is not shown. It then pauses rotation
     * when ads are allowed and rotation is running, and pauses the banner view.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;

        try {
            if (AdUtils.shouldShowAds(getActivity()) && AdHelper.isRotationActive(getActivity())) {
                AdHelper.pauseRotation(getActivity());
            }
            if (bannerAdView != null) {
                bannerAdView.pause();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Maps each known request code to its permission broadcast; codes that match none send
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AdKeys.READ_WRITE_REQUEST)
            sendReadWritePermission();
        else if (requestCode == AdKeys.MY_WORK_REQUEST)
            sendMyWorkPermission();
        else if (requestCode == AdKeys.TATTOO_IDEA_REQUEST)
            sendTattooIdeaPermission();
        else if (requestCode == AdKeys.CAMERA_REQUEST)
            sendCameraPermission();
        else if (requestCode == AdKeys.GALLERY_REQUEST)
            sendGalleryPermission();
    }

    /**
     * Marks the activity resumed. When rotation is active and ads are allowed, it resumes rotation
     * and reruns loadBanner on the standard ad frame id, then resumes any existing banner view.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        Logger.logError(tag, "LocalBaseActivity :: onResume");
        Logger.logError(tag, "0");
        try {
            if (AdUtils.shouldShowAds(getActivity()) && AdHelper.isRotationActive(getActivity())) {
                AdHelper.resumeRotation(getActivity());
                Logger.logError(tag, "1");
                loadBanner(ViewIds.adLayout);
            }
            if (bannerAdView != null) {
                Logger.logError(tag, "2");
                bannerAdView.resume();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }


    /**
     * Shows or hides a white spinner that is created on the first show and reused after; hiding
     * before any show does nothing. A failure is reported through Logger, and a failure while
     * reporting is reported once more.
     */
    public void toggleProgress(boolean show) {
        try {
            if (show) {
                if (spinner == null) {
                    spinner = new SpinnerLoader(getActivity());
                }
                spinner.setColor(getResources().getColor(ColorResources.white));
                spinner.run();
            } else {
                if (spinner != null) {

                    spinner.stop();
                }
            }
        } catch (Exception e) {
            try {
                Logger.sendExceptionReport(getActivity(), tag, e);
            } catch (Exception e2) {
                Logger.sendExceptionReport(getActivity(), tag, e2);
            }
        }
    }

    /**
     * Cached ads are reused by slot index; a slot with no cached ad is left as it is. An empty
     * list means starting a fresh request.
     */
    public void loadNativeAdsInto(ArrayList<FrameLayout>
                                          addNativeView, TextView text, ProgressDialog pd) {

        Logger.logError("TAG", "loadOnlynative11: " + nativeAds);
        // Cached path: dismisses the dialog, hides the text and fills frames up to the shorter of
        // the two lists. Example with 3 frames and a cache of [ad, null]: frame 0 gets a new view,
        // and frames 1 and 2 keep their contents.
        if (!nativeAds.isEmpty()) {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            Logger.logError("TAG", "loadOnlynative11: " + nativeAds);

            text.setVisibility(View.GONE);
            for (int i = 0; i < addNativeView.size() && i < nativeAds.size(); i++) {
                if (nativeAds.get(i) == null)
                    continue;

                // Inflating against the frame with attachToRoot false gives the view layout
                // parameters from the frame without adding it; it is added after the old views are
                // removed.
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(LayoutIds.natve_populate, addNativeView.get(i), false);
                populateNativeAd(nativeAds.get(i), adView);
                addNativeView.get(i).removeAllViews();
                addNativeView.get(i).addView(adView);
            }
        } else {
            Logger.logError("TAG", "loadOnlynative22: " + nativeAds);
            // Empty cache: a new list is started and ads are requested only when enabled;
            // otherwise the placeholder is hidden and the dialog dismissed so nothing is left
            // waiting.
            nativeAds = new ArrayList<>();
            if (AdUtils.isAdEnabled(this)) {

                loadNativeAds(addNativeView, text, pd);
            } else {
                text.setVisibility(View.GONE);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }

        }

    }

    /**
     * Entry point for banners: reloads rotateAdFlag from rotate_data and, if needed, finds the
     * frame by the given id, switching matching device models to software rendering. When progress
     * ads are enabled, the user is neither ad-free nor subscribed, and ads are enabled, it queues
     * retryAdRunnable after 1 ms in place of any queued copy; in every other case it tears the
     * banner down with destroyBanner.
     */
    public void loadBanner(int id) {
        setRotateAdFlag(AdUtils.getBooleanPref(getActivity(), "rotate_data", false));
        if (adLayout == null) {
            adLayout = findViewById(id);
            try {
                if (Build.MODEL.toLowerCase().contains("nexus"))
                    adLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        try {
            if (AdUtils.isProgressAdEnabled(getActivity())) {
                if (!AdUtils.isAdFree(getActivity()) && !AdUtils.isSubscribed(getActivity())) {
                    if (AdUtils.isAdEnabled(this)) {
                        handler.removeCallbacks(retryAdRunnable);
                        handler.postDelayed(retryAdRunnable, 1);
                    } else {
                        destroyBanner();
                    }
                } else {
                    destroyBanner();
                }
            } else {
                destroyBanner();
            }

        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Called when the caller may go on after the interstitial step: at once when no ad is shown,
     * or from the full-screen callbacks after a dismissal or a failed show.
     */
    public interface OnDismissListener {
        void onDismissed();
    }
}
