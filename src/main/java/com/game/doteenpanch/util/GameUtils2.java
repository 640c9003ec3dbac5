/*
 * Static helpers shared across the app: number clamping and range mapping, typed access to the
 * default SharedPreferences, UTC and device-zone date conversion, a copy of the 235MainDB.db
 * database into the cache directory, one-shot alarms, a once-per-day check kept under the "wall"
 * preference, and access to the UserTurnTimeModel row with id 1. The date helpers work together:
 * formatUtc writes UTC "yyyy-MM-dd HH:mm:ss" strings, which checkWallAppsForDay stores and
 * compares and minutesBetween reads back through parseUtcDate. The class has no fields, so each
 * turn-time method looks up row 1 again on every call.
 */
package com.game.doteenpanch.util;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;

import com.game.doteenpanch.model.UserTurnTimeModel;

import com.orm.SugarRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Methods that are reused in different places of the app.
 */
public class GameUtils2 {
    public static void init(Context context) {
    }

    /**
     * If min is greater than max the result is max, because the upper cap is applied last:
     * clamp(1, 4, 2) gives max(1, 4) = 4, then min(4, 2) = 2.
     */
    public static double clamp(double a, double min, double max) {
        return Math.min(Math.max(a, min), max);
    }

    /**
     * Maps t from the range a..b onto c..d without clamping, so values outside a..b extrapolate; t
     * = 5, a = 0, b = 10, c = 100, d = 200 gives 100 + 0.5 * 100 = 150. When a equals b the double
     * division yields an infinity or NaN instead of throwing.
     */
    public static double lerp(double t, double a, double b, double c, double d) {
        return c + (t - a) / (b - a) * (d - c);
    }

    //get app version name from the package manager
    public static String getAppVersion(Context context) {
        // Returned unchanged when the package lookup throws; the exception is only logged.
        String version = "Undefined";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            LogUtil.logThrowable(e);
        }
        return version;
    }

    public static int getPlayerIconId(Context context) {
        // The name already carries its type prefix; getIdentifier returns 0 when no such resource
        // exists.
        return context.getResources().getIdentifier("mipmap/player5", "mipmap", context.getPackageName());
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following get call already sees the new value.
     */
    public static void putIntPref(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static void putStringPref(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void putLongPref(Context context, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
    }

    /**
     * Reads a UTC string in the pattern formatUtc writes and renders that instant in the device
     * zone, so 10:00:00 UTC shows as 15:30:00 on a device at UTC+5:30. A ParseException makes it
     * return an empty string.
     */
    public static String formatUtcToLocal(String date) {
        String msg = "";
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date utcDate = sdf.parse(date);

            //local time
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM, yyyy HH:mm:ss");
            sdf2.setTimeZone(TimeZone.getDefault());
            msg = sdf2.format(utcDate);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return msg;
    }

    /**
     * Parses date as UTC, formats that instant in the device zone and parses the text back in the
     * same zone, which reproduces the instant up to the pattern's precision, apart from local
     * times a daylight-saving change makes ambiguous. Failures inside the try are logged and give
     * the current time instead of null.
     */
    public static Date parseUtcDate(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        Date gmt = null;
        try {
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date time = sdf.parse(date);

            sdf = new SimpleDateFormat(format, Locale.getDefault());
            sdf.setTimeZone(Calendar.getInstance().getTimeZone());
            date = sdf.format(time);

            gmt = sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError("", "error time " + e.getMessage());
            // minutesBetween then measures from the current time rather than from the stored one.
            gmt = new Date();
        }
        return gmt;
    }

    /**
     * Copies the database file to the app's cache directory. The returned File is set before
     * the copy, so it comes back even when the source is missing or the copy fails.
     */
    public static File backupDatabase(Context context) {
        File backupDB = null;
        try {
            File sd = context.getCacheDir();
            LogUtil.logError("autolog","sd: "+sd);
            File data = Environment.getDataDirectory();
            LogUtil.logError("autolog","data: "+data);


            String currentDBPath = "//data//" + context.getApplicationContext().getPackageName() + "//databases//235MainDB.db";
            LogUtil.logError("autolog","currentDBPath: "+currentDBPath);

            String backupDBPath = "235MainDB.db";
            LogUtil.logError("autolog","backupDBPath: "+backupDBPath);

            // The source is found by name through getDatabasePath, and the same name is used for
            // the copy, so both files are called 235MainDB.db.
            File currentDB = context.getDatabasePath(backupDBPath);
            LogUtil.logError("autolog","currentDB: "+currentDB);

            backupDB = new File(sd, backupDBPath);
            LogUtil.logError("autolog","backupDB: "+backupDB);

            // Without a source file nothing is copied or created in the cache directory.
            if (currentDB.exists()) {
                FileChannel src = null;
                FileChannel dst = null;
                try {
                    src = new FileInputStream(currentDB).getChannel();
                    LogUtil.logError("autolog","src: "+src);

                    // Opening the output stream truncates any earlier copy, so each call replaces
                    // the whole backup.
                    dst = new FileOutputStream(backupDB).getChannel();
                    LogUtil.logError("autolog","dst: "+dst);

                    dst.transferFrom(src, 0, src.size());
                } finally {
                    try {
                        if (src != null) src.close();
                    } finally {
                        if (dst != null) dst.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return backupDB;
    }

    /**
     * Each getter returns defValue when the key is absent; a key stored under another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static int getIntPref(Context context, String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }

    public static long getLongPref(Context context, String key, long defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defValue);
    }

    public static String getStringPref(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static Spanned toHtmlSpanned(String text) {
        // Every period becomes the one-dot-leader character before parsing, including periods
        // inside tags and attribute values, so "3.5" is shown with a look-alike dot.
        text = text.replace(".", "\u2024");
        return Html.fromHtml(text);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public static String formatDateTime(Date date) {
        // hh with aa gives a 12-hour clock with an AM/PM marker in the device zone, unlike
        // formatUtc, which writes 24-hour HH in UTC.
        return new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa", Locale.getDefault()).format(date);
    }

    public static String formatUtc(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    /**
     * Seconds are cleared on both ends and the millisecond gap is divided by 60000 with truncation
     * toward zero, so minute marks are counted: 10:05:50 to 10:07:10 becomes 10:05:00 to 10:07:00
     * and gives 2, though only 80 seconds passed. An end before the start gives a negative count.
     */
    public static int minutesBetween(String previousSessionDate2 , Date endDate){

        Date previousSessionDate = parseUtcDate(previousSessionDate2,"yyyy-MM-dd HH:mm:ss");

        Calendar startTime2 = Calendar.getInstance();
        startTime2.setTime(previousSessionDate);
        startTime2.clear(Calendar.SECOND);

        Calendar endTime2 = Calendar.getInstance();
        endTime2.setTime(endDate);
        endTime2.clear(Calendar.SECOND);

        long milliseconds1 = startTime2.getTimeInMillis();

        // Get msec from each, and subtract.
        long milliseconds2 = endTime2.getTimeInMillis();
        long diff = milliseconds2 - milliseconds1;
        LogUtil.logError("**date",
                "startDate : "+previousSessionDate);
        LogUtil.logError("**date",
                "endDate : "+endDate);

        int minutes = (int) (diff / (60 * 1000));

        LogUtil.logError("**date",
                "different : "+diff +" "+minutes);
        return minutes;
    }

    /**
     * Sets one non-repeating alarm for TransferDataReceiver and enables DeviceBootReceiver. The
     * PendingIntent has request code 0 and the same intent on every call, so a new call replaces
     * the alarm set by the previous one.
     */
    public static void scheduleDailyAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent = new Intent(context, TransferDataReceiver.class);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, notificationIntent, 0);

        Calendar calendarInil = Calendar.getInstance();
        calendarInil.set(Calendar.HOUR_OF_DAY, 12);
        calendarInil.set(Calendar.MINUTE, 40);
        calendarInil.set(Calendar.SECOND, 0);
        // The day is added after the time is set, so the trigger is always tomorrow at 12:40:00;
        // called at 09:00 it still skips today's 12:40.
        calendarInil.add(Calendar.DATE, 1);
        LogUtil.logError("**zsplash repeatAlarmDaily",
                ""+formatDateTime(calendarInil.getTime()));
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendarInil.getTimeInMillis(), broadcast);
        ComponentName receiver = new ComponentName(context, DeviceBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * The intent targets RandomNotiReceiver, so this PendingIntent does not match the daily one
     * despite the shared request code 0, and both alarms can be pending at once.
     */
    public static void scheduleCustomAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent = new Intent(context, RandomNotiReceiver.class);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, notificationIntent, 0);

        Calendar calendarInil = Calendar.getInstance();
        calendarInil.set(Calendar.HOUR_OF_DAY, 18);
        calendarInil.set(Calendar.MINUTE, 0);
        calendarInil.set(Calendar.SECOND, 0);
        LogUtil.logError("**zsplash repeatAlarmDaily custom",
                ""+formatDateTime(calendarInil.getTime()));
        // No day is added, so after 18:00 the trigger time is already past and AlarmManager
        // delivers the alarm right away.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendarInil.getTimeInMillis(), broadcast);
        ComponentName receiver = new ComponentName(context, DeviceBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    public static void cancelNotifications(Context context){
        try {
            NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Removes every notification this app has posted; any exception is printed and
            // ignored.
            nMgr.cancelAll();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns true at most once per UTC calendar day: parsing with "yyyy-MM-dd" reads only the
     * date part, as SimpleDateFormat.parse ignores text after the pattern. On the first call there
     * is no "wall" key, so the default of the current time lands in the same-day branch, the
     * second read finds the key missing, and the method returns true and stores the time.
     */
    public static boolean checkWallAppsForDay(Context context) {
        boolean isDisplayWallAppsForDay = false;
        String previousSessionDate = getStringPref(context, "wall", formatUtc(new Date()));
        String newDate = formatUtc(new Date());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        LogUtil.logError("**checkToWallAppsForDay",
                ""+previousSessionDate+" "+newDate);
        try {
            // A stored empty string fails to parse, so the method returns false and leaves the key
            // as it is.
            Date previousSessionDateParsed = sdf.parse(previousSessionDate);
            Date newDateParsed = sdf.parse(newDate);

            LogUtil.logError("**checkToWallAppsForDay",
                    ""+previousSessionDateParsed+" "+newDateParsed);

            if (!previousSessionDateParsed.equals(newDateParsed)) {
                LogUtil.logError("**checkToWallAppsForDay1",
                        ""+previousSessionDateParsed+" "+newDateParsed);
                isDisplayWallAppsForDay = true;
                putStringPref(context, "wall", formatUtc(new Date()));
            } else {
                if(!getStringPref(context, "wall", "")
                        .equals("")){
                    LogUtil.logError("**checkToWallAppsForDay3",
                            ""+previousSessionDateParsed+" "+newDateParsed);
                }else {
                    LogUtil.logError("**checkToWallAppsForDay2",
                            ""+previousSessionDateParsed+" "+newDateParsed);
                    isDisplayWallAppsForDay = true;
                    putStringPref(context, "wall", formatUtc(new Date()));
                }
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        LogUtil.logError("**checkToWallAppsForDay",
                ""+isDisplayWallAppsForDay+" ");
        return isDisplayWallAppsForDay;
    }

    /**
     * Resets overall, current and maximum turn time of row 1 to one value; the int cast keeps only
     * the low 32 bits, so values above Integer.MAX_VALUE wrap. Any exception is printed and
     * swallowed.
     */
    public static void setAllTime(long time) {

        try{
        LogUtil.logError("**seconds setallTime", "time: " + time);
        UserTurnTimeModel userTurnTimeModel = SugarRecord.findById(UserTurnTimeModel.class,1L);
        userTurnTimeModel.setOverallTime((int) time);
        userTurnTimeModel.setTurnTime( time);
        userTurnTimeModel.setMaxTurnTime( time);
        userTurnTimeModel.save();
            LogUtil.logError("**seconds setallTime", "time2: " + (int) userTurnTimeModel.getOverallTime());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Adds time to the stored overall total and saves; with no try block, a failed lookup or save
     * reaches the caller.
     */
    public static void addOverallTime(long time)
    {
        LogUtil.logError("**seconds setallTime", "time: " + time);
        UserTurnTimeModel userTurnTimeModel  = SugarRecord.findById(UserTurnTimeModel.class,1L);
        LogUtil.logError("**seconds setallTime", "time1: " + (int) userTurnTimeModel.getOverallTime());
        userTurnTimeModel.setOverallTime((int)(userTurnTimeModel.getOverallTime() + time));
        userTurnTimeModel.save();
        LogUtil.logError("**seconds setallTime", "time2: " + (int) userTurnTimeModel.getOverallTime());

    }

    /**
     * Each getter reads row 1 on every call and has no try block.
     */
    public static long getOverallTime2() {
        UserTurnTimeModel userTurnTimeModel = SugarRecord.findById(UserTurnTimeModel.class,1L);
        return userTurnTimeModel.getOverallTime();
    }

    /**
     * Stores the latest turn time and raises the maximum only when the new value exceeds it, so
     * the maximum is a running peak since the last setAllTime reset: a maximum of 40 stays 40
     * after setTurnTime(30) and becomes 55 after setTurnTime(55).
     */
    public static void setTurnTime(long time) {
        LogUtil.logError("**second setTurnTime", "time: " + time);
        try{
            UserTurnTimeModel userTurnTimeModel = SugarRecord.findById(UserTurnTimeModel.class,1L);
            userTurnTimeModel.setTurnTime( time);
            if(userTurnTimeModel.getMaxTurnTime() < time) userTurnTimeModel.setMaxTurnTime(time);
            userTurnTimeModel.save();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    public static long getTurnTime2() {
        UserTurnTimeModel userTurnTimeModel = SugarRecord.findById(UserTurnTimeModel.class,1L);
        return userTurnTimeModel.getTurnTime();
    }


        public static long getMaxTurnTime2() {
        UserTurnTimeModel userTurnTimeModel = SugarRecord.findById(UserTurnTimeModel.class,1L);
        return userTurnTimeModel.getMaxTurnTime();
    }
}
