package app.lightx;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * Ad settings and counters, kept in the default SharedPreferences. Nothing in the app writes the
 * settings keys (disable_ad, ad_free, is_subscribed, progress_ad, progress_ad_count, rotate_data,
 * rotate_position, reload_ad_view, show_progress, PROGRESS_DELAY), so their defaults apply.
 */
public class AdUtils {
    public static double latitude = 0;
    public static double longitude = 0;
    public static String countryName = "";
    public static String timeZone = "";

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static String getStringPref(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static int getIntPref(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static void putIntPref(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static Context getDialogContext(Activity activity) {
        return activity;
    }

    public static boolean isAdEnabled(Context context) {
        return !getBooleanPref(context, AdKeys.disableAdKey, false);
    }

    public static boolean isAdFree(Context context) {
        return getBooleanPref(context, "ad_free", false);
    }

    public static boolean isSubscribed(Context context) {
        return getBooleanPref(context, "is_subscribed", false);
    }

    public static boolean isProgressAdEnabled(Context context) {
        return getBooleanPref(context, "progress_ad", true);
    }

    /**
     * Whether the banner may be shown: ads on, and the user neither ad-free nor subscribed.
     */
    public static boolean shouldShowAds(Context context) {
        return isAdEnabled(context) && !isAdFree(context) && !isSubscribed(context);
    }

    /**
     * 1, 2 or 3.
     */
    public static int getRandomAdType(Context context) {
        return new Random().nextInt(3) + 1;
    }

    /**
     * One more click toward the click-counted interstitial (ad_counter_progress).
     */
    public static void incrementProgressCount(Context context) {
        putIntPref(context, "ad_counter_progress", getIntPref(context, "ad_counter_progress", 0) + 1);
    }

    /**
     * Counts all progress clicks (progress_ad_total); nothing resets it.
     */
    public static void updateProgressCounter(Context context) {
        putIntPref(context, "progress_ad_total", getIntPref(context, "progress_ad_total", 0) + 1);
    }

    public static void markBannerRequested(Context context) {
        putIntPref(context, "banner_request_count", getIntPref(context, "banner_request_count", 0) + 1);
    }

    public static void markInterstitialRequested(Context context) {
        putIntPref(context, "interstitial_request_count", getIntPref(context, "interstitial_request_count", 0) + 1);
    }

    /**
     * An interstitial closed (or failed): the click counter starts over.
     */
    public static void markInterstitialShown(Context context) {
        putIntPref(context, "ad_counter_progress", 0);
    }

    public static void updateRotateState(Context context) {
        putIntPref(context, "ad_counter_rotate", getIntPref(context, "ad_counter_rotate", 0) + 1);
    }

    /**
     * True once the rotate counter reaches rotate_position; the counter then starts over.
     */
    public static boolean canShowRotateAd(Context context) {
        if (getIntPref(context, "ad_counter_rotate", 0) >= getIntPref(context, "rotate_position", 1)) {
            putIntPref(context, "ad_counter_rotate", 0);
            return true;
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Country and time zone from the device settings. No location is read, so latitude and
     * longitude stay 0.
     */
    public static void loadLocation(Context context) {
        countryName = Locale.getDefault().getDisplayCountry();
        timeZone = TimeZone.getDefault().getID();
    }

    public static double getLatitude() {
        return latitude;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static String getCountryName() {
        return countryName;
    }

    public static String getTimeZone() {
        return timeZone;
    }
}
