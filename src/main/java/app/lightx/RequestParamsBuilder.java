/*
 * Builds the loopj RequestParams sent to the server: app version, device id, OS version, store
 * name, notification counters, manufacturer, model, language and country. Each value goes under a
 * key name supplied by ParamKeys. getDeviceKey likewise joins two ParamKeys parts into one
 * parameter name.
 */
package app.lightx;

import android.content.Context;
import android.os.Build;

import com.loopj.android.http.RequestParams;

import java.util.Locale;

public class RequestParamsBuilder {
    public static String getDeviceKey(Context context) {
        ParamKeys paramKeys = new ParamKeys();
        String key1 = paramKeys.getKeyPrefix();
        String key2 = paramKeys.getKeySuffix();
        // The name is prefix followed by suffix, so ParamKeys controls the whole result.
        String parameterName = "" + key1 + key2;
        return parameterName;
    }

    public static RequestParams buildRequestParams(Context context) {
        ParamKeys paramKeys = new ParamKeys();
        // Each value starts as an empty string, so a failed lookup still sends the parameter, just
        // blank.
        String versionName = "";
        try {
            versionName = "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ex) {
            Logger.logException(ex);
        }
        String deviceKeyValue = "";
        String androidVersionName = "";
        String deviceModel = "";
        String deviceModelNumber = "";
        String languageCount = "";
        String countryCount = "";
        try {
            // The device id is read first; if that call throws, the OS, model and locale values
            // after it in this block stay blank too.
            deviceKeyValue = "" + AdUtils.getDeviceId(context);
            androidVersionName = "" + Build.VERSION.RELEASE;
            deviceModel = "" + Build.MANUFACTURER;
            deviceModelNumber = "" + Build.MODEL;
            // For the en_US locale this gives language "en" and country "US".
            languageCount = "" + Locale.getDefault().getLanguage();
            countryCount = "" + Locale.getDefault().getCountry();
        } catch (Exception ex) {
            Logger.logException(ex);
        }
        RequestParams paramObject = new RequestParams();
        paramObject.put(paramKeys.getAppVersionCodeKey(), AppConfig.appVersionCode);
        paramObject.put(paramKeys.getDeviceIdKey(), deviceKeyValue);
        paramObject.put(paramKeys.getVersionNameKey(), "" + versionName);
        paramObject.put(paramKeys.getOsVersionKey(), "" + androidVersionName);
        paramObject.put(paramKeys.getStoreKey(), "Google Play Store");
        paramObject.put(paramKeys.getDeviceIdKey(), deviceKeyValue);
        // Counters come from preferences, defaulting to 0, and are sent as decimal strings.
        paramObject.put(paramKeys.getNotificationCountKey(), "" + AdUtils.getPrefInt(context, "notification_generate_count", 0));
        paramObject.put(paramKeys.getNotificationOpenKey(), "" + AdUtils.getPrefInt(context, "notification_open", 0));
        paramObject.put(paramKeys.getManufacturerKey(), "" + deviceModel);
        paramObject.put(paramKeys.getModelKey(), "" + deviceModelNumber);
        paramObject.put(paramKeys.getLanguageKey(), "" + languageCount);
        paramObject.put(paramKeys.getCountryKey(), "" + countryCount);
        return paramObject;
    }
}
