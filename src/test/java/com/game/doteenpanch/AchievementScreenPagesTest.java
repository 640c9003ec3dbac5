/*
 * Covers the achievement screen's other pages against a local game server. One test fills the
 * server with 29 rival registrations, then walks the pager from the daily board to the weekly and
 * monthly boards. On each board it checks that paging reaches this player's 30th row and that the
 * rank bar scrolls to it. The other test saves two finished games and edits the achievement record
 * before the dashboard is built, then reads the statistics page and the completed achievements
 * list. Waiting goes through Device.runUntilNextScreen in 100 ms steps.
 */
package com.game.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.game.doteenpanch.apimodel.UserDetailModel;
import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.GamedtsLeaderBoardAPIModel;
import com.game.doteenpanch.util.GameUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orm.SugarRecord;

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
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import gameserver.StandInGameServer;
import leaderboard.AchievementListFragment;
import leaderboard.AchievementPagerFragment;
import leaderboard.LeaderBoardFragment2;
import leaderboard.LeaderBoardFragment3;
import leaderboard.LeaderboardDailyFragment;
import leaderboard.StatisticsFragment;
import start.Device;

/** The achievements screen's pages: the weekly and monthly boards, the achievements list, the statistics. */
@RunWith(RobolectricTestRunner.class)
public class AchievementScreenPagesTest {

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
        // Each form carries only a device id. 29 rivals plus this device give 30 rows, more than
        // the first page of twenty.
        for (int i = 0; i < 29; i++) {
            HttpRequest register = HttpRequest.newBuilder(URI.create(serverUrl + "register"))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString("device_id=other" + i)).build();
            // The body is discarded; only the 200 status matters here.
            assertEquals(200, http.send(register, HttpResponse.BodyHandlers.discarding()).statusCode());
        }
        Intent toDashboard = Device.startSplash(app);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();
        dashboard.findViewById(R.id.nav_leaderboards).performClick();
        Intent next = Device.runUntilNextScreen(app, 10_000);
        Robolectric.buildActivity(AchievementActivity.class, next).setup().get();
        // The daily board loads first, as the screen opens on it.
        runUntil(() -> LeaderboardDailyFragment.instance != null && LeaderboardDailyFragment.instance.entries.size() == 30, 10_000);

        // The pager's next button moves from the daily board to the weekly one. Its fragment
        // instance is read straight after the tap.
        AchievementPagerFragment.instance.nextButton.performClick();
        LeaderBoardFragment3 weekly = LeaderBoardFragment3.instance;
        // A count of 30 means a page beyond the first twenty has been appended.
        runUntil(() -> weekly.recyclerView.getAdapter().getItemCount() == 30, 10_000);
        assertBoard(weekly.recyclerView, weekly.yourRankText, weekly.rankLayout);
        // Reloaded, the board starts at the top again: 30 players, each once.
        weekly.refresh();
        // The progress bar hides once the reload's replies are in.
        runUntil(() -> weekly.progressBar.getVisibility() == View.GONE, 10_000);
        Set<String> players = new HashSet<>();
        // Counting distinct uids rather than rows keeps a repeated row from passing as another
        // player.
        for (UserDetailModel player : weekly.leaderBoardData) {
            players.add(player.getUid());
        }
        assertEquals(30, players.size());

        // A second next moves on to the monthly board.
        AchievementPagerFragment.instance.nextButton.performClick();
        LeaderBoardFragment2 monthly = LeaderBoardFragment2.instance;
        runUntil(() -> monthly.leaderBoardAdapter.getItemCount() == 30, 10_000);
        assertBoard(monthly.leaderBoardView, monthly.yourRankText, monthly.yourRankLayout);
    }

    @Test
    public void aFinishedGamesAchievementAndTheStatisticsShowOnTheirPages() {
        Intent toDashboard = Device.startSplash(app);
        // What an easy game won first and one left by the exit dialog leave saved.
        String now = GameUtils2.formatUtc(new Date());
        // Saved after the splash but before the dashboard is built, so the screens opened later
        // read both games from the database.
        new GamedtsLeaderBoardAPIModel(100, "won", now, now, 600, "200", 0).save();
        new GamedtsLeaderBoardAPIModel(0, "quit", now, now, 0, "200", 0).save();
        // Record 1 holds the completion dates as a JSON string list; the entry at index 7 is the
        // date the completed list shows for the easy first win.
        CoinsAchievementModel coins = SugarRecord.findById(CoinsAchievementModel.class, 1L);
        List<String> dates = new Gson().fromJson(coins.getCompletedDatesArray(), new TypeToken<List<String>>() { }.getType());
        dates.set(7, "16 Dec, 2026 14:30:00");
        coins.setCompletedDatesArray(new Gson().toJson(dates));
        // The flag and the date are saved together, so the achievement counts as completed and has
        // a date to show.
        coins.setWonfirstGameEasy(true);
        coins.save();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();

        dashboard.findViewById(R.id.nav_statistics).performClick();
        AchievementActivity statistics = Robolectric.buildActivity(AchievementActivity.class, Device.runUntilNextScreen(app, 10_000)).setup().get();
        // The statistics entry opens the screen at page 2.
        assertEquals(2, statistics.viewPager.getCurrentItem());
        runUntil(() -> page(statistics, StatisticsFragment.class) != null, 2_000);
        View page = page(statistics, StatisticsFragment.class).rootView;
        // Both saved games count as easy games played, one won and one lost; the medium column
        // stays at 0.
        assertEquals("2", text(page, R.id.easyGamePlayedTV));
        assertEquals("1", text(page, R.id.easyGameWonTV));
        assertEquals("1", text(page, R.id.easyGameLostTV));
        assertEquals("0", text(page, R.id.mediumGamePlayedTV));

        statistics.backButton.performClick();
        dashboard.findViewById(R.id.nav_achievements).performClick();
        AchievementActivity achievements = Robolectric.buildActivity(AchievementActivity.class, Device.runUntilNextScreen(app, 10_000)).setup().get();
        runUntil(() -> page(achievements, AchievementListFragment.class) != null, 2_000);
        // Only the completed list is read here; its single row is the achievement marked above.
        RecyclerView done = page(achievements, AchievementListFragment.class).rootView.findViewById(R.id.completedListView);
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(1, done.getAdapter().getItemCount());
        assertEquals("Won first game in easy mode", text(done.getChildAt(0), R.id.ach_text));
        // The stored 24-hour time comes back in 12-hour form with AM or PM.
        assertEquals("16 Dec, 2026 02:30 PM", text(done.getChildAt(0), R.id.achcompleteddate));
    }

    /**
     * Returns the first fragment of the given class, or null while the pager has not created it.
     */
    private static <T extends Fragment> T page(AchievementActivity screen, Class<T> kind) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(page)) {
                return kind.cast(page);
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Rank 30 of 30: the rank bar shows it; its tap scrolls to the own row, drawn as the player's. */
    private void assertBoard(RecyclerView rows, TextView yourRank, View rankBar) {
        // Rank 30 of 30 lies beyond the rows on screen, and the rank bar is visible for it.
        assertEquals("YOUR RANK IS 30", yourRank.getText().toString());
        assertEquals(View.VISIBLE, rankBar.getVisibility());
        yourRank.performClick();
        // Position 29 has a view holder only once the scroll has laid out the last row.
        runUntil(() -> rows.findViewHolderForAdapterPosition(29) != null, 1_000);
        RecyclerView.ViewHolder own = rows.findViewHolderForAdapterPosition(29);
        assertEquals("30", text(own.itemView, R.id.triangle));
        // The own row uses the gradient capsule background in place of the default row background.
        assertEquals(R.drawable.capsuleroundedgradient,
                shadowOf(own.itemView.findViewById(R.id.userDetailLayout).getBackground()).getCreatedFromResId());
    }

    /** Runs the clock in 100 ms steps (the host's, with real time for the server's replies). */
    private void runUntil(BooleanSupplier done, long maxMillis) {
        // Each round hands a 100 ms budget to runUntilNextScreen as the clock step; its result is
        // dropped, so a started screen does not end the wait.
        for (long ms = 0; ms < maxMillis && !done.getAsBoolean(); ms += 100) {
            Device.runUntilNextScreen(app, 100);
        }
        // The condition is checked once more after the loop, so one met on the last step still
        // passes.
        assertTrue("not within " + maxMillis + " ms", done.getAsBoolean());
    }
}
