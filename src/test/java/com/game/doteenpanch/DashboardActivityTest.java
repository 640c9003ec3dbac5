/*
 * Starts DashboardActivity from the intent a first online start produces, then checks its main
 * flows. These are: play with affordable and unaffordable boot amounts, the order in which back
 * closes things, the new-player intro, leaderboard uploads while busy or offline, and the run of
 * daily opens. Every test shares one registered player from the setup; the achievement record is
 * read and edited through Sugar ORM, and leaderboard games are saved as rows. Looper time is
 * advanced by hand, with short real sleeps so the server thread can answer.
 */
package com.game.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.GamedtsLeaderBoardAPIModel;
import com.game.doteenpanch.util.GameUtils2;
import com.orm.SugarRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import gameserver.StandInGameServer;
import start.Device;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    private final StandInGameServer server = new StandInGameServer();
    private Application app;
    private Intent toDashboard;

    /** A first start online: the splash registers the player and asks for the dashboard. */
    @Before
    public void installAndRegister() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Device.prepare(app, server.start(0));
        toDashboard = Device.startSplash(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void playWithTheBootAmountInHandOpensTheTable() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();

        // At the default boot amount the new player's coins suffice, so play starts TableActivity.
        dashboard.findViewById(R.id.play_button).performClick();

        Intent next = Device.runUntilNextScreen(app, 10_000);
        assertEquals(TableActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aBootAmountAboveTheCoinsOffersReferAndEarnInsteadOfATable() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();

        // Three raises take the boot amount to 1,000, above what this new player holds.
        for (int click = 0; click < 3; click++) {
            dashboard.findViewById(R.id.boot_plus_button).performClick();
        }
        assertEquals("1,000", ((TextView) dashboard.findViewById(R.id.boot_amount_text)).getText().toString());
        dashboard.findViewById(R.id.play_button).performClick();

        // No screen starts within five seconds; a dialog shows instead.
        assertNull(Device.runUntilNextScreen(app, 5_000));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backClosesTheClaimPanelThenTheOpenDrawerThenLeavesTheDashboard() {
        // The joining bonus (achievement 0) waits to be claimed: after the level shows, its panel.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();
        CoinsAchievementModel coins = SugarRecord.findById(CoinsAchievementModel.class, 1L);
        coins.setAchievementsNew("[\"0\"]");
        coins.save();
        // Opens the claim panel for the pending achievement.
        dashboard.showAchievements();
        assertEquals(View.VISIBLE, dashboard.drawerPanel.getVisibility());

        // The first back closes the panel and leaves the activity running.
        dashboard.onBackPressed();
        assertEquals(View.GONE, dashboard.drawerPanel.getVisibility());
        assertFalse(dashboard.isFinishing());
        // Opened without animation, so the drawer counts as open at once.
        dashboard.drawerLayout.openDrawer(Gravity.END, false);

        dashboard.onBackPressed();
        // The drawer closes with an animation, so a second of looper time lets it finish before
        // the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(dashboard.drawerLayout.isDrawerOpen(Gravity.END));
        // With nothing left open, back finishes the dashboard.
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void aNewPlayersIntroLeadsToTheFirstRunMessageAndASecondStartShowsNoIntro() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();
        // A first start shows the intro dialog on creation.
        assertTrue(dashboard.introDialog.isShowing());

        dashboard.introDialog.findViewById(R.id.intro_close_button).performClick();
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        // Expected text goes through the same HTML conversion the app uses, so markup in the
        // string resource does not break the comparison.
        assertEquals(GameUtils2.toHtmlSpanned(app.getString(R.string.interation_message)).toString(),
                ((TextView) message.findViewById(R.id.message)).getText().toString());
        message.findViewById(R.id.btn_ok).performClick();

        // A second splash and dashboard for the same player build no intro dialog at all.
        DashboardActivity second = Robolectric.buildActivity(DashboardActivity.class, Device.startSplash(app)).setup().get();
        assertNull(second.introDialog);
    }

    @Test
    public void aGameSavedWhileAnUploadRunsWaitsForTheNextUploadAndOneOfflineStopsNone() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();
        GamedtsLeaderBoardAPIModel first = game();
        dashboard.syncLeaderboard(app);
        // A game saved while the first upload runs is marked sent but not in that request.
        GamedtsLeaderBoardAPIModel second = game();
        // Called while the first upload is still in flight.
        dashboard.syncLeaderboard(app);
        waitFor(() -> state(first) == 1);
        // When the first game reaches 1, the second still holds 2.
        assertEquals(2, state(second));

        // A game saved offline starts no upload; back online the next game goes up.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Removing both network infos makes the device appear offline to the connectivity checks.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        game();
        dashboard.syncLeaderboard(app);
        // The original infos are restored, so the next sync sees a network again.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        GamedtsLeaderBoardAPIModel third = game();
        dashboard.syncLeaderboard(app);
        // The third game reaching 1 shows that the offline attempt left nothing blocking later
        // uploads.
        waitFor(() -> state(third) == 1);
    }

    @Test
    public void anOpenAfterDaysAwayStartsTheRunOfDailyOpensAnew() {
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy");
        CoinsAchievementModel opens = SugarRecord.findById(CoinsAchievementModel.class, 1L);
        // A last open four days back with a run of 2: opening resets the run to 1 and stamps
        // today.
        opens.setLastAppOpenDate(day.format(new Date(System.currentTimeMillis() - Duration.ofDays(4).toMillis())));
        opens.setAppOpenCount(2);
        opens.save();

        // Setup runs the dashboard's creation, which updates the record.
        Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup();

        // Read again from the database, since the object above holds the old values.
        opens = SugarRecord.findById(CoinsAchievementModel.class, 1L);
        assertEquals(1, opens.getAppOpenCount());
        assertEquals(day.format(new Date()), opens.getLastAppOpenDate());
    }

    private static GamedtsLeaderBoardAPIModel game() {
        String now = GameUtils2.formatUtc(new Date());
        GamedtsLeaderBoardAPIModel game = new GamedtsLeaderBoardAPIModel(100, "won", now, now, 300, "100", 0);
        game.save();
        return game;
    }

    private static int state(GamedtsLeaderBoardAPIModel game) {
        // Reads the row afresh, so the sync state reflects what the upload code stored.
        return SugarRecord.findById(GamedtsLeaderBoardAPIModel.class, game.getId()).isSync();
    }

    /** Runs the main looper until the condition holds; the server answers on its own thread. */
    private static void waitFor(BooleanSupplier condition) {
        // At most 100 rounds of 100 ms of looper time, each with 20 ms of real sleep.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a timeout fails here.
        assertTrue(condition.getAsBoolean());
    }
}
