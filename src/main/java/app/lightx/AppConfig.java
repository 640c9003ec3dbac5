/*
 * Central static configuration for the app: download locations for zipped asset packs, the privacy
 * policy link, ad settings and a debug switch, plus helpers that open a store listing and read the
 * notification text. loadAdSettings fills most ad-related fields from an AdConfig. The debugMode
 * it sets gates Logger's output, so logging before that call stays silent. The store helpers try
 * the market: scheme first and fall back to the web listing.
 */
package app.lightx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.resources.anim.StringResources;
import com.example.adsmodule.AdConfig;

public class AppConfig {
    /**
     * Each Url array pairs by index with its Names array, which gives the local file name for that
     * download, so both must keep the same length and order. The arrays are final, but their
     * elements can still be replaced.
     */
    public static final String[] profileBorderUrl = new String[]{"https://downloads.example/api/./../data/uploads/light_x/profile_picture_border/profile_border.zip"};
    public static final String[] profileBorderNames = new String[]{"profile_border.zip"};

    public static final String[] blendingUrl = new String[]{"https://downloads.example/data/uploads/light_x/blending_background/1_Blending.zip"};

    public static final String[] blendingNames = new String[]{"1_Blending.zip"};

    public static final String[] backgroundUrl = new String[]{"https://downloads.example/api/./../data/uploads/light_x/background/background_1.zip"};

    public static final String[] backgroundNames = new String[]{"background_1.zip"};

    /**
     * Four sticker packs; stickerUrls[2] downloads to stickerNames[2], "stickers_file_3.zip".
     */
    public static final String[] stickerUrls = new String[]{"https://downloads.example/api/./../data/uploads/light_x/stickers_category/stickers_file_1.zip", "https://downloads.example/api/./../data/uploads/light_x/stickers_category/stickers_file_2.zip", "https://downloads.example/api/./../data/uploads/light_x/stickers_category/stickers_file_3.zip", "https://downloads.example/api/./../data/uploads/light_x/stickers_category/stickers_file_4.zip"};
    /**
     * Not final: loadAdSettings replaces this with the AdConfig share text, so this value only
     * holds until that call.
     */
    public static String privacyPolicyUrl = "https://sites.google.com/view/sample-app-privacy-policy/home";

    public static final String[] stickerNames = new String[]{"stickers_file_1.zip", "stickers_file_2.zip", "stickers_file_3.zip", "stickers_file_4.zip"};

    public static final String[] shapeEffectsUrl = new String[]{"https://downloads.example/api/./../data/uploads/light_x/shape_effects/shape_effects.zip"};
    public static final String[] shapeEffectsNames = new String[]{"shape_effects.zip"};

    public static final String[] lightxEffectsUrl = new String[]{"https://downloads.example/api/./../data/uploads/light_x/lightx_effects/lightx_effects.zip"};
    public static final String[] lightxEffectsNames = new String[]{"lightx_effects.zip"};

    public static final String[] framesUrl = new String[]{"https://downloads.example/api/./../data/uploads/light_x/light_frames_list/frames_category_1.zip"};
    public static final String[] framesNames = new String[]{"frames_category_1.zip"};

    public static final String[] neonStickerUrls = new String[]{"https://downloads.example/api/./../data/uploads/light_x/neon_stickers/neon_stickers_1.zip", "https://downloads.example/api/./../data/uploads/light_x/neon_stickers/neon_stickers_2.zip"};
    public static final String[] neonStickerNames = new String[]{"neon_stickers_1.zip", "neon_stickers_2.zip"};

    public static final String[] lightStickerUrls = new String[]{"https://downloads.example/api/./../data/uploads/light_x/lights_stickers/light_stickers_1.zip", "https://downloads.example/api/./../data/uploads/light_x/lights_stickers/light_stickers_2.zip"};
    public static final String[] lightStickerNames = new String[]{"light_stickers_1.zip", "light_stickers_2.zip"};

    /**
     * packageId, adSettingOne, Three and Four are filled by loadAdSettings; the rest stay blank
     * unless assigned elsewhere.
     */
    public static String packageId = "";
    public static String privacyUrlValue = "";
    public static String settingUnitOne = "";
    public static String settingUnitTwo = "";
    public static String settingUnitThree = "";
    /**
     * Read by every Logger method; loadAdSettings copies it from the AdConfig test-mode flag.
     */
    public static boolean debugMode = false;
    public static String changeConstantsTag = "ChangeConstants";

    public static String adSettingOne = "";
    public static String adSettingTwo = "";
    public static String adSettingThree = "";
    public static String adSettingFour = "";
    public static String adSettingFive = "";
    public static String adSettingSix = "";
    public static String adSettingSeven = "";
    public static String adSettingEight = "";
    public static String adSettingNine = "";
    public static String adSettingTen = "";
    public static String adSettingEleven = "";
    /**
     * Sent as the app version code parameter by RequestParamsBuilder, so it goes out blank if
     * loadAdSettings has not run.
     */
    public static String appVersionCode = "";
    public static String appLanguage = "";

    // Default ad unit ids (the ad network's public test units), used when no id is stored under
    // the AdKeys keys.
    public static String DEFAULT_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    public static String DEFAULT_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    public static String DEFAULT_NATIVE_ID = "ca-app-pub-3940256099942544/2247696110";
    public static String DEFAULT_REWARDED_ID = "ca-app-pub-3940256099942544/5224354917";

    /**
     * Opens this app's own store page through the market: scheme. If that throws, for instance
     * because no activity handles the intent, it retries with the https play.google.com listing,
     * and if that also fails the error is only logged. Both attempts use request code 108.
     */
    public static void rateApp(Activity activity) {
        try {
            activity.startActivityForResult(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=" + activity.getPackageName())),
                    108);
        } catch (Exception ex) {
            Logger.logException(ex);
            try {
                activity.startActivityForResult(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())),
                        108);
            } catch (Exception ex2) {
                Logger.logException(ex2);
            }
        }
    }

    /**
     * Same two-step fallback as rateApp, but for the given package id, so it can open another
     * app's listing.
     */
    public static void rateAppById(Activity activity, String packageId) {
        try {
            activity.startActivityForResult(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=" + packageId)),
                    108);
        } catch (Exception ex) {
            Logger.logException(ex);
            try {
                activity.startActivityForResult(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)),
                        108);
            } catch (Exception ex2) {
                Logger.logException(ex2);
            }
        }
    }

    /**
     * Overwrites privacyPolicyUrl, packageId, adSettingOne, Three, Four, debugMode, appVersionCode
     * and appLanguage from the getter on each line; other fields keep their values. Call it before
     * logging or building request params, since both read fields set here.
     */
    public static void loadAdSettings(AdConfig adConfig) {
        privacyPolicyUrl = adConfig.getShareText();
        packageId = adConfig.getSecondaryAdUnitId();
        adSettingOne = adConfig.getAdUnitId();
        adSettingThree = adConfig.getThirdAdUnitId();
        adSettingFour = adConfig.getFourthAdUnitId();
        debugMode = adConfig.isTestMode();
        appVersionCode = adConfig.getPrivacyPolicyUrl();
        appLanguage = adConfig.getContactEmail();
    }

    /**
     * Resolves the notification_text resource for the context's current locale; the leading empty
     * string only forces string concatenation.
     */
    public static String getNotificationText(Context context) {
        return "" + context.getString(StringResources.notification_text);
    }
}
