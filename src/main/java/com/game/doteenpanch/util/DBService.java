package com.game.doteenpanch.util;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Started by MyFirebaseMessagingService for a push data message. It goes foreground as soon as it
 * is created, as a service started with startForegroundService must, and sends the backup of the
 * local database (GameUtils.uploadDatabase, which does nothing offline).
 */
public class DBService extends IntentService {
    public DBService() {
        super("DBService");
    }

    /**
     * Same channel as ApiCallingService; the notification id is 3.
     */
    public void onCreate() {
        super.onCreate();
        String str = "DoTeenPanch";
        if (Build.VERSION.SDK_INT >= 26) {
            String str2 = "my_channel_01";
            NotificationChannel notificationChannel = new NotificationChannel(str2, str, 3);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            startForeground(3, new NotificationCompat.Builder(this, str2).setContentTitle("").setContentText("").build());
            return;
        }
        startForeground(3, new Notification());
    }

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
