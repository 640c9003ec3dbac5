/*
 * Drives the achievements screen the way a player reaches it, from the dashboard's drawer, against
 * a local game server. Device.prepare points the app at the server, and startSplash returns the
 * dashboard intent once this device is registered. After each drawer tap, open runs the looper
 * until the next activity start and builds that activity by hand. registerAnotherDevice posts
 * forms straight to the server to add a rival. runUntil polls views while letting real time pass
 * for the replies.
 */
package com.game.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import gameserver.StandInGameServer;
import leaderboard.AchievementListFragment;
import leaderboard.LeaderboardDailyFragment;
import start.Device;

/** The achievements screen as a player opens it from the dashboard's drawer. */
@RunWith(RobolectricTestRunner.class)
public class AchievementActivityTest {

    private final StandInGameServer server = new StandInGameServer();
    private Application app;
    private String serverUrl;

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        serverUrl = server.start(0);
        Device.prepare(app, serverUrl);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theDrawerOpensTheDailyLeadersWithYourRankAPlayersDetailAndTheAchievementsList() throws Exception {
        // Another device at level 2 registered first; on equal points it ranks above this one.
        registerAnotherDevice("fedcba9876543210");
        // Built after the rival is registered, so this device is the later of the two.
        Intent toDashboard = Device.startSplash(app);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();

        // The leaderboards entry leads to AchievementActivity showing the daily board; only the
        // daily layout is visible.
        dashboard.findViewById(R.id.nav_leaderboards).performClick();
        AchievementActivity leaders = open(AchievementActivity.class);
        // Waits for the fragment to exist and hold both rows, which needs the server's reply to
        // have been delivered on the main looper.
        runUntil(() -> LeaderboardDailyFragment.instance != null
                && LeaderboardDailyFragment.instance.leaderBoardView.getChildCount() == 2, 10_000);
        LeaderboardDailyFragment daily = LeaderboardDailyFragment.instance;
        assertTrue(leaders.dailyLayout.isShown());
        assertEquals("DAILY LEADERS", leaders.titleText.getText().toString());
        assertEquals(View.GONE, leaders.allTimeLayout.getVisibility());
        assertEquals("YOUR RANK IS 2", daily.yourRankText.getText().toString());
        // With only two rows the rank banner stays invisible, while the header still states the
        // rank.
        assertEquals(View.INVISIBLE, daily.rankBanner.getVisibility());
        RecyclerView rows = daily.leaderBoardView;
        assertEquals("2", text(rows.getChildAt(1), R.id.triangle));
        // The second row is this player's, told apart by its own background drawable.
        assertEquals(R.drawable.leaderboard_own_row_bg,
                shadowOf(rows.getChildAt(1).findViewById(R.id.user_details_layout).getBackground()).getCreatedFromResId());
        // Tapping the rival's row fills the detail panel with that player's level, the 2 posted in
        // registerAnotherDevice.
        rows.getChildAt(0).performClick();
        assertEquals("Level - 2", text(daily.scrollView, R.id.level_text));

        leaders.backButton.performClick();
        dashboard.findViewById(R.id.nav_achievements).performClick();
        AchievementActivity achievements = open(AchievementActivity.class);
        // The achievements entry opens the same activity at page 1, where the weekly layout is the
        // one shown.
        assertEquals(1, achievements.viewPager.getCurrentItem());
        assertTrue(achievements.weeklyLayout.isShown());
        assertEquals(View.GONE, achievements.dailyLayout.getVisibility());
        assertEquals(View.GONE, achievements.allTimeLayout.getVisibility());
        // The pager creates the list page, so the test waits until it is attached and visible.
        runUntil(() -> listPage(achievements) != null && listPage(achievements).rootView.isShown(), 2_000);
        AchievementListFragment list = listPage(achievements);
        RecyclerView pending = list.rootView.findViewById(R.id.pendingListView);
        // A new player has 30 pending achievements, and the empty-data text shows beside them.
        assertEquals(30, pending.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.rootView.findViewById(R.id.emptyDataTV).getVisibility());
        assertEquals("Win first game in easy mode", text(pending.getChildAt(0), R.id.ach_text));
    }

    private static AchievementListFragment listPage(AchievementActivity screen) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof AchievementListFragment) {
                return (AchievementListFragment) page;
            }
        }
        return null;
    }

    private <T extends android.app.Activity> T open(Class<T> screen) {
        // Fails unless the next started activity is of the expected class, then builds that
        // activity from the very intent.
        Intent next = Device.runUntilNextScreen(app, 10_000);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** A second device registers at the server, as its own first start would, and reaches level 2. */
    private void registerAnotherDevice(String deviceId) throws Exception {
        // The register reply wraps the new user under "data"; its auth_token authorises the stats
        // post that sets level 2.
        JsonObject user = post("register", "device_id=" + deviceId + "&device_type=1").getAsJsonObject("data");
        post("stats", "auth_token=" + user.get("auth_token").getAsString() + "&level=2");
    }

    private JsonObject post(String endpoint, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + endpoint).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The try block closes the body stream before the response code is read, so the whole form
        // is sent first.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // A status other than 200 fails here, before the body is parsed as JSON.
        assertEquals(200, connection.getResponseCode());
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Runs the clock in 100 ms steps, giving the server's replies real time to arrive. */
    private static void runUntil(BooleanSupplier done, long maxMillis) {
        // The budget counts looper time: each round advances the clock by 100 ms and sleeps 20 ms
        // of real time for the server thread, so 10_000 allows 100 rounds.
        for (long ms = 0; !done.getAsBoolean(); ms += 100) {
            assertTrue("not within " + maxMillis + " ms", ms < maxMillis);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
