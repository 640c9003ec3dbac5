package com.game.doteenpanch;

import static com.game.doteenpanch.TablePlay.openCard;
import static com.game.doteenpanch.TablePlay.runFor;
import static com.game.doteenpanch.TablePlay.runUntil;
import static com.game.doteenpanch.TablePlay.scoreDialog;
import static com.game.doteenpanch.TablePlay.startTable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.Data;
import com.game.doteenpanch.model.GameData;
import com.game.doteenpanch.model.GameDataAchievementModel;
import com.game.doteenpanch.model.GamedtsLeaderBoardAPIModel;
import com.game.doteenpanch.model.MainModel;
import com.game.doteenpanch.model.PlayerData;
import com.game.doteenpanch.model.StatisticsModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.orm.SugarRecord;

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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import gameserver.StandInGameServer;
import start.Device;

/**
 * The table beyond round 1, as a player meets it: the round results, the swaps between rounds,
 * the final result of a three-round game and what it saves; the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land")
public class TableGameTest {

    private final StandInGameServer server = new StandInGameServer();
    private Application app;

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
    public void threeRoundsWithSwapsEndInTheFinalResultTheGameIsSavedAndPlayAgainStartsAnew() {
        TableActivity table = startTable(app, false);
        assertEquals(3, GameLogic.totalRounds);
        GameLogic game = TableActivity.getGameState(table);
        long bet = table.tableHelper.parseCoinValue(DashboardActivity.instance3.amountText.getText().toString());
        CoinsAchievementModel before = SugarRecord.findById(CoinsAchievementModel.class, 1L);
        StatisticsModel easyBefore = SugarRecord.findById(StatisticsModel.class, 1L);
        int firstEasyWinsBefore = firstEasyWins();

        int[] total = new int[4];
        int[] lastTarget = null;
        int[] lastDiff = new int[4];
        Dialog result = null;
        for (int round = 1; round <= 3; round++) {
            result = playRound(table);
            assertEquals(round, game.roundNumber);
            assertEquals("Round - " + round + "/3", table.dealText.getText().toString());
            int[] target = {0, game.handTargets.get(0).getAssignHand(), game.handTargets.get(1).getAssignHand(),
                    game.handTargets.get(2).getAssignHand()};
            int[] won = {0, game.handsWon1, game.handsWon2, game.handsWon3};
            assertEquals(10, won[1] + won[2] + won[3]);
            assertEquals(won[1] + "/" + target[1], table.firstPlayerScore.getText().toString());
            assertEquals(won[2] + "/" + target[2], table.bidText.getText().toString());
            assertEquals(won[3] + "/" + target[3], table.partnerText.getText().toString());
            // The round's ten tricks hold the whole deck of 30 cards once each: the swaps before
            // play lost or doubled none.
            assertEquals(10, game.gameHistory.size());
            Set<String> played = new HashSet<>();
            for (GameData trick : game.gameHistory) {
                for (PlayerData card : new PlayerData[]{trick.getPlayer1(), trick.getPlayer2(), trick.getPlayer3()}) {
                    played.add(card.getCardType() + "_" + card.getPlayedCard());
                }
            }
            assertEquals(30, played.size());
            if (lastTarget != null) {
                // Targets move on 2 -> 3 -> 5 -> 2; each seat over its last target took one card
                // per trick over from a seat under its target, and gave one back.
                for (int s = 1; s <= 3; s++) {
                    assertEquals(lastTarget[s] == 2 ? 3 : lastTarget[s] == 3 ? 5 : 2, target[s]);
                    assertEquals("swaps taken by seat " + s, Math.max(0, lastDiff[s]),
                            count(game.getLog(), "done more by p" + s + "TotalHands"));
                }
            }
            List<String> texts = Device.texts(result);
            for (int s = 1; s <= 3; s++) {
                lastDiff[s] = won[s] - target[s];
                total[s] += lastDiff[s];
            }
            assertTrue(texts.toString(), texts.contains("Round " + round));
            assertFalse(texts.toString(), texts.contains("Round " + (round + 1)));
            lastTarget = target;
            if (round < 3) {
                // The round result: continue deals the next round.
                assertEquals(View.VISIBLE, result.findViewById(R.id.closeButton).getVisibility());
                result.findViewById(R.id.continueText).performClick();
            }
        }

        // The final result: no close button; the totals of three rounds; the game is uploaded.
        assertNotEquals(View.VISIBLE, result.findViewById(R.id.closeButton).getVisibility());
        assertTrue(Device.texts(result).contains("Total"));
        runFor(5_000);
        assertTrue(result.isShowing());

        // The highest total (never below 0: the differences add up to 0) wins, ties share.
        int best = Math.max(total[1], Math.max(total[2], total[3]));
        int winners = (total[1] == best ? 1 : 0) + (total[2] == best ? 1 : 0) + (total[3] == best ? 1 : 0);
        boolean youWon = total[1] == best;
        List<GamedtsLeaderBoardAPIModel> games = SugarRecord.listAll(GamedtsLeaderBoardAPIModel.class);
        assertEquals(1, games.size());
        GamedtsLeaderBoardAPIModel saved = games.get(0);
        assertEquals(youWon ? "won" : "lost", saved.getStatus());
        assertEquals(3, saved.getNo_of_round());
        assertEquals(bet, saved.getBet_amount());
        assertEquals(winners, saved.getGame_winners());
        assertEquals(youWon ? 3 * bet / winners : 0, saved.getCoins());
        assertEquals(youWon ? 100 : 0, saved.getPoints());
        assertEquals(1, saved.isSync());

        StatisticsModel easy = SugarRecord.findById(StatisticsModel.class, 1L);
        assertEquals(easyBefore.getPlayed() + 1, easy.getPlayed());
        assertEquals(easyBefore.getWon() + (youWon ? 1 : 0), easy.getWon());
        assertEquals(easyBefore.getLost() + (youWon ? 0 : 1), easy.getLost());

        // Coins: the bet goes at the deal, a win brings three bets shared by the winners, and the
        // first easy win its achievement (500 coins, 50 points) on top of the game's 100 points.
        CoinsAchievementModel after = SugarRecord.findById(CoinsAchievementModel.class, 1L);
        boolean firstWin = youWon && easy.getWon() == 1;
        assertEquals(before.getCoins() - bet + (youWon ? 3 * bet / winners : 0) + (firstWin ? 500 : 0), after.getCoins());
        assertEquals(before.getScore() + (youWon ? 100 : 0) + (firstWin ? 50 : 0), after.getScore());
        assertEquals(firstWin ? 1 : 0, firstEasyWins() - firstEasyWinsBefore);

        // Play again starts a new game in a fresh table, whose first result lists round 1 only.
        result.findViewById(R.id.playAgainText).performClick();
        Intent again = Device.runUntilNextScreen(app, 10_000);
        assertEquals(TableActivity.class.getName(), again.getComponent().getClassName());
        TableActivity next = Robolectric.buildActivity(TableActivity.class, again).setup().get();
        List<String> texts = Device.texts(playRound(next));
        assertEquals("Round - 1/3", next.dealText.getText().toString());
        assertFalse(texts.toString(), texts.contains("Round 2"));
    }

    @Test
    public void aWonGameKeepsItsPointsWhenTheServerIsNotVerifiedAndAFailedUploadLeavesTheResultOpen() {
        TableActivity table = startTable(app, false);
        // The server's token check failed: the final result uploads nothing.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("network_error", 0).commit();
        Dialog result = playRound(table);
        // Round 1 as stored counts 42 tricks for you, far over any target, so the final totals make you the winner.
        Data row = SugarRecord.listAll(Data.class).get(0);
        JsonArray rounds = JsonParser.parseString(row.getRounds()).getAsJsonArray();
        rounds.get(0).getAsJsonObject().getAsJsonArray("HandsDoneByPlayers").get(0).getAsJsonObject().addProperty("assignHand", 42);
        SugarRecord.executeQuery("UPDATE DATA SET ROUNDS = ? WHERE ID = ?", rounds.toString(), row.getId().toString());
        for (int round = 2; round <= 3; round++) {
            result.findViewById(R.id.continueText).performClick();
            result = playRound(table);
        }
        GamedtsLeaderBoardAPIModel saved = SugarRecord.listAll(GamedtsLeaderBoardAPIModel.class).get(0);
        assertEquals("won", saved.getStatus());
        assertEquals(100, saved.getPoints());

        // The next game's final upload fails (the server is gone): the table and its result stay open.
        result.findViewById(R.id.playAgainText).performClick();
        Intent again = Device.runUntilNextScreen(app, 10_000);
        TableActivity next = Robolectric.buildActivity(TableActivity.class, again).setup().get();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("network_error", 1).commit();
        server.stop();
        for (int round = 1; round <= 3; round++) {
            result = playRound(next);
            if (round < 3) {
                result.findViewById(R.id.continueText).performClick();
            }
        }
        runFor(5_000);
        assertTrue(result.isShowing());
        assertFalse(next.isFinishing());
    }

    /** The achievement rows "won the first easy game" (number 8). */
    private static int firstEasyWins() {
        int n = 0;
        for (GameDataAchievementModel row : SugarRecord.listAll(GameDataAchievementModel.class)) {
            n += row.getAch_no() == 8 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void leavingByTheExitDialogRecordsAQuit() {
        TableActivity table = startTable(app, false);
        GameLogic game = TableActivity.getGameState(table);
        long bet = table.tableHelper.parseCoinValue(DashboardActivity.instance3.amountText.getText().toString());
        long coins = SugarRecord.findById(CoinsAchievementModel.class, 1L).getCoins();
        runUntil(table, R.id.imageHearts, () -> game.hand1.size() == 10 && game.hand2.size() == 10 && game.hand3.size() == 10
                && SugarRecord.count(GamedtsLeaderBoardAPIModel.class, null, null, null, null, null) == 1, 60_000);

        // Back opens the exit dialog; NO keeps the game.
        Dialog exit = pressBack(table);
        assertTrue(Device.texts(exit).toString(), Device.texts(exit).contains("EXIT GAME?"));
        exit.findViewById(R.id.no_button).performClick();
        assertFalse(exit.isShowing());
        assertFalse(table.isFinishing());

        // YES leaves for the dashboard; the game stands as quit, the bet lost.
        exit = pressBack(table);
        exit.findViewById(R.id.yes_button).performClick();
        assertTrue(table.isFinishing());
        Intent next = Device.runUntilNextScreen(app, 10_000);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        GamedtsLeaderBoardAPIModel saved = SugarRecord.listAll(GamedtsLeaderBoardAPIModel.class).get(0);
        assertEquals("quit", saved.getStatus());
        assertEquals(bet, saved.getBet_amount());
        assertEquals(3, saved.getNo_of_round());
        assertEquals(0, saved.getCoins());
        assertEquals(0, saved.getPoints());
        assertEquals(coins - bet, SugarRecord.findById(CoinsAchievementModel.class, 1L).getCoins());
    }

    /**
     * Plays one round as the player does: a suit button when you choose trump, your side of a
     * swap (take a card from the seat under its target, give one of the open cards back), and a
     * tap on an open card when it is your turn; ends when the score dialog shows.
     */
    private Dialog playRound(TableActivity table) {
        GameLogic game = TableActivity.getGameState(table);
        for (long ms = 0; ms < 300_000; ms += 100) {
            Dialog result = scoreDialog();
            if (result != null) {
                return result;
            }
            if (table.findViewById(R.id.imageHearts).isShown()) {
                table.findViewById(R.id.imageHearts).performClick();
            } else if (table.rightLayout.isShown() && table.levelTextView.getText().toString().startsWith("Select")) {
                List<MainModel> other = table.emptyString.equals("p2TotalHands") ? game.hand2 : game.hand3;
                for (int i = 0; i < table.swapRecycler.getChildCount(); i++) {
                    View card = table.swapRecycler.getChildAt(i);
                    int position = table.swapRecycler.getChildAdapterPosition(card);
                    if (position != RecyclerView.NO_POSITION && other.get(position).getCardType() != 0) {
                        // One tap turns the card over; then it is yours and one of yours goes back.
                        Device.tap(table.swapRecycler, card);
                        runUntil(table, R.id.imageHearts, () -> table.levelTextView.getText().toString().startsWith("Return card to"), 10_000);
                        break;
                    }
                }
            } else {
                View open = openCard(table);
                if (open != null && (table.rightLayout.isShown() || game.hand1.size() > 1)) {
                    Device.tap(table.cardRecycler, open);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("no round result within 300 s");
    }

    private static Dialog pressBack(TableActivity table) {
        table.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        table.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertNotNull(exit.findViewById(R.id.yes_button));
        assertTrue(exit.isShowing());
        return exit;
    }

    private static int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }
}
