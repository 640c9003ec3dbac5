/*
 * Builds and posts the app's reminder notification when an alarm broadcast arrives. onReceive
 * reads the notification switch from the saved settings record with id 1. When the switch is on,
 * it picks a random promotional message or, for any other type, a message built from the net chips
 * in the ManageNotiModel record with id 1. It then passes that message to showNotification, which
 * wires a tap intent and a delete intent and posts the notification under id 11111, so each new
 * post replaces the previous one.
 */
package com.game.doteenpanch.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.game.doteenpanch.R;
import com.game.doteenpanch.SplashActivity;
import com.game.doteenpanch.model.GameLevelAndRoundndSelectionModel;
import com.game.doteenpanch.model.ManageNotiModel;

import com.orm.SugarRecord;

import java.util.Date;
import java.util.Random;

/**
 * Daily alarm handler. A notification is shown only while the saved notification setting is on,
 * and the next alarm is always scheduled.
 */
public class AlarmReceiver extends WakefulBroadcastReceiver {
    /**
     * onReceive picks the index with nextInt(2), so only these first two entries are ever shown.
     */
    public String[] randomMessages = new String[]{"If you've got the time, We've got the game. Let’s roll in with Do Teen Paanch (2-3-5)",
            "Improve your judgement power and sharpen your mind with Do Teen Paanch (2-3-5)"};
    /**
     * The entries are used in pairs around a number: 0 and 1 wrap a win amount, and 2 and 3 wrap a
     * loss amount, with the number placed between the two parts.
     */
    public String[] resultMessages = new String[]{"Congratulations! You won ", " chips yesterday. Let’s keep the winning spirits on high and make it a habit with Do Teen Paanch (2-3-5) ", "You lost ", " chips yesterday. Let’s recover those chips and play more wining strategies in Do Teen Paanch (2-3-5)"};

    public String tag = "AlarmReceiver";
    public String title = "Do Teen Paanch (2-3-5)";

    /**
     * str is the title and str2 the body text; cls is the activity that opens when the
     * notification is tapped.
     */
    public static void showNotification(Context context, Class<?> cls, String str, String str2) {
        LogUtil.logError("**zshownotification", str + " " + str2);
        Uri defaultUri = RingtoneManager.getDefaultUri(2);
        LogUtil.logError("**zshow notification", "" + GameUtils2.formatDateTime(new Date()));
        // Captured before the notification is built and passed to the dismiss receiver as
        // showDate.
        String date = new Date().toString();
        Intent intent = new Intent(context, cls);

        intent.putExtra("data", "data");
        intent.setFlags(67108864);
        // TaskStackBuilder places cls's declared parent activities under the tap intent, so
        // pressing back on the opened screen goes to its parent rather than leaving the app.
        TaskStackBuilder create = TaskStackBuilder.create(context);
        create.addParentStack(cls);
        create.addNextIntent(intent);
        // Android 12+ requires an explicit mutability flag
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= 31
                ? create.getPendingIntent(11111, PendingIntent.FLAG_MUTABLE)
                : create.getPendingIntent(11111, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder autoCancel = new NotificationCompat.Builder(context,
                context.getString(R.string.notification_channel_id)).setContentTitle(str).setColor(context.getResources().getColor(R.color.black)).setAutoCancel(true).setSmallIcon(R.drawable.ic_small_notification).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 2131558400)).setStyle(new NotificationCompat.BigTextStyle().bigText(str2)).setSound(defaultUri).setContentText(str2).setContentIntent(pendingIntent);
        // Broadcast to DismissNotiBroadCastReceiver when the user swipes the notification away.
        // Both dates are taken here, when the notification is built, not when it is dismissed.
        Intent intent2 = new Intent(context, DismissNotiBroadCastReceiver.class);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        stringBuilder.append(new Date());
        intent2.putExtra("dismissDate", stringBuilder.toString());
        intent2.putExtra("showDate", date);
        // Uses request code 11111, the same as the content intent and the notification id.
        autoCancel.setDeleteIntent(PendingIntent.getBroadcast(context, 11111, intent2, Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
        // From API 26 a notification shows only on a channel that exists.
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(context.getString(R.string.notification_channel_id), str, NotificationManager.IMPORTANCE_DEFAULT));
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(11111, autoCancel.build());
    }

    /**
     * Runs when the alarm broadcast arrives and expects a "type" extra on the intent.
     */
    public void onReceive(Context context, Intent intent) {
        LogUtil.logError("**zalarm receiver intent", intent.getStringExtra("type"));
        // Read from the saved settings: in a process the alarm starts, no screen has loaded them.
        if (SugarRecord.findById(GameLevelAndRoundndSelectionModel.class, 1L).isNotification()) {
            // Only the value "random" selects a promotional message; any other type goes to the
            // net-result branch.
            if (intent.getStringExtra("type").equals("random")) {
                AlarmReceiver.showNotification(context, SplashActivity.class, this.title, GameUtils2.toHtmlSpanned(this.randomMessages[new Random().nextInt(2)]).toString());
            } else {
                ManageNotiModel model = SugarRecord.findById(ManageNotiModel.class, Long.valueOf(1));
                // Net chips: with won 500 and lost 200 the body reads "won 300 chips"; with won
                // 100 and lost 400, Math.abs gives "lost 300 chips"; equal values fall back to a
                // random message.
                long won = model.getWon() - model.getLost();
                if (won == 0) {
                    AlarmReceiver.showNotification(context, SplashActivity.class, this.title, GameUtils2.toHtmlSpanned(this.randomMessages[new Random().nextInt(2)]).toString());
                } else if (won > 0) {
                    AlarmReceiver.showNotification(context, SplashActivity.class, this.title, GameUtils2.toHtmlSpanned(this.resultMessages[0]).toString() + "" + won + " " + GameUtils2.toHtmlSpanned(this.resultMessages[1]));
                } else if (won < 0) {
                    AlarmReceiver.showNotification(context, SplashActivity.class, this.title, GameUtils2.toHtmlSpanned(this.resultMessages[2]).toString() + "" + Math.abs(won) + " " + GameUtils2.toHtmlSpanned(this.resultMessages[3]));
                }
            }
        }
        // Runs whether or not a notification was shown, so turning notifications off does not stop
        // the next alarm from being scheduled.
        GameUtils2.scheduleDailyAlarm(context);
    }
}
