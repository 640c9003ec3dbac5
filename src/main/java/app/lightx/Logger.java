/*
 * Debug-gated logging helpers: each method writes to logcat, prints a stack trace or shows a toast
 * only while AppConfig.debugMode is true. sendExceptionReport differs: when the network is up, it
 * formats the stack trace and message and hands them to CrashReportTask regardless of that flag.
 */
package app.lightx;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {
    public static void logException(Exception ex) {
        if (AppConfig.debugMode) {
            // Every exception is logged under the fixed tag "LocalBaseActivity", whatever class
            // caught it.
            logDebug("LocalBaseActivity", "PrintException: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    public static void logDebug(String key, String value) {
        if (AppConfig.debugMode) {
            Log.d(key, value);
        }
    }

    public static void logError(String key, String value) {
        if (AppConfig.debugMode) {
            Log.e(key, value);
        }
    }

    public static void sendExceptionReport(Context context, String repoprtMessage, Exception ex) {
        // Checks connectivity first; when offline, nothing is queued and the trace is only printed
        // in debug mode.
        if (AdUtils.isNetworkAvailable(context)) {
            final StringWriter result = new StringWriter();
            final PrintWriter writer = new PrintWriter(result);
            ex.printStackTrace(writer);
            String reportBody = result.toString();
            writer.close();
            // Appends the caller's message and the exception message after the trace; a null
            // getMessage() becomes the text "null".
            reportBody += "" + repoprtMessage + "<br>MESSAGE : " + ex.getMessage();
            CrashReportTask crashReportTask = new CrashReportTask(context);
            crashReportTask.execute(reportBody);
        } else {
            if (AppConfig.debugMode) {
                ex.printStackTrace();
            }
        }
    }

    public static void showToast(Context context, String revishMessage) {
        if (AppConfig.debugMode) {
            Toast.makeText(context, revishMessage, Toast.LENGTH_SHORT).show();
        }
    }

    public static void logWarning(String key, String value) {
        if (AppConfig.debugMode) {
            Log.w(key, value);
        }
    }
}
