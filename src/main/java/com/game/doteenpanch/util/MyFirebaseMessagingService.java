/*
 * Receives push messages. A message with a data payload logs its message field and starts
 * DBService, and a notification payload only has its body logged. The way the service is started
 * depends on the platform version.
 */
package com.game.doteenpanch.util;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public LocalBroadcastManager dataStore;
    public GameUtils notifier;

    @Override
    public void onCreate() {
        dataStore = LocalBroadcastManager.getInstance(this);
        notifier = new GameUtils(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Check if message contains a data payload.
        if (message.getData().size() > 0) {

            LogUtil.logError("notification message", "Message data payload: " + message.getData().get("message"));


            // Above API 25, that is Android 8.0 and later, a service launched from the background
            // must go through startForegroundService; older versions use a plain startService.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                startForegroundService(new Intent(getApplicationContext(), DBService.class));
            } else {
                getApplicationContext().startService(new Intent(getApplicationContext(), DBService.class));
            }


        }

        // Check if message contains a notification payload.
        if (message.getNotification() != null) {
            Log.e("notification message", "Message Notification Body: " + message.getNotification().getBody());
        }
    }
}
