package com.game.doteenpanch.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarms are cleared on reboot. On BOOT_COMPLETED this arms the daily transfer alarm again, which
 * restarts the chain of daily alarms. The scheduling code enables this receiver.
 */
public class DeviceBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            LogUtil.logError("**zboot receiver", "boot completed");
            GameUtils2.scheduleDailyAlarm(context);
        }
    }
}
