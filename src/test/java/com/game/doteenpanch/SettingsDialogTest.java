/*
 * Robolectric tests of two dashboard dialogs, settings and daily reward, against a game server
 * started in setup. The settings test saves a rewards row before building the dashboard, changes
 * every setting, and saves. It then checks the GameLevelAndRoundndSelectionModel row, GameLogic's
 * static fields and the boot amount, then polls the server's verify reply until the new values
 * arrive. The reward test seeds the TIMER preference with a cooldown and uses looper time to let
 * it run out. It then checks that a video request with no ad loaded changes neither coins nor
 * timer.
 */
package com.game.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.FirstInstallModel;
import com.game.doteenpanch.model.GameLevelAndRoundndSelectionModel;
import com.game.doteenpanch.model.RewardsModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.util.GameUtils2;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orm.SugarRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import gameserver.StandInGameServer;
import start.Device;

/** The dashboard's dialogs: settings (from the drawer's mode entry) and the daily reward. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {

    private final StandInGameServer server = new StandInGameServer();
    private Application app;
    /**
     * Kept to query the server directly for what it stored.
     */
    private String serverUrl;
    private Intent toDashboard;

    @Before
    public void installAndRegister() throws Exception {
        app = RuntimeEnvironment.getApplication();
        serverUrl = server.start(0);
        Device.prepare(app, serverUrl);
        toDashboard = Device.startSplash(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void savedSettingsStandInTheGameAndOnTheServer() throws Exception {
        // A player whose rewards come to enough coins for the silver league (more than 100,000).
        new RewardsModel(1, 200_000L, "daily reward", "2026-01-01 10:00:00").save();
        // The dashboard is built after the rewards row is saved, so it sees those coins when it
        // opens.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();

        tap(dashboard.findViewById(R.id.drawer_menu_button));
        tap(dashboard.findViewById(R.id.nav_mode));
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        TextView rounds = settings.findViewById(R.id.rounds_value_text);
        TextView league = settings.findViewById(R.id.league_name_text);
        // Defaults on first open: 3 rounds and the bronze league.
        assertEquals("3", rounds.getText().toString());
        assertEquals(app.getString(R.string.league_bronze), league.getText().toString());

        // 3 is the lowest round count, so minus leaves it there.
        tap(settings.findViewById(R.id.rounds_minus_button));
        assertEquals("3", rounds.getText().toString());
        // Rounds change by 3 (the minus below takes 12 to 9). Three pluses reach 12, and the
        // fourth shows 12 is the top.
        for (int i = 0; i < 4; i++) {
            tap(settings.findViewById(R.id.rounds_plus_button));
        }
        assertEquals("12", rounds.getText().toString());
        tap(settings.findViewById(R.id.rounds_minus_button));
        // Each toggle flips its default, so sound, vibration and notification end off and
        // seven-trump ends on.
        tap(settings.findViewById(R.id.sound_toggle));
        tap(settings.findViewById(R.id.vibration_toggle));
        tap(settings.findViewById(R.id.notification_toggle));
        tap(settings.findViewById(R.id.seven_trump_toggle));
        tap(settings.findViewById(R.id.league_silver_button));
        assertEquals(app.getString(R.string.league_silver), league.getText().toString());
        tap(settings.findViewById(R.id.save_settings_button));

        assertFalse(settings.isShowing());
        // Level 1 is the silver league chosen above.
        GameLevelAndRoundndSelectionModel saved = SugarRecord.findById(GameLevelAndRoundndSelectionModel.class, 1L);
        assertEquals(1, saved.getLevel());
        assertEquals(9, saved.getRounds());
        assertFalse(saved.isSound());
        assertFalse(saved.isVibration());
        assertFalse(saved.isNotification());
        assertTrue(saved.isSevenTrump());
        // Saving also copies each setting into GameLogic's static fields, which is what the game
        // reads.
        assertEquals(1, GameLogic.strategyMode);
        assertEquals(9, GameLogic.totalRounds);
        assertFalse(GameLogic.soundEnabled);
        assertFalse(GameLogic.vibrationEnabled);
        assertFalse(GameLogic.notificationEnabled);
        assertTrue(GameLogic.sevenTrump);
        // The boot amount moves into the silver league's range.
        assertEquals(100_000L, SugarRecord.findById(FirstInstallModel.class, 1L).getBootAmount());

        // The server gets the settings from a background request. Each of at most 100 rounds runs
        // 100 ms of looper time, reads the server's copy, and stops once rounds is 9.
        JsonObject kept = null;
        for (int step = 0; step < 100; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            kept = keptUser(SugarRecord.findById(UserDataModel.class, 1L).getAuthToken());
            if (kept.get("rounds").getAsInt() == 9) {
                break;
            }
            Thread.sleep(20);
        }
        // The server keeps these settings as 0 or 1 integers; game_type 1 matches silver.
        assertEquals(1, kept.get("game_type").getAsInt());
        assertEquals(9, kept.get("rounds").getAsInt());
        assertEquals(0, kept.get("is_sound").getAsInt());
        assertEquals(0, kept.get("is_vibration").getAsInt());
        assertEquals(0, kept.get("is_notification").getAsInt());
        assertEquals(1, kept.get("is_seven_trump").getAsInt());

        // Opened again, the dialog shows what was saved.
        tap(dashboard.findViewById(R.id.drawer_menu_button));
        // Opened again, the dialog must show what was saved.
        tap(dashboard.findViewById(R.id.nav_mode));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertEquals("9", ((TextView) again.findViewById(R.id.rounds_value_text)).getText().toString());
        assertEquals(app.getString(R.string.league_silver),
                ((TextView) again.findViewById(R.id.league_name_text)).getText().toString());
    }

    @Test
    public void theDailyRewardWaitsOutItsCooldownAndWithNoAdGivesNoCoins() {
        // A rewarded video watched earlier left 3 s of the reward's cooldown.
        GameUtils2.putStringPref(app, "TIMER", "3000");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();
        // Coins before the reward dialog, to show later that nothing was added.
        long coins = SugarRecord.findById(CoinsAchievementModel.class, 1L).getCoins();

        // The shop_button opens the daily reward dialog.
        tap(dashboard.findViewById(R.id.shop_button));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        // While the cooldown runs, the overlay with the countdown covers the reward content.
        assertEquals(View.VISIBLE, reward.findViewById(R.id.overlay).getVisibility());
        assertEquals(View.GONE, reward.findViewById(R.id.content).getVisibility());
        // The tap's one second has already passed, so at most 00:02 of the 3 s remains.
        assertTrue(((TextView) reward.findViewById(R.id.textView7)).getText().toString().matches("00:0[0-2]"));
        // A request during the cooldown is refused with the max-reward toast.
        tap(reward.findViewById(R.id.camera_option));
        assertEquals(app.getString(R.string.maxrewardreached), ShadowToast.getTextOfLatestToast());

        // Three more seconds clear the cooldown: content returns, the overlay hides, and TIMER is
        // reset to "0".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.VISIBLE, reward.findViewById(R.id.content).getVisibility());
        assertEquals(View.GONE, reward.findViewById(R.id.overlay).getVisibility());
        assertEquals("0", GameUtils2.getStringPref(app, "TIMER", null));

        // The video: no ad loads, so the loading ends with no coins and no new cooldown.
        tap(reward.findViewById(R.id.camera_option));
        // With no ad to show, the loading dialog is already closed.
        assertFalse(dashboard.loadingDialog.isShowing());
        assertEquals(coins, SugarRecord.findById(CoinsAchievementModel.class, 1L).getCoins());
        assertEquals("0", GameUtils2.getStringPref(app, "TIMER", null));
        assertEquals(View.VISIBLE, reward.findViewById(R.id.content).getVisibility());
    }

    /** A tap, then a second of the player's time (the dashboard's clicks count a 1 s window). */
    private static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** The user the stand-in server keeps for this token, as its "verify" reply shows it. */
    private JsonObject keptUser(String token) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(serverUrl + "verify").openConnection();
        http.setRequestMethod("POST");
        http.setRequestProperty("auth_token", token);
        try (InputStream in = http.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
