package com.game.doteenpanch.util;

/**
 * These fields are static but not final, so any code can change them at runtime.
 */
public class AppConstants {

    public static int maxItems = 12;

    public static int minItems = 4;

    public static int defaultMode = 1;

    public static int retryCount = 3;

    public static String updateUrl = "https://downloads.example/release_20_2_0_2.apk";

    public static String bugCoinKey = "BugAPICoin"; //preference key for bug coin

    public static String tipsShowKey = "tipsShow"; //preference key for tips

    public static int maxTips = 5;

    public static int SPLASH_DELAY_MS = 2000; //how long the splash stays before the dashboard opens

}
