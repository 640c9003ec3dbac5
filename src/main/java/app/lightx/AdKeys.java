package app.lightx;

public class AdKeys {
    public static int cacheDuration = 72000000;

    public static String emptyValue = "";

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

}
