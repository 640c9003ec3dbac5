package com.game.doteenpanch.util;

import android.content.Intent;

/**
 * Started by MyFirebaseMessagingService for a push data message. Like ApiCallingService it goes
 * foreground as soon as it is created, as a service started with startForegroundService must, and
 * sends the backup of the local database (GameUtils.uploadDatabase, which does nothing offline).
 */
public class DBService extends ApiCallingService {

    @Override
    public void onHandleIntent(Intent intent) {
        LogUtil.logError("**push message in service", "service");
        try {
            GameUtils.uploadDatabase(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            stopForeground(true);
        }
    }
}
