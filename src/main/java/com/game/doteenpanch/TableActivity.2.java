package com.game.doteenpanch;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.game.doteenpanch.adapter.CardListAdapter;
import com.game.doteenpanch.adapter.SwapCardListAdapter;
import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.GamedtsLeaderBoardAPIModel;
import com.game.doteenpanch.model.MainModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.util.AutoLogTimer;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import com.google.gson.Gson;
import db.Database;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Game table screen. It drives turns, swap selection, dialogs and the saving of coin and
 * leaderboard results. activeTable holds an instance for the static-style lookups in setCardImage
 * and setStarImage.
 */
public class TableActivity extends LocalBaseActivity {

    public static TableActivity activeTable;

    public CountdownTimerTask countdownTimer;

    public TextView titleTextView;
    public TextView messageTextView;
    public TextView statusTextView;
    public TextView bidTextView;
    public int turnIndex;
    public TextView coinTextView;
    public int roundIndex;
    public TextView levelTextView;
    public int cardIndex;
    public int playerIndex;
    public int handIndex;

    public ViewGroup cardContainer;

    public int layoutIndex;

    public LinearLayout rightLayout;
    public LinearLayout topLayout;

    public CardListAdapter cardAdapter;

    public LinearLayout bottomLayout;
    public LinearLayout leftLayout;
    public LinearLayout centerLayout;

    public GameLogic game;

    public GameUtils tableHelper;

    public RecyclerView cardRecycler;
    public RecyclerView swapRecycler;

    public FrameLayout cardFrame;

    public ViewPager cardPager;

    public float touchX;

    public ImageView cardImage;

    public Dialog resultDialog;

    public ImageView cardBackOne;

    public Dialog cardsDialog;

    public Animation cardFlipAnimation;
    public Animation cardSlideAnimation;

    public String gameTag;

    public View dialogView;

    public List<GamedtsLeaderBoardAPIModel> gamedtsLeaderBoardAPIModelList;

    public int actionCounter;

    public FrameLayout activeFrame;

    public ImageView cardImageView9;
    public ImageView cardImageView10;
    public ImageView cardImageView11;

    public long lastClickTime = 0L;

    public List<MainModel> cardModels = new ArrayList<>();

    public int diffTwo = 0;
    public int distributedHandsThree = 0;
    public int doneHandsThree = 0;
    public int diffThree = 0;
    public int offsetX = 0;
    public int offsetY = 200;
    public int phase = 1;

    public boolean dealPending = false;
    public boolean isDealing = false;

    public String cardImagePrefix = "iimg";
    public String emptyString = "";

    public String[] phaseKeys = {"handDistribute", "dist5", "trump", "dist10", "rounds", "swap"};

    public boolean isExiting = false;
    public boolean actionLocked = false;
    public boolean continueGame = false;

    public RecyclerClickListener swapTouchListener = new RecyclerClickListener(getTableActivity(), swapRecycler, new SwapCardClickListener(this));

    /**
     * Turn timer whose only work is logging elapsed time on each tick; reaching the limit does
     * nothing.
     */
    public class CountdownTimerTask extends AutoLogTimer {

        public CountdownTimerTask(long limitMillisToRun, long runInternalAfterInMilis) {
            super(limitMillisToRun, runInternalAfterInMilis);
            // Records when this timer was created on the activity.
            setCalledTimestamp(TableActivity.this, System.currentTimeMillis());
        }

        @Override
        public void onLimitReached() {

        }

        @Override
        public void onTick() {
            LogUtil.logError("**seconds", " " + getLimitMillis() + " " + getElapsedTime());
        }
    }

    public final void showRemainingCardsDialog() {
        try {
            List<MainModel> remainingHand = new ArrayList<>();
            List<MainModel> tobeRemoved = new ArrayList<>();

            // dialogView is shown for as long as the dialog is open; every dismiss path below sets
            // it back to GONE.
            dialogView.setVisibility(View.VISIBLE);

            final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().getAttributes().windowAnimations = 2131820848;

            dialog.setCancelable(true);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(2131427505);
            final LinearLayout spadesLayout = (LinearLayout) dialog.findViewById(R.id.spades);
            final LinearLayout heartsLayout = (LinearLayout) dialog.findViewById(R.id.hearts);
            final LinearLayout clubsLayout = (LinearLayout) dialog.findViewById(R.id.clubs);
            final LinearLayout diamondsLayout = (LinearLayout) dialog.findViewById(R.id.diamonds);
            final ImageView closeBtnRemCards = (ImageView) dialog.findViewById(R.id.btnClose);


            // Works on a new list so that removing played cards leaves game.spareDeck itself
            // untouched.
            remainingHand.addAll(game.spareDeck);

            // Drop the cards that were already played
            for (int j = 0; j < remainingHand.size(); j++) {
                for (int i = 0; i < game.playedCards.size(); i++) {
                    LogUtil.logError("**remainingval", game.playedCards.get(i).getCardType() + " " + remainingHand.get(j).getCardType() + "-- number -- " + game.playedCards.get(i).getCardNumber() + " " + remainingHand.get(j).getCardNumber());
                    if (game.playedCards.get(i).getCardNumber() == remainingHand.get(j).getCardNumber()) {
                        LogUtil.logError("**removeeeeeeee13 ", remainingHand.get(j).getCardNumber() + " ");
                        if (game.playedCards.get(i).getCardType() == remainingHand.get(j).getCardType()) {
                            tobeRemoved.add(remainingHand.get(j));
                        }
                        // A match on number alone is enough for this second check when the number
                        // is 15 or 16, so such a card is dropped whatever its type. The same card
                        // can be added twice; removeAll still removes it once.
                        if (game.playedCards.get(i).getCardType() != remainingHand.get(j).getCardType() && game.playedCards.get(i).getCardNumber() == remainingHand.get(j).getCardNumber() && game.playedCards.get(i).getCardNumber() == 15 || game.playedCards.get(i).getCardNumber() == 16) {
                            tobeRemoved.add(remainingHand.get(j));
                        }
                    }
                }
            }

            LogUtil.logError("**removeeeeeeee2 ", remainingHand.size() + " " + tobeRemoved.size());
            remainingHand.removeAll(tobeRemoved);
            LogUtil.logError("**removeeeeeeee3 ", remainingHand.size() + " " + tobeRemoved.size());

            // Sorted once before being split by type, so each suit row keeps that order.
            game.sortHand(remainingHand);

            // Type codes per row: 6 diamonds, 5 hearts, 4 clubs, 3 spades.
            addCardViews(6, diamondsLayout, remainingHand);
            addCardViews(5, heartsLayout, remainingHand);
            addCardViews(4, clubsLayout, remainingHand);
            addCardViews(3, spadesLayout, remainingHand);


            closeBtnRemCards.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LocalBaseActivity.current.onButtonPressed();
                    LocalBaseActivity.current.afterButtonPressed();
                    actionLocked = false;
                    recordClickTime();
                    tableHelper.playSound(2131689477);
                    dialog.dismiss();


                    dialogView.setVisibility(View.GONE);
                }
            });
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {

                    // Back is handled here instead of through cancel, so actionLocked is released
                    // and the shade hidden just like with the close button.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        try {
                            actionLocked = false;
                            tableHelper.playSound(2131689477);
                            dialog.dismiss();

                            dialogView.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                        return onRemainingDialogVolumeUp(TableActivity.this, KeyEvent.KEYCODE_VOLUME_UP, event);
                    }
                    if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                        return onRemainingDialogVolumeDown(TableActivity.this, KeyEvent.KEYCODE_VOLUME_DOWN, event);
                    }
                    // Every other key is consumed, so it does not reach the dialog's default
                    // handling.
                    return true;
                }
            });


            // Showing a dialog while the activity is finishing would fail, and a second show of
            // the same dialog is skipped.
            if (!isFinishing() && !dialog.isShowing()) {
                dialog.show();

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void recordClickTime() {
        // lastClickTime only moves forward when at least 100 ms have passed since the stored time;
        // taps closer together keep the older value.
        if (SystemClock.elapsedRealtime() - lastClickTime < 100) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
    }

    public void showExitDialog() {
        dialogView.setVisibility(View.VISIBLE);
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = 2131820848;

        dialog.setCancelable(true);

        dialog.setContentView(2131427507);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView yes = (TextView) dialog.findViewById(R.id.yes_button);
        TextView no = (TextView) dialog.findViewById(R.id.no_button);
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LocalBaseActivity.current.onButtonPressed();
                LocalBaseActivity.current.afterButtonPressed();
                recordClickTime();
                tableHelper.playSound(2131689477);

                dialog.dismiss();

                dialogView.setVisibility(View.GONE);
                // The exiting flag is set before exitGame runs.
                setExiting(TableActivity.this, true);

                exitGame();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LocalBaseActivity.current.onButtonPressed();
                LocalBaseActivity.current.afterButtonPressed();
                recordClickTime();
                tableHelper.playSound(2131689477);

                dialog.dismiss();
                try {
                    // instance may be null here; the failure is ignored because re-enabling
                    // dashboard animations is optional.
                    DashboardActivity.instance.animationsEnabled = true;
                } catch (Exception ie) {

                }

                dialogView.setVisibility(View.GONE);

            }
        });
        dialog.show();
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        tableHelper.playSound(2131689477);

                        try {

                            DashboardActivity.instance.animationsEnabled = true;
                        } catch (Exception ie) {

                        }

                        dialog.dismiss();


                        dialogView.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    return onExitDialogVolumeUp(TableActivity.this, KeyEvent.KEYCODE_VOLUME_UP, event);
                }
                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    return onExitDialogVolumeDown(TableActivity.this, KeyEvent.KEYCODE_VOLUME_DOWN, event);
                }
                return true;
            }

        });

    }


    public void deductBetFromCoins() {
        try {
            // Coins live in the row with id 1. Any failure, including a missing row or unparsable
            // amount text, is caught before save() and leaves the balance unchanged.
            CoinsAchievementModel coinsAchievementModel = Database.findById(CoinsAchievementModel.class, 1L);
            long coins_lost = tableHelper.parseCoinValue(DashboardActivity.instance.amountText.getText().toString());
            LogUtil.logError("**CClost coins", "" + coins_lost + " " + DashboardActivity.instance.amountText.getText().toString() + " " + coinsAchievementModel.getCoins());
            // The bet is subtracted with no lower bound; for example 500 coins with a bet of 100
            // becomes 400.
            coinsAchievementModel.setCoins(coinsAchievementModel.getCoins() - coins_lost);
            coinsAchievementModel.save();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void restartListAnimation(RecyclerView listView) {
        final Context context = listView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, 2130772046);

        listView.setLayoutAnimation(controller);
        // The adapter must already be set. Refreshing before scheduling makes the newly bound
        // children run the layout animation.
        listView.getAdapter().notifyDataSetChanged();
        listView.scheduleLayoutAnimation();
    }

    public void onTurnStarted(int turncounter) {
        try {
            actionCounter = turncounter;
            // Turns 2 and 3 follow a lead. The adapter gets the real turn number only when hand1
            // holds the lead card's type, and 0 otherwise.
            if (actionCounter == 2 || actionCounter == 3) {
                if (game.leadPlay != null) {
                    if (game.hand1 != null) {
                        if (containsCardType(game.leadPlay[0], game.hand1)) {
                            cardAdapter.setCardsTurn2(turncounter, game.leadPlay);
                        } else {
                            cardAdapter.setCardsTurn2(0, game.leadPlay);
                        }
                    }
                }
            }

            // Vibration only when more than one card remains and the trump was swapped.
            if (cardModels.size() > 1 && GameLogic.trumpSwapped) {

                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(400L);
                LogUtil.logError("**start Time", "" + System.currentTimeMillis());


            }

            // With one card left it is played at once, and the touch listener is removed first so
            // no tap can play it again.
            if (cardModels.size() == 1) {    //if a player has only one card left then play that card automatically
                tableHelper.playSound(2131689491);
                cardRecycler.removeOnItemTouchListener(cardTouchListener);
                onCardPlayed(cardRecycler.getChildAt(0), 0);

            } else {

                cardBackOne.startAnimation(cardFlipAnimation);

                //Start the turn timer

                countdownTimer = new CountdownTimerTask(1000000L, 1000L);
                countdownTimer.start();

                cardFlipAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            cardBackOne.startAnimation(cardSlideAnimation);
                            cardSlideAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    cardBackOne.startAnimation(cardFlipAnimation);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                tableHelper.playSound(2131689495);
                // Removed before adding so the listener is never registered twice, which would
                // deliver each touch twice.
                cardRecycler.removeOnItemTouchListener(cardTouchListener);
                cardRecycler.addOnItemTouchListener(cardTouchListener);

            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    public void showSwapSelection(String fromPlayer) {
        try {
            // The requesting player key is kept in emptyString for later use.
            this.emptyString = fromPlayer;
            rightLayout.setVisibility(View.VISIBLE);
            // Taps on the hand are disabled while choosing from the swap list, and only the swap
            // list takes input.
            cardRecycler.removeOnItemTouchListener(cardTouchListener);
            swapRecycler.addOnItemTouchListener(swapTouchListener);
            // Only "p2TotalHands" and "p3TotalHands" fill the list; any other value just shows the
            // layout.
            if (fromPlayer.equals("p2TotalHands")) {
                levelTextView.setText("Select card from " + bidTextView.getText().toString());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The sound and list animation run once per player, guarded by the
                        // player's flag. The shuffled hand is set on every call.
                        if (!dealPending) {
                            tableHelper.playSound(2131689474);
                            animateList(TableActivity.this, swapRecycler);
                            dealPending = true;
                        }

                        getSwapCardListAdapter(TableActivity.this).setCardsOfplayer(shuffleCards(getGameState(TableActivity.this).hand2));
                    }
                }, 100);
            } else if (fromPlayer.equals("p3TotalHands")) {
                levelTextView.setText("Select card from " + coinTextView.getText().toString());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (!isDealing) {
                            tableHelper.playSound(2131689474);
                            animateList(TableActivity.this, swapRecycler);
                            isDealing = true;
                        }
                        getSwapCardListAdapter(TableActivity.this).setCardsOfplayer(shuffleCards(getGameState(TableActivity.this).hand3));
                    }
                }, 100);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only these four ordered pairs start a swap animation; any other combination does nothing.
     * cardImageView9, 10 and 11 pair with p1, p2 and p3 in that order.
     */
    public void handleSwapRequest(String toApply, String requestedFrom, List<MainModel> hands) {
        if (requestedFrom.equals("p1TotalHands") && (toApply.equals("p2TotalHands"))) {
            LogUtil.logError("**sp1p2", "swapppp fst p1TotalHands return and then p2TotalHands");
            animateSwap(hands, cardImageView9, cardImageView10, "p1TotalHands", "p2TotalHands");
        } else if (requestedFrom.equals("p1TotalHands") && (toApply.equals("p3TotalHands"))) {
            LogUtil.logError("**sp1p3", "swapppp fst p1TotalHands return and then p3TotalHands");
            animateSwap(hands, cardImageView9, cardImageView11, "p1TotalHands", "p3TotalHands");
        } else if (requestedFrom.equals("p2TotalHands") && (toApply.equals("p3TotalHands"))) {
            LogUtil.logError("**sp2p3", "swapppp first p2TotalHands return and then p3TotalHands");
            animateSwap(hands, cardImageView10, cardImageView11, "p2TotalHands", "p3TotalHands");
        } else if (requestedFrom.equals("p3TotalHands") && (toApply.equals("p2TotalHands"))) {
            LogUtil.logError("**sp3p2", "swapppp first p3TotalHands return and then p2TotalHands");
            animateSwap(hands, cardImageView11, cardImageView10, "p3TotalHands", "p2TotalHands");
        }
    }

    /**
     * isLastPlayer picks which branch runs, and with it whether the most recent leaderboard row is
     * marked "won" with computed coins or "lost" with 0.
     */
    public void saveGameResult(String result, int rankVal, boolean isLastPlayer) {
        if (isLastPlayer) {
            // Winnings are three times the bet divided by rankVal, in integer division. With a bet
            // of 100: rankVal 2 gives 150 and rankVal 4 gives 75. A rankVal of 0 throws
            // ArithmeticException.
            long amount = (3 * tableHelper.parseCoinValue(DashboardActivity.instance.amountText.getText().toString())) / rankVal;

            LogUtil.logError("**x setDataTogamedatas if", gameTag + " " + GameUtils2.formatDate(new Date()) + " " + amount);

            gamedtsLeaderBoardAPIModelList.clear();
            gamedtsLeaderBoardAPIModelList.addAll(Database.listAll(GamedtsLeaderBoardAPIModel.class));
            LogUtil.logError("**zx won game", "" + gamedtsLeaderBoardAPIModelList.size());
            // Updates the last row returned by listAll. If the table is empty this throws
            // IndexOutOfBoundsException.
            GamedtsLeaderBoardAPIModel gamedtsLeaderBoardAPIModel = gamedtsLeaderBoardAPIModelList.get(gamedtsLeaderBoardAPIModelList.size() - 1);
            gamedtsLeaderBoardAPIModel.setEnd_date(GameUtils2.formatUtc(new Date()));
            gamedtsLeaderBoardAPIModel.setCoins(amount);
            gamedtsLeaderBoardAPIModel.setGame_type(GameLogic.gameType);
            gamedtsLeaderBoardAPIModel.setNo_of_round(GameLogic.totalRounds);
            gamedtsLeaderBoardAPIModel.setSevenAsTrump(GameLogic.sevenAsTrump);
            // The overall time is divided by ten turns per round. For 3 rounds the divisor is 30.
            gamedtsLeaderBoardAPIModel.setAvg_turn_time(GameUtils2.getOverallTime2() / (GameLogic.totalRounds * 10));
            gamedtsLeaderBoardAPIModel.setMax_turn_time(GameUtils2.getMaxTurnTime2());
            gamedtsLeaderBoardAPIModel.setGame_winners(rankVal);
            gamedtsLeaderBoardAPIModel.setIs_continue_game(continueGame);
            gamedtsLeaderBoardAPIModel.setBet_amount(tableHelper.parseCoinValue(DashboardActivity.instance.amountText.getText().toString()));
            gamedtsLeaderBoardAPIModel.setStatus("won");
            gamedtsLeaderBoardAPIModel.save();
            LogUtil.logError("**zx won game after", "" + gamedtsLeaderBoardAPIModelList.size());
            // Reset after saving so the next game's record starts with false.
            continueGame = false;

        } else {
            // Only used in the log below; the stored coins for a loss are 0.
            long amount = -tableHelper.parseCoinValue(DashboardActivity.instance.amountText.getText().toString());
            gamedtsLeaderBoardAPIModelList.clear();
            gamedtsLeaderBoardAPIModelList.addAll(Database.listAll(GamedtsLeaderBoardAPIModel.class));
            LogUtil.logError("**zx lost game", "" + gamedtsLeaderBoardAPIModelList.size());
            GamedtsLeaderBoardAPIModel gamedtsLeaderBoardAPIModel = gamedtsLeaderBoardAPIModelList.get(gamedtsLeaderBoardAPIModelList.size() - 1);
            gamedtsLeaderBoardAPIModel.setCoins(0L);
            gamedtsLeaderBoardAPIModel.setEnd_date(GameUtils2.formatUtc(new Date()));
            gamedtsLeaderBoardAPIModel.setGame_type(GameLogic.gameType);
            gamedtsLeaderBoardAPIModel.setNo_of_round(GameLogic.totalRounds);

            gamedtsLeaderBoardAPIModel.setSevenAsTrump(GameLogic.sevenAsTrump);
            gamedtsLeaderBoardAPIModel.setAvg_turn_time(GameUtils2.getOverallTime2() / (GameLogic.totalRounds * 10));
            gamedtsLeaderBoardAPIModel.setMax_turn_time(GameUtils2.getMaxTurnTime2());
            gamedtsLeaderBoardAPIModel.setGame_winners(rankVal);
            gamedtsLeaderBoardAPIModel.setIs_continue_game(continueGame);
            gamedtsLeaderBoardAPIModel.setStatus("lost");
            gamedtsLeaderBoardAPIModel.setBet_amount(tableHelper.parseCoinValue(DashboardActivity.instance.amountText.getText().toString()));
            gamedtsLeaderBoardAPIModel.save();
            LogUtil.logError("**zx lost game after", "" + gamedtsLeaderBoardAPIModelList.size());
            continueGame = false;

            LogUtil.logError("**x setDataTogamedatas else", gameTag + " " + GameUtils2.formatDate(new Date()) + " " + amount);

        }
    }

    public void retryLeaderboardUpload() {
        UserDataModel userDataModel = new UserDataModel();

        tableHelper.updateUserData();
        // The upload is repeated only when the "network_error" preference is 1, and then the whole
        // in-memory list is sent as JSON.
        int ffww = GameUtils2.getIntPref(this, "network_error", 0);
        if (ffww == 1) {
            Gson gason = new Gson();
            syncGameData(gason.toJson(gamedtsLeaderBoardAPIModelList), false);
        }
    }

    public final void setCardImage(ImageView c, int id) {
        // Builds a resource name such as "drawable/iimg6_12" for id 12 with the default prefix. It
        // goes through activeTable, so that must be set. getIdentifier returns 0 when no drawable
        // has that name.
        String mDrawableName = "drawable/" + activeTable.getTableActivity().cardImagePrefix + "6_" + id;
        int resID = activeTable.getTableActivity().getResources().getIdentifier(mDrawableName, "drawable", activeTable.getTableActivity().getPackageName());
        c.setImageResource(resID);
    }

    public final void setStarImage(ImageView c, int id) {
        // Same lookup as setCardImage, giving for example "drawable/iimgstar_3" for id 3.
        String mDrawableName = "drawable/" + activeTable.getTableActivity().cardImagePrefix + "star_" + id;
        int resID = activeTable.getTableActivity().getResources().getIdentifier(mDrawableName, "drawable", activeTable.getTableActivity().getPackageName());
        c.setImageResource(resID);
    }


}
