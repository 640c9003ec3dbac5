package com.game.doteenpanch.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Delete intent of the daily notification (AlarmReceiver.showNotification): when the user swipes
 * it away, the two dates it carries are logged and kept in the default SharedPreferences under
 * "showDate" and "dismissDate".
 */
public class DismissNotiBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String showDate = intent.getStringExtra("showDate");
        String dismissDate = intent.getStringExtra("dismissDate");
        LogUtil.logError("**zdismiss notification", showDate + " " + dismissDate);
        GameUtils2.putStringPref(context, "showDate", showDate);
        GameUtils2.putStringPref(context, "dismissDate", dismissDate);
    }
}
