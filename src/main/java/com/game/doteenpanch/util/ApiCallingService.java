/*
 * Runs as a foreground service and loads the user profile through the dashboard's static instance.
 * onCreate posts an ongoing notification with id 2 before any intent is handled. onHandleIntent
 * calls loadProfileInBackground and, whether that call returns or throws, removes the foreground
 * notification in its finally block.
 */
package com.game.doteenpanch.util;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.game.doteenpanch.DashboardActivity;

public class ApiCallingService extends IntentService {
    public ApiCallingService() {
        super("ApiCallingService");
    }

    public void onCreate() {
        super.onCreate();
        String str = "DoTeenPanch";
        // From API 26 a notification must sit on an existing channel, so the channel is created
        // before startForeground; older versions post a plain Notification.
        if (Build.VERSION.SDK_INT >= 26) {
            String str2 = "my_channel_01";
            NotificationChannel notificationChannel = new NotificationChannel(str2, str, 3);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            startForeground(2, new NotificationCompat.Builder(this, str2).setContentTitle("").setContentText("").build());
            return;
        }
        startForeground(2, new Notification());
    }

    public void onHandleIntent(Intent intent) {
        LogUtil.logError("**call offline api in service", "service");
        try {
            // Depends on DashboardActivity.instance3 being set. Any exception thrown here is
            // printed and swallowed, so the intent still counts as handled.
            DashboardActivity.instance3.loadProfileInBackground(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            stopForeground(true);
        }
    }
}
