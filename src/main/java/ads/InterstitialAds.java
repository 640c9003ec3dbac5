/*
 * Wraps the Mobile Ads rewarded API for one activity, always loading the fixed
 * AppConfig.DEFAULT_REWARDED_ID unit. showAd starts the load, and its load callback attaches a
 * full-screen callback and shows the ad in the same step. Each showAd call makes its own
 * one-element cancel flag, which that load's callbacks capture, and currentLoadCancelled points at
 * the newest one. rewardEarned is instance state: the reward listener sets it and the dismissal
 * callback reads it.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.lightx.AppConfig;

/**
 * The dashboard's rewarded video: showAd loads a rewarded ad and shows it as soon as it has
 * loaded. The callback hears onAdCompleted when the ad is closed after the reward was earned, and
 * onAdFailed otherwise. cancelLoading drops a load in progress: its ad is not shown and the
 * callback hears nothing.
 */
public class InterstitialAds {

    public interface AdCallback {
        void onAdCompleted();

        void onAdFailed(String errorMessage);
    }

    public Activity activity;
    public boolean cancelled = false;
    /**
     * The flag of the newest showAd call; it is null until showAd first runs, and then
     * cancelLoading has no load to silence.
     */
    private boolean[] currentLoadCancelled;
    /**
     * Reset by each showAd, so a reward from an earlier ad does not count toward the next one.
     */
    public boolean rewardEarned = false;

    public InterstitialAds(Activity activity) {
        this.activity = activity;
    }

    public void showAd(final AdCallback callback) {
        cancelled = false;
        rewardEarned = false;
        // An array lets the anonymous callbacks see a value that cancelLoading can still change
        // after this method returns; because each call gets a new array, a later call leaves an
        // older load's flag untouched.
        final boolean[] loadCancelled = {false};
        currentLoadCancelled = loadCancelled;
        RewardedAd.load(activity, AppConfig.DEFAULT_REWARDED_ID, new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // A failure that arrives after cancelLoading is swallowed, so the callback
                        // hears nothing.
                        if (!loadCancelled[0])
                            callback.onAdFailed(adError.getMessage());
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        // An ad that finishes loading after cancelLoading is dropped unshown.
                        if (loadCancelled[0])
                            return;
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // rewardEarned, set by the listener passed to show below, decides
                                // which callback hears the close.
                                if (rewardEarned)
                                    callback.onAdCompleted();
                                else
                                    callback.onAdFailed("closed before the reward");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                callback.onAdFailed(adError.getMessage());
                            }
                        });
                        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                rewardEarned = true;
                            }
                        });
                    }
                });
    }

    public void cancelLoading(Activity activity) {
        cancelled = true;
        // Guards the case where cancelLoading runs before any showAd.
        if (currentLoadCancelled != null)
            currentLoadCancelled[0] = true;
    }
}
