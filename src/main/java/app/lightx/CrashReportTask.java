/*
 * Background task that Logger.sendExceptionReport starts with a report string. doInBackground
 * gathers device, screen, location and version details through AdUtils and Build. Nested try
 * blocks mean a failing lookup is logged and the remaining steps still run.
 */
package app.lightx;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

public class CrashReportTask extends AsyncTask<String, Void, Void> {
    public Context context;

    public CrashReportTask(Context context) {
        this.context = context;
    }

    @Override
    public Void doInBackground(String... strings) {
        Logger.logError("CustomExceptionHandler", "Sending to server...");
        try {
            // Takes only the first argument; calling execute with none throws here and lands in
            // the outer catch.
            String reportBody = strings[0];

            AdUtils.getDeviceId(context);

            // device information
            String deviceModel = Build.MANUFACTURER;
            String deviceModelNumber = Build.MODEL;

            // screen information
            try {
                AdUtils.getStringPref(context, "screen_information", "");
            } catch (Exception ex) {
                Logger.logException(ex);
            }

            try {
                AdUtils.loadLocation(context);
                AdUtils.getLongitude();
                AdUtils.getLatitude();
                AdUtils.getCountryName();
                AdUtils.getTimeZone();
            } catch (Exception ex) {
                Logger.logException(ex);
            }

            // Can throw NameNotFoundException, which the outer catch logs before the task ends
            // quietly.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            String androidVersionName = Build.VERSION.RELEASE;

        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }
}
