package com.game.doteenpanch;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.game.doteenpanch.model.Data;
import com.game.doteenpanch.model.GameData;
import com.game.doteenpanch.model.HandsDistribute;
import com.game.doteenpanch.model.MainModel;
import com.game.doteenpanch.model.PlayerData;
import com.game.doteenpanch.model.Round;
import com.game.doteenpanch.util.AppConstants;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

/*
 * Suit codes: 3 = hearts, 4 = clubs, 5 = diamonds, 6 = spades.
 * Card numbers: 11 = jack, 12 = queen, 13 = king, 14 = ace, 15/16 = sevens that count as trump.
 */
public class GameLogic {
    /**
     * When set, cards numbered 15 or 16 are sevens that count as trump: applyTrumpSevens moves
     * them into trumpSuit, the strategies answer a played seven with a seven through
     * findSevenCard, and getTrickWinner lets the last-played seven take the trick before any suit
     * comparison.
     */
    public static boolean sevenTrump;
    public static boolean vibrationEnabled;
    public static boolean soundEnabled;
    /**
     * Snapshots of each seat's hand taken after sorting in prepareHands and refreshHands;
     * playCardTrumpAware copies the acting seat's snapshot into seenCards so suit counts reflect
     * the hand as dealt rather than what is left. Being static, the three lists are shared by
     * every GameLogic instance, and addAll stores references to the same MainModel objects the
     * hands hold.
     */
    public static List<MainModel> initialHand1 = new ArrayList<>();
    public static List<MainModel> initialHand2 = new ArrayList<>();
    public static List<MainModel> initialHand3 = new ArrayList<>();
    public static boolean notificationEnabled = true;
    /**
     * Selects the computer player: 0 uses playCardSimple and chooseEasy, 1 uses playCardGreedy and
     * chooseMedium, and any other value uses playCardTrumpAware and chooseByCounts; endGame also
     * passes it to awardFullHouse.
     */
    public static int strategyMode = 0;
    /**
     * Number of rounds in a game; endGame compares it with roundNumber to choose between the
     * round-end scoring (1) and the final scoring (2).
     */
    public static int totalRounds = 3;
    /**
     * One of the conditions that must all hold before dealCards redraws a low card for seat 1.
     */
    public static boolean trumpAllowed = false;

    /**
     * Helper for sounds, coin formatting and the full-house award; it is created in initGame, so
     * every method that uses it needs initGame to have run.
     */
    public GameUtils uiHelper;
    /**
     * Tricks taken by seats 1, 2 and 3 in the current round; beginRound zeroes them, awardTrick
     * increments the winner's count, and showHandCounts, printHands and endGame read them.
     */
    public int handsWon1, handsWon2, handsWon3;
    /**
     * Per-seat deal buffers of ten [suit, number] slots filled by dealCards; a slot whose suit is
     * 0 counts as not yet dealt for seat 1, and playerThreeTurn only plays when dealt3[0][0] is
     * nonzero.
     */
    public int[][] dealt1, dealt2, dealt3;
    /**
     * The current trick as {suit, number, seat}: leadPlay holds the first card, secondPlay the
     * second and thirdPlay the third. recordPlayed replaces them, the turn-2 and turn-3 strategies
     * read them, and getTrickWinner decides the trick from them.
     */
    public int[] leadPlay;
    public int[] secondPlay;
    public int[] thirdPlay;
    /**
     * Trick targets in seat order 1, 2, 3, each 2, 3 or 5; the seat whose target is 5 becomes
     * lastHandWinner and leads the first trick of a round.
     */
    public ArrayList<HandsDistribute> handTargets;
    /**
     * Accumulated debug text; appendLog only concatenates, so it keeps growing for the life of the
     * object and getLog returns all of it.
     */
    public String log = "";
    /**
     * Trump suit code, 0 until setTrumpAndStart sets it; applyTrumpSevens leaves cards alone while
     * it is 0.
     */
    public int trumpSuit = 0;
    public int lastPlayer = 0;
    /**
     * Seat that leads the next trick: set to the target-5 seat at the start of a round and to the
     * trick winner by awardTrick. startTurn dispatches on it, and a value outside 1 to 3 starts
     * nobody.
     */
    public int lastHandWinner = 0;
    /**
     * Suit of the card that led the current trick, written only on turn 1 by the strategies and by
     * playHumanCard.
     */
    public int leadSuit = 0;
    /**
     * Card each seat played in the current trick; awardTrick combines the three into a GameData
     * entry and then replaces them with empty PlayerData objects.
     */
    public PlayerData player1Play = new PlayerData();
    public PlayerData player2Play = new PlayerData();
    public PlayerData player3Play = new PlayerData();
    /**
     * One entry per completed trick in play order; several strategy checks search it to find which
     * seat led which suit.
     */
    public ArrayList<GameData> gameHistory = new ArrayList<>();
    /**
     * Round records read by setTrumpAndStart and nextRound; endGame replaces the list with a
     * single Round, so its last element is the round just ended.
     */
    public ArrayList<Round> rounds = new ArrayList<>();
    public ArrayList<HandsDistribute> handResults = new ArrayList<>();

    /**
     * Cards held by each seat. Once sortHand has run they are grouped by suit code from high to
     * low and by number from high to low within a suit, and the index-based helpers rely on that
     * order.
     */
    public List<MainModel> hand1 = new ArrayList<>();
    public List<MainModel> hand2 = new ArrayList<>();
    public List<MainModel> hand3 = new ArrayList<>();

    /**
     * Working copy of the acting seat's hand; each play method refills it, the search helpers
     * return positions in it, and because it is a copy in the same order those positions also
     * address the seat's hand in removePlayedCard.
     */
    public List<MainModel> playable = new ArrayList<>();
    /**
     * Every card of every completed trick, three per trick, appended by awardTrick; the history
     * checks look here to see which high cards are gone.
     */
    public List<MainModel> playedCards = new ArrayList<>();
    /**
     * Copy of the acting seat's starting hand, refilled only by playCardTrumpAware, so the
     * suit-count helpers reading it work from the cards as dealt.
     */
    public List<MainModel> seenCards = new ArrayList<>();

    public int roundNumber = 1;
    /**
     * Last round's tricks won minus target for seat 1 (handDifference2 and handDifference3
     * likewise): positive is a surplus, negative a shortfall. balanceTotals moves one short seat
     * and one surplus seat one step toward zero per exchange.
     */
    public int handDifference1 = 0;
    public int handDifference2 = 0;
    public int handDifference3 = 0;
    /**
     * Position of the current card within the trick, 1 to 3; the turn methods advance it inside
     * delayed callbacks and refreshUi resets it to 1 once it has reached 3.
     */
    public int turnCount = 0;
    /**
     * Starts at 1 and counts successful high-card redraws for seat 1 in dealCards; beginRound
     * resets it, and redrawing stops once it passes the cap.
     */
    public int distributedCount = 1;
    public boolean distributeFlag = true;
    /**
     * Cards not yet dealt this round; dealCards draws random positions from it and removes each
     * dealt card.
     */
    public List<MainModel> deck = new ArrayList<>();
    /**
     * Second deck filled alongside deck; in this class only applyTrumpSevens touches it.
     */
    public List<MainModel> spareDeck = new ArrayList<>();
    public Context context;

    /**
     * Only stores the context; the play slots, uiHelper and handTargets stay null until initGame
     * runs.
     */
    public GameLogic(Context context) {
        this.context = context;
    }

    /**
     * Counts cards of trumpSuit in the given hand, leaving out 15 and 16 when sevenTrump is on.
     * Example: spades trump with sevenTrump set, and ♠15, ♠9, ♥12 held, gives 1.
     */
    public final int countTrumpsNoSevens(List<MainModel> hand) {
        int count = 0;
        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).getCardType() == trumpSuit) {
                // Sevens moved into the trump suit are skipped here, which is what separates this
                // count from countTrumpCards.
                if (sevenTrump && (hand.get(i).getCardNumber() == 15 || hand.get(i).getCardNumber() == 16)) {
                } else {
                    count++;
                }
            }
        }
        appendLog("\n**count_Trump_cards Total Count :  " + count);
        return count;
    }

    /**
     * Stores a card into the slot for its trick position: turn 1 to leadPlay, 2 to secondPlay, 3
     * to thirdPlay; any other turn stores nothing.
     */
    public void recordPlayed(int turn, int player, MainModel card) {
        if (turn == 1) {
            // A fresh array per call instead of overwriting in place, so any reference to the
            // previous trick's array keeps its values.
            leadPlay = new int[3];
            leadPlay[0] = card.getCardType();
            leadPlay[1] = card.getCardNumber();
            leadPlay[2] = player;
        } else if (turn == 2) {
            secondPlay = new int[3];
            secondPlay[0] = card.getCardType();
            secondPlay[1] = card.getCardNumber();
            secondPlay[2] = player;
        } else if (turn == 3) {
            thirdPlay = new int[3];
            thirdPlay[0] = card.getCardType();
            thirdPlay[1] = card.getCardNumber();
            thirdPlay[2] = player;
        }
    }

    /**
     * Counts every card whose suit is trumpSuit, sevens included; playCardTrumpAware uses it on
     * the starting hand and findLowestOfSuitSafe on the playable cards.
     */
    public final int countTrumpCards(List<MainModel> hand) {
        int count = 0;
        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).getCardType() == trumpSuit) {
                count++;
            }
        }
        appendLog("\n**count_Trump_cards Total Count :  " + count);
        return count;
    }

    /**
     * Shows a played card on the table: the image name comes from the card's suit and number plus
     * the activity's prefix, and vPos picks which seat's display is used.
     */
    public void showPlayedCard(PlayerData playerData, ImageView imageView, int vPos) {

        String cardName = TableActivity.activeTable.getInstance().cardImageName(playerData.getCardType(), playerData.getPlayedCard());
        final String image_path = "drawable/" + TableActivity.activeTable.getInstance().cardImagePrefix + cardName;
        // getIdentifier returns 0 when no drawable has that name, and that 0 is then passed on to
        // the animations.
        final int imageResource = TableActivity.activeTable.getInstance().getResources().getIdentifier(image_path, "drawable", TableActivity.activeTable.getInstance().getPackageName());
        // Seat 1 is drawn by inflating a card view from the card's data; the resolved resource id
        // is only used for seats 2 and 3.
        if (vPos == 1) {
            final MainModel cardData = new MainModel(playerData.getCardType(), playerData.getPlayedCard());
            TableActivity.activeTable.getInstance().inflateCard(cardData);
        } else if (vPos == 2) {
            TableActivity.activeTable.getInstance().animatePlayedCard(imageResource);
            imageView.setImageResource(imageResource);
        } else if (vPos == 3) {
            TableActivity.activeTable.getInstance().animateCardToPile(imageResource);
            imageView.setImageResource(imageResource);

        }
    }

    /**
     * Counts cards of the given suit in playable, not in a hand, so playable must already hold the
     * acting seat's cards; the parameter hides the leadSuit field.
     */
    public int countSuit(int leadSuit) {
        int count = 0;
        for (int i = 0; i < playable.size(); i++) {
            if (playable.get(i).getCardType() == leadSuit) {
                count++;
            }
        }
        return count;
    }

    /**
     * Updates the won/target labels of the three seats: the text is tricks won, a slash, then the
     * target, so 2 taken of 5 shows "2/5". "1st" instead schedules the animated deal one second
     * later and leaves the labels alone.
     */
    public void showHandCounts(String roundNumber, boolean show) {
        if (roundNumber.equals("1st")) {

            LogUtil.logError("**1stttt hands", roundNumber);
            // Handler() binds to the calling thread's looper, so the deal animation runs on that
            // thread after the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    TableActivity.activeTable.getInstance().dealHandsAnimated();

                }
            }, 1000L);
        } else if (show) {
            // Labels are hidden before their text changes and shown again in onAnimationStart, so
            // the new values appear together with the scale-in animation.
            TableActivity.activeTable.getInstance().firstPlayerScore.setVisibility(View.INVISIBLE);
            TableActivity.activeTable.getInstance().bidText.setVisibility(View.INVISIBLE);
            TableActivity.activeTable.getInstance().partnerText.setVisibility(View.INVISIBLE);
            TableActivity.activeTable.getInstance().firstPlayerScore.setText(handsWon1 + "/" + handTargets.get(0).getAssignHand());
            TableActivity.activeTable.getInstance().bidText.setText(handsWon2 + "/" + handTargets.get(1).getAssignHand());
            TableActivity.activeTable.getInstance().partnerText.setText(handsWon3 + "/" + handTargets.get(2).getAssignHand());
            // Three separate Animation objects let each label run its own 700 ms scale-in; only
            // the first carries the listener that makes all three visible.
            Animation pAnim = AnimationUtils.loadAnimation(context, R.anim.scale_in_tv);
            pAnim.setDuration(700L);
            Animation lAnim = AnimationUtils.loadAnimation(context, R.anim.scale_in_tv);
            lAnim.setDuration(700L);
            Animation seconAnim = AnimationUtils.loadAnimation(context, R.anim.scale_in_tv);
            seconAnim.setDuration(700L);
            TableActivity.activeTable.getInstance().firstPlayerScore.startAnimation(pAnim);
            TableActivity.activeTable.getInstance().bidText.startAnimation(lAnim);
            TableActivity.activeTable.getInstance().partnerText.startAnimation(seconAnim);
            pAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    TableActivity.activeTable.getInstance().firstPlayerScore.setVisibility(View.VISIBLE);
                    TableActivity.activeTable.getInstance().bidText.setVisibility(View.VISIBLE);
                    TableActivity.activeTable.getInstance().partnerText.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        } else {
            // Without show the labels change text at once, with no animation.
            TableActivity.activeTable.getInstance().firstPlayerScore.setText(handsWon1 + "/" + handTargets.get(0).getAssignHand());
            TableActivity.activeTable.getInstance().bidText.setText(handsWon2 + "/" + handTargets.get(1).getAssignHand());
            TableActivity.activeTable.getInstance().partnerText.setText(handsWon3 + "/" + handTargets.get(2).getAssignHand());
        }


    }


    /**
     * Easy computer player: the seat leads its lowest non-trump card, follows with the cheapest
     * card that beats the lead, and on the third card tries to beat the best card so far as
     * cheaply as it can. Turns other than 1 to 3 play nothing.
     */
    public void playCardSimple(int player, int turn) {

        try {
            int index = -1;
            // playable is rebuilt from the acting seat's hand; every position below points into it
            // and is later removed from that same hand.
            playable.clear();
            if (player == 1) {
                playable.addAll(hand1);
            } else if (player == 2) {
                playable.addAll(hand2);
            } else if (player == 3) {
                playable.addAll(hand3);
            }
            if (turn == 1) {
                // Lead with the lowest non-trump card, or the lowest trump when only trumps are
                // left.
                index = findLowestNonTrump();
                if (index == -1) {
                    index = findLowestOfSuit(trumpSuit);
                }
                // If nothing was found, index is -1 and playable.get throws; the catch at the end
                // swallows it, so no card is recorded or removed and lastPlayer stays as it was.
                appendLog("\nPlayer " + player + " played: "
                        + suitSymbol(playable.get(index).getCardType()) + " "
                        + playable.get(index).getCardNumber());
                // leadSuit is only set on the lead, so turns 2 and 3 compare against the suit
                // chosen here.
                leadSuit = playable.get(index).getCardType();
                recordPlayed(turn, player, playable.get(index));
                if (player == 1) {
                    player1Play = new PlayerData(1,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player1Play, TableActivity.activeTable.getInstance().avatar1, 1);
                } else if (player == 2) {
                    player2Play = new PlayerData(2,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player2Play, TableActivity.activeTable.getInstance().avatar2, 2);
                } else if (player == 3) {
                    player3Play = new PlayerData(3,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player3Play, TableActivity.activeTable.getInstance().avatar3, 3);
                }
                // Removing the same position from the seat's hand works because playable was
                // copied from that hand in the same order.
                removePlayedCard(index, player);

            } else if (turn == 2) {
                // With sevens as trump, a seven already on the table is answered with a seven
                // first; findSevenCard returns -1 when the lead is not a seven or the seat holds
                // none.
                if (sevenTrump) {
                    index = findSevenCard(turn);
                }
                if (index == -1) {
                    // Next, the lowest card of the led suit that still beats the lead.
                    index = findHigherThanLead();
                }
                LogUtil.logError("\n**t2 index1 : ", index + "");
                if (index == -1) {
                    // Cannot beat the lead: give the lowest card of the led suit.
                    index = findLowestOfSuit(leadSuit);
                    LogUtil.logError("\n**t2 index2 : ", index + "");
                }
                if (index == -1) {
                    // Void in the led suit: ruff with the lowest trump, and only without trump
                    // discard the lowest non-trump card.
                    index = findLowestOfSuit(trumpSuit);
                    LogUtil.logError("\n**t2 index3 : ", index + "");
                }
                if (index == -1) {
                    index = findLowestNonTrump();
                    LogUtil.logError("\n**t2 index4 : ", index + "");
                }
                appendLog("\nPlayer " + player + " played: "
                        + suitSymbol(playable.get(index).getCardType()) + " "
                        + playable.get(index).getCardNumber());
                recordPlayed(turn, player, playable.get(index));
                if (player == 1) {
                    player1Play = new PlayerData(1,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player1Play, TableActivity.activeTable.getInstance().avatar1, 1);
                } else if (player == 2) {
                    player2Play = new PlayerData(2,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player2Play, TableActivity.activeTable.getInstance().avatar2, 2);
                } else if (player == 3) {
                    player3Play = new PlayerData(3,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player3Play, TableActivity.activeTable.getInstance().avatar3, 3);
                }
                removePlayedCard(index, player);
            } else if (turn == 3) {
                // Third card: the seat tries to beat whichever card is winning so far with the
                // smallest card that does so.
                if (sevenTrump) {
                    index = findSevenCard(turn);
                }
                // Trump was led and no seven chosen: to win, the seat must beat the highest trump
                // on the table within the led suit, which here is trump.
                if (leadPlay[0] == trumpSuit && index == -1) {
                    // The second seat did not play trump, so only the lead card has to be beaten.
                    if (secondPlay[0] != trumpSuit) {
                        index = findHigherCard(leadSuit, leadPlay[1]);
                        appendLog("\n**t31 getCardHigherThan if " + index);
                    } else {
                        // Both earlier cards are trump, so the higher is the one to beat; e.g.
                        // lead ♠10 and second ♠13 mean the seat needs a spade above 13.
                        if (leadPlay[1] > secondPlay[1]) {
                            index = findHigherCard(leadSuit, leadPlay[1]);
                            appendLog("\n**t32 getCardHigherThan else if " + index);
                        } else {
                            index = findHigherCard(leadSuit, secondPlay[1]);
                            appendLog("\n**t33 getCardHigherThan else " + index);
                        }
                    }
                    // Nothing higher in the suit: throw the lowest card of it.
                    if (index == -1) {
                        index = findLowestOfSuit(leadSuit);
                        appendLog("\n**t3 getLowestCardOfSuit " + index);
                    }
                } else if (index == -1) {
                    // Second seat followed suit, so the higher of the first two cards is the one
                    // to beat.
                    if (secondPlay[0] != trumpSuit && secondPlay[0] == leadSuit) {
                        if (leadPlay[1] > secondPlay[1]) {
                            index = findHigherCard(leadSuit, leadPlay[1]);
                            appendLog("\n**t34 getCardHigherThan " + index);
                        } else {
                            index = findHigherCard(leadSuit, secondPlay[1]);
                            appendLog("\n**t35 getCardHigherThan " + index);
                        }
                    } else if (secondPlay[0] != trumpSuit && secondPlay[0] != leadSuit) {
                        index = findHigherCard(leadSuit, leadPlay[1]);
                        appendLog("\n**t36 getCardHigherThan " + index);
                    } else if (secondPlay[0] == trumpSuit && index == -1) {
                        index = findLowestOfSuit(leadSuit);
                        appendLog("\n**t37 getLowestCardOfSuit second is trump " + index);
                        if (index == -1) {
                            index = findHigherCard(secondPlay[0], secondPlay[1]);
                            appendLog("\n**t36 getFirstHigherCardOfTrump second is trump " + index);
                            if (index == -1) {
                                index = findLowestNonTrump();
                                appendLog("\n**t36 getLowestNonTrumpCard second is trump " + index);
                            }
                        }
                        appendLog("\n**t3 second is trump get lowest of first " + index);
                    }
                    // No card found by the branches above: follow with the lowest card of the led
                    // suit.
                    if (index == -1) {
                        index = findLowestOfSuit(leadSuit);
                        appendLog("\n**t3 getLowestCardOfSuit else " + index);
                    }
                }
                // General fallbacks in order: lowest card of the led suit, lowest trump, then the
                // lowest non-trump card when no trump is held.
                if (index == -1) {
                    index = findLowestOfSuit(leadSuit);
                    appendLog("\n**t3 getLowestCardOfSuit running suit " + index);
                }
                if (index == -1) {
                    index = findLowestOfSuit(trumpSuit);
                    appendLog("\n**t3 getLowestCardOfSuit trump " + index);
                }
                if (index == -1 && (countSuit(trumpSuit) == 0)) {
                    index = findLowestNonTrump();
                    appendLog("\n**t3 getLowestNonTrumpCard " + index);
                }
                // Position 0 is the last resort, which in a sorted hand is the highest card of the
                // highest suit code.
                if (index == -1) {
                    index = 0;
                    appendLog("\n**t3 outside log " + index);
                }
                appendLog("\nPlayer " + player + " played: "
                        + suitSymbol(playable.get(index).getCardType()) + " "
                        + playable.get(index).getCardNumber());
                recordPlayed(turn, player, playable.get(index));
                if (player == 1) {
                    player1Play = new PlayerData(1,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player1Play, TableActivity.activeTable.getInstance().avatar1, 1);
                } else if (player == 2) {
                    player2Play = new PlayerData(2,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player2Play, TableActivity.activeTable.getInstance().avatar2, 2);
                } else if (player == 3) {
                    player3Play = new PlayerData(3,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player3Play, TableActivity.activeTable.getInstance().avatar3, 3);
                }
                removePlayedCard(index, player);
                // The third card completes the trick; awardTrick settles the winner later, after
                // the animation delay.
                awardTrick();
            }
            // lastPlayer only changes when the play went through without an exception.
            lastPlayer = player;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Prepares hands for play: sevens move into the trump suit when sevenTrump is on, the first
     * range cards of each hand are sorted, and the static snapshots are refilled from the result.
     */
    public void prepareHands(int range) {
        // Rewriting the suit of a 15 or 16 to trumpSuit gives the same result when repeated, so
        // running it here after startRound already did changes nothing.
        if (sevenTrump) {
            applyTrumpSevens(spareDeck);
            applyTrumpSevens(hand1);
            applyTrumpSevens(hand2);
            applyTrumpSevens(hand3);
        }
        // Snapshots are cleared first because addAll below appends rather than replaces.
        initialHand1.clear();
        initialHand2.clear();
        initialHand3.clear();
        LogUtil.logError("**p1 p2 p3", hand1.size() + " " + hand2.size() + " " + hand3.size());
        try {
            // subList is a view, so sorting it sorts the first range cards of hand1 in place; with
            // fewer than range cards subList throws and that hand stays unsorted.
            List<MainModel> list1 = hand1.subList(0, range);
            sortHand(list1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Same for hand2, except the exception is dropped without printing.
            List<MainModel> list1 = hand2.subList(0, range);
            sortHand(list1);
        } catch (Exception e) {
        }
        try {
            List<MainModel> list1 = hand3.subList(0, range);
            sortHand(list1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Taken after sorting, so the snapshots list the cards in the same order as the hands.
        initialHand1.addAll(hand1);
        initialHand2.addAll(hand2);
        initialHand3.addAll(hand3);
    }

    /**
     * Hardest computer player: it leads by weighing trump length, the cards already played and its
     * high-card holdings, follows on turn 2 with rules for ace-queen and king holdings, and on
     * turn 3 uses the overtaking rules of playCardSimple. Each turn tries its steps in a fixed
     * order, and the first step returning a position other than -1 decides.
     */
    public void playCardTrumpAware(int player, int turn) {
        try {
            int index = -1;
            LogUtil.logError("**trump val", "" + trumpSuit);
            playable.clear();
            // seenCards gets the seat's starting hand so the helpers below count suits as dealt.
            seenCards.clear();
            if (player == 1) {
                playable.addAll(hand1);
                seenCards.addAll(initialHand1);

            } else if (player == 2) {
                playable.addAll(hand2);
                seenCards.addAll(initialHand2);

            } else if (player == 3) {
                playable.addAll(hand3);
                seenCards.addAll(initialHand3);

            }
            if (turn == 1) {
                index = -1;
                // Leading trump is considered only with more than three trumps in the starting
                // hand, or more than four when sevens count as trump.
                int trumpCheckOn = 3;
                if (sevenTrump) {
                    trumpCheckOn = 4;
                }
                // countTrumpCards includes the sevens that applyTrumpSevens moved into the trump
                // suit.
                if (countTrumpCards(seenCards) > trumpCheckOn) {
                    appendLog("\n**t1 count trump from beginning " + countTrumpCards(seenCards));
                    // If the trump totals in onlyTrumpsRemain already add up, the seat skips the
                    // trump lead.
                    boolean onlyIHaveRemainedTrumpCard = onlyTrumpsRemain();
                    appendLog("\n**t1 onlyIHaveRemainedTrumpCard " + onlyIHaveRemainedTrumpCard);
                    if (!onlyIHaveRemainedTrumpCard) {
                        // Trump is led only if no opponent has failed to follow a trump lead so
                        // far; before any trick or any played card this is forced to true.
                        boolean isTurnAllowed = noOpponentTrumpPlayed();
                        appendLog("\n**t1 checkOpponentPlayTrumpInHistory " + isTurnAllowed);
                        if (gameHistory.size() == 0 || playedCards.size() == 0) {
                            isTurnAllowed = true;
                        }
                        if (isTurnAllowed) {
                            // With sevens as trump the seat leads a seven when findHighestSeven
                            // allows it, otherwise its lowest trump.
                            if (sevenTrump) {
                                index = findHighestSeven(trumpSuit);
                                appendLog("\n**t1 getHighestCardOfSuit15or16 7 as trump " + index);
                                if (index == -1) {
                                    index = findLowestOfSuit(trumpSuit);
                                    appendLog("\n**t1 getLowestCardOfSuit 7 as trump " + index);
                                }
                            } else {
                                // Without sevens: take the top trump, lead it if nothing unplayed
                                // can beat it, otherwise ask chooseLowIfNoHistory.
                                index = findHighestOfSuit(trumpSuit);
                                appendLog("\n**t1 getHighestCardOfSuit " + index);
                                boolean checkHighestofThatIndexInHistory = true;
                                if (index != -1) {
                                    // index is not -1 here, so isHighestInHistory reads a real
                                    // card.
                                    checkHighestofThatIndexInHistory = isHighestInHistory(index);
                                    appendLog("\n**t1 checkHighestofThatIndexInHistory " + checkHighestofThatIndexInHistory);
                                    if (checkHighestofThatIndexInHistory) {
                                        index = findHighestOfSuit(trumpSuit);
                                    } else {
                                        // On the very first lead of a round a trump of 13 or lower
                                        // becomes the lowest trump; later leads get -1, which the
                                        // check below turns into the lowest trump.
                                        index = chooseLowIfNoHistory(index);
                                    }
                                }
                                // A top trump not proven highest that left index at -1 is replaced
                                // by the lowest trump.
                                if (!checkHighestofThatIndexInHistory) {
                                    if (index == -1) {
                                        index = findLowestOfSuit(trumpSuit);
                                        appendLog("\n**t1 getLowestCardOfSuit " + index);
                                    }
                                }
                            }
                        }
                    }
                }

                // Non-trump choices follow, each tried only while index is still -1: first an ace
                // in a suit where the queen is missing, preferring the suit with the fewest cards
                // dealt.
                if (index == -1) {
                    index = findAceWithoutQueen();
                    appendLog("\n**t1 haveAceButNotQueen " + index);
                }
                // Next an ace from a suit where the seat holds ace, king and queen.
                if (index == -1) {
                    index = findAceOfSuits();
                    appendLog("\n**t1 haveAceQueenKing " + index);
                }
                // Next a non-trump card that the played cards prove to be the top of its suit.
                if (index == -1) {
                    index = findHighestFromHistory();
                    appendLog("\n**t1 getHighestCardBySerchingInHistory " + index);
                }


                // Next the only held club or diamond once exactly six of that suit have been
                // played.
                if (index == -1) {
                    index = findSingleNonTrump();
                    appendLog("\n**t1 getSingleCardIfNotATrump " + index);
                }
                // Next a king backed by its queen while that suit's ace has not been played.
                if (index == -1) {
                    index = findKingWithQueen();
                    appendLog("\n**\nplayKingIfKingAndQueenBothAndAceStillRemaining " + index);
                }
                // Next a card below the queen from a suit that was dealt to the seat as a single
                // card.
                if (index == -1) {
                    index = findSingleCard();
                    appendLog("\n**t1 getSingleCardFromBeginning " + index);
                }

                // Next the lowest card of a held suit that was already led, or of a held suit
                // without its queen and king.
                if (index == -1) {
                    index = findQueenOrKing();
                    appendLog("\n**t1 getLowestNonTrumpIfhaveQueenOrKingAndAceStillRemaining " + index);
                }
                // Next the lowest trump, unless findLowestOfSuitSafe vetoes it.
                if (index == -1) {
                    index = findLowestOfSuitSafe(trumpSuit);
                    appendLog("\n**t1 getLowestCardOfSuit " + index);
                }
                // Next a low card from a suit headed by a queen or king, decided by
                // findQueenOrLess.
                if (index == -1) {
                    index = findKingOrQueenSuit();
                    appendLog("\n**t1 getOneSuitHaveKingAndOneSuitHaveQueen " + index);
                }
                // Last search: the highest non-trump card if proven top, otherwise the lowest
                // non-trump card.
                if (index == -1) {
                    index = fallbackCard();
                    appendLog("\n**t1 HighestOrLowestTrumpCardIfOtherNonTrumpCard " + index);
                }

                // Position 0, the highest card of the highest suit code, if every search failed.
                if (index == -1) {
                    index = 0;
                }
                appendLog("\nPlayer " + player + " played: "
                        + suitSymbol(playable.get(index).getCardType()) + " "
                        + playable.get(index).getCardNumber());
                // leadSuit is taken from the card actually led, whichever step chose it.
                leadSuit = playable.get(index).getCardType();
                recordPlayed(turn, player, playable.get(index));
                if (player == 1) {
                    player1Play = new PlayerData(1,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player1Play, TableActivity.activeTable.getInstance().avatar1, 1);
                } else if (player == 2) {
                    player2Play = new PlayerData(2,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player2Play, TableActivity.activeTable.getInstance().avatar2, 2);
                } else if (player == 3) {
                    player3Play = new PlayerData(3,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player3Play, TableActivity.activeTable.getInstance().avatar3, 3);
                }
                removePlayedCard(index, player);
            } else if (turn == 2) {
                index = -1;
                if (sevenTrump) {
                    index = findSevenCard(turn);
                }
                // Trump led and no seven chosen: follow in trump when possible, trying to win with
                // the cheapest higher trump.
                if (leadPlay[0] == trumpSuit && index == -1) {
                    int suitCount = countSuit(trumpSuit);
                    appendLog("\n**t2 count_cards " + suitCount);
                    if (suitCount != 0) {

                        // findHigherThanLead compares with leadPlay, which here is trump, so only
                        // trumps can match.
                        index = findHigherThanLead();
                        appendLog("\n**t2 getFirstHigherCardThanFirstPlayer " + index);
                        if (index == -1) {
                            index = findLowestOfSuit(trumpSuit);
                            appendLog("\n**t2 getLowestCardOfSuit " + index);
                        }
                    } else {

                        // No trump held: discard as findQueenOrKing prefers, else the lowest
                        // non-trump card.
                        index = findQueenOrKing();
                        appendLog("\n**t2 getLowestNonTrumpIfhaveQueenOrKingAndAceStillRemaining fst is trump else " + index);
                        if (index == -1) {
                            index = findLowestNonTrump();
                            appendLog("\n**t2 getLowestNonTrumpCard " + index);
                        }
                    }
                }
                if (index == -1) {
                    // Lead below the queen and the seat holds both the ace and queen of the led
                    // suit.
                    if (leadPlay[1] < 12) {
                        boolean isAQ = checkQueenAceStatus(leadSuit, "isAQ");
                        appendLog("\n**t2Q isAQ " + isAQ);
                        if (isAQ) {
                            // Suit not led in an earlier trick: with exactly two of the suit
                            // dealt, play the ace when seat 2 led and the queen otherwise; with
                            // any other length play the ace.
                            boolean fst = checkQueenAceStatus(leadSuit, "FST");
                            appendLog("\n**t2Q FST " + fst);
                            if (!fst) {
                                boolean c = checkQueenAceStatus(leadSuit, "Count");
                                appendLog("\n**t2Q Count " + c);
                                if (c) {
                                    if (leadPlay[2] == 2) {
                                        index = findCardByRank(leadSuit, "A");
                                        appendLog("\n**t2A A " + index);
                                    } else {
                                        index = findCardByRank(leadSuit, "Q");
                                        appendLog("\n**t2Q Q " + index);
                                    }
                                } else {
                                    index = findCardByRank(leadSuit, "A");
                                    appendLog("\n**t2Q A else1" + index);
                                }
                            } else {
                                // Suit already led in an earlier trick: play the ace.
                                index = findCardByRank(leadSuit, "A");
                                appendLog("\n**t2Q A else2 " + index);
                            }
                        }
                    }
                }
                if (index == -1) {
                    // Lead below the king: handle a held king without its ace.
                    if (leadPlay[1] < 13) {

                        // Only when the seat has the king but not the ace of the led suit.
                        boolean isK = checkKingStatus(leadSuit, "isKNotA");
                        appendLog("\n**t2K isKNotA " + isK);
                        if (isK) {
                            // Here the FST query asks whether any card of the suit is among
                            // playedCards, which differs from the ace-queen query that looks only
                            // at leads.
                            boolean fst = checkKingStatus(leadSuit, "FST");
                            appendLog("\n**t2K Fst " + fst);
                            if (!fst) {
                                int secondIndex;

                                // findKingIndex gives the card right below the king in the sorted
                                // hand, when it is of the same suit.
                                int kingIndex = findKingIndex(leadSuit);
                                appendLog("\n**t2K second higherthanking " + kingIndex);
                                if (kingIndex != -1) {
                                    // If that card is below the lead and more than three of the
                                    // suit are held, the king itself is played. Example: lead ♦10
                                    // against ♦13, ♦9, ♦6, ♦4, ♦2 gives ♦9 < 10 with five cards,
                                    // so ♦13.
                                    if (playable.get(kingIndex).getCardNumber() < leadPlay[1] && countSuit(leadSuit) > 3) {
                                        secondIndex = findCardByRank(leadSuit, "K");
                                    } else {
                                        secondIndex = kingIndex;
                                    }
                                } else {
                                    secondIndex = kingIndex;
                                }
                                index = secondIndex;
                                // No card below the king in the suit: the lowest card of the suit.
                                if (index == -1) {
                                    index = findLowestOfSuit(leadSuit);
                                    appendLog("\n**t2K lowest " + index);
                                }
                            } else {
                                // The suit has been played before: with its ace gone the king is
                                // played, otherwise the card under the king, else the lowest of
                                // the suit.
                                boolean f = checkPlayedCard(leadSuit, 14);
                                appendLog("\n**t2K IfCardPlayedInHistory " + index);
                                if (f) {
                                    index = findCardByRank(leadSuit, "K");
                                } else {
                                    index = findKingIndex(leadSuit);
                                    appendLog("\n**t2K contains king then pick +1 index " + index);
                                    if (index == -1) {
                                        index = findLowestOfSuit(leadSuit);
                                        appendLog("\n**t2K lowest " + index);
                                    }
                                }
                                appendLog("\n**t2K K else1 " + index);
                            }
                        }
                    }
                }


                // General follow: look at the highest card of the led suit.
                if (index == -1) {
                    boolean checkHighestofThatIndexInHistory = false;
                    index = findHighestOfSuit(leadSuit);
                    appendLog("\n**t2 after k getHighestCardOfSuit " + index);
                    if (index != -1) {
                        // isHighestInHistory tells whether that card cannot be beaten by any
                        // unplayed card of its suit.
                        checkHighestofThatIndexInHistory = isHighestInHistory(index);
                        appendLog("\n**t2K after k checkHighestofThatIndexInHistory : " + checkHighestofThatIndexInHistory);
                    }
                    if (!checkHighestofThatIndexInHistory) {

                        if (index != -1) {
                            // An ace was led, so it cannot be beaten in suit and the seat follows
                            // low.
                            if (leadPlay[1] == 14) {
                                index = findLowestOfSuit(leadSuit);
                                appendLog("\n**t2K after k getLowestCardOfSuit if fst card is ACE : " + index);
                            } else {
                                // The seat's best card is below the lead: play the card under the
                                // king if there is one, else the lowest of the suit.
                                if (playable.get(index).getCardNumber() < leadPlay[1]) {
                                    int findFirstLower = findKingIndex(leadSuit);
                                    appendLog("\n**t2K isRunningSuitContainsKing getLowestCardFromKing " + findFirstLower);
                                    if (findFirstLower == -1) {
                                        index = findLowestOfSuit(leadSuit);
                                    } else {
                                        index = findFirstLower;
                                    }
                                    appendLog("\n**t2K after k getLowestCardOfSuit " + index);
                                } else {
                                    // The seat's best card beats the lead: play it.
                                    index = findHighestOfSuit(leadSuit);
                                    appendLog("\n**t2K after k else getHighestCardOfSuit if first is lowest " + index);
                                }
                            }
                        }
                    } else {
                        // The highest card is proven top, so it is played to win.
                        index = findHighestOfSuit(leadSuit);
                        appendLog("\n**t2K after k else getHighestCardOfSuit " + index);
                    }

                }


                // With no card of the led suit found, the seat ruffs with its lowest trump;
                // lacking trump it tries the led suit again and then discards its lowest non-trump
                // card.
                if (index == -1) {
                    if (index == -1) {
                        index = findLowestOfSuit(trumpSuit);
                        appendLog("\n**t2K K getLowestCardOfSuit " + index);
                    }
                    if (index == -1) {
                        index = findLowestOfSuit(leadSuit);
                        appendLog("\n**t2K K getLowestCardOfSuit " + index);
                    }
                    if (index == -1) {
                        index = findLowestNonTrump();
                        appendLog("\n**t2K K getLowestNonTrumpCard " + index);
                    }
                }
                // Position 0 when every search failed.
                if (index == -1) {
                    index = 0;
                }
                appendLog("\nPlayer " + player + " played: "
                        + suitSymbol(playable.get(index).getCardType()) + " "
                        + playable.get(index).getCardNumber());

                recordPlayed(turn, player, playable.get(index));
                if (player == 1) {
                    player1Play = new PlayerData(1,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player1Play, TableActivity.activeTable.getInstance().avatar1, 1);
                } else if (player == 2) {
                    player2Play = new PlayerData(2,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player2Play, TableActivity.activeTable.getInstance().avatar2, 2);
                } else if (player == 3) {
                    player3Play = new PlayerData(3,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player3Play, TableActivity.activeTable.getInstance().avatar3, 3);
                }
                removePlayedCard(index, player);

            } else if (turn == 3) {
                index = -1;
                if (sevenTrump) {
                    index = findSevenCard(turn);
                }
                // The third card follows the same overtaking rules as playCardSimple.
                if (leadPlay[0] == trumpSuit && index == -1) {
                    if (secondPlay[0] != trumpSuit) {
                        index = findHigherCard(leadSuit, leadPlay[1]);
                        appendLog("\n**t31 getCardHigherThan if " + index);
                    } else {
                        if (leadPlay[1] > secondPlay[1]) {
                            index = findHigherCard(leadSuit, leadPlay[1]);
                            appendLog("\n**t32 getCardHigherThan else if " + index);
                        } else {
                            index = findHigherCard(leadSuit, secondPlay[1]);
                            appendLog("\n**t33 getCardHigherThan else " + index);
                        }
                    }
                    if (index == -1) {
                        index = findLowestOfSuit(leadSuit);
                        appendLog("\n**t3 getLowestCardOfSuit " + index);
                    }
                } else if (index == -1) {
                    if (secondPlay[0] != trumpSuit && secondPlay[0] == leadSuit) {
                        if (leadPlay[1] > secondPlay[1]) {
                            index = findHigherCard(leadSuit, leadPlay[1]);
                            appendLog("\n**t34 getCardHigherThan " + index);
                        } else {
                            index = findHigherCard(leadSuit, secondPlay[1]);
                            appendLog("\n**t35 getCardHigherThan " + index);
                        }
                    } else if (secondPlay[0] != trumpSuit && secondPlay[0] != leadSuit) {
                        index = findHigherCard(leadSuit, leadPlay[1]);
                        appendLog("\n**t36 getCardHigherThan " + index);
                    } else if (secondPlay[0] == trumpSuit && index == -1) {
                        index = findLowestOfSuit(leadSuit);
                        appendLog("\n**t37 getLowestCardOfSuit second is trump " + index);
                        if (index == -1) {
                            index = findHigherCard(secondPlay[0], secondPlay[1]);
                            appendLog("\n**t36 getFirstHigherCardOfTrump second is trump " + index);
                            if (index == -1) {
                                index = findLowestNonTrump();
                                appendLog("\n**t36 getLowestNonTrumpCard second is trump " + index);
                            }
                        }
                        appendLog("\n**t3 second is trump get lowest of first " + index);
                    }
                    if (index == -1) {
                        index = findLowestOfSuit(leadSuit);
                        appendLog("\n**t3 getLowestCardOfSuit else " + index);
                    }
                }
                if (index == -1) {
                    index = findLowestOfSuit(leadSuit);
                    appendLog("\n**t3 getLowestCardOfSuit running suit " + index);
                }
                if (index == -1) {
                    index = findLowestOfSuit(trumpSuit);
                    appendLog("\n**t3 getLowestCardOfSuit trump " + index);
                }
                if (index == -1 && (countSuit(trumpSuit) == 0)) {
                    index = findLowestNonTrump();
                    appendLog("\n**t3 getLowestNonTrumpCard " + index);
                }
                if (index == -1) {
                    index = 0;
                    appendLog("\n**t3 outside log " + index);
                }

                appendLog("\nPlayer " + player + " played: "
                        + suitSymbol(playable.get(index).getCardType()) + " "
                        + playable.get(index).getCardNumber());
                recordPlayed(turn, player, playable.get(index));
                if (player == 1) {
                    player1Play = new PlayerData(1,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player1Play, TableActivity.activeTable.getInstance().avatar1, 1);
                } else if (player == 2) {
                    player2Play = new PlayerData(2,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player2Play, TableActivity.activeTable.getInstance().avatar2, 2);
                } else if (player == 3) {
                    player3Play = new PlayerData(3,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player3Play, TableActivity.activeTable.getInstance().avatar3, 3);
                }
                removePlayedCard(index, player);

                // awardTrick only schedules the trick settlement; nothing is counted before its
                // delay ends.
                awardTrick();
            }
            lastPlayer = player;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-sorts all three hands in full, refreshes the static snapshots and redraws seat 1's cards
     * in swap mode; exchangeHands and balanceTotals call it when cards move between hands.
     */
    public void refreshHands() {

        initialHand1.clear();
        initialHand2.clear();
        initialHand3.clear();
        sortHand(hand1);
        sortHand(hand2);
        sortHand(hand3);
        // Snapshots are taken after sorting so they share the hands' order.
        initialHand1.addAll(hand1);
        initialHand2.addAll(hand2);
        initialHand3.addAll(hand3);

        // Only seat 1's card count is passed to the view.
        final int cardCount = hand1.size();
        TableActivity.activeTable.getInstance().dealCards(cardCount, "swap");
        TableActivity.activeTable.getInstance().updatePlayerCardTexts();
    }

    /**
     * Medium computer player: leads its highest non-trump card, follows with its highest card of
     * the led suit only when that beats the lead, and plays the third card like playCardSimple.
     */
    public void playCardGreedy(int player, int turn) {
        try {
            int index = -1;
            playable.clear();
            if (player == 1) {
                playable.addAll(hand1);
            } else if (player == 2) {
                playable.addAll(hand2);
            } else if (player == 3) {
                playable.addAll(hand3);
            }
            if (turn == 1) {
                // Highest number among non-trump cards across all suits; on equal numbers the
                // earlier card, from the higher suit code, wins.
                index = findNonTrumpHighest();
                if (index == -1) {
                    // Only trumps left: lead the top trump.
                    index = findHighestOfSuit(trumpSuit);
                }
                if (index == -1) {
                    index = 0;
                }
                appendLog("\nPlayer " + player + " played: "
                        + suitSymbol(playable.get(index).getCardType()) + " "
                        + playable.get(index).getCardNumber());
                leadSuit = playable.get(index).getCardType();
                recordPlayed(turn, player, playable.get(index));
                if (player == 1) {
                    player1Play = new PlayerData(1,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player1Play, TableActivity.activeTable.getInstance().avatar1, 1);
                } else if (player == 2) {
                    player2Play = new PlayerData(2,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player2Play, TableActivity.activeTable.getInstance().avatar2, 2);
                } else if (player == 3) {
                    player3Play = new PlayerData(3,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player3Play, TableActivity.activeTable.getInstance().avatar3, 3);
                }
                removePlayedCard(index, player);

            } else if (turn == 2) {
                // Same seven-first rule as the other strategies.
                if (sevenTrump) {
                    index = findSevenCard(turn);
                }
                if (index == -1) {
                    // Best card of the led suit, which in a sorted hand is the first one found.
                    index = findHighestOfSuit(leadSuit);
                }
                if (index != -1) {
                    // If it cannot beat the lead, the lowest card of the suit is thrown instead.
                    // Example: lead ♥12 against ♥11 and ♥4 held gives ♥4.
                    if (playable.get(index).getCardNumber() < leadPlay[1]) {
                        index = findLowestOfSuit(leadSuit);
                    }
                } else {
                    // Void in the led suit: ruff low, or discard the lowest non-trump card.
                    index = findLowestOfSuit(trumpSuit);
                    if (index == -1) {
                        index = findLowestNonTrump();
                    }
                }
                // Second safety net for an index still at -1 after the branch above.
                if (index == -1) {
                    index = findLowestOfSuit(trumpSuit);
                    if (index == -1) {
                        index = findLowestNonTrump();
                    }
                }
                appendLog("\nPlayer " + player + " played: "
                        + suitSymbol(playable.get(index).getCardType()) + " "
                        + playable.get(index).getCardNumber());
                recordPlayed(turn, player, playable.get(index));
                if (player == 1) {
                    player1Play = new PlayerData(1,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player1Play, TableActivity.activeTable.getInstance().avatar1, 1);
                } else if (player == 2) {
                    player2Play = new PlayerData(2,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player2Play, TableActivity.activeTable.getInstance().avatar2, 2);
                } else if (player == 3) {
                    player3Play = new PlayerData(3,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player3Play, TableActivity.activeTable.getInstance().avatar3, 3);
                }
                removePlayedCard(index, player);
            } else if (turn == 3) {
                if (sevenTrump) {
                    index = findSevenCard(turn);
                }
                // Third card: same rules as the other two strategies.
                if (leadPlay[0] == trumpSuit && index == -1) {
                    if (secondPlay[0] != trumpSuit) {
                        index = findHigherCard(leadSuit, leadPlay[1]);
                        appendLog("\n**t31 getCardHigherThan if " + index);
                    } else {
                        if (leadPlay[1] > secondPlay[1]) {
                            index = findHigherCard(leadSuit, leadPlay[1]);
                            appendLog("\n**t32 getCardHigherThan else if " + index);
                        } else {
                            index = findHigherCard(leadSuit, secondPlay[1]);
                            appendLog("\n**t33 getCardHigherThan else " + index);
                        }
                    }
                    if (index == -1) {
                        index = findLowestOfSuit(leadSuit);
                        appendLog("\n**t3 getLowestCardOfSuit " + index);
                    }
                } else if (index == -1) {
                    if (secondPlay[0] != trumpSuit && secondPlay[0] == leadSuit) {
                        if (leadPlay[1] > secondPlay[1]) {
                            index = findHigherCard(leadSuit, leadPlay[1]);
                            appendLog("\n**t34 getCardHigherThan " + index);
                        } else {
                            index = findHigherCard(leadSuit, secondPlay[1]);
                            appendLog("\n**t35 getCardHigherThan " + index);
                        }
                    } else if (secondPlay[0] != trumpSuit && secondPlay[0] != leadSuit) {
                        index = findHigherCard(leadSuit, leadPlay[1]);
                        appendLog("\n**t36 getCardHigherThan " + index);
                    } else if (secondPlay[0] == trumpSuit && index == -1) {
                        index = findLowestOfSuit(leadSuit);
                        appendLog("\n**t37 getLowestCardOfSuit second is trump " + index);
                        if (index == -1) {
                            index = findHigherCard(secondPlay[0], secondPlay[1]);
                            appendLog("\n**t36 getFirstHigherCardOfTrump second is trump " + index);
                            if (index == -1) {
                                index = findLowestNonTrump();
                                appendLog("\n**t36 getLowestNonTrumpCard second is trump " + index);
                            }
                        }
                        appendLog("\n**t3 second is trump get lowest of first " + index);
                    }
                    if (index == -1) {
                        index = findLowestOfSuit(leadSuit);
                        appendLog("\n**t3 getLowestCardOfSuit else " + index);
                    }
                }
                if (index == -1) {
                    index = findLowestOfSuit(leadSuit);
                    appendLog("\n**t3 getLowestCardOfSuit running suit " + index);
                }
                if (index == -1) {
                    index = findLowestOfSuit(trumpSuit);
                    appendLog("\n**t3 getLowestCardOfSuit trump " + index);
                }
                if (index == -1 && (countSuit(trumpSuit) == 0)) {
                    index = findLowestNonTrump();
                    appendLog("\n**t3 getLowestNonTrumpCard " + index);
                }
                if (index == -1) {
                    index = 0;
                    appendLog("\n**t3 outside log " + index);
                }

                appendLog("\nPlayer " + player + " played: "
                        + suitSymbol(playable.get(index).getCardType()) + " "
                        + playable.get(index).getCardNumber());
                recordPlayed(turn, player, playable.get(index));
                if (player == 1) {
                    player1Play = new PlayerData(1,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player1Play, TableActivity.activeTable.getInstance().avatar1, 1);
                } else if (player == 2) {
                    player2Play = new PlayerData(2,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player2Play, TableActivity.activeTable.getInstance().avatar2, 2);
                } else if (player == 3) {
                    player3Play = new PlayerData(3,
                            playable.get(index).getCardType(),
                            playable.get(index).getCardNumber());
                    showPlayedCard(player3Play, TableActivity.activeTable.getInstance().avatar3, 3);
                }
                removePlayedCard(index, player);
                // The trick is settled after the animation delay.
                awardTrick();

            }
            lastPlayer = player;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts trick play once trump is known: the target-5 seat becomes leader, sevens join the
     * trump suit, the first ten cards of each hand are sorted and redrawn, and startTurn(1) begins
     * the first trick.
     */
    public void startRound() {
        printTable(10);
        appendLog("round and trump" + totalRounds + " " + trumpSuit);
        // The loop keeps the last seat with target 5; initGame and nextRound give that target to
        // one seat only.
        for (int i = 0; i < handTargets.size(); i++) {
            if (handTargets.get(i).getAssignHand() == 5) {
                lastHandWinner = handTargets.get(i).getPlayer();
            }
        }

        LogUtil.logError("\n**last hand", lastHandWinner + "");
        if (sevenTrump) {
            applyTrumpSevens(spareDeck);
            applyTrumpSevens(hand1);
            applyTrumpSevens(hand2);
            applyTrumpSevens(hand3);
        }
        // Sorts the first ten cards of each hand and refreshes the snapshots; its own sevens pass
        // repeats the one above without effect.
        prepareHands(10);
        int cardCount = hand1.size();
        // The table view deals seat 1's cards in distribute mode using hand1's size.
        TableActivity.activeTable.getInstance().dealCards(cardCount, "distribute");
        TableActivity.activeTable.getInstance().updatePlayerCardTexts();
        // Turn 1 of the first trick; startTurn routes it to the leader.
        startTurn(1);
        appendLog("\n");
    }

    /**
     * Deals from deck into the dealt buffers: iteration i goes to seat i % 3 + 1 in slot i / 3,
     * and only the first 15 iterations deal, so each seat gets five cards per call. Example: i = 7
     * fills dealt2[2].
     */
    public void dealCards(int range) {
        LogUtil.logError("235 Offline", "******************************* Length: " + range + " ***********************************");
        for (int i = 0; i < range; i++) {
            if (i < 15) {
                Random rand = new Random();
                // The bound shrinks by one per dealt card; positions stay inside deck only while
                // it holds at least range - i cards, and nextInt needs a bound above zero, which
                // holds because i < range.
                int remaining = range - i;
                int randomIn = rand.nextInt(remaining);
                int cnt = (i % 3);
                if (cnt == 0) {
                    appendLog("\n**distributed card " + deck.get(randomIn).getCardType() + " " + deck.get(randomIn).getCardNumber() + " count :" + distributedCount);
                    // Seat 1's card is redrawn only when it is a non-trump card numbered below
                    // AppConstants.maxItems, the count of redraws is within the cap (5 in auto
                    // mode, AppConstants.defaultMode otherwise), and distributeFlag and
                    // trumpAllowed are both set.
                    if (deck.get(randomIn).getCardNumber() < AppConstants.maxItems
                            && distributedCount <= (TableActivity.activeTable.getInstance().autoMode ? 5 : AppConstants.defaultMode)
                            && distributeFlag && trumpAllowed
                            && deck.get(randomIn).getCardType() != trumpSuit) {
                        // low card for player 1: redraw a few times looking for a higher one
                        for (int a2 = 0; a2 <= AppConstants.minItems; a2++) {
                            // The first AppConstants.minItems passes each draw a new random
                            // position while the slot is still empty, keeping the card only if its
                            // number is above AppConstants.maxItems.
                            if (a2 <= AppConstants.minItems - 1) {
                                appendLog("\n**countOfDist and card data " + distributedCount + " " + dealt1[(i / 3)][0] + " " + dealt1[(i / 3)][1]);
                                // Suit 0 marks an empty slot, so once a redraw succeeds the later
                                // passes leave the slot and randomIn alone.
                                if (dealt1[(i / 3)][0] == 0) {
                                    randomIn = new Random().nextInt(remaining);
                                    if (deck.get(randomIn).getCardNumber() > AppConstants.maxItems) {
                                        dealt1[(i / 3)][0] = deck.get(randomIn).getCardType();
                                        dealt1[(i / 3)][1] = deck.get(randomIn).getCardNumber();
                                        appendLog("\n**in if number is lesser than num " + deck.get(randomIn).getCardType() + " " + deck.get(randomIn).getCardNumber());
                                        // Each successful redraw counts towards the cap checked
                                        // above.
                                        distributedCount++;
                                    }
                                }
                            } else if (a2 == AppConstants.minItems) {
                                // Final pass: if no redraw qualified, the card at the last drawn
                                // position is taken as it is.
                                if (dealt1[(i / 3)][0] == 0) {
                                    appendLog("\n**k after tried 2 times  " + deck.get(randomIn).getCardType() + " " + deck.get(randomIn).getCardNumber());
                                    dealt1[(i / 3)][0] = deck.get(randomIn).getCardType();
                                    dealt1[(i / 3)][1] = deck.get(randomIn).getCardNumber();
                                }
                            }
                        }
                    } else {
                        LogUtil.logError("\n**mainCardArray else", deck.get(randomIn).getCardType() + " " + deck.get(randomIn).getCardNumber());

                        // Cards that do not qualify for a redraw are dealt as drawn.
                        dealt1[(i / 3)][0] = deck.get(randomIn).getCardType();
                        dealt1[(i / 3)][1] = deck.get(randomIn).getCardNumber();
                    }
                } else if (cnt == 1) {
                    // Seats 2 and 3 always get the card at the drawn position, with no redraw.
                    dealt2[(i / 3)][0] = deck.get(randomIn).getCardType();
                    dealt2[(i / 3)][1] = deck.get(randomIn).getCardNumber();

                } else if (cnt == 2) {
                    dealt3[(i / 3)][0] = deck.get(randomIn).getCardType();
                    dealt3[(i / 3)][1] = deck.get(randomIn).getCardNumber();
                }
                // randomIn changes only while the slot is empty, so the card removed here is the
                // one stored in the slot.
                deck.remove(randomIn);
            }
        }
    }

    /**
     * Sorts a hand by suit code from high to low (6, 5, 4, 3) and within a suit by number from
     * high to low. Example: ♥9, ♠12, ♥14, ♠10 becomes ♠12, ♠10, ♥14, ♥9.
     */
    public void sortHand(List<MainModel> list) {
        // Collections.sort is stable and this comparator looks only at the suit, so the first step
        // just groups cards by descending suit code.
        Collections.sort(list, new Comparator<MainModel>() {
            @Override
            public int compare(MainModel cd1, MainModel cd2) {
                return Integer.valueOf(cd2.getCardType()).compareTo(Integer.valueOf(cd1.getCardType()));
            }
        });
        // The double loop then orders numbers: whenever the card at i1 is higher than a same-suit
        // card at j they swap, which leaves each suit descending. Swaps happen only within one
        // suit, so the grouping from the first sort is kept.
        MainModel dd_ = new MainModel();
        for (int i1 = 0; i1 < list.size(); i1++) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(i1).getCardType() == list.get(j).getCardType()) {
                    if (list.get(i1).getCardNumber() > list.get(j).getCardNumber()) {
                        dd_ = list.get(j);
                        list.set(j, list.get(i1));
                        list.set(i1, dd_);

                    }
                }
            }
        }
    }

    /**
     * Easy swap choice: the lowest non-trump card of the hand.
     */
    public final int chooseEasy(List<MainModel> hand) {
        int idx = findLowestNonTrumpIn(hand);
        // With only trumps held, position 1 is returned, which needs at least two cards in the
        // hand.
        if (idx == -1) idx = 1;
        appendLog("\ngame level easy lowest non trump card : " + suitSymbol(hand.get(idx).getCardType()) + " " + hand.get(idx).getCardNumber());
        return idx;
    }

    /**
     * Arranges one card exchange between a seat above its target (mHand) and one below it (hand).
     * With requestType 1 the human chooses through showSwapSelection; otherwise a random card is
     * taken from hand, the giving seat's strategy picks a card, and both are passed to
     * handleSwapRequest.
     */
    public final void exchangeHands(List<MainModel> mHand, List<MainModel> hand, int requestType, String pendingPlayer, String acceptingPlayer, String acceptingPlayer1) {
        List<MainModel> swapCards = new ArrayList<>();
        if (requestType == 1) {
            TableActivity.activeTable.getInstance().showSwapSelection(pendingPlayer);
        } else {
            // The random card is moved into mHand only for the choice, so chooseEasy, chooseMedium
            // or chooseByCounts see the hand as it would be after receiving it.
            MainModel newCard = pickRandomCard(hand);
            swapCards.add(newCard);
            mHand.add(newCard);
            hand.remove(newCard);
            // refreshHands re-sorts every hand, so idx below refers to mHand's new order.
            refreshHands();
            LogUtil.logError("**done moreless choose", mHand.size() + " " + hand.size());
            int strategy = strategyMode;
            // Same strategy mapping as the turn methods: 0 easy, 1 medium, anything else
            // count-based.
            int idx = strategy == 0 ? chooseEasy(mHand) : (strategy == 1 ? chooseMedium(mHand) : chooseByCounts(mHand));
            // The chosen card is read before mHand changes, because removing the random card
            // afterwards shifts positions.
            swapCards.add(mHand.get(idx));
            // The random card goes back to its owner, so the hands end as they started and
            // swapCards holds the random card first and the chosen card second.
            mHand.remove(newCard);
            hand.add(newCard);
            refreshHands();
            LogUtil.logError("**done moreless after return", mHand.size() + " " + hand.size());
            sortHand(mHand);
            sortHand(hand);
            // acceptingPlayer names the giving seat and acceptingPlayer1 the receiving seat, as
            // balanceTotals passes them.
            TableActivity.activeTable.getInstance().handleSwapRequest(acceptingPlayer, acceptingPlayer1, swapCards);
        }
    }

    /**
     * Performs one step of the between-round exchange: with all three differences at zero the next
     * round starts; otherwise one short seat and one surplus seat move one step toward zero and
     * exchangeHands handles one card.
     */
    public void balanceTotals() {
        refreshHands();
        LogUtil.logError("\n**p1p2p3", handDifference1 + " " + handDifference2 + " " + handDifference3);
        // There is no return after startRound, but with all three differences at zero none of the
        // branches below can run.
        if (handDifference1 == 0 && handDifference2 == 0 && handDifference3 == 0) {
            TableActivity.activeTable.getInstance().dealPending = false;
            TableActivity.activeTable.getInstance().isDealing = false;
            startRound();
        }

        // Seat 3's shortfall is handled first, then seat 2's, then seat 1's, and for each the
        // lower-numbered surplus seat gives. Example: differences (+2, 0, -2) become (+1, 0, -1)
        // and seat 1, the human, is asked to choose.
        if (handDifference3 < 0) {
            if (handDifference1 > 0) {
                handDifference3++;
                handDifference1--;
                appendLog("\n***swap p3TotalHands p1TotalHands*** done more by p1TotalHands");
                // requestType 1 is used only when seat 1 gives, letting the human pick; computer
                // givers use requestType 0.
                exchangeHands(hand1, hand3, 1, "p3TotalHands", "", "");
            } else if (handDifference2 > 0) {
                handDifference3++;
                handDifference2--;
                appendLog("\n***swap p3TotalHands p2TotalHands*** done more by p2TotalHands");
                exchangeHands(hand2, hand3, 0, "", "p2TotalHands", "p3TotalHands");
            }
        } else if (handDifference2 < 0) {
            if (handDifference1 > 0) {
                handDifference2++;
                handDifference1--;
                appendLog("\n***swap p2TotalHands p1TotalHands*** done more by p1TotalHands");
                exchangeHands(hand1, hand2, 1, "p2TotalHands", "", "");
            } else if (handDifference3 > 0) {
                handDifference2++;
                handDifference3--;
                appendLog("\n***swap p2TotalHands p3TotalHands*** done more by p3TotalHands");
                exchangeHands(hand3, hand2, 0, "", "p3TotalHands", "p2TotalHands");
            }
        } else if (handDifference1 < 0) {
            if (handDifference2 > 0) {
                handDifference1++;
                handDifference2--;
                appendLog("\n***swap p1TotalHands p2TotalHands*** done more by p2TotalHands");
                exchangeHands(hand2, hand1, 0, "", "p2TotalHands", "p1TotalHands");
            } else if (handDifference3 > 0) {
                handDifference1++;
                handDifference3--;
                appendLog("\n***swap p1TotalHands p3TotalHands*** done more by p3TotalHands");
                exchangeHands(hand3, hand1, 0, "", "p3TotalHands", "p1TotalHands");
            }
        }
    }

    /**
     * Plays the human's card at position sSuit of hand1 (a position, not a suit) and records it
     * for the given turn. Returns 2 after the third card of a trick, otherwise 0.
     */
    public int playHumanCard(int turn, int sSuit) {
        playable.clear();
        playable.addAll(hand1);
        appendLog("\nYou played: "
                + " turn " + turn + " "
                + suitSymbol(hand1.get(sSuit).getCardType()) + " "
                + hand1.get(sSuit).getCardNumber());
        if (turn == 1) {
            recordPlayed(turn, 1, hand1.get(sSuit));
            player1Play = new PlayerData(1,
                    hand1.get(sSuit).getCardType(),
                    hand1.get(sSuit).getCardNumber());
            // Leading sets leadSuit for the computer seats that follow.
            leadSuit = hand1.get(sSuit).getCardType();
            removePlayedCard(sSuit, 1);
            lastPlayer = 1;
        } else if (turn == 2) {
            // Following suit and not following suit are handled alike.
            if (leadSuit == hand1.get(sSuit).getCardType()) {
                recordPlayed(turn, 1, hand1.get(sSuit));
                player1Play = new PlayerData(1,
                        hand1.get(sSuit).getCardType(),
                        hand1.get(sSuit).getCardNumber());
                removePlayedCard(sSuit, 1);
                lastPlayer = 1;
            } else {
                recordPlayed(turn, 1, hand1.get(sSuit));
                player1Play = new PlayerData(1,
                        hand1.get(sSuit).getCardType(),
                        hand1.get(sSuit).getCardNumber());
                removePlayedCard(sSuit, 1);
                lastPlayer = 1;
            }
        } else if (turn == 3) {
            if (leadSuit == hand1.get(sSuit).getCardType()) {
                recordPlayed(turn, 1, hand1.get(sSuit));
                player1Play = new PlayerData(1,
                        hand1.get(sSuit).getCardType(),
                        hand1.get(sSuit).getCardNumber());
                // awardTrick is called before the card leaves hand1; the settlement it schedules
                // reads player1Play, which is already set, not the hand.
                awardTrick();
                removePlayedCard(sSuit, 1);
                lastPlayer = 1;
                return 2;
            } else {
                recordPlayed(turn, 1, hand1.get(sSuit));
                player1Play = new PlayerData(1,
                        hand1.get(sSuit).getCardType(),
                        hand1.get(sSuit).getCardNumber());
                awardTrick();
                removePlayedCard(sSuit, 1);
                lastPlayer = 1;
                return 2;
            }
        }
        // Turns 1 and 2, and any turn outside 1 to 3, return 0.
        return 0;
    }

    /**
     * Lowest card of the lead card's suit that beats the lead: scanning from the end of the sorted
     * playable list meets the smallest winner first. Example: ♥14, ♥11, ♥9 against a ♥10 lead
     * returns ♥11.
     */
    public final int findHigherThanLead() {
        for (int i = playable.size() - 1; i >= 0; i--) {
            if (playable.get(i).getCardType() == leadPlay[0]) {
                if (playable.get(i).getCardNumber() > leadPlay[1]) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same scan with an explicit suit and number, so the caller chooses which card must be beaten.
     */
    public final int findHigherCard(int suit, int card) {
        for (int i = playable.size() - 1; i >= 0; i--) {
            if (playable.get(i).getCardType() == suit) {
                if (playable.get(i).getCardNumber() > card) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns a non-trump card proven to be the top of its suit: takes the first held card of each
     * non-trump suit, asks highestCardFromHistory about them in the order hearts, clubs, diamonds,
     * spades, and returns the position of the first one accepted, or -1.
     */
    public final int findHighestFromHistory() {
        int index = 0;
        List<MainModel> heart = new ArrayList<>();
        heart.add(0, new MainModel(0, 0));
        heart.add(1, new MainModel(0, 0));
        heart.add(2, new MainModel(0, 0));
        heart.add(3, new MainModel(0, 0));

        // Slots 0 to 3 stand for suits 3 to 6; each keeps the first card of its suit found, the
        // highest in a sorted list.
        for (int i = 0; i < playable.size(); i++) {
            if (playable.get(i).getCardType() != trumpSuit) {
                // The hearts slot is written through index, which stays 0.
                if ((heart.get(0).getCardType() == 0) && playable.get(i).getCardType() == 3) {
                    heart.set(index, new MainModel(playable.get(i).getCardType(), playable.get(i).getCardNumber()));
                }
                if (heart.get(1).getCardType() == 0 && playable.get(i).getCardType() == 4) {
                    heart.set(1, new MainModel(playable.get(i).getCardType(), playable.get(i).getCardNumber()));
                }
                if (heart.get(2).getCardType() == 0 && playable.get(i).getCardType() == 5) {
                    heart.set(2, new MainModel(playable.get(i).getCardType(), playable.get(i).getCardNumber()));
                }
                if (heart.get(3).getCardType() == 0 && playable.get(i).getCardType() == 6) {
                    heart.set(3, new MainModel(playable.get(i).getCardType(), playable.get(i).getCardNumber()));
                }
            }
        }
        // The checks below treat suit 0 with number 0 as nothing picked yet, so each later suit is
        // consulted only while that holds.
        MainModel model = new MainModel();


        // A slot still at (0, 0) holds no card of that suit and is skipped.
        if (heart.get(0).getCardType() != 0 && heart.get(0).getCardNumber() != 0) {
            model = highestCardFromHistory(heart.get(0));
            appendLog("\n**getHighestCardBySerchingInHistory hearts : " + model.getCardNumber());
        }
        if (heart.get(1).getCardType() != 0 && heart.get(1).getCardNumber() != 0 && model.getCardNumber() == 0 && model.getCardType() == 0) {
            model = highestCardFromHistory(heart.get(1));
            appendLog("\n**getHighestCardBySerchingInHistory clubs : " + model.getCardNumber());
        }
        if ((heart.get(2).getCardType() != 0 && heart.get(2).getCardNumber() != 0) && model.getCardNumber() == 0 && model.getCardType() == 0) {
            model = highestCardFromHistory(heart.get(2));
            appendLog("\n**getHighestCardBySerchingInHistory diamonds : " + model.getCardNumber());
        }
        if ((heart.get(3).getCardType() != 0 && heart.get(3).getCardNumber() != 0) && model.getCardNumber() == 0 && model.getCardType() == 0) {
            model = highestCardFromHistory(heart.get(3));
            appendLog("\n**getHighestCardBySerchingInHistory spades : " + model.getCardNumber());
        }
        // Looks the accepted card up in playable; when nothing was accepted no card matches and -1
        // is returned.
        int jj = -1;
        for (int i = 0; i < playable.size(); i++) {
            if (playable.get(i).getCardType() == model.getCardType() && playable.get(i).getCardNumber() == model.getCardNumber()) {
                jj = i;
            }
        }
        return jj;
    }

    /**
     * First position of the suit in playable, which is its highest card because each suit is kept
     * in descending order; -1 when the suit is absent.
     */
    public int findHighestOfSuit(int suit) {
        int kk = 0;
        for (; kk < playable.size(); kk++) {
            if (playable.get(kk).getCardType() == suit) {
                break;
            }
        }
        LogUtil.logError("\n**getHighestCardOfSuit", kk + " " + suit);
        // kk equal to the size means the loop ran through without a match.
        if (kk == playable.size()) {
            return -1;
        }
        return kk;
    }

    /**
     * Chooses a trump to lead when sevens count as trump: 15 and 16 sort above 14, so the first
     * trump found is a seven whenever one is held. Both sevens held leads the first, neither
     * returns -1, and one is led only once a seven of the trump suit is among playedCards.
     */
    public final int findHighestSeven(int suit) {
        int kk = 0;
        for (; kk < playable.size(); kk++) {
            if (playable.get(kk).getCardType() == suit) {
                break;
            }
        }
        // No card of the suit at all.
        if (kk == playable.size()) {
            kk = -1;
        }
        appendLog("\n**getHighestCardOfSuit" + kk + " " + suit);
        boolean trump15 = false;
        boolean trump16 = false;
        for (int kkk = 0; kkk < playable.size(); kkk++) {
            if (playable.get(kkk).getCardType() == suit) {
                if (playable.get(kkk).getCardNumber() == 15) {
                    trump15 = true;
                }
                if (playable.get(kkk).getCardNumber() == 16) {
                    trump16 = true;
                }
            }
        }
        appendLog("\n**trump15 trump16 in suit " + trump15 + " " + trump16);
        // Both sevens held: lead the first one found.
        if (trump15 && trump16) {
            return kk;
        } else if (!trump15 && !trump16) {
            kk = -1;

        }
        int result = -1;
        // One seven held: it is led only when sevenPlayedInHistory finds a seven of that suit
        // already played; otherwise result stays -1.
        if (kk != -1 && (playable.get(kk).getCardNumber() == 15 || playable.get(kk).getCardNumber() == 16)) {
            boolean seven1516Check = sevenPlayedInHistory(suit);
            appendLog("\n**trump15 or  trump16 in history " + seven1516Check);
            if (seven1516Check) {
                return kk;
            }
        } else {
            // Reached with kk at -1 or when the first trump found is not a 15 or 16; that value is
            // returned as it is.
            result = kk;
        }
        appendLog("\n**index of highest card when 7 as trump and trump>4" + result + " ");
        return result;
    }

    /**
     * Highest-numbered card outside the trump suit, skipping suit 0; -1 when only trumps remain.
     */
    public int findNonTrumpHighest() {
        int no = -1, index = -1;
        for (int i = 0; i < playable.size(); i++) {
            if (playable.get(i).getCardType() != trumpSuit) {
                // Strict > keeps the first of equal numbers, the one from the higher suit code in
                // a sorted list.
                if (playable.get(i).getCardNumber() > no && playable.get(i).getCardType() != 0) {
                    no = playable.get(i).getCardNumber();
                    index = i;
                }
            }
        }
        LogUtil.logError("\n**getHightNonTrumpCard", index + "");
        return index;
    }

    /**
     * Lowest card of a suit in the given hand: the last card of that suit in sorted order,
     * skipping cards numbered 0.
     */
    public int findLowestOfSuitIn(int cardType, List<MainModel> hand) {
        int lowestIndex = -1;
        for (int i = hand.size() - 1; i >= 0; i--) {
            if (hand.get(i).getCardNumber() != 0) {
                if (hand.get(i).getCardType() == cardType) {
                    lowestIndex = i;
                    appendLog("\n**lowest : " + lowestIndex);
                    appendLog("\n**lowest index : " + i);
                    break;
                }
            }
        }
        return lowestIndex;
    }

    /**
     * Same as findLowestOfSuitIn but on playable; the result is the lowest only because each suit
     * is kept in descending order.
     */
    public int findLowestOfSuit(int cardType) {
        int lowestIndex = -1;

        for (int i = playable.size() - 1; i >= 0; i--) {
            if (playable.get(i).getCardNumber() != 0) {
                if (playable.get(i).getCardType() == cardType) {
                    lowestIndex = i;
                    appendLog("\n**lowest : " + lowestIndex);
                    appendLog("\n**lowest index : " + i);
                    break;
                }
            }
        }
        return lowestIndex;
    }

    /**
     * Lowest trump for the trump-aware lead, returning -1 in three cases: the trump totals in
     * onlyTrumpsRemain add up, the seat holds exactly one trump, or neither hand2 nor hand3 holds
     * a card higher in both suit code and number.
     */
    public int findLowestOfSuitSafe(int cardType) {
        int lowestIndex = -1;

        boolean onlyIHaveRemainedTrumpCard = onlyTrumpsRemain();
        if (onlyIHaveRemainedTrumpCard) {
            appendLog("\n**t1 getLowestCardOfSuit only i have remained trump card " + lowestIndex);
        } else {
            int count_Trump_cards_Hard = countTrumpCards(playable);
            // countTrumpCards counts trumpSuit cards whatever suit was asked for; the only caller
            // asks for trumpSuit.
            if (count_Trump_cards_Hard == 1) {
                appendLog("\n**t1 getLowestCardOfSuit count_Trump_cards_Hard " + lowestIndex);
            } else {
                for (int i = playable.size() - 1; i >= 0; i--) {
                    if (playable.get(i).getCardNumber() != 0) {
                        if (playable.get(i).getCardType() == cardType) {
                            lowestIndex = i;
                            appendLog("\n**lowest : " + lowestIndex);
                            appendLog("\n**lowest index : " + i);
                            break;
                        }
                    }
                }
                if (lowestIndex != -1) {
                    boolean higherCardEx = false;

                    // The other seats' cards are read straight from hand2 and hand3, comparing
                    // suit code and number separately; against ♥9 (suit 3) a ♠10 counts and a ♠5
                    // does not.
                    for (int j = 0; j < hand2.size(); j++) {
                        if ((hand2.get(j).getCardType() > playable.get(lowestIndex).getCardType()) && (hand2.get(j).getCardNumber() > playable.get(lowestIndex).getCardNumber())) {
                            higherCardEx = true;
                            break;
                        }
                    }
                    appendLog("\n**p2 has higher card : " + higherCardEx);
                    boolean higherCardEx3 = false;

                    for (int j = 0; j < hand3.size(); j++) {
                        if ((hand3.get(j).getCardType() > playable.get(lowestIndex).getCardType()) && (hand3.get(j).getCardNumber() > playable.get(lowestIndex).getCardNumber())) {
                            higherCardEx3 = true;
                            break;
                        }
                    }
                    appendLog("\n**p3 has higher card : " + higherCardEx3);
                    // With no such card in either hand the lowest trump is withheld.
                    if (!higherCardEx && !higherCardEx3) {
                        lowestIndex = -1;

                    }
                }
            }
        }
        return lowestIndex;
    }

    /**
     * Lowest-numbered non-trump card in playable, skipping number 0. Scanning from the end with
     * strict < keeps the last of equal numbers, the lower suit code: with ♠9 and ♥9 the ♥9 is
     * chosen.
     */
    public int findLowestNonTrump() {
        // 99 is above every card number, so the first candidate always replaces it.
        int no = 99;
        int index = -1;
        for (int i = playable.size() - 1; i >= 0; i--) {
            if (playable.get(i).getCardNumber() != 0) {
                if (playable.get(i).getCardType() != trumpSuit) {
                    if (playable.get(i).getCardNumber() < no) {
                        no = playable.get(i).getCardNumber();
                        index = i;
                    }
                }
            }
        }
        LogUtil.logError("\n**getLowestNonTrumpCard", index + "");
        return index;

    }

    /**
     * Same search over any list, used by the swap choices on a whole hand.
     */
    public final int findLowestNonTrumpIn(List<MainModel> hand) {
        int no = 99;
        int index = -1;
        for (int i = hand.size() - 1; i >= 0; i--) {
            if (hand.get(i).getCardNumber() != 0) {
                if (hand.get(i).getCardType() != trumpSuit) {
                    if (hand.get(i).getCardNumber() < no) {
                        no = hand.get(i).getCardNumber();
                        index = i;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Lowest non-trump card among suits checkQueenKingPair marks with 0: held suits already led,
     * or held suits without their queen and king. Example: ♣11, ♣5, ♦13, ♦8 with neither suit led
     * gives ♣5, since the ♦13 excludes diamonds.
     */
    public final int findQueenOrKing() {
        int index = -1;
        List<MainModel> listQueenKing = new ArrayList<>();
        listQueenKing.add(0, new MainModel(-1, -1));
        listQueenKing.add(1, new MainModel(-1, -1));
        listQueenKing.add(2, new MainModel(-1, -1));
        listQueenKing.add(3, new MainModel(-1, -1));
        // Slots 0 to 3 stand for suits 3 to 6; (0, 0) marks a suit as allowed and (-1, -1) as not.
        if (checkQueenKingPair(3) == 0) {
            listQueenKing.set(0, new MainModel(0, 0));
            appendLog("\n**queenking0 " + 0 + " " + 0);
        }

        if (checkQueenKingPair(4) == 0) {
            listQueenKing.set(1, new MainModel(0, 0));
            appendLog("\n**queenking1 " + 0 + " " + 0);
        }

        if (checkQueenKingPair(5) == 0) {
            listQueenKing.set(2, new MainModel(0, 0));
            appendLog("\n**queenking2 " + 0 + " " + 0);
        }

        if (checkQueenKingPair(6) == 0) {
            listQueenKing.set(3, new MainModel(0, 0));
            appendLog("\n**queenking3 " + 0 + " " + 0);
        }

        // Strict < keeps the first card of the lowest number, the one in the higher suit code.
        int no = 99;
        for (int i = 0; i < playable.size(); i++) {
            for (int j = 0; j < listQueenKing.size(); j++) {
                if (playable.get(i).getCardType() != trumpSuit) {
                    if (listQueenKing.get(j).getCardType() == 0 && listQueenKing.get(j).getCardNumber() == 0) {
                        int tempCard = 0;

                        if (j == 0) {
                            tempCard = 3;

                        } else if (j == 1) {
                            tempCard = 4;
                        } else if (j == 2) {
                            tempCard = 5;
                        } else if (j == 3) {
                            tempCard = 6;
                        }
                        if (playable.get(i).getCardType() == tempCard && playable.get(i).getCardNumber() < no) {
                            no = playable.get(i).getCardNumber();
                            appendLog("\n**queenking min " + no + " " + playable.get(i).getCardNumber());
                            index = i;
                        }

                    }
                }
            }
        }
        return index;
    }

    /**
     * Looks for a low card in a suit headed by a queen or, failing that, a king: counts each suit
     * in the starting hand, records for each suit the first king or queen held, then lets
     * findQueenOrLess choose with 12 and then 13.
     */
    public final int findKingOrQueenSuit() {
        int index = -1, hearts = 0, clubs = 0, diamonds = 0, spades = 0;
        // These counts include the trump suit, unlike the other suit counters here.
        for (int i = 0; i < seenCards.size(); i++) {

            switch (seenCards.get(i).getCardType()) {
                case 3: {
                    hearts++;
                    break;
                }
                case 4: {
                    clubs++;
                    break;
                }
                case 5: {
                    diamonds++;
                    break;
                }
                case 6: {
                    spades++;
                    break;
                }
            }
        }
        List<MainModel> list = new ArrayList<>();
        list.add(new MainModel(3, 0));
        list.add(new MainModel(4, 0));
        list.add(new MainModel(5, 0));
        list.add(new MainModel(6, 0));

        // Only the first king or queen per suit is kept; in a sorted hand that is the king when
        // both are held, so such a suit only takes part in the king search.
        for (int i = 0; i < playable.size(); i++) {
            if (list.get(0).getCardNumber() == 0 && playable.get(i).getCardType() == 3) {
                if (playable.get(i).getCardNumber() == 13 || playable.get(i).getCardNumber() == 12) {
                    list.set(0, new MainModel(3, playable.get(i).getCardNumber()));
                }
            }
            if (list.get(1).getCardNumber() == 0 && playable.get(i).getCardType() == 4) {
                if (playable.get(i).getCardNumber() == 13 || playable.get(i).getCardNumber() == 12) {
                    list.set(1, new MainModel(4, playable.get(i).getCardNumber()));
                }
            }
            if (list.get(2).getCardNumber() == 0 && playable.get(i).getCardType() == 5) {
                if (playable.get(i).getCardNumber() == 13 || playable.get(i).getCardNumber() == 12) {
                    list.set(2, new MainModel(5, playable.get(i).getCardNumber()));
                }
            }
            if (list.get(3).getCardNumber() == 0 && playable.get(i).getCardType() == 6) {
                if (playable.get(i).getCardNumber() == 13 || playable.get(i).getCardNumber() == 12) {
                    list.set(3, new MainModel(6, playable.get(i).getCardNumber()));
                }
            }
        }
        // Queen-headed suits are tried before king-headed ones.
        index = findQueenOrLess(12, list, hearts, diamonds, clubs, spades);
        appendLog("\n**checkQueenOrLessThanAndKingOrLess QUEEN :" + index);
        if (index == -1) {
            index = findQueenOrLess(13, list, hearts, diamonds, clubs, spades);
            appendLog("\n**checkQueenOrLessThanAndKingOrLess KING :" + index);
        }

        return index;
    }

    /**
     * Picks a low card from a suit the seat was dealt only one card of: counts non-trump suits in
     * the starting hand, keeps every suit with count 1, and returns the last held card below the
     * queen from those suits. Example: a lone ♣10 dealt and still held is returned; a lone ♣13 is
     * not.
     */
    public final int findSingleCard() {
        int index = -1, hearts = 0, clubs = 0, diamonds = 0, spades = 0;
        for (int i = 0; i < seenCards.size(); i++) {
            if (seenCards.get(i).getCardType() != trumpSuit) {
                switch (seenCards.get(i).getCardType()) {
                    case 3: {
                        hearts++;
                        break;
                    }
                    case 4: {
                        clubs++;
                        break;
                    }
                    case 5: {
                        diamonds++;
                        break;
                    }
                    case 6: {
                        spades++;
                        break;
                    }
                }
            }
        }
        // Order hearts, diamonds, clubs, spades; the sort below is stable, so this order breaks
        // ties in count.
        List<MainModel> list = new ArrayList<>();
        list.add(new MainModel(3, hearts));
        list.add(new MainModel(5, diamonds));
        list.add(new MainModel(4, clubs));
        list.add(new MainModel(6, spades));

        List<MainModel> min = new ArrayList<>();

        Collections.sort(list, new Comparator<MainModel>() {
            @Override
            public int compare(MainModel cd1, MainModel cd2) {
                return Integer.valueOf(cd1.getCardNumber()).compareTo(Integer.valueOf(cd2.getCardNumber()));
            }
        });
        // After sorting by count the first suit with exactly one card starts the list, and the
        // loop below adds the other one-card suits.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCardNumber() == 1) {
                min.add(list.get(i));
                break;
            }
        }
        if (min.size() != 0) {
            for (int i = 1; i < list.size(); i++) {
                if ((list.get(i).getCardNumber() == min.get(0).getCardNumber())) {
                    if (min.get(0).getCardType() != list.get(i).getCardType()) {
                        min.add(list.get(i));
                    }

                }
            }
            // The last matching card overwrites earlier ones.
            for (int j = 0; j < playable.size(); j++) {
                for (int k = 0; k < min.size(); k++) {
                    if (playable.get(j).getCardType() == min.get(k).getCardType()) {
                        if (playable.get(j).getCardNumber() < 12) {

                            index = j;
                        }
                    }
                }
            }
        }

        return index;
    }

    /**
     * Looks at clubs and diamonds only: when the seat holds exactly one non-trump card of one of
     * them and exactly six cards of that suit are in playedCards, that card is returned. Clubs are
     * checked after diamonds, so clubs wins when both qualify.
     */
    public final int findSingleNonTrump() {
        int index = -1, diamonds = 0, clubs = 0, diamondsPlayed = 0, clubsPlayed = 0;

        for (int i = 0; i < playable.size(); i++) {

            if (playable.get(i).getCardType() != trumpSuit) {
                switch (playable.get(i).getCardType()) {
                    case 4: {
                        clubs++;
                        break;
                    }
                    case 5: {
                        diamonds++;
                        break;
                    }

                }
            }
        }
        if (diamonds == 1) {
            for (int j = 0; j < playedCards.size(); j++) {
                if (playedCards.get(j).getCardType() == 5) {
                    diamondsPlayed++;
                }

            }
        }
        if (clubs == 1) {
            for (int j = 0; j < playedCards.size(); j++) {
                if (playedCards.get(j).getCardType() == 4) {
                    clubsPlayed++;
                }

            }
        }
        appendLog("\n**getSingleCardIfNotATrump count diamond is : " + diamonds + " count 5 is : " + clubs);
        appendLog("\n**getSingleCardIfNotATrump count diamond history is : " + diamondsPlayed + " count 5 history is : " + clubsPlayed);
        if (diamondsPlayed == 6) {

            for (int j = 0; j < playable.size(); j++) {
                if (playable.get(j).getCardType() == 5) {
                    index = j;
                }
            }
        }
        if (clubsPlayed == 6) {
            for (int j = 0; j < playable.size(); j++) {
                if (playable.get(j).getCardType() == 4) {
                    index = j;
                }
            }
        }

        return index;
    }

    /**
     * Lowest card below 10 from the suits in low_list; when there is none, the lowest card of
     * those suits at any number; -1 if none of those suits is held.
     */
    public final int findLowestIndex(List<MainModel> low_list, List<MainModel> mainModelList) {
        int mcard = 99;
        int min = -1;
        for (int i = 0; i < mainModelList.size(); i++) {
            for (int j = 0; j < low_list.size(); j++) {
                if (mainModelList.get(i).getCardType() == low_list.get(j).getCardType()) {
                    if (mainModelList.get(i).getCardNumber() < mcard && (mainModelList.get(i).getCardNumber() < 10)) {
                        mcard = mainModelList.get(i).getCardNumber();
                        min = i;
                    }
                }
            }
        }

        // mcard is still 99 here because the first pass found nothing.
        if (min == -1) {
            for (int i = 0; i < mainModelList.size(); i++) {
                for (int j = 0; j < low_list.size(); j++) {
                    if (mainModelList.get(i).getCardType() == low_list.get(j).getCardType()) {
                        if (mainModelList.get(i).getCardNumber() < mcard) {
                            mcard = mainModelList.get(i).getCardNumber();
                            min = i;
                        }
                    }
                }
            }
        }
        return min;
    }

    /**
     * Swap choice when one suit is longest with more than two cards: gathers cards of the longest
     * suits that are kings, or aces once a queen was seen, then returns the lowest card numbered
     * 10 or less from the gathered suits, or from the longest suits when none were gathered;
     * failing both, findLowestOther decides.
     */
    public final int chooseSingleCount(List<MainModel> mainModelList, List<MainModel> max, List<MainModel> min) {
        int max_index = -1;
        List<MainModel> finalCards = new ArrayList<>();
        boolean queen = false, ace = false, king = false;
        for (int i = 0; i < mainModelList.size(); i++) {
            // king and ace reset for every card but queen does not, so a queen met earlier in the
            // scan lets a later ace qualify.
            king = false;
            ace = false;

            for (int j = 0; j < max.size(); j++) {
                if (mainModelList.get(i).getCardType() == max.get(j).getCardType()) {

                    if (mainModelList.get(i).getCardNumber() == 12) {
                        queen = true;
                    }
                    if (mainModelList.get(i).getCardNumber() == 13) {
                        king = true;
                    }
                    if (mainModelList.get(i).getCardNumber() == 14) {
                        ace = true;
                    }
                    // Evaluates as king || (queen && ace), since && binds tighter than ||.
                    if (king || queen && ace) {
                        finalCards.add(new MainModel(mainModelList.get(i).getCardType(), mainModelList.get(i).getCardNumber()));
                    }

                }
            }
        }

        // Nothing gathered: the lowest card up to 10 of the longest suits.
        if (finalCards.size() == 0) {
            int mcard = 99;
            int min1 = -1;
            for (int i = 0; i < mainModelList.size(); i++) {
                for (int j = 0; j < max.size(); j++) {
                    if (mainModelList.get(i).getCardType() == max.get(j).getCardType()) {
                        if (mainModelList.get(i).getCardNumber() < mcard && (mainModelList.get(i).getCardNumber() <= 10)) {
                            mcard = mainModelList.get(i).getCardNumber();
                            min1 = i;
                        }
                    }
                }
            }
            max_index = min1;
        } else {
            // Cards gathered: the lowest card up to 10 from the suits of those cards.
            int mcard = 99;
            int min1 = -1;
            for (int i = 0; i < mainModelList.size(); i++) {
                for (int j = 0; j < finalCards.size(); j++) {
                    if (mainModelList.get(i).getCardType() == finalCards.get(j).getCardType()) {
                        if (mainModelList.get(i).getCardNumber() < mcard && (mainModelList.get(i).getCardNumber() <= 10)) {
                            mcard = mainModelList.get(i).getCardNumber();
                            min1 = i;
                        }
                    }
                }
            }
            max_index = min1;
        }
        // No card at 10 or below: findLowestOther widens the search.
        if (max_index == -1) {
            int lowest = findLowestOther(mainModelList, min, max);
            if (lowest != -1) {
                appendLog("\n**checkWithLowestAndNotWithLowestAndHighest if :" + finalCards.size() + " index : " + lowest);
            }

            max_index = lowest;

        }


        return max_index;
    }

    /**
     * Count-based swap choice: counts non-trump suits, builds min with the shortest non-empty
     * suits and max with the longest, then branches on the shortest count. One single-card suit
     * goes to chooseSingleOneSize, several go to findLowestIndex, and longer suits to
     * chooseByCardNumber; a -1 result becomes position 1.
     */
    public final int chooseByCounts(List<MainModel> mainModels11) {
        int max_index = -1;
        try {
            List<MainModel> list = new ArrayList<>();
            // Works on a copy in the same order, so returned positions also address the caller's
            // list.
            list.addAll(mainModels11);
            int hearts = 0, clubs = 0, diamonds = 0, spades = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCardType() != trumpSuit) {
                    switch (list.get(i).getCardType()) {
                        case 3:
                            hearts++;
                            break;
                        case 4:
                            clubs++;
                            break;
                        case 5:
                            diamonds++;
                            break;
                        case 6:
                            spades++;
                            break;

                    }
                }
            }

            // The stable sort below keeps this order among equal counts. Example: counts ♥1, ♦3,
            // ♣3, ♠0 sort to ♠0, ♥1, ♦3, ♣3, giving min = [♥] and max = [♣, ♦].
            List<MainModel> mainModels = new ArrayList<>();
            mainModels.add(new MainModel(3, hearts));
            mainModels.add(new MainModel(5, diamonds));
            mainModels.add(new MainModel(4, clubs));
            mainModels.add(new MainModel(6, spades));

            List<MainModel> min = new ArrayList<>();
            List<MainModel> max = new ArrayList<>();
            Collections.sort(mainModels, new Comparator<MainModel>() {
                @Override
                public int compare(MainModel cd1, MainModel cd2) {
                    return Integer.valueOf(cd1.getCardNumber()).compareTo(Integer.valueOf(cd2.getCardNumber()));
                }
            });


            // The trump suit's count is 0 here, so the first non-zero entry is the shortest
            // non-trump suit.
            for (int i = 0; i < mainModels.size(); i++) {
                if (mainModels.get(i).getCardNumber() != 0) {
                    if (mainModels.get(i).getCardType() != trumpSuit) {
                        min.add(mainModels.get(i));
                        break;
                    }
                }
            }
            // Starting at 1 skips position 0, which is either min's own suit or an empty suit.
            for (int i = 1; i < mainModels.size(); i++) {
                if ((mainModels.get(i).getCardNumber() == min.get(0).getCardNumber())) {
                    if (min.get(0).getCardType() != mainModels.get(i).getCardType()) {

                        min.add(mainModels.get(i));
                    }
                }
            }
            appendLog("\n**min index :  " + min.size() + " time " + min.get(0).getCardNumber() + " --- " + spades + " " + clubs + " " + diamonds + " " + hearts);

            // The longest non-trump suit is taken from the end of the ascending list.
            for (int i = mainModels.size() - 1; i >= 0; i--) {
                if (mainModels.get(i).getCardNumber() != 0) {
                    if (mainModels.get(i).getCardType() != trumpSuit) {
                        max.add(mainModels.get(i));
                        break;
                    }
                }
            }

            for (int i = 1; i < mainModels.size(); i++) {
                if ((mainModels.get(i).getCardNumber() == max.get(0).getCardNumber())) {
                    if (max.get(0).getCardType() != mainModels.get(i).getCardType()) {

                        max.add(mainModels.get(i));
                    }
                }
            }
            appendLog("\n**max index size :  " + max.size() + " " + max.get(0).getCardNumber());
            // Shortest suit has a single card.
            if (min.get(0).getCardNumber() == 1) {
                if (min.size() == 1) {
                    max_index = chooseSingleOneSize(list, min, max);
                    if (max_index != -1) {
                        appendLog("\n**count 1 & size 1 :" + suitSymbol(list.get(max_index).getCardType()) + " " + list.get(max_index).getCardNumber());
                    }
                } else if (min.size() >= 2) {
                    // Several one-card suits: the lowest card under 10 among them, else among the
                    // longest suits.
                    int min_index = findLowestIndex(min, list);
                    if (min_index == -1) {
                        min_index = findLowestIndex(max, list);
                    }
                    max_index = min_index;
                    if (max_index != -1) {
                        appendLog("\n**count 1 & size 2 :" + suitSymbol(list.get(max_index).getCardType()) + " " + list.get(max_index).getCardNumber());
                    }
                } else {
                    max_index = -1;
                }
            } else {
                // Shortest suit has two or more cards: decide by the longest suit's count.
                max_index = chooseByCardNumber(list, max, min);
            }
            // Position 1 as a fallback needs at least two cards in the hand.
            if (max_index == -1) {
                max_index = 1;
            }
        } catch (Exception e) {
            // An all-trump hand leaves min empty, so min.get(0) throws; the exception is printed
            // and max_index is returned as it stood, -1 at that point.
            e.printStackTrace();
        }
        return max_index;
    }

    /**
     * Swap choice when several suits share the largest count above two: gathers kings and
     * ace-after-queen cards as chooseSingleCount does. Without gathered cards it returns the
     * lowest card of the longest suits; with them, the lowest card below 11 from gathered suits
     * other than hearts and spades, else findLowestOther.
     */
    public final int chooseLowOverCounts(List<MainModel> mainModelList, List<MainModel> max, List<MainModel> min) {
        int max_index = -1;
        List<MainModel> finalCards = new ArrayList<>();
        boolean queen = false, ace = false, king = false;
        for (int i = 0; i < mainModelList.size(); i++) {
            king = false;
            ace = false;

            for (int j = 0; j < max.size(); j++) {
                if (mainModelList.get(i).getCardType() == max.get(j).getCardType()) {

                    if (mainModelList.get(i).getCardNumber() == 12) {
                        queen = true;
                    }
                    if (mainModelList.get(i).getCardNumber() == 13) {
                        king = true;
                    }
                    if (mainModelList.get(i).getCardNumber() == 14) {
                        ace = true;
                    }
                    if (king || queen && ace) {
                        finalCards.add(new MainModel(mainModelList.get(i).getCardType(), mainModelList.get(i).getCardNumber()));
                    }

                }
            }
        }

        if (finalCards.size() == 0) {
            int mcard = 99;
            int min1 = -1;
            for (int i = 0; i < mainModelList.size(); i++) {
                for (int j = 0; j < max.size(); j++) {
                    if (mainModelList.get(i).getCardType() == max.get(j).getCardType()) {
                        if (mainModelList.get(i).getCardNumber() < mcard) {
                            mcard = mainModelList.get(i).getCardNumber();
                            min1 = i;
                        }
                    }
                }
            }
            max_index = min1;
        } else {
            int mcard = 99;
            int min1 = -1;
            for (int i = 0; i < mainModelList.size(); i++) {
                for (int j = 0; j < finalCards.size(); j++) {
                    // Suits 3 and 6 are left out of this pick.
                    if (mainModelList.get(i).getCardType() == finalCards.get(j).getCardType()
                            && finalCards.get(j).getCardType() != 3 && finalCards.get(j).getCardType() != 6) {
                        if (mainModelList.get(i).getCardNumber() < mcard && (mainModelList.get(i).getCardNumber() < 11)) {
                            mcard = mainModelList.get(i).getCardNumber();
                            min1 = i;
                        }
                    }
                }
            }
            max_index = min1;
            if (max_index == -1) {
                max_index = findLowestOther(mainModelList, min, max);
            }


        }


        return max_index;
    }

    /**
     * Finds an ace to lead in a non-trump suit where the queen is not held, choosing the suit with
     * the fewest cards in the starting hand. Example: dealt two hearts and four clubs, holding ♥14
     * without ♥12 and ♣14 without ♣12, it returns ♥14.
     */
    public final int findAceWithoutQueen() {
        int index = -1, hearts = 0, clubs = 0, diamonds = 0, spades = 0;
        List<MainModel> aces = new ArrayList<>();
        List<MainModel> minMax = new ArrayList<>();
        List<MainModel> min = new ArrayList<>();
        // Suit lengths come from seenCards, the starting hand, and exclude trump.
        for (int i = 0; i < seenCards.size(); i++) {
            if (seenCards.get(i).getCardType() != trumpSuit) {
                switch (seenCards.get(i).getCardType()) {
                    case 3: {
                        hearts++;
                        break;
                    }
                    case 4: {
                        clubs++;
                        break;
                    }
                    case 5: {
                        diamonds++;
                        break;
                    }
                    case 6: {
                        spades++;
                        break;
                    }
                }
            }
        }
        int spade_q = 0, spade_ace = 0;
        // Four passes, one per suit code 3, 4, 5 and 6, each noting whether the ace and queen are
        // held; a suit qualifies with the ace and no queen.
        for (int j = 0; j < playable.size(); j++) {


            if (playable.get(j).getCardType() == 3) {
                if (playable.get(j).getCardType() != trumpSuit) {
                    if (playable.get(j).getCardNumber() == 14) {
                        spade_ace = 1;
                    }
                    if (playable.get(j).getCardNumber() == 12) {
                        spade_q = 1;
                    }
                }
            }
        }
        if (spade_ace != 0 && spade_q == 0) {
            aces.add(new MainModel(3, 1));
            appendLog("\n3 has Ace but not queen " + aces.size());
        }
        int five_ace = 0, five_q = 0;
        for (int j = 0; j < playable.size(); j++) {


            if (playable.get(j).getCardType() == 4) {
                if (playable.get(j).getCardType() != trumpSuit) {
                    if (playable.get(j).getCardNumber() == 14) {
                        five_ace = 1;
                    }
                    if (playable.get(j).getCardNumber() == 12) {
                        five_q = 1;
                    }
                }
            }
        }
        if (five_ace != 0 && five_q == 0) {
            aces.add(new MainModel(4, 1));
            appendLog("\nclubs has Ace but not queen " + aces.size());
        }
        int king_ace = 0, king_q = 0;
        for (int j = 0; j < playable.size(); j++) {


            if (playable.get(j).getCardType() == 5) {
                if (playable.get(j).getCardType() != trumpSuit) {
                    if (playable.get(j).getCardNumber() == 14) {
                        king_ace = 1;
                    }
                    if (playable.get(j).getCardNumber() == 12) {
                        king_q = 1;
                    }
                }
            }
        }
        if (king_ace != 0 && king_q == 0) {
            aces.add(new MainModel(5, 1));
            appendLog("\n5 has Ace but not queen " + aces.size());
        }
        int six_ace = 0, six_q = 0;
        for (int j = 0; j < playable.size(); j++) {


            if (playable.get(j).getCardType() == 6) {
                if (playable.get(j).getCardType() != trumpSuit) {
                    if (playable.get(j).getCardNumber() == 14) {
                        six_ace = 1;
                    }
                    if (playable.get(j).getCardNumber() == 12) {
                        six_q = 1;
                    }
                }
            }
        }
        if (six_ace != 0 && six_q == 0) {
            aces.add(new MainModel(6, 1));
            appendLog("\n6 has Ace but not queen " + aces.size());
        }
        // Suits are then ordered by starting-hand length, ties kept in the order hearts, diamonds,
        // clubs, spades.
        minMax.add(new MainModel(3, hearts));
        minMax.add(new MainModel(5, diamonds));
        minMax.add(new MainModel(4, clubs));
        minMax.add(new MainModel(6, spades));

        Collections.sort(minMax, new Comparator<MainModel>() {
            @Override
            public int compare(MainModel cd1, MainModel cd2) {
                return Integer.valueOf(cd1.getCardNumber()).compareTo(Integer.valueOf(cd2.getCardNumber()));
            }
        });
        // First non-empty suit in that order that also qualifies; only min.get(0) decides the
        // final pick.
        for (int i = 0; i < minMax.size(); i++) {
            if (minMax.get(i).getCardNumber() != 0) {
                for (int j = 0; j < aces.size(); j++) {
                    if (aces.get(j).getCardType() == minMax.get(i).getCardType()) {
                        min.add(minMax.get(i));
                        break;
                    }
                }
                if (min.size() != 0) {
                    break;
                }
            }
        }
        if (min.size() != 0) {

            appendLog("\n has Ace but not queen " + min.get(0).getCardType() + " " + min.get(0).getCardNumber());
            for (int i = 1; i < minMax.size(); i++) {
                if ((minMax.get(i).getCardNumber() == min.get(0).getCardNumber())) {
                    if (min.get(0).getCardType() != minMax.get(i).getCardType()) {

                        min.add(minMax.get(i));
                    }
                }
            }
            // Returns the ace of min's first suit; the break only leaves the inner loop, and a
            // suit has a single ace.
            for (int j = 0; j < playable.size(); j++) {
                for (int k = 0; k < aces.size(); k++) {
                    if (playable.get(j).getCardType() == aces.get(k).getCardType() && (playable.get(j).getCardNumber() == 14)) {
                        if (min.get(0).getCardType() == playable.get(j).getCardType()) {
                            appendLog("\n has Ace but not queen in for " + min.get(0).getCardType() + " " + min.get(0).getCardNumber() + " " + playable.get(j).getCardType() + " " + aces.get(k).getCardType() + " " + playable.get(j).getCardNumber());
                            index = j;
                            break;
                        }

                    }
                }
            }
        }

        return index;
    }

    /**
     * True when an earlier trick was led with a card of the given suit, using each GameData's
     * first player to find which seat's card led.
     */
    public final boolean wasSuitLedBefore(int cardType) {
        boolean isBegingCardSame = false;
        for (int j = 0; j < gameHistory.size(); j++) {

            if ((gameHistory.get(j).getFirstPlayer() == 1 && gameHistory.get(j).getPlayer1().getCardType() == cardType)
                    || (gameHistory.get(j).getFirstPlayer() == 2 && gameHistory.get(j).getPlayer2().getCardType() == cardType)
                    || (gameHistory.get(j).getFirstPlayer() == 3 && gameHistory.get(j).getPlayer3().getCardType() == cardType)) {
                isBegingCardSame = true;
                break;
            }
        }
        return isBegingCardSame;

    }

    /**
     * Ace of a non-trump suit in which ace, king and queen are all held; with several such suits
     * the one last in playable is returned, since the break only ends the inner loop.
     */
    public final int findAceOfSuits() {
        int index = -1;
        List<MainModel> aces = new ArrayList<>();
        if (hasAceKingQueen(3)) {
            aces.add(new MainModel(3, 1));

        }
        if (hasAceKingQueen(4)) {
            aces.add(new MainModel(4, 1));

        }
        if (hasAceKingQueen(5)) {
            aces.add(new MainModel(5, 1));

        }

        if (hasAceKingQueen(6)) {
            aces.add(new MainModel(6, 1));

        }
        for (int j = 0; j < playable.size(); j++) {
            for (int k = 0; k < aces.size(); k++) {
                if (playable.get(j).getCardType() == aces.get(k).getCardType() && (playable.get(j).getCardNumber() == 14)) {
                    index = j;
                    break;
                }
            }

        }
        return index;
    }

    /**
     * Last lead choice: if any non-trump card is held, the highest non-trump card when proven top,
     * else the lowest non-trump card; with only trumps both searches return -1 and the caller
     * falls back to position 0.
     */
    public final int fallbackCard() {
        boolean haveSpadeCLoB = false;
        int index = -1;
        for (int j = 0; j < playable.size(); j++) {
            if (playable.get(j).getCardType() != trumpSuit) {
                haveSpadeCLoB = true;
                break;
            }
        }
        if (haveSpadeCLoB) {
            index = findNonTrumpHighest();
            // isHighestInHistory needs a real position, which findNonTrumpHighest supplies because
            // a non-trump card was seen above.
            boolean haveCheck = isHighestInHistory(index);
            if (!haveCheck) {
                index = findLowestNonTrump();
            }
            if (index == -1) {
                index = findLowestNonTrump();
            }
        } else {
            index = findLowestNonTrump();
        }
        if (index == -1) {
            index = findLowestNonTrump();
        }
        if (index == -1) {
            index = findNonTrumpHighest();

        }
        return index;
    }

    /**
     * Ends the opening deal animation: hides the loading shade and starts the first round.
     */
    public void hideLoading() {
        TableActivity.activeTable.getInstance().loadingView.setVisibility(View.GONE);
        beginRound();
    }

    /**
     * Deals a new round: resets counters, decks, hands and deal buffers, deals five cards per
     * seat, sorts and logs them, updates the won/target labels and lets the table deal seat 1's
     * cards. The final try block swallows any exception without a trace.
     */
    public void beginRound() {
        distributedCount = 1;
        TableActivity.activeTable.getInstance().dealText.setText("Round - " + roundNumber + "/" + totalRounds);
        // Reads the stake shown on the dashboard, so DashboardActivity.instance3 must still exist.
        String amt = DashboardActivity.instance3.amountText.getText().toString();
        // The table label shows the parsed stake times three, formatted by uiHelper.
        TableActivity.activeTable.getInstance().overlayLabel.setText("" + uiHelper.formatCoinsLac(uiHelper.parseCoinValue(amt) * 3L));
        deck.clear();
        spareDeck.clear();
        MainModel dealer = new MainModel();
        // Both decks are filled from setAllData; only deck is dealt from.
        deck.addAll(dealer.setAllData());
        spareDeck.addAll(dealer.setAllData());
        hand1.clear();
        hand2.clear();
        hand3.clear();
        initialHand1.clear();
        initialHand2.clear();
        initialHand3.clear();

        LogUtil.logError("\n**rnd and played round", totalRounds + " " + roundNumber);


        // Tricks won start at zero for every round.
        handsWon1 = 0;
        handsWon2 = 0;
        handsWon3 = 0;

        // Fresh zeroed buffers are needed because dealCards treats suit 0 as an empty slot for
        // seat 1.
        dealt1 = new int[10][2];
        dealt2 = new int[10][2];
        dealt3 = new int[10][2];
        // 30 iterations but only the first 15 deal, so slots 0 to 4 of each buffer are filled.
        dealCards(30);
        // Hands and snapshots get separate MainModel objects here; prepareHands later refills the
        // snapshots with the hands' own objects.
        for (int i = 0; i < 5; i++) {
            hand1.add(new MainModel(dealt1[i][0],
                    dealt1[i][1]));
            hand2.add(new MainModel(dealt2[i][0],
                    dealt2[i][1]));
            hand3.add(new MainModel(dealt3[i][0],
                    dealt3[i][1]));

            initialHand1.add(new MainModel(dealt1[i][0],
                    dealt1[i][1]));
            initialHand2.add(new MainModel(dealt2[i][0],
                    dealt2[i][1]));
            initialHand3.add(new MainModel(dealt3[i][0],
                    dealt3[i][1]));
        }

        // The buffers are replaced with zeroed ones right after the hands are built.
        dealt1 = new int[10][2];
        dealt2 = new int[10][2];
        dealt3 = new int[10][2];
        // Sorts the five cards and refreshes the snapshots; printTable(5) needs five cards in each
        // hand.
        prepareHands(5);
        printTable(5);

        appendLog("\n");

        try {
            // The target-5 seat leads, as in startRound.
            for (int i = 0; i < handTargets.size(); i++) {
                if ((handTargets.get(i).getAssignHand() == 5)) {
                    lastHandWinner = handTargets.get(i).getPlayer();
                }
            }
            // "2nd" with show false updates the labels without animation.
            showHandCounts("2nd", false);
            // When seat 1 holds target 5 the cards are dealt directly; otherwise moveHeartToCard
            // runs first.
            if ((handTargets.get(0).getAssignHand() == 5)) {
                LogUtil.logError("**ddddd", handTargets.get(0).getAssignHand() + " " + lastHandWinner + " ");
                int cardCount = hand1.subList(0, 5).size();
                TableActivity.activeTable.getInstance().dealCards(cardCount, "distribute");
                TableActivity.activeTable.getInstance().updatePlayerCardTexts();
            } else {
                TableActivity.activeTable.getInstance().moveHeartToCard();

                int cardCount = hand1.subList(0, 5).size();
                TableActivity.activeTable.getInstance().dealCards(cardCount, "distribute");
                TableActivity.activeTable.getInstance().updatePlayerCardTexts();

            }
        } catch (Exception e) {
        }

    }

    /**
     * True when the exact card, suit and number, is in playedCards.
     */
    public final boolean checkPlayedCard(int heart, int i) {
        boolean check = false;
        for (int j = 0; j < playedCards.size(); j++) {
            if (playedCards.get(j).getCardType() == heart && playedCards.get(j).getCardNumber() == i) {
                check = true;
            }
        }
        return check;
    }

    /**
     * Same as checkPlayedCard with number 14: whether the suit's ace has been played.
     */
    public final boolean wasAcePlayed(int heart) {
        boolean check = false;
        for (int j = 0; j < playedCards.size(); j++) {
            if (playedCards.get(j).getCardType() == heart && playedCards.get(j).getCardNumber() == 14) {
                check = true;
            }
        }
        return check;
    }

    /**
     * Swap choice driven by the longest suit's count: count 2 with one such suit tries
     * chooseKingFollow and then the lowest card of that suit, count 2 with several tries
     * chooseByQueenKing and then the lowest card; above 2 it uses chooseSingleCount or
     * chooseLowOverCounts and then the lowest non-trump. A count below 2 returns -1.
     */
    public final int chooseByCardNumber(List<MainModel> mainModels, List<MainModel> max, List<MainModel> min) {
        int max_index = -1;
        if (max.get(0).getCardNumber() == 2) {
            if (max.size() == 1) {
                max_index = chooseKingFollow(mainModels, max);
                if (max_index == -1) {
                    // The lowest card of the single longest suit.
                    max_index = findLowestMatching(mainModels, max);
                    appendLog("\n count  2 and size 1 max : " + suitSymbol(mainModels.get(max_index).getCardType()) + " " + mainModels.get(max_index).getCardNumber());

                }

                if (max_index != -1) {
                    appendLog("\n count  2 and size 1 : " + suitSymbol(mainModels.get(max_index).getCardType()) + " " + mainModels.get(max_index).getCardNumber());
                }

            } else if (max.size() >= 2) {
                max_index = chooseByQueenKing(mainModels, max);
                if (max_index == -1) {
                    max_index = findLowestMatching(mainModels, max);
                    appendLog("\n count  2 and size >=2 max: " + suitSymbol(mainModels.get(max_index).getCardType()) + " " + mainModels.get(max_index).getCardNumber());

                }

                if (max_index != -1) {
                    appendLog("\n count  2 and size >=2 : " + suitSymbol(mainModels.get(max_index).getCardType()) + " " + mainModels.get(max_index).getCardNumber());
                }

            }
        } else if (max.get(0).getCardNumber() > 2) {
            // Longest count above 2.
            if (max.size() == 1) {
                max_index = chooseSingleCount(mainModels, max, min);
                if (max_index != -1) {
                    appendLog("\n count more than 2 and size 1 : " + suitSymbol(mainModels.get(max_index).getCardType()) + " " + mainModels.get(max_index).getCardNumber());
                }
            } else if (max.size() >= 2) {
                max_index = chooseLowOverCounts(mainModels, max, min);
                if (max_index == -1) {
                    // Last resort for several long suits: the lowest non-trump card of the whole
                    // hand.
                    max_index = findLowestNonTrumpIn(mainModels);
                }
                if (max_index != -1) {
                    appendLog("\n count more than 2 and size  >=2 : " + suitSymbol(mainModels.get(max_index).getCardType()) + " " + mainModels.get(max_index).getCardNumber());
                }
            }
        }

        return max_index;
    }

    /**
     * Three queries selected by a string: "isAQ" asks whether playable holds both the ace and
     * queen of the suit, "FST" whether a previous trick was led in that suit, and "Count" whether
     * the starting hand had exactly two of it. Any other string gives false.
     */
    public final boolean checkQueenAceStatus(int cardType, String status) {
        if (status.equals("isAQ")) {
            boolean queen = false, ace = false;
            for (int j = 0; j < playable.size(); j++) {
                if (playable.get(j).getCardType() == cardType) {
                    if (playable.get(j).getCardNumber() == 14) {
                        ace = true;
                    }
                    if (playable.get(j).getCardNumber() == 12) {
                        queen = true;
                    }
                }
            }
            if (queen && ace) {
                return true;
            }
        } else if (status.equals("FST")) {
            // Same test as wasSuitLedBefore.
            for (int j = 0; j < gameHistory.size(); j++) {

                if ((gameHistory.get(j).getFirstPlayer() == 1 && gameHistory.get(j).getPlayer1().getCardType() == cardType)
                        || (gameHistory.get(j).getFirstPlayer() == 2 && gameHistory.get(j).getPlayer2().getCardType() == cardType)
                        || (gameHistory.get(j).getFirstPlayer() == 3 && gameHistory.get(j).getPlayer3().getCardType() == cardType)) {
                    return true;
                }
            }
            return false;
        } else if (status.equals("Count")) {
            // Counts the starting hand, not what is left.
            int countSuit = 0;
            for (int j = 0; j < seenCards.size(); j++) {
                if (seenCards.get(j).getCardType() == cardType) {
                    countSuit++;
                }
            }
            if (countSuit == 2) {

                return true;
            }
        }

        return false;
    }

    /**
     * True when playable holds the ace, king and queen of the suit and the suit is not trump.
     */
    public final boolean hasAceKingQueen(int heart) {
        int spade_queen = 0, spade_ace = 0, spade_king = 0;
        for (int j = 0; j < playable.size(); j++) {

            if (playable.get(j).getCardType() == heart) {
                if (playable.get(j).getCardType() != trumpSuit) {
                    if (playable.get(j).getCardNumber() == 14) {
                        spade_ace = 1;
                    }
                    if (playable.get(j).getCardNumber() == 12) {
                        spade_queen = 1;
                    }
                    if (playable.get(j).getCardNumber() == 13) {
                        spade_king = 1;
                    }
                }
            }
        }
        if (spade_ace != 0 && spade_queen != 0 && spade_king != 0) {
            return true;
        }
        return false;
    }

    /**
     * Like checkQueenAceStatus, but "isKNotA" asks for the king without the ace, and "FST" is true
     * when any card of the suit is in playedCards, not only a lead.
     */
    public final boolean checkKingStatus(int cardType, String status) {
        if (status.equals("isKNotA")) {
            boolean king = false, ace = false;
            for (int j = 0; j < playable.size(); j++) {
                if (playable.get(j).getCardType() == cardType) {
                    if (playable.get(j).getCardNumber() == 14) {
                        ace = true;
                    }
                    if (playable.get(j).getCardNumber() == 13) {
                        king = true;
                    }
                }
            }
            if (!ace && king) {
                return true;
            }
        } else if (status.equals("FST")) {
            for (int j = 0; j < playedCards.size(); j++) {

                if ((playedCards.get(j).getCardType() == cardType)) {
                    return true;
                }
            }
            return false;
        } else if (status.equals("Count")) {
            int countSuit = 0;
            for (int j = 0; j < seenCards.size(); j++) {
                if (seenCards.get(j).getCardType() == cardType) {
                    countSuit++;
                }
            }
            if (countSuit == 2) {

                return true;
            }
        }

        return false;
    }

    /**
     * True when the starting hand held three or fewer cards of the suit, zero included.
     */
    public boolean suitCountLow(int cardType) {
        int c = 0;
        for (int j = 0; j < seenCards.size(); j++) {
            if (seenCards.get(j).getCardType() == cardType) {
                c++;
            }
        }
        if (c <= 3) {
            return true;
        }
        return false;
    }

    /* when a seven counting as trump (15/16) has been played this trick, answer with a seven too */
    public final int findSevenCard(int turn) {
        // Returns the last held seven when one is already in this trick: on turn 2 the lead must
        // be a 15 or 16, on turn 3 either earlier card; otherwise -1.
        int meaturn = -1;
        for (int j = 0; j < playable.size(); j++) {
            if (turn == 2) {
                if ((leadPlay[1] == 15 || leadPlay[1] == 16)) {
                    if (playable.get(j).getCardNumber() == 15 || playable.get(j).getCardNumber() == 16) {
                        meaturn = j;
                    }
                }

            }
            if (turn == 3) {
                if ((leadPlay[1] == 15 || leadPlay[1] == 16) || (secondPlay[1] == 15 || secondPlay[1] == 16)) {
                    if (playable.get(j).getCardNumber() == 15 || playable.get(j).getCardNumber() == 16) {
                        meaturn = j;
                    }
                }
            }

        }
        return meaturn;
    }

    /**
     * For the card of the lone one-card suit: below 13 it is the choice itself; a king or ace
     * defers to chooseByCardNumber with the longest suits and then to their lowest card. Example:
     * a lone ♣9 is returned, a lone ♣13 is not.
     */
    public final int chooseSingleOneSize(List<MainModel> mainModelList, List<MainModel> min, List<MainModel> max) {
        int max_index = -1;
        for (int j = 0; j < mainModelList.size(); j++) {
            if (mainModelList.get(j).getCardType() == min.get(0).getCardType()) {
                if (mainModelList.get(j).getCardNumber() < 13) {
                    appendLog("\ncount 1 size 1 <QUEEN : " + suitSymbol(mainModelList.get(j).getCardType()) + " " + mainModelList.get(j).getCardNumber());
                    max_index = j;
                } else {
                    // When the longest count is 1, chooseByCardNumber matches neither branch and
                    // returns -1, so findLowestMatching decides.
                    max_index = chooseByCardNumber(mainModelList, max, min);
                    if (max_index == -1) {
                        max_index = findLowestMatching(mainModelList, max);
                        if (max_index != -1) {
                            appendLog("\n** count 1 size 1 >QUEEN :" + suitSymbol(mainModelList.get(max_index).getCardType()) + " " + mainModelList.get(max_index).getCardNumber());
                        }
                    }

                }
            }

        }
        return max_index;
    }

    /**
     * Moves every 15 or 16 into the trump suit by rewriting the card's suit in place; the change
     * shows through every list holding the same MainModel object.
     */
    public final void applyTrumpSevens(List<MainModel> mainModelList) {
        LogUtil.logError("**trump", "" + trumpSuit);
        for (int i = 0; i < mainModelList.size(); i++) {
            // Skipped while trumpSuit is 0.
            if (trumpSuit != 0 && (mainModelList.get(i).getCardNumber() == 15 || mainModelList.get(i).getCardNumber() == 16)) {
                mainModelList.get(i).setCardType(trumpSuit);
            }
        }
    }

    /**
     * Decides which seat won the trick from leadPlay, secondPlay and thirdPlay and returns that
     * seat number. Example with spades trump: ♥10 by seat 2, ♥13 by seat 3, ♣14 by seat 1 gives
     * seat 3.
     */
    public int getTrickWinner() {
        int trickWonBy = 0;
        // With sevens as trump any seven takes the trick, and with several sevens the one played
        // last wins.
        if (sevenTrump) {
            if (leadPlay[1] == 15 || leadPlay[1] == 16
                    || secondPlay[1] == 15 || secondPlay[1] == 16
                    || thirdPlay[1] == 15 || thirdPlay[1] == 16) {
                if (thirdPlay[1] == 15 || thirdPlay[1] == 16) {
                    trickWonBy = thirdPlay[2];
                } else if (secondPlay[1] == 15 || secondPlay[1] == 16) {
                    trickWonBy = secondPlay[2];
                } else if (leadPlay[1] == 15 || leadPlay[1] == 16) {
                    trickWonBy = leadPlay[2];
                }
                return trickWonBy;
            }
        }

        // Trump led: the highest trump among the trump cards wins; a non-trump card never beats
        // it.
        if (leadPlay[0] == trumpSuit) {
            if (secondPlay[0] == trumpSuit || thirdPlay[0] == trumpSuit) {
                if (thirdPlay[0] == trumpSuit) {
                    if (secondPlay[0] == trumpSuit) {
                        if (leadPlay[1] > secondPlay[1]) {
                            if (leadPlay[1] > thirdPlay[1]) {
                                trickWonBy = leadPlay[2];
                            } else {
                                trickWonBy = thirdPlay[2];
                            }
                        } else {
                            if (secondPlay[1] > thirdPlay[1]) {
                                trickWonBy = secondPlay[2];
                            } else {
                                trickWonBy = thirdPlay[2];
                            }
                        }
                    } else {
                        if (leadPlay[1] > thirdPlay[1]) {
                            trickWonBy = leadPlay[2];
                        } else {
                            trickWonBy = thirdPlay[2];
                        }
                    }
                } else {
                    if (leadPlay[1] > secondPlay[1]) {
                        trickWonBy = leadPlay[2];
                    } else {
                        trickWonBy = secondPlay[2];
                    }
                }
            } else {
                // Nobody else played trump, so the leader wins.
                trickWonBy = leadPlay[2];
            }
        } else {
            // Non-trump lead and both later cards trump: the higher trump wins.
            if (secondPlay[0] == trumpSuit && thirdPlay[0] == trumpSuit) {
                if (secondPlay[1] > thirdPlay[1]) {
                    trickWonBy = secondPlay[2];
                } else {
                    trickWonBy = thirdPlay[2];
                }
                return trickWonBy;
            }
            // Exactly one later card is trump: it wins whatever its number.
            if (secondPlay[0] == trumpSuit) {
                trickWonBy = secondPlay[2];
            } else if (thirdPlay[0] == trumpSuit) {
                trickWonBy = thirdPlay[2];
            } else if (leadPlay[0] != secondPlay[0] && leadPlay[0] != thirdPlay[0]) {
                trickWonBy = leadPlay[2];
            } else if (leadPlay[0] != secondPlay[0]) {
                if (leadPlay[1] > thirdPlay[1]) {
                    trickWonBy = leadPlay[2];
                } else {
                    trickWonBy = thirdPlay[2];
                }
            } else if (leadPlay[0] != thirdPlay[0]) {
                if (leadPlay[1] > secondPlay[1]) {
                    trickWonBy = leadPlay[2];
                } else {
                    trickWonBy = secondPlay[2];
                }
            } else {
                // All three in the led suit: the highest number wins, and equal numbers would go
                // to the later card.
                if (leadPlay[1] > secondPlay[1]) {
                    if (leadPlay[1] > thirdPlay[1]) {
                        trickWonBy = leadPlay[2];
                    } else {
                        trickWonBy = thirdPlay[2];
                    }
                } else {
                    if (secondPlay[1] > thirdPlay[1]) {
                        trickWonBy = secondPlay[2];
                    } else {
                        trickWonBy = thirdPlay[2];
                    }
                }
            }
        }
        return trickWonBy;
    }


    /**
     * Returns 0 when the seat holds the suit and it has been led before, or holds it without its
     * queen and king; returns -1 when the suit is not held, or its queen or king is held in a suit
     * not yet led.
     */
    public final int checkQueenKingPair(int spade) {
        int spade_queen = 0, spade_king = 0;
        if (hasSuit(spade)) {
            if (wasSuitLedBefore(spade)) {
                return 0;
            } else {
                for (int j = 0; j < playable.size(); j++) {
                    if (playable.get(j).getCardType() != trumpSuit) {
                        if (playable.get(j).getCardType() == spade) {
                            if (playable.get(j).getCardNumber() == 12) {
                                spade_queen = 1;
                            }
                            if (playable.get(j).getCardNumber() == 13) {
                                spade_king = 1;
                            }
                        }
                    }
                }
                // Holding the queen or king falls through to -1.
                if (spade_queen != 0 || spade_king != 0) {
                } else {
                    return 0;
                }
            }
        }
        appendLog("\n**inqueen&kingBoth cardtype :" + spade + " status :-1");
        return -1;
    }

    public final int chooseKingFollow(List<MainModel> mainModelList, List<MainModel> min) {
        int max_index = -1;
        List<MainModel> finalCards = new ArrayList<>();
        boolean ace = false, king = false;
        for (int i = 0; i < mainModelList.size(); i++) {
            king = false;
            ace = false;

            for (int j = 0; j < min.size(); j++) {
                if (mainModelList.get(i).getCardType() == min.get(j).getCardType()) {
                    if (mainModelList.get(i).getCardNumber() == 13) {
                        king = true;
                    } else if (mainModelList.get(i).getCardNumber() == 14) {
                        ace = true;
                    }
                    if (king && !ace) {

                        finalCards.add(new MainModel(mainModelList.get(i).getCardType(), mainModelList.get(i).getCardNumber()));

                    }

                }
            }
        }
        return max_index;
    }

    /**
     * Position of the card right after a king of the suit when it is of the same suit, the next
     * lower card in a sorted hand. Example: ♦13, ♦9, ♦4 gives ♦9. -1 without such a card.
     */
    public final int findKingIndex(int cardType) {
        int max_index = -1, index = -1, jj = 0;

        for (int i = 0; i < playable.size(); i++) {
            if (playable.get(i).getCardType() == cardType) {
                if (playable.get(i).getCardNumber() == 13) {
                    // A king at the end of playable, or followed by another suit, leaves index
                    // unchanged.
                    jj = i + 1;
                    if (jj != playable.size()) {
                        if (playable.get(jj).getCardType() == cardType) {
                            index = jj;
                        }
                    }
                }

            }
        }
        if (index <= playable.size()) {
            max_index = index;
        }
        return max_index;
    }

    /**
     * Swap choice for several longest suits of count 2, passed in as min: gathers kings, or aces
     * once a queen was seen, from those suits; without any it returns the lowest card below 11 of
     * those suits, with some the lowest non-trump card below 11 from the other suits.
     */
    public final int chooseByQueenKing(List<MainModel> mainModelList, List<MainModel> min) {
        int max_index = -1;
        List<MainModel> finalCards = new ArrayList<>();
        boolean queen = false, ace = false, king = false;
        for (int i = 0; i < mainModelList.size(); i++) {
            king = false;
            ace = false;

            for (int j = 0; j < min.size(); j++) {
                if (mainModelList.get(i).getCardType() == min.get(j).getCardType()) {
                    if (mainModelList.get(i).getCardNumber() == 13) {
                        king = true;
                    }
                    if (mainModelList.get(i).getCardNumber() == 14) {
                        ace = true;
                    }
                    if (mainModelList.get(i).getCardNumber() == 12) {
                        queen = true;
                    }

                    // queen persists across cards while king and ace reset, as in
                    // chooseSingleCount.
                    if (king || (ace && queen)) {
                        finalCards.add(new MainModel(mainModelList.get(i).getCardType(), mainModelList.get(i).getCardNumber()));
                    }

                }
            }
        }


        if (finalCards.size() == 0) {
            int mcard = 99;
            int min1 = -1;
            for (int i = 0; i < mainModelList.size(); i++) {
                for (int j = 0; j < min.size(); j++) {
                    if (mainModelList.get(i).getCardType() == min.get(j).getCardType()) {
                        if (mainModelList.get(i).getCardNumber() < mcard && (mainModelList.get(i).getCardNumber() < 11)) {
                            mcard = mainModelList.get(i).getCardNumber();
                            min1 = i;
                        }
                    }
                }
            }
            max_index = min1;
        } else {
            int mcard = 99;
            int min1 = -1;
            for (int i = 0; i < mainModelList.size(); i++) {
                // A card is skipped when its suit has a gathered card.
                boolean excluded = false;
                for (int j = 0; j < finalCards.size(); j++) {
                    if (mainModelList.get(i).getCardType() == finalCards.get(j).getCardType()) {
                        excluded = true;
                    }
                }
                if (!excluded) {
                    if ((mainModelList.get(i).getCardType() != trumpSuit) && (mainModelList.get(i).getCardNumber() < mcard) && (mainModelList.get(i).getCardNumber() < 11)) {
                        mcard = mainModelList.get(i).getCardNumber();
                        min1 = i;
                    }
                }
            }
            max_index = min1;
        }
        return max_index;
    }

    /**
     * Medium swap choice: the lowest card of the longest non-trump suit.
     */
    public final int chooseMedium(List<MainModel> mainModelList) {
        int max_index = findHighestNonTrumpCard(mainModelList);
        // Position 1 when nothing was found, which needs at least two cards.
        if (max_index == -1) max_index = 1;
        appendLog("\ngame level medium & lowest non trump card from highest card of type :" + suitSymbol(mainModelList.get(max_index).getCardType()) + " " + mainModelList.get(max_index).getCardNumber());

        return max_index;
    }

    /* true when no unplayed card of the same suit can beat the card at this index */
    public final boolean isHighestInHistory(int index) {
        MainModel max = new MainModel();
        max.setCardType(playable.get(index).getCardType());
        max.setCardNumber(playable.get(index).getCardNumber());
        // Starts true, so an ace passes untouched; each other rank sets it to trump15 when a
        // higher card of the suit is still unplayed.
        boolean check = true;
        boolean trump15 = false;

        // trump15 is true only for a 15 whose suit's 16 has been played, so for a jack, queen or
        // king the fallback value is false.
        if (sevenTrump && max.getCardNumber() == 15) {
            for (int j = 0; j < playedCards.size(); j++) {
                if (playedCards.get(j).getCardType() == max.getCardType() && playedCards.get(j).getCardNumber() == 16) {
                    trump15 = true;
                }
            }
            appendLog("\n**checkHighestofThatIndexInHistory card is SEVENTRUMP15 before : " + trump15 + "  b false");
            appendLog("\n**checkHighestofThatIndexInHistory card is SEVENTRUMP15 after " + trump15 + "  b " + trump15);
        }
        // A jack is top only when the queen, king and ace of its suit are all in playedCards.
        if (max.getCardNumber() == 11) {
            boolean checkQueen = false, checkK = false, checkA = false;
            for (int j = 0; j < playedCards.size(); j++) {
                if (playedCards.get(j).getCardType() == max.getCardType()) {

                    if (playedCards.get(j).getCardNumber() == 12) {
                        checkQueen = true;
                    }
                    if (playedCards.get(j).getCardNumber() == 13) {
                        checkK = true;
                    }
                    if (playedCards.get(j).getCardNumber() == 14) {
                        checkA = true;
                    }

                }
            }
            appendLog("\n**checkHighestofThatIndexInHistory card is JACK before : " + checkK + " " + checkA + " b " + trump15);
            if (!(checkK && checkA && checkQueen)) {
                check = trump15;
            }


            appendLog("\n**checkHighestofThatIndexInHistory card is JACK after " + checkK + " " + checkA + " b " + check);
        } else if (max.getCardNumber() == 12) {
            boolean checkK = false, checkA = false;
            for (int j = 0; j < playedCards.size(); j++) {
                if (playedCards.get(j).getCardType() == max.getCardType()) {

                    if (playedCards.get(j).getCardNumber() == 13) {
                        checkK = true;
                    }
                    if (playedCards.get(j).getCardNumber() == 14) {
                        checkA = true;
                    }

                }
            }

            appendLog("\n**checkHighestofThatIndexInHistory card is QUEEN before : " + checkK + " " + checkA + "  b " + trump15);
            // A queen needs both the king and ace played.
            if (!checkK || !checkA) {
                check = trump15;
            }


            appendLog("\n**checkHighestofThatIndexInHistory card is QUEEN after " + checkK + " " + checkA + "  b " + check);
        } else if (max.getCardNumber() == 13) {
            boolean checkA = false;
            for (int j = 0; j < playedCards.size(); j++) {
                if (playedCards.get(j).getCardType() == max.getCardType() && playedCards.get(j).getCardNumber() == 14) {
                    checkA = true;
                }
            }
            appendLog("\n**checkHighestofThatIndexInHistory3 card is KING before false " + checkA + " b " + trump15);
            // A king needs the ace played.
            if (!checkA) {
                check = trump15;
            }
            appendLog("\n**checkHighestofThatIndexInHistory4 card is KING beforefalse " + checkA + " b  " + check);
        } else if (max.getCardNumber() == 14) {

            appendLog("\n**checkHighestofThatIndexInHistory5 card is ACE false false b " + trump15);
        } else {
            // Any other number, 15 and 16 included, is top only through trump15; numbers below the
            // jack always give false.
            check = trump15;
        }

        return check;
    }

    /**
     * Tests whether the seat's own non-seven trumps plus the trumps already played reach the fixed
     * total the code sets per trump suit: 8 plus the 16 flag for hearts, 7 plus both seven flags
     * for clubs and diamonds, 8 plus the 15 flag for spades. Other trumpSuit values give false.
     */
    public final boolean onlyTrumpsRemain() {

        int trumpPlayed = 0, trump_15 = 0, trump_16 = 0;
        // trumpPlayed counts played cards in the trump suit, sevens moved there included; the
        // flags note whether any 15 or 16 has been played at all.
        for (int j = 0; j < playedCards.size(); j++) {

            if (playedCards.get(j).getCardType() == trumpSuit) {
                trumpPlayed++;
            }
            if (sevenTrump) {
                if (playedCards.get(j).getCardNumber() == 15) {
                    trump_15 = 1;
                }
                if (playedCards.get(j).getCardNumber() == 16) {
                    trump_16 = 1;
                }
            }


        }

        // Example: spades trump, no seven played, three non-seven spades held and five spades
        // played give 3 + 5 = 8, so the result is true.
        if (trumpSuit == 3) {
            if ((countTrumpsNoSevens(playable) + trumpPlayed) == (trump_16 + 8)) {
                return true;
            }
        } else if (trumpSuit == 4) {
            if ((countTrumpsNoSevens(playable) + trumpPlayed) == (trump_15 + 7 + trump_16)) {
                return true;
            }
        } else if (trumpSuit == 5) {
            if ((countTrumpsNoSevens(playable) + trumpPlayed) == (trump_15 + 7 + trump_16)) {
                return true;
            }
        } else if (trumpSuit == 6) {
            if ((countTrumpsNoSevens(playable) + trumpPlayed) == (trump_15 + 8)) {
                return true;
            }
        }


        return false;
    }

    /**
     * Only on the very first lead of a round, with no history and no played cards: a trump of 13
     * or lower is swapped for the lowest trump, while a higher one keeps its position. Later leads
     * return -1.
     */
    public final int chooseLowIfNoHistory(int index) {
        MainModel max = new MainModel();
        max.setCardNumber(playable.get(index).getCardNumber());
        max.setCardType(playable.get(index).getCardType());
        if ((gameHistory.size() == 0) && (playedCards.size() == 0)) {
            if (max.getCardNumber() <= 13) {
                index = findLowestOfSuit(trumpSuit);

            }
        } else {
            index = -1;
        }
        return index;
    }


    /**
     * Position of the queen, king or ace of the suit for "Q", "K" or "A"; -1 if not held or for
     * any other string.
     */
    public final int findCardByRank(int cardType, String sts) {
        int index = -1;
        for (int j = 0; j < playable.size(); j++) {
            if (sts.equals("Q")) {
                if ((playable.get(j).getCardType() == cardType && playable.get(j).getCardNumber() == 12)) {
                    return j;
                }
            } else if (sts.equals("K")) {
                if ((playable.get(j).getCardType() == cardType && playable.get(j).getCardNumber() == 13)) {
                    return j;
                }
            } else if (sts.equals("A")) {
                if ((playable.get(j).getCardType() == cardType && playable.get(j).getCardNumber() == 14)) {
                    return j;
                }
            }

        }
        return index;
    }

    /**
     * Lowest card among the suits listed in min; the first of equal numbers wins; -1 if none of
     * those suits is held.
     */
    public final int findLowestMatching(List<MainModel> mainModelList, List<MainModel> min) {
        int mcard = 99;
        int max_index = -1;
        for (int i = 0; i < mainModelList.size(); i++) {
            for (int j = 0; j < min.size(); j++) {
                if (mainModelList.get(i).getCardType() == min.get(j).getCardType()) {
                    if (mainModelList.get(i).getCardNumber() < mcard) {
                        mcard = mainModelList.get(i).getCardNumber();
                        max_index = i;
                    }
                }
            }
        }
        return max_index;
    }

    /* king of a non-trump suit where both queen and king are held and the ace is not played yet */
    public final int findKingWithQueen() {
        // Slots 0 to 3 stand for suits 3 to 6; a slot becomes (1, 1) when both queen and king of
        // that non-trump suit are held.
        List<MainModel> list = new ArrayList<>();
        list.add(0, new MainModel(0, 0));
        list.add(1, new MainModel(0, 0));
        list.add(2, new MainModel(0, 0));
        list.add(3, new MainModel(0, 0));
        int q = 0, k = 0;
        for (int i = 0; i < playable.size(); i++) {
            if (playable.get(i).getCardType() != trumpSuit) {
                if (playable.get(i).getCardType() == 3) {
                    if (playable.get(i).getCardNumber() == 12) {
                        q = 1;
                    }
                    if (playable.get(i).getCardNumber() == 13) {
                        k = 1;
                    }
                }
            }
        }
        if (q == 1 && k == 1) {
            list.set(0, new MainModel(q, k));
            appendLog("\n**\nplayKingIfKingAndQueenBothAndAceStillRemaining queenking0 " + q + " " + k);
        }
        int club_k = 0, club_q = 0;
        for (int i = 0; i < playable.size(); i++) {
            if (playable.get(i).getCardType() != trumpSuit) {
                if (playable.get(i).getCardType() == 4) {
                    if (playable.get(i).getCardNumber() == 12) {
                        club_q = 1;
                    }
                    if (playable.get(i).getCardNumber() == 13) {
                        club_k = 1;
                    }
                }
            }
        }
        if (club_q == 1 && club_k == 1) {
            list.set(1, new MainModel(club_q, club_k));
            appendLog("\n**\nplayKingIfKingAndQueenBothAndAceStillRemaining queenking1 " + club_q + " " + club_k);
        }

        int dia_k = 0, dia_q = 0;
        for (int i = 0; i < playable.size(); i++) {
            if (playable.get(i).getCardType() != trumpSuit) {
                if (playable.get(i).getCardType() == 5) {
                    if (playable.get(i).getCardNumber() == 12) {
                        dia_q = 1;
                    }
                    if (playable.get(i).getCardNumber() == 13) {
                        dia_k = 1;
                    }
                }
            }
        }

        if (dia_q == 1 && dia_k == 1) {
            list.set(2, new MainModel(dia_q, dia_k));
            appendLog("\nplayKingIfKingAndQueenBothAndAceStillRemaining **queenking2 " + dia_q + " " + dia_k);
        }
        int h_k = 0, h_q = 0;
        for (int i = 0; i < playable.size(); i++) {
            if (playable.get(i).getCardType() != trumpSuit) {
                if (playable.get(i).getCardType() == 6) {
                    if (playable.get(i).getCardNumber() == 12) {
                        h_q = 1;
                    }
                    if (playable.get(i).getCardNumber() == 13) {
                        h_k = 1;
                    }
                }
            }
        }
        if (h_q == 1 && h_k == 1) {
            list.set(3, new MainModel(h_q, h_k));
            appendLog("\n**\nplayKingIfKingAndQueenBothAndAceStillRemaining queenking3 " + h_q + " " + h_k);
        }
        // Returns the king of a marked suit whose ace has not been played; the break only exits
        // the inner loop, so the last qualifying king in playable wins.
        int max_index = -1;
        for (int i = 0; i < playable.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (playable.get(i).getCardType() != trumpSuit) {
                    if (list.get(j).getCardType() == 1 && list.get(j).getCardNumber() == 1) {
                        int tempCard = 0;

                        if (j == 0) {
                            tempCard = 3;

                        } else if (j == 1) {
                            tempCard = 4;
                        } else if (j == 2) {
                            tempCard = 5;
                        } else if (j == 3) {
                            tempCard = 6;
                        }
                        if (playable.get(i).getCardType() == tempCard && !wasAcePlayed(playable.get(i).getCardType()) && playable.get(i).getCardNumber() == 13) {
                            max_index = i;
                            break;
                        }

                    }
                }
            }
        }
        return max_index;
    }

    /* false if some trick was led with trump and not every other player followed with trump */
    public final boolean noOpponentTrumpPlayed() {
        // An empty history returns true. Example: a trick led by seat 2 with trump, followed by
        // trump from seat 1 and a non-trump card from seat 3, returns false.
        if (gameHistory.size() != 0) {
            for (int j = 0; j < gameHistory.size(); j++) {

                if (gameHistory.get(j).getFirstPlayer() == 1) {
                    if (gameHistory.get(j).getPlayer1().getCardType() == trumpSuit) {
                        if (gameHistory.get(j).getPlayer2().getCardType() == trumpSuit && gameHistory.get(j).getPlayer3().getCardType() == trumpSuit) {
                            // proceed
                        } else {
                            return false;
                        }
                    }
                } else if (gameHistory.get(j).getFirstPlayer() == 2) {
                    if (gameHistory.get(j).getPlayer2().getCardType() == trumpSuit) {
                        if (gameHistory.get(j).getPlayer1().getCardType() == trumpSuit && gameHistory.get(j).getPlayer3().getCardType() == trumpSuit) {

                        } else {
                            return false;
                        }
                    }
                } else if (gameHistory.get(j).getFirstPlayer() == 3) {
                    if (gameHistory.get(j).getPlayer3().getCardType() == trumpSuit) {
                        if (gameHistory.get(j).getPlayer1().getCardType() == trumpSuit && gameHistory.get(j).getPlayer2().getCardType() == trumpSuit) {

                        } else {
                            return false;
                        }
                    }
                }
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Starts a turn with the seat in lastHandWinner: seat 1 plays by itself in auto mode with
     * autoPlay and passes to seat 2, otherwise the human is prompted through onTurnStarted; seats
     * 2 and 3 play through playerTwoTurn and playerThreeTurn, at once or after a flip animation
     * and a random delay.
     */
    public void startTurn(final int turn) {
        turnCount = turn;
        if (lastHandWinner == 1) {
            LogUtil.logError("\n**startgameplayer1 if", turn + " " + lastHandWinner);

            // In auto mode seat 1 only plays while it has cards and the trick is not past its
            // third card.
            if (TableActivity.activeTable.getInstance().autoMode) {
                if (hand1.size() != 0 && turnCount <= 3) {

                    if (TableActivity.activeTable.getInstance().autoPlay) {
                        if (strategyMode == 0) {
                            playCardSimple(1, turn);

                        } else if (strategyMode == 1) {

                            playCardGreedy(1, turn);

                        } else {
                            playCardTrumpAware(1, turn);
                        }
                        // After animationDuration the trick passes to seat 2, which plays by
                        // itself with autoPlay or waits for input through enablePlayerSlot.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // turnCount is shared, so this increment is what tells seat 2 its
                                // position in the trick.
                                if (++turnCount <= 3) {
                                    if (TableActivity.activeTable.getInstance().autoPlay) {
                                        playerTwoTurn(turnCount);
                                    } else {
                                        TableActivity.activeTable.getInstance().playFlipAnimation(TableActivity.activeTable.getInstance().cardAdapter2);
                                        TableActivity.activeTable.getInstance().enablePlayerSlot(turnCount, "player2");
                                    }

                                }
                            }

                        }, TableActivity.activeTable.getInstance().animationDuration);
                    } else {
                        TableActivity.activeTable.getInstance().onTurnStarted(turn);
                    }
                }
            } else {
                // Outside auto mode seat 1 is prompted through onTurnStarted while it has cards.
                if (hand1.size() != 0) {
                    TableActivity.activeTable.getInstance().onTurnStarted(turn);
                }
            }
        } else if (lastHandWinner == 2) {
            LogUtil.logError("\n**startgamep1elseif2", turn + " " + lastHandWinner);
            if (hand2.size() != 0) {
                // A seat with its last card plays at once, with no flip animation or delay.
                if (hand2.size() == 1) {
                    uiHelper.playSound(R.raw.card_play);
                    playerTwoTurn(turn);
                } else if (TableActivity.activeTable.getInstance().autoMode) {

                    if (TableActivity.activeTable.getInstance().autoPlay) {
                        playerTwoTurn(turnCount);
                    } else {
                        TableActivity.activeTable.getInstance().playFlipAnimation(TableActivity.activeTable.getInstance().cardAdapter2);
                        TableActivity.activeTable.getInstance().enablePlayerSlot(turnCount, "player2");

                    }
                } else {
                    TableActivity.activeTable.getInstance().playFlipAnimation(TableActivity.activeTable.getInstance().cardAdapter2);
                    // The delay is uniform between minBet and animationDelay milliseconds
                    // inclusive, e.g. 500 and 1500 give 500 to 1500 ms; nextInt throws if
                    // animationDelay is below minBet.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            uiHelper.playSound(R.raw.card_play);
                            // Listeners are attached right before the play so the card animations
                            // report to the activity's listener.
                            TableActivity.activeTable.getInstance().cardFlipAnimation.setAnimationListener(TableActivity.activeTable.getInstance().animationListener);
                            TableActivity.activeTable.getInstance().cardSlideAnimation.setAnimationListener(TableActivity.activeTable.getInstance().animationListener);
                            playerTwoTurn(turn);
                        }
                    }, new Random().nextInt(TableActivity.activeTable.getInstance().animationDelay - TableActivity.activeTable.getInstance().minBet + 1) + TableActivity.activeTable.getInstance().minBet);
                }
            }
        } else if (lastHandWinner == 3) {
            LogUtil.logError("\n**startgamep1elseif3", turn + " " + lastHandWinner);
            if (hand3.size() != 0) {
                if (hand3.size() == 1) {
                    uiHelper.playSound(R.raw.card_play);
                    playerThreeTurn(turn);
                } else if (TableActivity.activeTable.getInstance().autoMode) {
                    if (TableActivity.activeTable.getInstance().autoPlay) {
                        playerThreeTurn(turn);
                    } else {
                        TableActivity.activeTable.getInstance().playFlipAnimation(TableActivity.activeTable.getInstance().backImage);
                        TableActivity.activeTable.getInstance().enablePlayerSlot(turn, "player3");
                    }
                } else {
                    TableActivity.activeTable.getInstance().playFlipAnimation(TableActivity.activeTable.getInstance().backImage);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            uiHelper.playSound(R.raw.card_play);
                            TableActivity.activeTable.getInstance().cardFlipAnimation.setAnimationListener(TableActivity.activeTable.getInstance().animationListener);
                            TableActivity.activeTable.getInstance().cardSlideAnimation.setAnimationListener(TableActivity.activeTable.getInstance().animationListener);
                            playerThreeTurn(turn);
                        }
                    }, new Random().nextInt(TableActivity.activeTable.getInstance().animationDelay - TableActivity.activeTable.getInstance().minBet + 1) + TableActivity.activeTable.getInstance().minBet);
                }
            }
        }

    }


    /**
     * For a queen, king or ace, returns the card when every higher card of its suit has been
     * played (an ace always), else an empty MainModel. An ace is still withheld when its suit was
     * never led, the queen is held as well, and the starting hand had three or fewer of the suit.
     */
    public final MainModel highestCardFromHistory(MainModel model) {
        MainModel max = new MainModel();
        boolean checkKing = false, checkAce = false, checkFirstSuit = false;
        for (int i = 0; i < playedCards.size(); i++) {
            // Only played cards of the same suit and higher than the given card count, and cards
            // below 12 never qualify.
            if ((model.getCardNumber() >= 12) && (model.getCardType() == playedCards.get(i).getCardType())) {
                if ((model.getCardNumber() < playedCards.get(i).getCardNumber())) {
                    if (playedCards.get(i).getCardNumber() == 13) {
                        checkKing = true;
                    }
                    if (playedCards.get(i).getCardNumber() == 14) {
                        checkAce = true;
                    }
                }
            }
        }
        if (model.getCardNumber() == 12) {
            if (checkKing && checkAce) {
                max = model;
            }
        } else if (model.getCardNumber() == 13) {
            if (checkAce) {
                max = model;
            }
        } else if (model.getCardNumber() == 14) {
            max = model;
        }
        if (max.getCardNumber() == 14) {
            for (int j = 0; j < gameHistory.size(); j++) {
                if ((gameHistory.get(j).getFirstPlayer() == 1 && gameHistory.get(j).getPlayer1().getCardType() == max.getCardType())
                        || (gameHistory.get(j).getFirstPlayer() == 2 && gameHistory.get(j).getPlayer2().getCardType() == max.getCardType())
                        || (gameHistory.get(j).getFirstPlayer() == 3 && gameHistory.get(j).getPlayer3().getCardType() == max.getCardType())) {
                    checkFirstSuit = true;
                    break;
                }
            }
            appendLog("\n**checkPlayedCardInHistory if it is ACE no cards of first player " + checkFirstSuit);
            if (!checkFirstSuit) {
                boolean a_q = checkQueenAceStatus(max.getCardType(), "isAQ");
                appendLog("\n**checkPlayedCardInHistory if ace & queen both " + a_q);
                if (a_q) {
                    a_q = suitCountLow(max.getCardType());
                    appendLog("\n**checkPlayedCardInHistory if count is 3 " + a_q);
                    if (a_q) {
                        max = new MainModel();
                        appendLog("\n**checkPlayedCardInHistory if count is 2 then ace will not play " + a_q);
                    }
                }
            }
        }

        appendLog("\n**getHighestCardBySerchingInHistory : " + checkKing + " " + checkAce);
        return max;

    }

    /**
     * Plays seat 2's card for the given turn with the configured strategy, then after
     * animationDuration passes the trick to seat 3 while turnCount stays at 3 or below.
     */
    public void playerTwoTurn(int turn) {
        turnCount = turn;
        LogUtil.logError("\n**startgameplayer2 ", turn + " " + lastPlayer);
        if (hand2.size() != 0) {
            // A turn past 3 skips the play, but the delayed hand-off below is still posted.
            if (turnCount <= 3) {
                uiHelper.playSound(R.raw.card_play);
                if (strategyMode == 0) {
                    playCardSimple(2, turn);
                } else if (strategyMode == 1) {
                    playCardGreedy(2, turn);

                } else {
                    playCardTrumpAware(2, turn);
                }
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Pre-increment: after seat 2 played card n, seat 3 gets card n + 1; after the
                    // third card the value passes 3 and the chain stops.
                    if (++turnCount <= 3) {
                        if (hand3.size() == 1) {
                            uiHelper.playSound(R.raw.card_play);
                            playerThreeTurn(turnCount);
                        } else if (TableActivity.activeTable.getInstance().autoMode) {
                            if (TableActivity.activeTable.getInstance().autoPlay) {
                                playerThreeTurn(turnCount);
                            } else {
                                TableActivity.activeTable.getInstance().playFlipAnimation(TableActivity.activeTable.getInstance().backImage);
                                TableActivity.activeTable.getInstance().enablePlayerSlot(turnCount, "player3");


                            }
                        } else {
                            TableActivity.activeTable.getInstance().playFlipAnimation(TableActivity.activeTable.getInstance().backImage);

                            // Without auto mode seat 3's flip animation runs for one second before
                            // it plays.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    uiHelper.playSound(R.raw.card_play);
                                    TableActivity.activeTable.getInstance().cardFlipAnimation.setAnimationListener(TableActivity.activeTable.getInstance().animationListener);
                                    TableActivity.activeTable.getInstance().cardSlideAnimation.setAnimationListener(TableActivity.activeTable.getInstance().animationListener);
                                    playerThreeTurn(turnCount);
                                }
                            }, 1000L);
                        }
                    }
                }
            }, TableActivity.activeTable.getInstance().animationDuration);


        }
    }

    /**
     * For suits recorded with the given rank (12 or 13): if only one card of the suit was dealt,
     * that honour itself is returned, otherwise a held card below it. The break only leaves the
     * inner loop, so the last qualifying card wins. Example: dealt ♦12, ♦8, ♦5 with no ♦13 returns
     * ♦5.
     */
    public final int findQueenOrLess(int cardNumber, List<MainModel> list, int hearts, int diamonds, int clubs, int spades) {
        int index = -1;

        for (int j = 0; j < playable.size(); j++) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCardNumber() == cardNumber && list.get(i).getCardType() == playable.get(j).getCardType()) {
                    int count = 0;

                    // Slot order is hearts, clubs, diamonds, spades, matching the suit order of
                    // the list built in findKingOrQueenSuit.
                    if (i == 0) {
                        count = hearts;

                    } else if (i == 1) {
                        count = clubs;
                    } else if (i == 2) {
                        count = diamonds;
                    } else if (i == 3) {
                        count = spades;
                    }
                    appendLog("\n**checkQueenOrLessThanAndKingOrLess cardCount :" + count);
                    if (count == 1) {
                        if (playable.get(j).getCardNumber() == cardNumber) {
                            index = j;
                            break;
                        }

                    } else {
                        if (playable.get(j).getCardNumber() < cardNumber) {
                            index = j;
                            break;
                        }

                    }

                }
            }
        }
        appendLog("\n**checkQueenOrLessThanAndKingOrLess :" + index + " " + cardNumber + " ");
        return index;
    }


    /**
     * Plays seat 3's card, then after animationDuration hands the next turn to seat 1, which plays
     * by itself in auto mode with autoPlay and passes on to seat 2, or is prompted through
     * onTurnStarted.
     */
    public void playerThreeTurn(int turn) {
        turnCount = turn;
        if (hand3.size() != 0) {
            LogUtil.logError("\n**startgameplayer3 ", turn + " " + lastPlayer);
            // Seat 3 only plays when the first slot of dealt3 holds a suit.
            if (dealt3[0][0] != 0) {
                uiHelper.playSound(R.raw.card_play);
                if (strategyMode == 0) {
                    playCardSimple(3, turn);
                } else if (strategyMode == 1) {
                    playCardGreedy(3, turn);
                } else {
                    playCardTrumpAware(3, turn);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When seat 3 played the third card the chain stops here.
                        if (turnCount != 3) {
                            turnCount++;
                            LogUtil.logError("\n**startgameplayer3 else", turnCount + " ");
                            if (TableActivity.activeTable.getInstance().autoMode) {

                                if (TableActivity.activeTable.getInstance().autoPlay) {
                                    if (strategyMode == 0) {
                                        playCardSimple(1, turnCount);
                                    } else if (strategyMode == 1) {
                                        playCardGreedy(1, turnCount);

                                    } else {
                                        playCardTrumpAware(1, turnCount);
                                    }
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (++turnCount <= 3) {
                                                if (TableActivity.activeTable.getInstance().autoPlay) {
                                                    playerTwoTurn(turnCount);
                                                } else {
                                                    TableActivity.activeTable.getInstance().playFlipAnimation(TableActivity.activeTable.getInstance().cardAdapter2);
                                                    TableActivity.activeTable.getInstance().enablePlayerSlot(turnCount, "player2");


                                                }
                                            }
                                        }

                                    }, TableActivity.activeTable.getInstance().animationDuration);
                                } else {
                                    TableActivity.activeTable.getInstance().onTurnStarted(turnCount);
                                }
                            } else {
                                TableActivity.activeTable.getInstance().onTurnStarted(turnCount);
                            }


                        }
                    }
                }, TableActivity.activeTable.getInstance().animationDuration);
            }
        }
    }


    /**
     * True when any playable card has the given suit.
     */
    public boolean hasSuit(int cardType) {
        for (int i = 0; i < playable.size(); i++) {
            if (cardType == playable.get(i).getCardType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets trump and starts play: the first round goes straight to startRound; later rounds first
     * compute each seat's surplus or shortfall from the last round and call balanceTotals, which
     * starts the round once all are zero.
     */
    public void setTrumpAndStart(int cardType) {

        trumpSuit = cardType;
        LogUtil.logError("**player1Data size before", "" + hand1.size());

        LogUtil.logError("**player1Data size after", "" + hand1.size());
        printTable(10);
        if (roundNumber > 1) {
            appendLog("\nRounds Size:" + rounds.size());
            for (int i = 0; i < rounds.size(); i++) {
                appendLog("\n**" + rounds.get(i).getHandsDoneByPlayers().get(0).getAssignHand() + "/" + rounds.get(i).getHandsDistributes().get(0).getAssignHand());
                appendLog("\n**" + rounds.get(i).getHandsDoneByPlayers().get(1).getAssignHand() + "/" + rounds.get(i).getHandsDistributes().get(1).getAssignHand());
                appendLog("\n**" + rounds.get(i).getHandsDoneByPlayers().get(2).getAssignHand() + "/" + rounds.get(i).getHandsDistributes().get(2).getAssignHand());
            }

            // Only seats whose won count differs from the target get a new difference, computed as
            // won minus target; e.g. 4 won against a target of 2 gives +2.
            if (rounds.get(rounds.size() - 1).getHandsDoneByPlayers().get(0).getAssignHand() != rounds.get(rounds.size() - 1).getHandsDistributes().get(0).getAssignHand()) {
                handDifference1 = rounds.get(rounds.size() - 1).getHandsDoneByPlayers().get(0).getAssignHand() - rounds.get(rounds.size() - 1).getHandsDistributes().get(0).getAssignHand();
                appendLog("\nplayer 1: " + handDifference1 + " "
                        + rounds.get(rounds.size() - 1).getHandsDoneByPlayers().get(0).getAssignHand()
                        + "/" + rounds.get(rounds.size() - 1).getHandsDistributes().get(0).getAssignHand());

            }

            if (rounds.get(rounds.size() - 1).getHandsDoneByPlayers().get(1).getAssignHand() != rounds.get(rounds.size() - 1).getHandsDistributes().get(1).getAssignHand()) {
                handDifference2 = rounds.get(rounds.size() - 1).getHandsDoneByPlayers().get(1).getAssignHand() - rounds.get(rounds.size() - 1).getHandsDistributes().get(1).getAssignHand();
                appendLog("\nplayer 2: " + handDifference2 + " "
                        + rounds.get(rounds.size() - 1).getHandsDoneByPlayers().get(1).getAssignHand()
                        + "/" + rounds.get(rounds.size() - 1).getHandsDistributes().get(1).getAssignHand());

            }

            if (rounds.get(rounds.size() - 1).getHandsDoneByPlayers().get(2).getAssignHand() != rounds.get(rounds.size() - 1).getHandsDistributes().get(2).getAssignHand()) {
                handDifference3 = rounds.get(rounds.size() - 1).getHandsDoneByPlayers().get(2).getAssignHand() - rounds.get(rounds.size() - 1).getHandsDistributes().get(2).getAssignHand();
                appendLog("\nplayer 3: " + handDifference3 + " "
                        + rounds.get(rounds.size() - 1).getHandsDoneByPlayers().get(2).getAssignHand()
                        + "/" + rounds.get(rounds.size() - 1).getHandsDistributes().get(2).getAssignHand());

            }

            // balanceTotals calls startRound itself once every difference is zero.
            balanceTotals();
        } else {
            startRound();
        }
    }

    public final boolean sevenPlayedInHistory(int cardType) {
        boolean result = false;
        for (int j = 0; j < playedCards.size(); j++) {
            if (playedCards.get(j).getCardType() == cardType) {
                if (playedCards.get(j).getCardNumber() == 15 || playedCards.get(j).getCardNumber() == 16) {
                    result = true;

                }
            }
        }
        return result;

    }

    /**
     * Lowest card in the low suits when the shortest count is not 1; when it is 1, the lowest
     * non-trump card from suits other than low's first and high's first.
     */
    public final int findLowestOther(List<MainModel> mainModelList, List<MainModel> low, List<MainModel> high) {
        int max_index = -1;
        int mcard = 99;
        appendLog("\n**low and high : " + low.get(0).getCardNumber() + " " + high.get(0).getCardNumber());
        // low.get(0) and high.get(0) need both lists non-empty.
        if ((low.get(0).getCardNumber() != 1)) {
            for (int i = 0; i < mainModelList.size(); i++) {
                for (int j = 0; j < low.size(); j++) {
                    if (mainModelList.get(i).getCardType() == low.get(j).getCardType()) {
                        if (mainModelList.get(i).getCardNumber() < mcard) {
                            mcard = mainModelList.get(i).getCardNumber();
                            max_index = i;
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < mainModelList.size(); i++) {
                if (mainModelList.get(i).getCardType() != low.get(0).getCardType()) {
                    if (mainModelList.get(i).getCardType() != high.get(0).getCardType()) {
                        if (mainModelList.get(i).getCardType() != trumpSuit)
                            if (mainModelList.get(i).getCardNumber() < mcard) {
                                mcard = mainModelList.get(i).getCardNumber();
                                max_index = i;
                            }

                    }
                }
            }
        }
        appendLog("\n**checkWithLowestAndNotWithLowestAndHighest : " + max_index);
        return max_index;
    }

    /**
     * Writes the hands to the log: with limit 5, a header of five column numbers and the first
     * five cards of each hand, which needs five per hand; otherwise a header of limit numbers and
     * every card of each hand.
     */
    public void printTable(int limit) {
        appendLog("\n");
        if (limit == 5) {
            for (int i = 0; i < limit; i++) {
                appendLog(i + "\t\t ");
            }
            appendLog("\n");
            for (int i = 0; i < limit; i++) {
                appendLog(suitSymbol(hand1.get(i).getCardType()) + " "
                        + hand1.get(i).getCardNumber() + "  \t ");
            }
            appendLog("\n");
            for (int i = 0; i < limit; i++) {
                appendLog(suitSymbol(hand2.get(i).getCardType()) + " "
                        + hand2.get(i).getCardNumber() + "  \t ");
            }
            appendLog("\n");
            for (int i = 0; i < limit; i++) {
                appendLog(suitSymbol(hand3.get(i).getCardType()) + " "
                        + hand3.get(i).getCardNumber() + "  \t ");
            }
            appendLog("\n");
            appendLog("\n");
        } else {
            for (int i = 0; i < limit; i++) {
                appendLog(i + "\t\t ");
            }
            appendLog("\n");
            for (int i = 0; i < hand1.size(); i++) {
                appendLog(suitSymbol(hand1.get(i).getCardType()) + " "
                        + hand1.get(i).getCardNumber() + "  \t ");
            }
            appendLog("\n");
            for (int i = 0; i < hand2.size(); i++) {
                appendLog(suitSymbol(hand2.get(i).getCardType()) + " "
                        + hand2.get(i).getCardNumber() + "  \t ");
            }
            appendLog("\n");
            for (int i = 0; i < hand3.size(); i++) {
                appendLog(suitSymbol(hand3.get(i).getCardType()) + " "
                        + hand3.get(i).getCardNumber() + "  \t ");
            }
            appendLog("\n");
            appendLog("\n");
        }
    }

    /**
     * Random card of the hand; an empty hand makes nextInt throw IllegalArgumentException.
     */
    public final MainModel pickRandomCard(List<MainModel> hand) {
        Random rand = new Random();
        // nextInt(hand.size()) can choose any position of the hand.
        int index = rand.nextInt(hand.size());
        return hand.get(index);

    }

    /**
     * Logs won/target for each seat, e.g. "Hands of Player1 : 2/5".
     */
    public void printHands() {
        appendLog("\nHands of Player1 : " + handsWon1
                + "/" + handTargets.get(0).getAssignHand());
        appendLog("\nHands of Player2 : " + handsWon2
                + "/" + handTargets.get(1).getAssignHand());
        appendLog("\nHands of Player3 : " + handsWon3
                + "/" + handTargets.get(2).getAssignHand());

    }

    /**
     * Lowest card of the longest non-trump suit, or across all equally long suits. Example: ♦14,
     * ♦9, ♦4, ♣13, ♣2 with spades trump returns ♦4. Needs at least one non-trump card, otherwise
     * min stays empty and min.get(0) throws.
     */
    public final int findHighestNonTrumpCard(List<MainModel> mainModelList) {
        int hearts = 0, clubs = 0, diamonds = 0, spades = 0;
        for (int i = 0; i < mainModelList.size(); i++) {
            if (mainModelList.get(i).getCardType() != trumpSuit) {
                switch (mainModelList.get(i).getCardType()) {
                    case 3: {
                        hearts++;
                        break;
                    }
                    case 4: {
                        clubs++;
                        break;
                    }
                    case 5: {
                        diamonds++;
                        break;
                    }
                    case 6: {
                        spades++;
                        break;
                    }
                }
            }
        }
        List<MainModel> mainModels = new ArrayList<>();
        mainModels.add(new MainModel(3, hearts));
        mainModels.add(new MainModel(5, diamonds));
        mainModels.add(new MainModel(4, clubs));
        mainModels.add(new MainModel(6, spades));
        List<MainModel> min = new ArrayList<>();
        appendLog("\n**counts 6543 : " + spades + " " + clubs + " " + diamonds + " " + hearts);

        Collections.sort(mainModels, new Comparator<MainModel>() {
            @Override
            public int compare(MainModel cd1, MainModel cd2) {
                return Integer.valueOf(cd1.getCardNumber()).compareTo(Integer.valueOf(cd2.getCardNumber()));
            }
        });
        // The longest non-empty suit is taken from the end of the ascending list, then equally
        // long suits are added.
        for (int i = (mainModels.size() - 1); i >= 0; i--) {
            if (mainModels.get(i).getCardNumber() != 0) {
                if (mainModels.get(i).getCardType() != trumpSuit) {
                    min.add(mainModels.get(i));
                    break;
                }
            }
        }
        for (int i = 1; i < mainModels.size(); i++) {
            if ((mainModels.get(i).getCardNumber() == min.get(0).getCardNumber())) {
                if (min.get(0).getCardType() != mainModels.get(i).getCardType()) {
                    min.add(mainModels.get(i));
                }

            }
        }
        appendLog("\n**highest card : " + min.get(0).getCardNumber());
        // findLowestMatching returns the lowest card across those suits.
        return findLowestMatching(mainModelList, min);

    }

    /**
     * Clears the trick-winner borders and the bottom bar, redraws seat 1's cards in auto mode,
     * starts the next trick once turnCount has reached 3, and ends the round when all hands are
     * empty; everything after the border reset runs only when avatar6 exists.
     */
    public void refreshUi() {
        if (TableActivity.activeTable.getInstance() != null) {
            showHandCounts("2nd", false);
            if (TableActivity.activeTable.getInstance().autoMode) {
                RoundedImageView profile = (RoundedImageView) TableActivity.activeTable.getInstance().bottomBar.findViewById(R.id.avatar_1);
                if (profile != null) {
                    profile.setBorderWidth(0.0F);
                    profile.setBorderColor(context.getResources().getColor(R.color.colorPrimary));
                }
            } else {
                RoundedImageView profile = (RoundedImageView) TableActivity.activeTable.getInstance().bottomBar.findViewById(R.id.avatar_1);
                if (profile != null) {
                    profile.setBorderWidth(0.0F);
                    profile.setBorderColor(context.getResources().getColor(R.color.colorPrimary));
                }
            }
            if ((TableActivity.activeTable.getInstance().avatar5) != null) {
                TableActivity.activeTable.getInstance().avatar5.setBorderWidth(0.0F);
                TableActivity.activeTable.getInstance().avatar5.setBorderColor(context.getResources().getColor(R.color.colorPrimary));
            }
            if ((TableActivity.activeTable.getInstance().avatar6) != null) {
                TableActivity.activeTable.getInstance().avatar6.setBorderWidth(0.0F);
                TableActivity.activeTable.getInstance().avatar6.setBorderColor(context.getResources().getColor(R.color.colorPrimary));

                if (TableActivity.activeTable.getInstance().autoMode) {
                    TableActivity.activeTable.getInstance().bottomBar.removeAllViews();
                    TableActivity.activeTable.getInstance().dealCards(hand1.size(), "swap");
                } else {
                    TableActivity.activeTable.getInstance().bottomBar.removeAllViews();
                }
                TableActivity.activeTable.getInstance().avatar5.setVisibility(View.INVISIBLE);
                TableActivity.activeTable.getInstance().avatar6.setVisibility(View.INVISIBLE);
                TableActivity.activeTable.getInstance().updatePlayerCardTexts();
                // The next trick starts with the seat awardTrick stored in lastHandWinner, so that
                // delayed settlement must have run first.
                if (turnCount >= 3) {
                    turnCount = 1;
                    startTurn(1);
                }
                // All three hands empty means the round's tricks are done.
                if (hand1.size() == 0 && hand2.size() == 0 && hand3.size() == 0) {
                    endGame();
                }
            }
        }
    }

    /**
     * Picks trump for a hand: the suit with the most cards (ignoring 15 and 16 under sevenTrump)
     * and, on a tie, the suit whose card numbers add up highest. Example: four hearts summing 40
     * and four spades summing 38 choose hearts.
     */
    public int chooseTrump(List<MainModel> list) {
        int hearts = 0, clubs = 0, diamonds = 0, spades = 0, trump = 0;
        for (int i = 0; i < list.size(); i++) {

            if (sevenTrump) {
                if (list.get(i).getCardNumber() == 15 || list.get(i).getCardNumber() == 16) {
                } else {
                    switch (list.get(i).getCardType()) {
                        case 3:
                            hearts++;
                            break;
                        case 4:
                            clubs++;
                            break;
                        case 5:
                            diamonds++;
                            break;
                        case 6:
                            spades++;
                            break;
                    }
                }
            } else {
                switch (list.get(i).getCardType()) {
                    case 3:
                        hearts++;
                        break;
                    case 4:
                        clubs++;
                        break;
                    case 5:
                        diamonds++;
                        break;
                    case 6:
                        spades++;
                        break;
                }
            }

        }
        List<MainModel> mainModels = new ArrayList<>();
        mainModels.add(new MainModel(3, hearts));
        mainModels.add(new MainModel(5, diamonds));
        mainModels.add(new MainModel(4, clubs));
        mainModels.add(new MainModel(6, spades));

        List<MainModel> max = new ArrayList<>();
        Collections.sort(mainModels, new Comparator<MainModel>() {
            @Override
            public int compare(MainModel cd1, MainModel cd2) {
                return Integer.valueOf(cd1.getCardNumber()).compareTo(Integer.valueOf(cd2.getCardNumber()));
            }
        });

        // The largest non-empty count is taken from the end, then equal counts are added.
        for (int i = (mainModels.size() - 1); i >= 0; i--) {
            if (mainModels.get(i).getCardNumber() != 0) {

                max.add(mainModels.get(i));
                break;
            }
        }
        for (int i = 1; i < mainModels.size(); i++) {
            if ((mainModels.get(i).getCardNumber() == max.get(0).getCardNumber())) {
                if (max.get(0).getCardType() != mainModels.get(i).getCardType()) {

                    max.add(mainModels.get(i));
                }
            }
        }

        // A single longest suit wins outright.
        if (max.size() == 1) {
            trump = max.get(0).getCardType();
        } else {

            // on a tie, pick the suit whose cards add up highest
            int max_sum = 0;
            for (int i = 0; i < max.size(); i++) {
                int sum = 0;
                for (int j = 0; j < list.size(); j++) {
                    if (max.get(i).getCardType() == list.get(j).getCardType()) {
                        sum = sum + list.get(j).getCardNumber();
                    }
                }
                // Strict > keeps the first tied suit in max order when the sums are equal too.
                if (sum > max_sum) {
                    max_sum = sum;
                    trump = max.get(i).getCardType();
                }
            }
        }


        appendLog("\n**trump" + trump + " ");

        return trump;
    }

    /**
     * Removes by position: sSuit is an int, so List.remove(int) is called rather than
     * remove(Object).
     */
    public void removePlayedCard(int sSuit, int player) {
        if (player == 1) {
            hand1.remove(sSuit);
        } else if (player == 2) {
            hand2.remove(sSuit);
        } else if (player == 3) {
            hand3.remove(sSuit);
        }
        // Logs every remaining card of all three hands after each play.
        printTable(10);
    }


    /**
     * Closes a round: stores tricks won per seat, wraps history, targets and results in one Round,
     * serializes it with Gson and saves it through Data with the current date, logs every trick,
     * then shows round-end or final scoring. Seat 1 winning 10 or more tricks triggers
     * awardFullHouse and the score dialog instead of assignHands.
     */
    public void endGame() {
        handResults = new ArrayList<>();
        handResults.add(new HandsDistribute(1, handsWon1));
        handResults.add(new HandsDistribute(2, handsWon2));
        handResults.add(new HandsDistribute(3, handsWon3));
        rounds = new ArrayList<>();
        rounds.add(new Round(gameHistory, handTargets, handResults));
        Gson gson = new Gson();
        String myJSON = gson.toJson(rounds);
        // Date.toString gives the default text form of the current time.
        Data data_c = new Data(myJSON, new Date().toString());
        data_c.save();

        for (int i = 0; i < rounds.size(); i++) {
            for (int j = 0; j < rounds.get(i).getGameDatas().size(); j++) {
                appendLog(suitSymbol(rounds.get(i).getGameDatas().get(j).getPlayer1().getCardType()) +
                        " " + rounds.get(i).getGameDatas().get(j).getPlayer1().getPlayedCard() +
                        " player " + rounds.get(i).getGameDatas().get(j).getPlayer1().getPlayer_number());
                appendLog(suitSymbol(rounds.get(i).getGameDatas().get(j).getPlayer2().getCardType()) +
                        " " + rounds.get(i).getGameDatas().get(j).getPlayer2().getPlayedCard() +
                        " player " + rounds.get(i).getGameDatas().get(j).getPlayer2().getPlayer_number());
                appendLog(suitSymbol(rounds.get(i).getGameDatas().get(j).getPlayer3().getCardType()) +
                        " " + rounds.get(i).getGameDatas().get(j).getPlayer3().getPlayedCard() +
                        " player " + rounds.get(i).getGameDatas().get(j).getPlayer3().getPlayer_number());
                appendLog("\nWinner for " + j + " game player is " + rounds.get(i).getGameDatas().get(j).getWinnerPlayer());
                appendLog("\n");
            }
        }

        // More rounds remain while totalRounds exceeds roundNumber; the argument 1 or 2 tells the
        // dialogs which case applies.
        if (totalRounds > roundNumber) {
            uiHelper.playSound(R.raw.scoring_round);
            if (handResults.get(0).getAssignHand() >= 10) {
                uiHelper.awardFullHouse(strategyMode);
                TableActivity.activeTable.getInstance().showScoreDialog(1);
            } else {
                TableActivity.activeTable.getInstance().assignHands(1);
            }
        } else {
            uiHelper.playSound(R.raw.scoring_totals);
            if (handResults.get(0).getAssignHand() >= 10) {
                uiHelper.awardFullHouse(strategyMode);
                TableActivity.activeTable.getInstance().showScoreDialog(2);
            } else {
                TableActivity.activeTable.getInstance().assignHands(2);
            }
        }

    }

    /**
     * Settles the trick after animationDuration so the last card's animation finishes first:
     * computes the winner, appends history and played cards, clears the per-seat plays, highlights
     * the winner's avatar, plays the winner animation after a further delay, and counts the trick.
     */
    public void awardTrick() {

        try {
            // The try only guards posting; an exception inside run() is not caught by it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Read inside the callback, so the three play slots must not change before it
                    // runs.
                    final int handWinner = getTrickWinner();
                    // Passes the cards in seat order, the winner and leadPlay[2] as the leading
                    // seat.
                    gameHistory.add(new GameData(player1Play, player2Play, player3Play, handWinner, leadPlay[2]));
                    playedCards.add(new MainModel(player1Play.getCardType(), player1Play.getPlayedCard()));
                    playedCards.add(new MainModel(player2Play.getCardType(), player2Play.getPlayedCard()));
                    playedCards.add(new MainModel(player3Play.getCardType(), player3Play.getPlayedCard()));
                    // Cleared only after being copied into gameHistory and playedCards.
                    player1Play = new PlayerData();
                    player2Play = new PlayerData();
                    player3Play = new PlayerData();

                    // The history pager moves to the trick just added.
                    if (TableActivity.activeTable.getInstance().adapter != null) {
                        TableActivity.activeTable.getInstance().adapter.notifyDataSetChanged();
                        TableActivity.activeTable.getInstance().cardPager.setCurrentItem(gameHistory.size() - 1);
                    }
                    LogUtil.logError("\n**inhandwinner", handWinner + " ");

                    if (TableActivity.activeTable.getInstance() != null) {
                        if (handWinner == 1) {
                            if (TableActivity.activeTable.getInstance().autoMode) {
                                try {
                                    RoundedImageView profile = (RoundedImageView) TableActivity.activeTable.getInstance().bottomBar.findViewById(R.id.avatar_1);
                                    if (profile != null) {
                                        profile.setBorderWidth(6.0F);
                                        profile.setBorderColor(context.getResources().getColor(R.color.winning_color));
                                    }
                                } catch (Resources.NotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    RoundedImageView profile = (RoundedImageView) TableActivity.activeTable.getInstance().bottomBar.findViewById(R.id.avatar_1);
                                    if (profile != null) {
                                        profile.setBorderWidth(6.0F);
                                        profile.setBorderColor(context.getResources().getColor(R.color.winning_color));
                                    }
                                } catch (Resources.NotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (handWinner == 2) {
                            if ((TableActivity.activeTable.getInstance().avatar5) != null) {
                                TableActivity.activeTable.getInstance().avatar5.setBorderWidth(6.0F);
                                TableActivity.activeTable.getInstance().avatar5.setBorderColor(context.getResources().getColor(R.color.winning_color));
                            }
                        } else {
                            if ((TableActivity.activeTable.getInstance().avatar6) != null) {
                                TableActivity.activeTable.getInstance().avatar6.setBorderWidth(6.0F);
                                TableActivity.activeTable.getInstance().avatar6.setBorderColor(context.getResources().getColor(R.color.winning_color));
                            }
                        }

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Skipped when the activity was destroyed during the delay.
                                if (!TableActivity.activeTable.getInstance().isDestroyed()) {
                                    TableActivity.activeTable.getInstance().playWinnerAnimation(handWinner);
                                }
                            }
                        }, TableActivity.activeTable.getInstance().animationDuration);
                    }

                    appendLog("\nWinner is: " + handWinner);
                    appendLog("\n ");
                    if (handWinner == 1) {
                        handsWon1++;
                    } else if (handWinner == 2) {
                        handsWon2++;
                    } else if (handWinner == 3) {
                        handsWon3++;
                    }
                    // The winner leads the next trick.
                    lastHandWinner = handWinner;
                    printHands();
                    appendLog("\n ");
                    appendLog("\nplayer " + leadPlay[2] + ": " + suitSymbol(leadPlay[0]) + " " + leadPlay[1]);
                    appendLog("\nplayer " + secondPlay[2] + ": " + suitSymbol(secondPlay[0]) + " " + secondPlay[1]);
                    appendLog("\nplayer " + thirdPlay[2] + ": " + suitSymbol(thirdPlay[0]) + " " + thirdPlay[1]);
                    appendLog("\n ");
                }
            }, TableActivity.activeTable.getInstance().animationDuration);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Moves to the next round when round is 1: logs each seat's target minus won, rotates targets
     * so 2 becomes 3, 3 becomes 5 and 5 becomes 2, increments roundNumber and deals with
     * beginRound. Any other value does nothing. Example: targets (5, 2, 3) become (2, 3, 5).
     */
    public void nextRound(int round) {
        appendLog("\n");
        if (round == 1) {

            appendLog(rounds.get(rounds.size() - 1).getHandsDoneByPlayers().get(0).getAssignHand()
                    + "/" + rounds.get(rounds.size() - 1).getHandsDistributes().get(0).getAssignHand());
            appendLog(rounds.get(rounds.size() - 1).getHandsDoneByPlayers().get(1).getAssignHand()
                    + "/" + rounds.get(rounds.size() - 1).getHandsDistributes().get(1).getAssignHand());
            appendLog(rounds.get(rounds.size() - 1).getHandsDoneByPlayers().get(2).getAssignHand()
                    + "/" + rounds.get(rounds.size() - 1).getHandsDistributes().get(2).getAssignHand());
            // Logged as target minus won, the opposite sign to handDifference1.
            if (rounds.get(rounds.size() - 1).getHandsDoneByPlayers().get(0).getAssignHand() != rounds.get(rounds.size() - 1).getHandsDistributes().get(0).getAssignHand()) {
                appendLog("\nplayer 1: " + (rounds.get(rounds.size() - 1).getHandsDistributes().get(0).getAssignHand() - rounds.get(rounds.size() - 1).getHandsDoneByPlayers().get(0).getAssignHand()));
            }
            if (rounds.get(rounds.size() - 1).getHandsDoneByPlayers().get(1).getAssignHand() != rounds.get(rounds.size() - 1).getHandsDistributes().get(1).getAssignHand()) {
                appendLog("\nplayer 2: " + (rounds.get(rounds.size() - 1).getHandsDistributes().get(1).getAssignHand() - rounds.get(rounds.size() - 1).getHandsDoneByPlayers().get(1).getAssignHand()));
            }
            if (rounds.get(rounds.size() - 1).getHandsDoneByPlayers().get(2).getAssignHand() != rounds.get(rounds.size() - 1).getHandsDistributes().get(2).getAssignHand()) {
                appendLog("\nplayer 3: " + (rounds.get(rounds.size() - 1).getHandsDistributes().get(2).getAssignHand() - rounds.get(rounds.size() - 1).getHandsDoneByPlayers().get(2).getAssignHand()));
            }
            List<HandsDistribute> permut = new ArrayList<>();
            permut.add(new HandsDistribute(1, handTargets.get(0).getAssignHand()));
            permut.add(new HandsDistribute(2, handTargets.get(1).getAssignHand()));
            permut.add(new HandsDistribute(3, handTargets.get(2).getAssignHand()));

            // Each target maps to a different one, so the three stay distinct and one seat keeps
            // 5.
            for (int i = 0; i < handTargets.size(); i++) {
                if (handTargets.get(i).getAssignHand() == 2) {
                    permut.get(i).setAssignHand(3);
                } else if (handTargets.get(i).getAssignHand() == 3) {
                    permut.get(i).setAssignHand(5);
                } else if (handTargets.get(i).getAssignHand() == 5) {
                    permut.get(i).setAssignHand(2);
                }
            }
            handTargets = new ArrayList<>();
            handTargets.addAll(permut);
            roundNumber++;
            beginRound();
        }
    }

    /**
     * Starts a game: stamps a game tag, allocates zeroed play slots, creates uiHelper, resets
     * round and differences, and gives seat 1 a random target of 2, 3 or 5 with the others
     * following the cycle 5, 2, 3. With animate set, animateWinnings runs after one second.
     */
    public void initGame(boolean animate) {
        TableActivity.activeTable.gameTag = GameUtils2.formatUtc(new Date());
        // Zero-filled slots let findSevenCard and getTrickWinner read them before any card was
        // played.
        leadPlay = new int[3];
        secondPlay = new int[3];
        thirdPlay = new int[3];
        uiHelper = new GameUtils(context);

        roundNumber = 1;
        handDifference1 = 0;
        handDifference2 = 0;
        handDifference3 = 0;
        handTargets = new ArrayList<>();
        Random rand = new Random();
        int indexPermut = rand.nextInt(3);
        int[] handArray = {2, 3, 5};
        int firstHand = handArray[indexPermut];
        // Each of the three layouts is a rotation of (2, 3, 5), so every seat gets a distinct
        // target and exactly one seat has 5.
        if (firstHand == 5) {
            handTargets.add(new HandsDistribute(1, 5));
            handTargets.add(new HandsDistribute(2, 2));
            handTargets.add(new HandsDistribute(3, 3));
        } else if (firstHand == 3) {
            handTargets.add(new HandsDistribute(1, 3));
            handTargets.add(new HandsDistribute(2, 5));
            handTargets.add(new HandsDistribute(3, 2));
        } else {
            handTargets.add(new HandsDistribute(1, 2));
            handTargets.add(new HandsDistribute(2, 3));
            handTargets.add(new HandsDistribute(3, 5));
        }
        LogUtil.logError("**1before 1stttt hands", "before");
        if (animate) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    TableActivity.activeTable.animateWinnings();
                }
            }, 1000L);
        }

    }

    /**
     * Plain String concatenation; the log is never trimmed.
     */
    public void appendLog(String text) {
        log += text;
    }

    /**
     * Maps suit codes 3 to 6 to their symbols; any other code, such as 0 for an empty card, gives
     * an empty string.
     */
    public String suitSymbol(int cardText) {
        switch (cardText) {
            case 6:
                return "♠";
            case 4:
                return "♣";
            case 5:
                return "♦";
            case 3:
                return "♥";
        }
        return "";
    }

    public String getLog() {
        return log;
    }

}
