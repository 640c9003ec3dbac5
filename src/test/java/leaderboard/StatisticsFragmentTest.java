/*
 * Stores five finished games through the model's own save, then attaches a StatisticsFragment to a
 * Robolectric activity and checks the counts its text views show for each level.
 */
package leaderboard;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.game.doteenpanch.R;
import com.game.doteenpanch.model.GamedtsLeaderBoardAPIModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsFragmentTest {

    @Test
    public void countsTheStoredGamesOfEachLevelWithQuitsAmongTheLosses() {
        // Level 0 gets one won, one lost and one quit game, so easy lost reads 2 only if the
        // fragment counts a quit as a loss.
        saveGame(0, "won");
        saveGame(0, "lost");
        saveGame(0, "quit");
        saveGame(1, "won");
        saveGame(2, "lost");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StatisticsFragment fragment = new StatisticsFragment();
        // commitNow runs the transaction at once, so the fragment's views are in place before the
        // asserts read them.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals("3", text(fragment, R.id.easyGamePlayedTV));
        assertEquals("1", text(fragment, R.id.easyGameWonTV));
        assertEquals("2", text(fragment, R.id.easyGameLostTV));
        assertEquals("1", text(fragment, R.id.mediumGameWonTV));
        assertEquals("0", text(fragment, R.id.mediumGameLostTV));
        assertEquals("1", text(fragment, R.id.hardGameLostTV));
    }

    private static void saveGame(int gameType, String status) {
        new GamedtsLeaderBoardAPIModel(10, status, "2026-12-15 10:00:00", "2026-12-15 10:20:00", 0, "0", gameType).save();
    }

    private static String text(StatisticsFragment fragment, int id) {
        // Reads through the fragment's rootView field, so it works only after the fragment has
        // been attached.
        return ((TextView) fragment.rootView.findViewById(id)).getText().toString();
    }
}
