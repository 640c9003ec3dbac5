/*
 * Plays one full round at the table through the UI. It starts from the splash, opens the dashboard
 * and taps Play, then pins the hand targets so that seat 1 chooses trump, taps Hearts and plays
 * seat 1's cards by tap while the other seats play on their own. It then checks each recorded
 * trick against its own winner rule, the follow-suit rule and the rule that the winner leads the
 * next trick, and compares the tricks won with the game's counters and score texts. Time moves
 * only by idling the main looper in 100 ms steps, so every wait is measured in simulated
 * milliseconds.
 */
package com.game.doteenpanch;

import static com.game.doteenpanch.TablePlay.holds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.game.doteenpanch.model.GameData;
import com.game.doteenpanch.model.HandsDistribute;
import com.game.doteenpanch.model.MainModel;
import com.game.doteenpanch.model.PlayerData;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import gameserver.StandInGameServer;
import start.Device;

/** The table as a player meets it: from the dashboard's Play, one round of ten tricks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land")
public class TableActivityTest {

    /**
     * Hearts is suit code 3 in the game; the test checks it against trumpSuit and the trump3
     * drawable.
     */
    private static final int HEARTS = 3;

    private final StandInGameServer server = new StandInGameServer();
    private Application app;
    /**
     * The dashboard's dialog is remembered so that roundResultShown does not take it for the score
     * dialog.
     */
    private Dialog dashboardDialog;

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Device.prepare(app, server.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void youChooseTrumpPlayByTapAndTheRoundIsScored() {
        TableActivity table = startTableFromTheDashboard();
        GameLogic game = TableActivity.getGameState(table);
        // Of initGame's three seatings, the one where you hold the target 5 and so choose trump.
        game.handTargets.clear();
        game.handTargets.add(new HandsDistribute(1, 5));
        game.handTargets.add(new HandsDistribute(2, 2));
        // The targets add up to 10, one for each trick of the round.
        game.handTargets.add(new HandsDistribute(3, 3));

        // The first five cards each; then the four suit buttons.
        runUntil(() -> table.findViewById(R.id.imageHearts).isShown(), 60_000);
        // Only five cards each are dealt before trump is chosen.
        assertEquals(5, game.hand1.size());
        assertEquals(5, game.hand2.size());
        assertEquals(5, game.hand3.size());
        table.findViewById(R.id.imageHearts).performClick();

        // The trump flies to its indicator and the other five cards come.
        runUntil(() -> game.hand1.size() == 10 && game.hand2.size() == 10 && game.hand3.size() == 10
                && table.cardRecycler.getChildCount() == 10, 30_000);
        assertEquals(HEARTS, game.trumpSuit);
        assertEquals(table.getResources().getIdentifier("trump3", "drawable", table.getPackageName()),
                shadowOf(table.clubIcon.getDrawable()).getCreatedFromResId());
        assertFalse(table.card_frame_2.isShown());

        // You lead the first trick. When you follow and can follow suit, the other suits are
        // covered and take no tap; an open card is played by a tap.
        int played = 0;
        // The loop polls every 100 simulated ms, for at most 180 s, and stops once the score
        // dialog shows.
        for (long ms = 0; !roundResultShown() && ms < 180_000; ms += 100) {
            View covered = cardInHand(table, true);
            if (covered != null) {
                // A covered card must be off the suit that was led.
                assertNotEquals(game.leadPlay[0], cardAt(table, covered).getCardType());
                int size = game.hand1.size();
                Device.tap(table.cardRecycler, covered);
                // Tapping a covered card leaves the hand unchanged.
                assertEquals(size, game.hand1.size());
            }
            View open = cardInHand(table, false);
            // The last card is never tapped, so at most nine taps count; the ten recorded tricks
            // checked below show that the game plays the tenth card itself.
            if (open != null && game.hand1.size() > 1) {
                MainModel card = cardAt(table, open);
                int size = game.hand1.size();
                Device.tap(table.cardRecycler, open);
                // A tap can be ignored, for example while another seat is to play, so a play is
                // counted only when the hand shrinks.
                if (game.hand1.size() != size) {
                    assertEquals(size - 1, game.hand1.size());
                    assertFalse(holds(game.hand1, card));
                    played++;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(9, played);

        // Ten tricks, each followed suit where it could and won by the game's rule.
        assertTrue(roundResultShown());
        assertEquals(10, game.gameHistory.size());
        // Seat 1, which holds the target 5, leads the first trick.
        assertEquals(1, game.gameHistory.get(0).getFirstPlayer());
        // The array is indexed by seat, 1 to 3; index 0 stays unused.
        int[] won = new int[4];
        for (int i = 0; i < 10; i++) {
            GameData trick = game.gameHistory.get(i);
            assertEquals("trick " + (i + 1), winnerByRule(trick, HEARTS), trick.getWinnerPlayer());
            won[trick.getWinnerPlayer()]++;
            int led = seat(trick, trick.getFirstPlayer()).getCardType();
            for (int s = 1; s <= 3; s++) {
                // A seat that played off the led suit held none of that suit, so it must not play
                // that suit in any later trick.
                if (seat(trick, s).getCardType() != led) {
                    for (int later = i + 1; later < 10; later++) {
                        assertNotEquals("seat " + s + " could follow suit in trick " + (i + 1),
                                led, seat(game.gameHistory.get(later), s).getCardType());
                    }
                }
            }
            if (i > 0) {
                // The winner of a trick leads the next.
                assertEquals(game.gameHistory.get(i - 1).getWinnerPlayer(), trick.getFirstPlayer());
            }
        }
        assertEquals(won[1], game.handsWon1);
        assertEquals(won[2], game.handsWon2);
        assertEquals(won[3], game.handsWon3);

        // The round result: each seat's tricks against its target.
        List<String> texts = Device.texts(ShadowDialog.getLatestDialog());
        assertTrue(texts.toString(), texts.contains("Round 1"));
        // The label is tricks won over target; for example, 4 tricks against 5 reads "4/5".
        assertEquals(won[1] + "/5", table.firstPlayerScore.getText().toString());
        assertEquals(won[2] + "/2", table.bidText.getText().toString());
        assertEquals(won[3] + "/3", table.partnerText.getText().toString());
    }

    /** Trump beats the led suit; within a suit the higher number wins. */
    private static int winnerByRule(GameData trick, int trump) {
        // The leader's card starts as best. For example, with hearts (3) trump and seat 2 leading
        // suit 1 with a 10: seat 1's suit-1 12 becomes best, and seat 3's trump 5 then beats it,
        // so the winner is 3. A card that is off suit and not trump never takes best.
        PlayerData best = seat(trick, trick.getFirstPlayer());
        for (int s = 1; s <= 3; s++) {
            PlayerData card = seat(trick, s);
            if (card.getCardType() == trump && best.getCardType() != trump
                    || card.getCardType() == best.getCardType() && card.getPlayedCard() > best.getPlayedCard()) {
                best = card;
            }
        }
        return best.getPlayer_number();
    }

    private static PlayerData seat(GameData trick, int seat) {
        // Any seat other than 1 or 2 maps to player 3.
        return seat == 1 ? trick.getPlayer1() : seat == 2 ? trick.getPlayer2() : trick.getPlayer3();
    }

    private static MainModel cardAt(TableActivity table, View card) {
        // This relies on adapter position i showing hand1's card i.
        return TableActivity.getGameState(table).hand1.get(table.cardRecycler.getChildAdapterPosition(card));
    }

    private static View cardInHand(TableActivity table, boolean covered) {
        for (int i = 0; i < table.cardRecycler.getChildCount(); i++) {
            View card = table.cardRecycler.getChildAt(i);
            // Views without an adapter position are skipped. The card counts as covered when its
            // card_frame is visible, and the first view that matches the requested state is
            // returned, or null if none does.
            if (table.cardRecycler.getChildAdapterPosition(card) != RecyclerView.NO_POSITION
                    && (card.findViewById(R.id.card_frame).getVisibility() == View.VISIBLE) == covered) {
                return card;
            }
        }
        return null;
    }

    /** The score dialog, the first the table opens. */
    private boolean roundResultShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog opened after the dashboard's counts.
        return dialog != null && dialog != dashboardDialog && dialog.isShowing();
    }

    /** The splash seeds and logs in, the dashboard's Play starts the table. */
    private TableActivity startTableFromTheDashboard() {
        Intent dashboard = Device.startSplash(app);
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class, dashboard).setup().get();
        // Idling one second lets the dashboard open its dialog before it is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        dashboardDialog = ShadowDialog.getLatestDialog();
        home.findViewById(R.id.play_button).performClick();
        Intent table = nextStartedActivity();
        assertEquals(TableActivity.class.getName(), table.getComponent().getClassName());
        return Robolectric.buildActivity(TableActivity.class, table).setup().get();
    }

    private Intent nextStartedActivity() {
        Intent next = Device.runUntilNextScreen(app, 30_000);
        assertTrue("no activity started", next != null);
        return next;
    }

    private static void runUntil(BooleanSupplier done, long maxMs) {
        for (long ms = 0; !done.getAsBoolean(); ms += 100) {
            // The budget is checked before each step; for example, a maxMs of 30000 allows 300
            // idles of 100 ms before the assertion fails.
            assertTrue("not within " + maxMs + " ms", ms < maxMs);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
