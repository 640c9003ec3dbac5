/*
 * Fires the app's background alarm chain by hand after a first-install splash, with the last app
 * open set to yesterday. Setup starts a local game server, runs the splash, which arms the
 * transfer alarm, and backdates the coins row. Each test then takes alarms one by one through
 * fireNextAlarm, which sends the PendingIntent and idles the main looper. One test seeds
 * yesterday's game, achievement and reward and expects a score notification; another turns
 * notifications off and expects none; both expect the transfer armed again afterwards. The third
 * sends a backup push message and checks that the service it starts copies the database into the
 * cache.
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
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.game.doteenpanch.GameLogic;
import com.game.doteenpanch.R;
import com.game.doteenpanch.SplashActivity;
import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.GameDataAchievementModel;
import com.game.doteenpanch.model.GameLevelAndRoundndSelectionModel;
import com.game.doteenpanch.model.GamedtsLeaderBoardAPIModel;
import com.game.doteenpanch.model.RewardsModel;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import gameserver.StandInGameServer;
import start.Device;

/**
 * The background chain: the splash arms the 12:40 transfer and the host fires each alarm as the
 * system would; a push message starts the database backup.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyTransferTest {

    private final StandInGameServer server = new StandInGameServer();
    private Application app;
    private AlarmManager alarms;
    private Date yesterdayNoon;

    /** A first install: the splash seeds the database and arms the daily transfer; the player last opened the app yesterday. */
    @Before
    public void installYesterday() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Device.prepare(app, server.start(0));
        Robolectric.buildActivity(SplashActivity.class).setup();
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Only the date survives the dd/MM/yyyy format below; the hour matters for the UTC
        // timestamps the seeded records carry.
        yesterday.set(Calendar.HOUR_OF_DAY, 12);
        yesterdayNoon = yesterday.getTime();
        CoinsAchievementModel coins = CoinsAchievementModel.findById(CoinsAchievementModel.class, 1L);
        coins.setLastAppOpenDate(new SimpleDateFormat("dd/MM/yyyy").format(yesterdayNoon));
        coins.save();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void yesterdaysCoinsComeAsTheScoreNotification() {
        // A game from yesterday worth 500 coins on a 200 bet.
        GamedtsLeaderBoardAPIModel game = new GamedtsLeaderBoardAPIModel(GameUtils2.formatUtc(yesterdayNoon), GameUtils2.formatUtc(yesterdayNoon));
        game.setBet_amount(200);
        game.setCoins(500);
        game.save();
        GameDataAchievementModel achievement = new GameDataAchievementModel();
        achievement.setCoins(100);
        achievement.setCompletion_date(GameUtils2.formatUtc(yesterdayNoon));
        achievement.save();
        new RewardsModel(3, 1000, "open app 3 times", GameUtils2.formatUtc(yesterdayNoon)).save();

        // On a day with coins the transfer hands straight to AlarmReceiver, with no random
        // receiver between them as in the next test.
        assertEquals(TransferDataReceiver.class.getName(), fireNextAlarm());
        assertEquals(AlarmReceiver.class.getName(), fireNextAlarm());

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(11111);
        assertNotNull(notification);
        String text = String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        // 1400 equals the game's 500 coins less its 200 bet, plus the achievement's 100 and the
        // reward's 1000.
        assertTrue(text, text.startsWith("Congratulations! You won 1400 chips"));
        assertNotNull(notifications.getNotificationChannel(app.getString(R.string.notification_channel_id)));
        // peek leaves the alarm in place: the transfer is armed again for the next run.
        assertEquals(TransferDataReceiver.class.getName(), component(shadowOf(alarms).peekNextScheduledAlarm()));
    }

    @Test
    public void withNotificationsOffADayWithoutCoinsRunsTheEveningCheckAndPostsNothing() {
        GameLevelAndRoundndSelectionModel settings = GameLevelAndRoundndSelectionModel.findById(GameLevelAndRoundndSelectionModel.class, 1L);
        settings.setNotification(false);
        settings.save();
        GameLogic.notificationEnabled = true; // a process the alarm starts: no screen has loaded the settings

        // With no coins the chain takes the longer path: transfer, random receiver, then
        // AlarmReceiver.
        assertEquals(TransferDataReceiver.class.getName(), fireNextAlarm());
        assertEquals(RandomNotiReceiver.class.getName(), fireNextAlarm());
        assertEquals(AlarmReceiver.class.getName(), fireNextAlarm());

        // Nothing is posted at all, so the stored off setting wins over the static flag set above.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals(TransferDataReceiver.class.getName(), component(shadowOf(alarms).peekNextScheduledAlarm()));
    }

    @Test
    public void aPushMessageBacksUpTheDatabaseForTheServer() {
        // Cleared so the next started service is the one the push message starts, not any started
        // earlier.
        shadowOf(app).clearStartedServices();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(Collections.singletonMap("message", "backup"), null));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DBService.class.getName(), started.getComponent().getClassName());

        // handleIntent runs the service's work on the test thread, so the copy exists when the
        // next line reads it.
        Robolectric.buildIntentService(DBService.class, started).create().handleIntent();

        // The backup counts as complete when the cache copy has the same byte length as the live
        // database file.
        assertEquals(app.getDatabasePath("235MainDB.db").length(), new File(app.getCacheDir(), "235MainDB.db").length());
    }

    /** Fires the next alarm as the system does and runs the main looper; returns the receiver it was for. */
    private String fireNextAlarm() {
        // getNextScheduledAlarm also removes the alarm, so repeated calls walk the chain one alarm
        // at a time.
        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        try {
            // send throws CanceledException if the PendingIntent was cancelled; it is rethrown
            // unchecked so the test fails.
            alarm.operation.send();
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
        // Ten 100 ms steps give one second of clock for the receiver and anything it posts with a
        // short delay.
        for (int step = 0; step < 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return component(alarm);
    }

    private static String component(ScheduledAlarm alarm) {
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        return intent.getComponent().getClassName();
    }
}
