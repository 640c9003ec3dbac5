package com.game.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import gameserver.StandInGameServer;
import leaderboard.AchievementPagerFragment;
import leaderboard.LeaderBoardFragment2;
import leaderboard.LeaderBoardFragment3;
import leaderboard.LeaderboardDailyFragment;
import start.Device;

/** The weekly and monthly boards, reached by the leaderboards' next arrow. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardBoardsTest {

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
    public void beyondTheFirstTwentyTheWeeklyAndMonthlyBoardsLoadTheNextPageUpToYourRow() throws Exception {
        // 29 devices registered first with the same joining points: this one ranks 30th.
        HttpClient http = HttpClient.newHttpClient();
        for (int i = 0; i < 29; i++) {
            HttpRequest register = HttpRequest.newBuilder(URI.create(serverUrl + "register"))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString("device_id=other" + i)).build();
            assertEquals(200, http.send(register, HttpResponse.BodyHandlers.discarding()).statusCode());
        }
        Intent toDashboard = Device.startSplash(app);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();
        dashboard.findViewById(R.id.nav_leaderboards).performClick();
        Intent next = Device.runUntilNextScreen(app, 10_000);
        Robolectric.buildActivity(AchievementActivity.class, next).setup().get();
        // The daily board loads first, as the screen opens on it.
        runUntil(() -> LeaderboardDailyFragment.instance != null && LeaderboardDailyFragment.instance.entries.size() == 30, 10_000);

        AchievementPagerFragment.instance.nextButton.performClick();
        LeaderBoardFragment3 weekly = LeaderBoardFragment3.instance;
        runUntil(() -> weekly.recyclerView.getAdapter().getItemCount() == 30, 10_000);
        assertBoard(weekly.recyclerView, weekly.yourRankText, weekly.rankLayout);

        AchievementPagerFragment.instance.nextButton.performClick();
        LeaderBoardFragment2 monthly = LeaderBoardFragment2.instance;
        runUntil(() -> monthly.leaderBoardAdapter.getItemCount() == 30, 10_000);
        assertBoard(monthly.leaderBoardView, monthly.yourRankText, monthly.yourRankLayout);
    }

    /** Rank 30 of 30: the rank bar shows it; its tap scrolls to the own row, drawn as the player's. */
    private void assertBoard(RecyclerView rows, TextView yourRank, View rankBar) {
        assertEquals("YOUR RANK IS 30", yourRank.getText().toString());
        assertEquals(View.VISIBLE, rankBar.getVisibility());
        yourRank.performClick();
        runUntil(() -> rows.findViewHolderForAdapterPosition(29) != null, 1_000);
        RecyclerView.ViewHolder own = rows.findViewHolderForAdapterPosition(29);
        assertEquals("30", ((TextView) own.itemView.findViewById(R.id.triangle)).getText().toString());
        assertEquals(R.drawable.capsuleroundedgradient,
                shadowOf(own.itemView.findViewById(R.id.userDetailLayout).getBackground()).getCreatedFromResId());
    }

    /** Runs the clock in 100 ms steps (the host's, with real time for the server's replies). */
    private void runUntil(BooleanSupplier done, long maxMillis) {
        for (long ms = 0; ms < maxMillis && !done.getAsBoolean(); ms += 100) {
            Device.runUntilNextScreen(app, 100);
        }
        assertTrue("not within " + maxMillis + " ms", done.getAsBoolean());
    }
}
