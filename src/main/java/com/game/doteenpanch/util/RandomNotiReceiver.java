/*
 * Decides each day's reminder. On every broadcast it compares today with the last app-open date
 * stored in the CoinsAchievementModel row with id 1. If that date is today or later, GameUtils2
 * schedules the daily alarm. Otherwise scheduleRandomNotification sets a one-shot wake-up alarm to
 * AlarmReceiver tagged with type random and enables DeviceBootReceiver.
 */
package com.game.doteenpanch.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.game.doteenpanch.model.CoinsAchievementModel;

import com.orm.SugarRecord;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class RandomNotiReceiver extends WakefulBroadcastReceiver {
    public String tag = "AlarmReceiver";


    /**
     * Schedule a notification at 18:00 plus a random number of minutes (0 to 119)
     */

    public void scheduleRandomNotification(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        alarmIntent.putExtra("type", "random");

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);

        //Generate random minutes between 0 and 119
        Random rand = new Random();
        int randomMinutes = rand.nextInt(120);

        // Only hour and minute change. If that time has already passed today, the alarm moves to
        // the same time tomorrow.
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        // Seconds and milliseconds stay as read from the clock. Example: with randomMinutes 47 and
        // the time now 19:05, 18:47 today has already passed, so the alarm lands at 18:47
        // tomorrow.
        calendar.set(Calendar.MINUTE, randomMinutes);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        LogUtil.logError("**zrandom notification", "" + GameUtils2.formatDateTime(calendar.getTime()));

        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);


        // Turns on DeviceBootReceiver in the package manager without killing the app, so that
        // receiver stays active from now on.
        ComponentName receiver = new ComponentName(context, DeviceBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        handleDailyCheck(context);
    }

    public void handleDailyCheck(Context context) {
        try {

            // Formatting and reparsing today with a day-only pattern drops the time of day, giving
            // local midnight to compare against.
            SimpleDateFormat sdformat = new SimpleDateFormat("dd/MM/yyyy");
            Date currentDate = new Date();
            String dt = sdformat.format(currentDate);
            Date d2 = sdformat.parse(dt);

            CoinsAchievementModel coinsAchievementModel = SugarRecord.findById(CoinsAchievementModel.class, 1L);
            // The stored date must be in dd/MM/yyyy form. A missing row or an unparsable string
            // throws, and the catch below ends the run with no alarm set.
            Date d1 = sdformat.parse(coinsAchievementModel.getLastAppOpenDate());

            long diff = d2.getTime() - d1.getTime();
            // Rounding to whole days absorbs daylight saving shifts: a 23-hour gap is 0.96 days
            // and counts as 1, and a stored date two days back gives 2.
            int differenceDates = (int) Math.round(diff / (double) (24 * 60 * 60 * 1000));


            LogUtil.logError("**zsetCoinsOnDailyAppOpen before ", differenceDates + " " + coinsAchievementModel.getLastAppOpenDate());

            if (differenceDates <= 0) { //if open then normally our reminder
                GameUtils2.scheduleDailyAlarm(context);
            } else {
                LogUtil.logError("**zapp not opened", differenceDates + " for this days"); //random noti
                LogUtil.logError("**zno data", "random notification");
                scheduleRandomNotification(context);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
