/*
 * Static helpers over android.util.Log. logException prints only the stack trace and ignores its
 * context and message, and log writes at error priority through logError.
 */
package com.game.doteenpanch.util;

import android.content.Context;
import android.util.Log;

public class LogUtil {
    /**
     * This method logging the exceptions
     */
    public static void logException(Context className, String message, Exception e) {
        try {
            e.printStackTrace();
        } catch (Exception ee) {
            ee.printStackTrace();
        }

    }

    public static void logThrowable(Exception e) {
        e.printStackTrace();
    }

    /**
     * Plain log calls are written at error level, so they show even when lower priorities are
     * filtered out.
     */
    public static void log(String classname, String text) {
        logError(classname, text);
    }

    public static void logDebug(String classname, String text) {
        Log.d(classname, text);
    }

    public static void logError(String classname, String text) {
        Log.e(classname, text);
    }

    public static void logInfo(String classname, String text) {
        Log.i(classname, text);
    }
}
