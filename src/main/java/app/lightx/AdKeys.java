/*
 * Holds app-wide constants and mutable globals for the ads code: preference key names for ad unit
 * ids and on/off flags, numeric status and permission request codes, the last error text and two
 * storage paths. Every field is public static and non-final, so any class can reassign them at
 * runtime.
 */
package app.lightx;

public class AdKeys {
    public static int cacheDuration = 72000000;

    public static String emptyValue = "";

    /**
     * Key names only; the ad unit ids themselves are stored under these keys.
     */
    public static String bannerAdKey = "addUnitBannerId";
    public static String interstitialAdKey = "addUnitInterstitialId";
    public static String openAdKey = "addUnitOpenadsId";
    public static String nativeAdKey = "addUnitNativeId";
    public static String disableAdKey = "disable_ad";
    public static String disableAccountKey = "disable_account";

    public static int statusCodeFirst = 1911;
    public static int statusCodeSecond = 2922;
    public static int statusCodeThird = 4942;
    public static int statusCodeFourth = 4900;
    public static int statusCodeFifth = 3934;

    public static String lastError = "";

    public static String SKIP_DIRECT_AD_KEY = "skip_direct_ad";

    // Permission request codes the ads BaseActivity answers with an ACTION_PERMISSION broadcast.
    public static int READ_WRITE_REQUEST = 2001;
    public static int MY_WORK_REQUEST = 2002;
    public static int TATTOO_IDEA_REQUEST = 2003;
    public static int CAMERA_REQUEST = 2004;
    public static int GALLERY_REQUEST = 2005;

    // Set in the ads BaseActivity's onCreate.
    public static String picturesPath = "";
    public static String cachePath = "";

}
