/*
 * Robolectric tests of the dashboard's home screen, each run against a game server started for
 * that test. Setup starts the server, hands its URL to Device.prepare and keeps the intent that
 * Device.startSplash returns, and every test builds a fresh DashboardActivity from that intent.
 * Tests press views through tap, which also advances the main looper one second. Results are
 * checked in three places: on-screen text, SugarRecord rows, and the intents the app starts. The
 * static tap helper is shared with ProfileDialogTest.
 */
package com.game.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.game.doteenpanch.model.FirstInstallModel;
import com.game.doteenpanch.model.GameLevelAndRoundndSelectionModel;
import com.game.doteenpanch.util.GameUtils;
import com.google.gson.JsonObject;
import com.orm.SugarRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gameserver.StandInGameServer;
import start.Device;

/** The dashboard's home: boot amount, refer & earn, tips, the drawer's rate and the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class DashboardHomeTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own server, started in setup and
     * stopped in teardown.
     */
    private final StandInGameServer server = new StandInGameServer();
    private Application app;
    /**
     * Splash's hand-off to the dashboard; each test builds its dashboard from it so the
     * registration done at splash carries over.
     */
    private Intent toDashboard;

    @Before
    public void installAndRegister() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server must already be running here, because start returns the base URL the app is
        // pointed at before the splash runs.
        Device.prepare(app, server.start(0));
        toDashboard = Device.startSplash(app);
    }

    @After
    public void stopServer() {
        // Stopped after every test so the next test's server starts on a clean state.
        server.stop();
    }

    @Test
    public void theBootAmountStepsAlongItsSeriesBetweenBothEndsAndSetsTheLeague() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();
        // The 21 boot amounts in display order; index 0 is the lowest and index 20 the highest.
        String[] series = {"100", "200", "500", "1,000", "2,000", "5,000", "10,000", "20,000", "50,000",
                "1 Lac", "2 Lac", "5 Lac", "10 Lac", "20 Lac", "50 Lac", "1 Cr", "2 Cr", "5 Cr", "10 Cr", "20 Cr", "50 Cr"};
        List<String> expected = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        // Down at the lowest step, then up past the highest, then down past the lowest again.
        int[] taps = new int[2 * series.length + 1];
        for (int i = 0; i < taps.length; i++) {
            // With 21 steps there are 43 taps. At i=0 the step stays 0, since minus at the bottom
            // does nothing. At i=1..20 the step is i, and at i=21 it is min(21,20)=20, since plus
            // at the top does nothing. At i=22 it is 41-22=19, falling to 0 at i=41 and staying 0
            // at i=42.
            int step = i <= series.length ? Math.min(i, series.length - 1) : Math.max(2 * series.length - 1 - i, 0);
            // Minus for the first tap and for every tap after the 21st; plus for taps 1 to 21.
            taps[i] = i == 0 || i > series.length ? R.id.boot_minus_button : R.id.boot_plus_button;
            // League 0 covers steps 0 to 8 (up to 50,000), league 1 covers 9 to 14 (the Lac
            // amounts), and league 2 covers 15 and above (the Cr amounts).
            expected.add(series[step] + " league " + (step < 9 ? 0 : step < 15 ? 1 : 2));
        }
        for (int id : taps) {
            tap(dashboard.findViewById(id));
            // The shown amount is paired with the stored level, so the text and the saved league
            // are checked together after each tap.
            seen.add(((TextView) dashboard.findViewById(R.id.boot_amount_text)).getText()
                    + " league " + SugarRecord.findById(GameLevelAndRoundndSelectionModel.class, 1L).getLevel());
        }

        // The whole sequence is compared at once, so a failure shows at which tap the two parted.
        assertEquals(expected, seen);
        // The run ends at the lowest step, so the stored boot amount is 100 and the strategy mode
        // is back at league 0.
        assertEquals(100L, SugarRecord.findById(FirstInstallModel.class, 1L).getBootAmount());
        assertEquals(0, GameLogic.strategyMode);
    }

    @Test
    public void referAndEarnHandsOverItsShareText() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();

        // The daily_reward_button opens the refer-and-earn dialog, as the title check shows.
        tap(dashboard.findViewById(R.id.daily_reward_button));
        Dialog refer = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.refer_and_earn),
                ((TextView) refer.findViewById(R.id.txtdialogTitle)).getText().toString());
        tap(refer.findViewById(R.id.button1));

        assertFalse(refer.isShowing());
        // Waits up to a second of looper time for the app to start its next screen, and returns
        // that intent.
        Intent chooser = Device.runUntilNextScreen(app, 1_000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        List<String> texts = new ArrayList<>();
        // The app picks one entry of appShareText. Any entry is accepted, each wrapped as a
        // newline, the text, then the store URL.
        for (String text : GameUtils.appShareText) {
            texts.add("\n" + text + GameUtils.playStoreUrl);
        }
        assertTrue(texts.contains(share.getStringExtra(Intent.EXTRA_TEXT)));
    }

    @Test
    public void theTipsPageForwardAndBackAndClose() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();

        tap(dashboard.findViewById(R.id.tips_button));
        Dialog tips = ShadowDialog.getLatestDialog();
        ViewPager pager = tips.findViewById(R.id.pager);
        View previous = tips.findViewById(R.id.prev);
        View next = tips.findViewById(R.id.next);
        // Four pages, so three taps on next reach the last page (index 3).
        assertEquals(4, pager.getAdapter().getCount());
        for (int page = 1; page <= 3; page++) {
            // The pager only advances its scroll when drawn, so each tap is followed by a draw
            // before the current item is read.
            tapAndDraw(next, tips);
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals(View.VISIBLE, previous.getVisibility());
        tapAndDraw(previous, tips);
        tapAndDraw(previous, tips);
        tapAndDraw(previous, tips);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        // Closing the tips must also hide the dashboard's dialog shade.
        tap(tips.findViewById(R.id.itemExitButton));
        assertFalse(tips.isShowing());
        assertEquals(View.GONE, dashboard.findViewById(R.id.dialog_shade).getVisibility());
    }

    @Test
    public void theDrawersRateHandsOverTheMarketLink() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();

        tap(dashboard.findViewById(R.id.drawer_menu_button));
        // The rate entry is in the drawer, so the drawer is opened first.
        tap(dashboard.findViewById(R.id.nav_rate));

        Intent market = Device.runUntilNextScreen(app, 1_000);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.game.doteenpanch", market.getDataString());
    }

    @Test
    public void aNewerForcedVersionOnTheServerPromptsTheUpdateAndOpensTheMarket() throws Exception {
        // The server's config is changed before the dashboard is built, so the dashboard's config
        // fetch sees these values.
        JsonObject meta = server.config().getAsJsonObject("meta_values");
        meta.addProperty("is_update", 2);
        meta.addProperty("current_app_version", 2);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();

        Dialog update = ShadowDialog.getLatestDialog();
        // The config reply arrives on another thread. Each of at most 100 rounds runs 100 ms of
        // looper time and sleeps 20 ms of real time, ending once a dialog with a right button
        // exists.
        for (int step = 0; step < 100 && (update == null || update.findViewById(R.id.right_button) == null); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            update = ShadowDialog.getLatestDialog();
        }
        assertTrue(update.isShowing());
        assertEquals(app.getString(R.string.msg_update),
                ((TextView) update.findViewById(R.id.title)).getText().toString());
        assertEquals(app.getString(R.string.btn_update),
                ((TextView) update.findViewById(R.id.right_button)).getText().toString());
        tap(update.findViewById(R.id.right_button));

        // The market is started for a result, so it is read from the started-for-result queue
        // rather than through runUntilNextScreen.
        ShadowActivity.IntentForResult market = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals("market://details?id=com.game.doteenpanch", market.intent.getDataString());
        // After the update button the dashboard finishes itself.
        assertTrue(dashboard.isFinishing());
    }

    /** A tap, then the dialog's next frame as the screen draws it (the pager's scroll moves on draw). */
    private static void tapAndDraw(View view, Dialog dialog) {
        tap(view);
        // Draws the dialog's whole view tree onto an empty canvas so the pager's pending scroll is
        // applied.
        dialog.getWindow().getDecorView().draw(new Canvas());
    }

    /** A tap, then a second of the player's time (the dashboard's clicks count a 1 s window). */
    static void tap(View view) {
        // performClick returns true only when the view has a click listener, so a view with none
        // fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }
}
