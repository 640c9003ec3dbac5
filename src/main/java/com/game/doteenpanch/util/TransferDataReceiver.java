/*
 * Builds each day's reminder from yesterday's coin results. On every broadcast it blanks the
 * ManageNotiModel row with id 1, sums yesterday's net coins from three tables, and stores a
 * non-zero sum there with yesterday's date. It then checks whether the app-open date in
 * CoinsAchievementModel is today. If it is, the record is cleared and the daily alarm is set. If
 * not, an empty record leads to GameUtils2's custom alarm and a filled one to a score alarm
 * between 12:45 and 13:14.
 */
package com.game.doteenpanch.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.game.doteenpanch.GameLogic;
import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.ManageNotiModel;

import com.orm.SugarRecord;
import database.DatabaseHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class TransferDataReceiver extends WakefulBroadcastReceiver {

    public String tag = "AlarmReceiver";


    /**
     * Clear the stored daily record
     */

    public void resetDailyRecord() {
        // Blanks the date and zeroes both won and lost on the row with id 1. The row must exist,
        // because a null result is used directly.
        ManageNotiModel manageNotiModel = SugarRecord.findById(ManageNotiModel.class, 1L);
        manageNotiModel.setDate("");
        manageNotiModel.setWon(0);
        manageNotiModel.setLost(0);
        manageNotiModel.save();
    }

    public String getYesterdayDate() {
        String stringDate = "";
        try {
            // The yyyy-MM-dd form matches what SQLite's date() returns, so the queries can compare
            // it as text. On failure an empty string is returned.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -1);
            Date yesterday = cal.getTime();
            stringDate = format.format(yesterday);
            LogUtil.logInfo("autolog", "yesterday date:  " + stringDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringDate;
    }

    public void scheduleScoreNotification(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        alarmIntent.putExtra("type", "score");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);


        //Generate random minutes between 45 and 74
        Random rand = new Random();
        // The Calendar is lenient, so minutes past 59 roll into the next hour: 45 gives 12:45, 60
        // gives 13:00 and 74 gives 13:14.
        int randomMinutes = rand.nextInt(30) + 45;

        // The time is not moved to the next day here, so a run after the chosen time hands
        // AlarmManager a moment that has already passed.
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, randomMinutes);

        LogUtil.logError("**zscore notification", "" + GameUtils2.formatDateTime(calendar.getTime()));

        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);


        ComponentName receiver = new ComponentName(context, DeviceBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }


    public void transferDailyData(Context context2) {
        // Date and won are cleared before the recount, but lost is left as it was; a missing row
        // is skipped here.
        ManageNotiModel manageNotiModel = SugarRecord.findById(ManageNotiModel.class, 1L);
        if (manageNotiModel != null) {
            manageNotiModel.setDate("");
            manageNotiModel.setWon(0);
            manageNotiModel.save();
        }

        new GameLogic(context2);
        try {

            SimpleDateFormat sdformat = new SimpleDateFormat("dd/MM/yyyy");
            Date currentDate = new Date();
            String dt = sdformat.format(currentDate);
            Date d2 = sdformat.parse(dt);

            CoinsAchievementModel coinsAchievementModel = SugarRecord.findById(CoinsAchievementModel.class, 1L);
            Date d1 = sdformat.parse(coinsAchievementModel.getLastAppOpenDate());

            long diff = d2.getTime() - d1.getTime();
            int differenceDates = (int) Math.round(diff / (double) (24 * 60 * 60 * 1000));


            LogUtil.logError("**zsetCoinsOnDailyAppOpen before ", differenceDates + " " + coinsAchievementModel.getLastAppOpenDate());

            int total = 0;
            /**
             * sum of yesterday's coins from games, achievements and rewards
             */
            try {
                DatabaseHelper dbHelper = new DatabaseHelper(context2);
                SQLiteDatabase db = dbHelper.getDatabase();
                // Net game coins are the total won minus the total bet over games that ended
                // yesterday. An aggregate with no GROUP BY gives exactly one row, so a day with no
                // games yields a NULL sum rather than an empty cursor.
                Cursor cursor1 = db.rawQuery("Select Sum(COINSWON)-Sum(BETAMOUNT) as coin from GAMEDTS_LEADER_BOARD_API_MODEL where date(ENDDATE)=\"" + getYesterdayDate() + "\"", null);

                int count = cursor1.getCount();
                if (count != 0 && cursor1.moveToFirst()) {
                    total = cursor1.getInt(cursor1.getColumnIndex("coin"));
                }
                cursor1.close();


                // Example: net games 200, achievements 50 and rewards 20 give a total of 270.
                Cursor cursor2 = db.rawQuery("SELECT sum(COINS) AS coin  FROM 'GAME_DATA_ACHIEVEMENT_MODEL' where date(COMPLETIONDATE)=\"" + getYesterdayDate() + "\"", null);
                if (cursor2.getCount() != 0 && cursor2.moveToFirst()) {
                    total += (cursor2.getInt(cursor2.getColumnIndex("coin")));
                }
                cursor2.close();

                Cursor cursor3 = db.rawQuery("SELECT sum(COINS) AS coin  FROM 'REWARDS_MODEL' where date(COMPLETIONDATE)=\"" + getYesterdayDate() + "\"", null);
                if (cursor3.getCount() != 0 && cursor3.moveToFirst()) {
                    total += (cursor3.getInt(cursor3.getColumnIndex("coin")));
                }
                cursor3.close();

                LogUtil.logError("autolog", "sumValue: " + total);
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            LogUtil.logError("**total date", total + " ");
            // A day that nets exactly zero, such as 300 won and 300 bet with nothing else, leaves
            // the record blank and counts as no data below.
            if (total != 0) {
                // If the row with id 1 was missing, these calls throw, and the outer catch ends
                // the run with no alarm scheduled.
                manageNotiModel.setDate(getYesterdayDate());
                manageNotiModel.setWon(total);
                manageNotiModel.save();
            }

            // Only a stored date equal to today counts as opened; a date in the future falls to
            // the else branch.
            if (differenceDates == 0) { //if open then normally our reminder
                resetDailyRecord();
                GameUtils2.scheduleDailyAlarm(context2);
            } else {
                LogUtil.logError("**zapp not opened", differenceDates + " for this days"); //random noti

                // The record can be blank only when no non-zero total was stored above, since the
                // start of this method cleared it.
                if (manageNotiModel.getDate().equals("") && manageNotiModel.getWon() == 0) {
                    resetDailyRecord();
                    LogUtil.logError("**zno data", "random notification");
                    GameUtils2.scheduleCustomAlarm(context2);
                } else {
                    LogUtil.logError("**ztoday date", manageNotiModel.getDate());
                    LogUtil.logError("**ztransfer receiver if record 2", manageNotiModel.getDate() + " " + manageNotiModel.getWon() + " " + manageNotiModel.getLost());
                    scheduleScoreNotification(context2);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        transferDailyData(context);
    }

}
