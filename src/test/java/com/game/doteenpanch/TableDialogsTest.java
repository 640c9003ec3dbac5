package com.game.doteenpanch;

import static com.game.doteenpanch.TablePlay.holds;
import static com.game.doteenpanch.TablePlay.openCard;
import static com.game.doteenpanch.TablePlay.runFor;
import static com.game.doteenpanch.TablePlay.runUntil;
import static com.game.doteenpanch.TablePlay.scoreDialog;
import static com.game.doteenpanch.TablePlay.startTable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.game.doteenpanch.model.GameData;
import com.game.doteenpanch.model.HandsDistribute;
import com.game.doteenpanch.model.MainModel;
import com.game.doteenpanch.model.PlayerData;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import gameserver.StandInGameServer;
import start.Device;

/**
 * The table's dialogs as a player meets them: the trick history, the remaining cards, the score
 * dialog after each round, the swap you choose by tap, and sharing the final result; and the
 * player's trump choice with the sevens as trump.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land")
public class TableDialogsTest {

    private static final int CLUBS = 4;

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
    public void historyShowsEachTrickAndRemainingCardsTheOnesNotPlayed() {
        TableActivity table = startTable(app, false);
        GameLogic game = TableActivity.getGameState(table);
        play(table, () -> game.gameHistory.size() >= 3 && yourTurn(game));
        int tricks = game.gameHistory.size();

        // The remaining cards: the deck less the recorded tricks, each in its suit's row.
        table.findViewById(R.id.remaining_cards_button).performClick();
        Dialog remaining = ShadowDialog.getLatestDialog();
        Set<String> shown = new HashSet<>();
        int[] rows = {R.id.spades, 6, R.id.hearts, 3, R.id.clubs, 4, R.id.diamonds, 5};
        for (int r = 0; r < rows.length; r += 2) {
            ViewGroup row = remaining.findViewById(rows[r]);
            for (int i = 0; i < row.getChildCount(); i++) {
                String card = resourceName(table, shadowOf(((ImageView) row.getChildAt(i).findViewById(R.id.card))
                        .getDrawable()).getCreatedFromResId());
                assertTrue(card, card.startsWith("iimg" + rows[r + 1] + "_"));
                shown.add(card);
            }
        }
        assertEquals(30 - 3 * tricks, shown.size());
        for (List<MainModel> hand : List.of(game.hand1, game.hand2, game.hand3)) {
            for (MainModel card : hand) {
                assertTrue(shown.contains("iimg" + card.getCardType() + "_" + card.getCardNumber()));
            }
        }
        for (GameData trick : game.gameHistory) {
            for (PlayerData card : cards(trick)) {
                assertFalse(shown.contains("iimg" + card.getCardType() + "_" + card.getPlayedCard()));
            }
        }
        remaining.findViewById(R.id.btnClose).performClick();
        assertFalse(remaining.isShowing());

        // The history opens on the newest trick; previous and next step through the tricks.
        table.findViewById(R.id.history_button).performClick();
        Dialog history = ShadowDialog.getLatestDialog();
        runFor(100);
        assertHistoryPage(table, history, tricks, tricks);
        history.findViewById(R.id.prev).performClick();
        runFor(100);
        assertHistoryPage(table, history, tricks - 1, tricks);
        history.findViewById(R.id.next).performClick();
        runFor(100);
        assertHistoryPage(table, history, tricks, tricks);
        history.findViewById(R.id.coinCloseIcon).performClick();
        assertFalse(history.isShowing());
    }

    /** The label "Trick n/of" and the page on screen shows trick n's three cards. */
    private static void assertHistoryPage(TableActivity table, Dialog history, int n, int of) {
        assertEquals(table.getString(R.string.il_switch) + " " + n + "/" + of,
                ((TextView) history.findViewById(R.id.il_switch)).getText().toString());
        ViewPager pager = history.findViewById(R.id.pager);
        assertEquals(n - 1, pager.getCurrentItem());
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pagePosition(pager.getChildAt(i)) == n - 1) {
                page = pager.getChildAt(i);
            }
        }
        PlayerData[] trick = cards(TableActivity.getGameState(table).gameHistory.get(n - 1));
        int[] views = {R.id.card_drawable_one, R.id.card_drawable_two, R.id.card_drawable_three};
        for (int s = 0; s < 3; s++) {
            ImageView card = page.findViewById(views[s]);
            assertEquals("iimg" + trick[s].getCardType() + "_" + trick[s].getPlayedCard(), resourceName(table,
                    shadowOf(((RoundedDrawable) card.getDrawable()).getSourceBitmap()).getCreatedFromResId()));
        }
    }

    /** The pager's own record of the item a page shows (the clock here draws no frames, so no scroll settles). */
    private static int pagePosition(View page) {
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(page.getLayoutParams());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void scoreDialogAddsARowEachRoundYouSwapByTapAndShareTheFinalResult() {
        TableActivity table = startTable(app, false);
        GameLogic game = TableActivity.getGameState(table);
        int[][] total = new int[3][4];
        int[][] ids = {{R.id.doneTxtptFirstPlayerRow, R.id.doneTxtptSecondPlayerRow, R.id.doneTxtptThirdPlayerRow},
                {R.id.doneTwoTxtptFirstPlayerRow, R.id.doneTwoTxtptSecondPlayerRow, R.id.doneTwoTxtptThirdPlayerRow},
                {R.id.differenceTxtptFirstPlayerRow, R.id.differenceTxtptSecondPlayerRow, R.id.differenceTxtptThirdPlayerRow}};
        for (int round = 1; round <= 3; round++) {
            play(table, () -> scoreDialog() != null);
            Dialog score = scoreDialog();
            // One row per finished round; the totals of tricks won, of targets and of the differences.
            List<String> texts = Device.texts(score);
            for (int r = 1; r <= 3; r++) {
                assertEquals(texts.toString(), r <= round, texts.contains("Round " + r));
            }
            int[] won = {0, game.handsWon1, game.handsWon2, game.handsWon3};
            for (int s = 1; s <= 3; s++) {
                total[0][s] += won[s];
                total[1][s] += game.handTargets.get(s - 1).getAssignHand();
                total[2][s] += won[s] - game.handTargets.get(s - 1).getAssignHand();
                for (int t = 0; t < 3; t++) {
                    assertEquals((t == 2 && total[t][s] > 0 ? "+" : "") + total[t][s],
                            ((TextView) score.findViewById(ids[t][s - 1])).getText().toString());
                }
            }
            if (round == 1) {
                // You over your target by one, seat 2 under by one: before the next round's play
                // you take one of seat 2's cards by tap and give one of yours back.
                List<HandsDistribute> done = game.rounds.get(0).getHandsDoneByPlayers();
                done.get(0).setAssignHand(game.handTargets.get(0).getAssignHand() + 1);
                done.get(1).setAssignHand(game.handTargets.get(1).getAssignHand() - 1);
                done.get(2).setAssignHand(game.handTargets.get(2).getAssignHand());
                score.findViewById(R.id.continueText).performClick();
                swapByTap(table, game);
            } else if (round == 2) {
                score.findViewById(R.id.continueText).performClick();
            }
        }

        // The final result's share hands over a picture of it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        scoreDialog().findViewById(R.id.useFrieandsText).performClick();
        Intent chooser = Device.runUntilNextScreen(app, 5_000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A device lets no file:// URI leave an app that targets API 24 or later: a content URI.
        assertEquals("content", image.getScheme());
        // The receiver learns the picture's name and size from the app's file provider; it is a PNG.
        try (Cursor info = app.getContentResolver().query(image, null, null, null, null);
             InputStream in = new FileInputStream(new File(app.getCacheDir(), image.getLastPathSegment()))) {
            assertTrue(info.moveToFirst());
            assertTrue(info.getLong(info.getColumnIndex(OpenableColumns.SIZE)) > 0);
            assertTrue(info.getString(info.getColumnIndex(OpenableColumns.DISPLAY_NAME)).endsWith(".png"));
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertEquals("PNG", new String(head, 1, 3));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Your side of the swap: a tap turns one of seat 2's cards over, a tap on an open card of yours gives it back. */
    private static void swapByTap(TableActivity table, GameLogic game) {
        runUntil(table, R.id.imageHearts, () -> table.rightLayout.isShown() && table.swapRecycler.getChildCount() == 10
                && table.levelTextView.getText().toString().equals("Select card from " + table.bidTextView.getText()), 30_000);
        View back = table.swapRecycler.getChildAt(0);
        MainModel taken = game.hand2.get(table.swapRecycler.getChildAdapterPosition(back));
        Device.tap(table.swapRecycler, back);
        runUntil(table, 0, () -> table.levelTextView.getText().toString().equals("Return card to " + table.bidTextView.getText()), 10_000);
        assertEquals(11, game.hand1.size());
        assertTrue(holds(game.hand1, taken));

        // The open cards are the ones you may give back (the one just taken may be among them).
        View give = openCard(table);
        MainModel given = game.hand1.get(table.cardRecycler.getChildAdapterPosition(give));
        Device.tap(table.cardRecycler, give);
        assertEquals(10, game.hand1.size());
        assertFalse(holds(game.hand1, given));
        assertEquals(10, game.hand2.size());
        assertTrue(holds(game.hand2, given));
        assertEquals(given != taken, holds(game.hand1, taken));
        assertFalse(table.rightLayout.isShown());
    }

    @Test
    public void youChooseClubsAndTheSevensAreTheHighestTrumps() {
        TableActivity table = startTable(app, true);
        GameLogic game = TableActivity.getGameState(table);
        // Of initGame's three seatings, the one where you hold the target 5 and so choose trump.
        game.handTargets.clear();
        game.handTargets.add(new HandsDistribute(1, 5));
        game.handTargets.add(new HandsDistribute(2, 2));
        game.handTargets.add(new HandsDistribute(3, 3));
        runUntil(table, R.id.imageClubs, () -> game.trumpSuit != 0
                && game.hand1.size() == 10 && game.hand2.size() == 10 && game.hand3.size() == 10, 60_000);

        // The two sevens belong to the chosen trump; no other seven is in the deck.
        assertEquals(CLUBS, game.trumpSuit);
        int sevens = 0;
        for (List<MainModel> hand : List.of(game.hand1, game.hand2, game.hand3)) {
            for (MainModel card : hand) {
                assertNotEquals(7, card.getCardNumber());
                if (card.getCardNumber() >= 15) {
                    assertEquals(CLUBS, card.getCardType());
                    sevens++;
                }
            }
        }
        assertEquals(2, sevens);

        // A trick with a seven in it is won by a seven, whatever else is played.
        play(table, () -> scoreDialog() != null);
        assertEquals(10, game.gameHistory.size());
        int tricksWithASeven = 0;
        for (GameData trick : game.gameHistory) {
            PlayerData[] cards = cards(trick);
            if (cards[0].getPlayedCard() >= 15 || cards[1].getPlayedCard() >= 15 || cards[2].getPlayedCard() >= 15) {
                tricksWithASeven++;
                assertTrue(cards[trick.getWinnerPlayer() - 1].getPlayedCard() >= 15);
            }
        }
        assertTrue(tricksWithASeven >= 1);
    }

    /** The game waits for your card: the seats before you in this trick have played, you have not. */
    private static boolean yourTurn(GameLogic game) {
        int tricks = game.gameHistory.size();
        int played = 3 * (10 - tricks) - game.hand1.size() - game.hand2.size() - game.hand3.size();
        int leader = tricks == 0 ? game.lastHandWinner : game.gameHistory.get(tricks - 1).getWinnerPlayer();
        return tricks < 10 && game.hand1.size() == 10 - tricks && played < 3 && (leader - 1 + played) % 3 == 0;
    }

    /**
     * Plays as you do until done: hearts when you choose trump; in a swap, the first of the other
     * seat's cards, then an open card back; on your turn an open card.
     */
    private static void play(TableActivity table, BooleanSupplier done) {
        GameLogic game = TableActivity.getGameState(table);
        runUntil(table, R.id.imageHearts, () -> {
            if (done.getAsBoolean()) {
                return true;
            }
            String swap = table.rightLayout.isShown() ? table.levelTextView.getText().toString() : "";
            List<MainModel> other = table.emptyString.equals("p2TotalHands") ? game.hand2 : game.hand3;
            if (swap.startsWith("Select")) {
                for (int i = 0; i < table.swapRecycler.getChildCount(); i++) {
                    View card = table.swapRecycler.getChildAt(i);
                    int position = table.swapRecycler.getChildAdapterPosition(card);
                    if (position != RecyclerView.NO_POSITION && other.get(position).getCardType() != 0) {
                        Device.tap(table.swapRecycler, card);
                        break;
                    }
                }
            } else if ((swap.startsWith("Return") || yourTurn(game) && game.hand1.size() > 1) && openCard(table) != null) {
                Device.tap(table.cardRecycler, openCard(table));
            }
            return false;
        }, 300_000);
    }

    private static PlayerData[] cards(GameData trick) {
        return new PlayerData[]{trick.getPlayer1(), trick.getPlayer2(), trick.getPlayer3()};
    }

    private static String resourceName(TableActivity table, int id) {
        return table.getResources().getResourceEntryName(id);
    }

}
