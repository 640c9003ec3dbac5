package com.game.doteenpanch;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.game.doteenpanch.model.GamedtsLeaderBoardAPIModel;
import com.game.doteenpanch.model.MainModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import db.Database;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import tooltip.Tooltip;

public class TableActivity extends LocalBaseActivity {

    public Animation cardSlideAnimation, cardFlipAnimation;
    public boolean gameOver = false;
    public LinearLayout handLayout;
    public List<GamedtsLeaderBoardAPIModel> leaderboardEntries;
    public Dialog resultDialog;
    public boolean continueGame = false;
    public GameLogic game;
    public CountdownTimerTask countdownTimer;
    public float cardScale2;
    public GameUtils tableHelper;
    public LinearLayout chipLayoutB, chipLayoutC;
    public LinearLayout centerCardLayout, bottomBar;
    public TextView overlayLabel, optionTwoLabel;
    public TextView betAmountView;
    public TextView coinsView, balanceView;
    public TextView player3CardsText;
    public TextView coinsText;
    public TextView cardCountTextView;
    public RoundedImageView avatar4;
    public ImageView cardImage2;
    public ImageView cardImageView4, cardImageView7, cardImageView8;
    public View dialogView;
    public RecyclerView cardRecycler;
    public String gameTag;

    public int distributedHandsOne = 0;
    public boolean pendingTrumpAnimation;
    public List<UserDataModel> userDataList;
    public int diffThree = 0;
    public int phase = 1;
    public boolean roundStarted = false;
    public boolean dealPending = false;
    public ImageView avatarImageOne;
    public String cardImagePrefix = "iimg";
    public String currentCardType = "";
    public String[] phaseNames = {"handDistribute", "dist5", "trump", "dist10", "rounds", "swap"};
    public boolean cardsLocked = false;
    public static TableActivity activeTable;
    // Listen to network Changes


    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            LogUtil.logError("TableActivity", "Network Changed");

        }
    };


    @Override
    public void onDestroy() {
        LogUtil.logError("**destroy", "destroy");
        // networkReceiver must have been registered before this; unregistering a receiver that was
        // never registered throws.
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Music is paused only while animationsEnabled is false. The outer catch covers any
            // failure reading the dashboard state.
            if (!DashboardActivity.instance3.animationsEnabled) {
                try {
                    if (musicService != null) {
                        musicService.pausePlayback();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pausing here matches the resume in onRestart, so the turn countdown does not run while
        // the table is hidden.
        if (countdownTimer != null) {
            countdownTimer.pause();
        }


    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Request code 102 is the storage permission for sharing the result dialog. An empty
        // result array or a denial shows the toast instead.
        if (i == 102) {
            if (iArr.length > 0 && iArr[0] == 0) {
                shareDialogImage(resultDialog);
            } else {
                Toast.makeText(this, this.getResources().getString(R.string.msg_allow_storage), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Timer t = new Timer();
        LogUtil.logError("autolog", "onRestart: table onRestart");
        // A trump animation left pending when the screen went away is replayed on return.
        if (pendingTrumpAnimation) {
            playTrumpCardAnimation();
        }

        // Timer and music resume only when ringing is false.
        if (!ringing) {
            try {
                LogUtil.logError("**seconds turn before", "" + GameUtils2.getTurnTime2());
                if (countdownTimer != null) {
                    LogUtil.logError("**seconds turn after", "" + GameUtils2.getTurnTime2());
                    countdownTimer.resume();
                }


                if (musicService != null) {
                    musicService.resumePlayback();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }


    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Full screen is reapplied whenever focus returns, since dialogs and system bars can drop
        // it.
        if (z) {
            applyFullScreen();
        }
    }


    public void handlePhase(int i) {

        try {
            // When entry 0 is assigned 5 hands, trump buttons are shown at 5 cards instead of a
            // CPU choosing trump.
            if (game.handTargets.get(0).getAssignHand() == 5) {
                if (i == 5) {
                    currentCardType = phaseNames[2];
                    gameOver = true;
                    phase = 1;
                    cardImageView4.setVisibility(View.VISIBLE);
                    TableActivity.activeTable.getInstance().setupTrumpButtons();
                }
            } else {
                if (i == 5) {

                    currentCardType = phaseNames[2];
                    gameOver = true;
                    phase = 1;
                    cardImageView4.setVisibility(View.VISIBLE);

                    // A CPU player chooses trump from the first five cards of its hand
                    if (game.handTargets.get(1).getAssignHand() == 5) {
                        // subList(0, 5) needs at least five cards in the hand; it is a view over
                        // those first five, not a copy.
                        game.trumpSuit = game.chooseTrumpSuit(game.hand2.subList(0, 5));
                        showTrumpImage(game.trumpSuit, cardImageView7, Tooltip.Position.BOTTOM);
                    } else {
                        game.trumpSuit = game.chooseTrumpSuit(game.hand3.subList(0, 5));
                        showTrumpImage(game.trumpSuit, cardImageView8, Tooltip.Position.BOTTOM);
                    }
                    game.appendLog("\n********************************");
                    game.appendLog("\ntrump selected by cpu : " + game.trumpSuit);
                    game.appendLog("\n********************************");

                }
            }

            // At 10 cards the trump images are hidden and play starts with whatever trumpSuit
            // holds.
            if (i == 10) {


                cardImage2.setVisibility(View.GONE);
                cardImageView4.setVisibility(View.GONE);
                game.setTrumpAndStart(game.trumpSuit);

                // Only in round 1 is a leaderboard row saved when play starts. It is stored with
                // status "quit", zero coins, zero points and zero winners.
                if (game.roundNumber == 1) {
                    deductBetFromCoins();
                    long parseCoinValue = tableHelper.parseCoinValue(DashboardActivity.instance3.amountText.getText().toString());
                    // Clearing first leaves exactly one entry, so size - 1 below always indexes
                    // that new entry.
                    leaderboardEntries.clear();
                    leaderboardEntries.add(new GamedtsLeaderBoardAPIModel(gameTag, GameUtils2.formatUtc(new Date())));
                    int size = leaderboardEntries.size();
                    leaderboardEntries.get(size - 1).setCoins((long) 0);
                    leaderboardEntries.get(size - 1).setPoints(0);
                    leaderboardEntries.get(size - 1).setStatus("quit");
                    leaderboardEntries.get(size - 1).setBet_amount(parseCoinValue);
                    leaderboardEntries.get(size - 1).setNo_of_round(GameLogic.totalRounds);
                    leaderboardEntries.get(size - 1).setSevenAsTrump(GameLogic.sevenTrump);
                    // Round 1 with all ten cards in hand means no card has been played yet. The
                    // divisor below would be 1*10 - 10 = 0, so both times are stored as zero
                    // instead.
                    if (game.roundNumber == 1 && game.hand1.size() == 10) {
                        leaderboardEntries.get(size - 1).setAvg_turn_time((long) 0);
                        leaderboardEntries.get(size - 1).setMax_turn_time((long) 0);
                    } else {
                        // Average turn time is total time over cards played so far. Played cards
                        // are the round number times ten minus the cards left in hand 1. For
                        // example, 30000 over (10 - 4) gives 5000. The cast applies to the total
                        // before dividing, so this is integer division.
                        leaderboardEntries.get(size - 1).setAvg_turn_time(GameUtils2.getOverallTime2() == 0 ? 0 : (int) GameUtils2.getOverallTime2() / ((game.roundNumber * 10) - game.hand1.size()));
                        leaderboardEntries.get(size - 1).setMax_turn_time(GameUtils2.getMaxTurnTime2());
                    }
                    leaderboardEntries.get(size - 1).setIs_continue_game(continueGame);
                    leaderboardEntries.get(size - 1).setGame_type(GameLogic.gameType);
                    leaderboardEntries.get(size - 1).setGame_winners(0);
                    leaderboardEntries.get(size - 1).save();
                    LogUtil.logError("**zx length 10 playing round 1", "" + leaderboardEntries.size() + " --- " + Database.listAll(GamedtsLeaderBoardAPIModel.class).size());
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void animateWinnings() {
        String str;
        tableHelper.playSound(R.raw.game_win);

        StringBuilder sb = new StringBuilder();
        sb.append(tableHelper.formatCurrentCoins());
        sb.append(tableHelper.formatCoins(tableHelper.calculateTotalCoins()));
        LogUtil.logError("**dtable onresume before", sb.toString());
        LogUtil.logError("**dtable onresume after", "" + tableHelper.formatCurrentCoins());

        try {
            // Shown coins are the computed total minus the current bet amount.
            coinsText.setText("" + tableHelper.formatCoins((long) (tableHelper.calculateTotalCoins() - tableHelper.parseCoinValue(DashboardActivity.instance3.amountText.getText().toString()))));
            coinsView.setText(tableHelper.formatCoinDifference(coinsView.getText().toString(), tableHelper.parseCoinValue(DashboardActivity.instance3.amountText.getText().toString())));
            cardCountTextView.setText(tableHelper.formatCoinDifference(cardCountTextView.getText().toString(), tableHelper.parseCoinValue(DashboardActivity.instance3.amountText.getText().toString())));
            betAmountView.setText(tableHelper.shortenCoinString(DashboardActivity.instance3.amountText.getText().toString()));
            optionTwoLabel.setText(tableHelper.shortenCoinString(DashboardActivity.instance3.amountText.getText().toString()));
            balanceView.setText(tableHelper.shortenCoinString(DashboardActivity.instance3.amountText.getText().toString()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        centerCardLayout.setVisibility(View.VISIBLE);
        chipLayoutC.setVisibility(View.VISIBLE);
        int[] iArr = new int[2];
        overlayLabel.getLocationOnScreen(iArr);
        int[] iArr2 = new int[2];
        centerCardLayout.getLocationOnScreen(iArr2);
        int[] iArr3 = new int[2];
        chipLayoutB.getLocationOnScreen(iArr3);
        int[] iArr4 = new int[2];
        chipLayoutC.getLocationOnScreen(iArr4);
        float f = (float) iArr2[0];
        float f2 = (float) iArr2[1];
        float f3 = (float) iArr3[0];
        float f4 = (float) iArr3[1];
        float f5 = (float) iArr4[0];
        float f6 = (float) iArr4[1];
        // Target: the bet label's center under the overlay label
        final float width = (float) ((iArr[0] + (overlayLabel.getWidth() / 2)) - (betAmountView.getWidth() / 2));
        final float f7 = (float) iArr[1];
        StringBuilder sb2 = new StringBuilder();
        str = " ";
        sb2.append(f);
        sb2.append(str);
        sb2.append(f2);
        sb2.append(" -- ");
        sb2.append(f3);
        sb2.append(str);
        sb2.append(f4);
        sb2.append(" -- ");
        sb2.append(f5);
        sb2.append(str);
        sb2.append(f6);
        sb2.append(" -- ");
        sb2.append(width);
        sb2.append(str);
        sb2.append(f7);
        LogUtil.logError("**valllll", sb2.toString());
        // TranslateAnimation deltas are relative to the view's current spot, so each delta is
        // target minus start. For example, a start at x=100 and a target at x=460 moves 360
        // pixels.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, width - f, 0.0f, f7 - f2);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setDuration(1200L);
        TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, width - f3, 0.0f, f7 - f4);
        translateAnimation2.setInterpolator(new AccelerateInterpolator());
        translateAnimation2.setDuration(1200L);
        TranslateAnimation translateAnimation3 = new TranslateAnimation(0.0f, width - f5, 0.0f, f7 - f6);
        translateAnimation3.setInterpolator(new AccelerateInterpolator());
        translateAnimation3.setDuration(1200L);
        centerCardLayout.startAnimation(translateAnimation);
        chipLayoutB.startAnimation(translateAnimation2);
        chipLayoutC.startAnimation(translateAnimation3);
        // The listener is only on the first animation. All three run 1200 ms, so its end hides all
        // three layouts together.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {


                try {
                    centerCardLayout.setVisibility(View.GONE);
                    chipLayoutB.setVisibility(View.GONE);
                    chipLayoutC.setVisibility(View.GONE);
                    // The pot shown is three times the bet amount; for example, a bet of 1000
                    // shows 3000.
                    overlayLabel.setText("" + tableHelper.formatCoinsLac((long) (tableHelper.parseCoinValue(DashboardActivity.instance3.amountText.getText().toString()) * 3)));

                    // Hand counts appear 1000 ms after the chips finish moving.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TableActivity.getGameState(TableActivity.this).showHandCounts("1st", false);
                        }
                    }, 1000);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public FrameLayout inflateCard(MainModel mainModel) {
        String cardImageName = cardImageName(mainModel.getCardType(), mainModel.getCardNumber());
        String str = "drawable/" + cardImagePrefix + cardImageName;
        // The drawable is looked up by a name built from the prefix and the card's type and
        // number.
        int identifier = getResources().getIdentifier(str, "drawable", getPackageName());
        // Inflated without attaching, so it is added to bottomBar explicitly below.
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.item_bottom_compact_card, bottomBar, false);
        ((ImageView) frameLayout.findViewById(R.id.iv_card)).setImageResource(identifier);
        // bottomBar holds only one card; any earlier one is removed before the new one is added.
        bottomBar.removeAllViews();
        // avatar4 shows the same card image as the bottom bar.
        avatar4.setImageResource(identifier);
        bottomBar.addView(frameLayout);
        return frameLayout;
    }

}
