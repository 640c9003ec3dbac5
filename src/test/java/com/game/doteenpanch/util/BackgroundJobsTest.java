/*
 * Exercises the reminder and reboot paths of the alarm chain under Robolectric. Setup starts a
 * local game server, runs the splash as a first start and keeps the AlarmManager, whose shadow
 * lets each test take scheduled alarms and fire them by sending their PendingIntent. One test
 * backdates the last app open by three days and walks transfer, random receiver and reminder until
 * a notification shows one of the reminder texts. The other clears the armed alarm, broadcasts
 * boot completed and expects the transfer back at 12:40 tomorrow.
 */
package com.game.doteenpanch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.game.doteenpanch.model.CoinsAchievementModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import gameserver.StandInGameServer;
import start.Device;

/** The random reminder and the re-arm after a reboot, from a first start that armed the daily transfer. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    private final StandInGameServer server = new StandInGameServer();
    private Application app;
    private AlarmManager alarms;

    @Before
    public void firstStart() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Device.prepare(app, server.start(0));
        // Runs the splash as a first start, so the alarms each test fires or clears are already
        // scheduled.
        Device.startSplash(app);
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPlayerAwayForDaysWithNoCoinsGetsTheRandomReminder() {
        Calendar away = Calendar.getInstance();
        away.add(Calendar.DATE, -3);
        CoinsAchievementModel coins = CoinsAchievementModel.findById(CoinsAchievementModel.class, 1L);
        // Stored three days back in day/month/year form, so the player counts as away for days.
        coins.setLastAppOpenDate(new SimpleDateFormat("dd/MM/yyyy").format(away.getTime()));
        coins.save();

        // getNextScheduledAlarm removes the alarm it returns, so each call takes the next one in
        // the chain; the random receiver's alarm only appears once the transfer has fired.
        assertEquals(TransferDataReceiver.class.getName(), fire(shadowOf(alarms).getNextScheduledAlarm()));
        assertEquals(RandomNotiReceiver.class.getName(), fire(shadowOf(alarms).getNextScheduledAlarm()));
        ScheduledAlarm reminder = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals("random", shadowOf(reminder.operation).getSavedIntent().getStringExtra("type"));
        assertEquals(AlarmReceiver.class.getName(), fire(reminder));

        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(11111);
        assertNotNull(posted);
        String text = String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT));
        // One of the two reminders, its full stops shown as the app shows them (one-dot leaders).
        assertTrue(text, Arrays.stream(new AlarmReceiver().randomMessages).anyMatch(m -> m.replace(".", "\u2024").equals(text)));
    }

    @Test
    public void afterARebootBootCompletedArmsTheDailyTransferAgain() {
        ComponentName boot = new ComponentName(app, DeviceBootReceiver.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(boot));
        // A reboot clears every alarm.
        alarms.cancel(shadowOf(alarms).getNextScheduledAlarm().operation);
        // getNextScheduledAlarm already took the alarm off the list; none left means the splash
        // armed just that one, and the alarm checked below comes from the boot broadcast.
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the broadcast to the boot receiver.
        shadowOf(Looper.getMainLooper()).idle();

        ScheduledAlarm transfer = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(TransferDataReceiver.class.getName(), component(transfer));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 12);
        tomorrow.set(Calendar.MINUTE, 40);
        tomorrow.set(Calendar.SECOND, 0);
        // Whole seconds are compared because Calendar.getInstance keeps the current milliseconds:
        // at 09:15:30.250 today, the expected trigger is 12:40:00.250 tomorrow.
        assertEquals(tomorrow.getTimeInMillis() / 1000, transfer.getTriggerAtMs() / 1000);
    }

    /** Fires an alarm as the system does and runs a second of the clock; returns its receiver. */
    private String fire(ScheduledAlarm alarm) {
        try {
            alarm.operation.send();
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
        // One second of clock lets the receiver run and schedule whatever it arms next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return component(alarm);
    }

    private static String component(ScheduledAlarm alarm) {
        // An alarm is named by the component of the intent its PendingIntent wraps.
        return shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
    }
}
