package com.game.doteenpanch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.game.doteenpanch.adapter.CardListAdapter;
import com.game.doteenpanch.model.MainModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.LogUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TableActivity extends LocalBaseActivity {
    /**
     * Static handle that onCardPlayed reads the delay bounds through.
     */
    public static TableActivity activeTable;
    public CountdownTimerTask countdownTimer;
    public TextView firstPlayerScore;
    public TextView coinsText;
    public TextView coinsView;
    public int cardSpacing;
    public TextView cardCountTextView;
    public int cardOffsetX;
    public TextView bottomLabel;
    public TextView infoText;
    public int playerBidCardHeight;
    public int animationSpeed;
    public LinearLayout bottomPanel;
    public CardListAdapter cardAdapter;
    public LinearLayout topPanel;
    public GameState game;
    public GameUtils tableHelper;
    public RecyclerView cardRecycler;
    public FrameLayout cardFrame1;
    public RoundedImageView avatar4;
    public ImageView actionButton;
    public float cardScale;
    public RoundedImageView avatar5;
    public RoundedImageView avatar6;
    public ImageView avatarImageTwo;
    public ImageView callButton;
    public Switch soundSwitch;
    public Dialog resultDialog;
    public ImageView cardImageView4;
    public List<UserDataModel> userDataList;
    public ImageView cardImage2;
    public Animation cardFlipAnimation;
    public Animation cardSlideAnimation;
    public ImageView backgroundIcon;
    public ImageView cardImageView7;
    public ImageView cardImageView8;
    public int actionCounter;
    public ImageView cardImageView9;
    public ImageView cardAdapter2;
    public ib.Interactions.InteractionHandler animationTarget;
    public int animationDuration = 500;
    /**
     * Offsets for the first trick-collect animation; later values are set per seat when each
     * animation ends.
     */
    public int offsetX = 0;
    public int offsetY = 200;
    /**
     * Seat counter for trick collection; 4 means all three seats are done.
     */
    public int phase = 1;
    /**
     * Upper and lower bounds, in ms, of player two's random delay. minBet must not exceed
     * animationDelay.
     */
    public int animationDelay = 1000;
    public int minBet = 100;
    public boolean autoMode = false;
    public boolean autoPlay = false;
    public String cardImagePrefix = "iimg";
    public String emptyString = "";
    public String currentCardType = "";

    public void animateCardToPile(int cardResourceId) {
        avatar6.setImageResource(cardResourceId);
        // The layout left and top are captured before animating. Translation does not change them,
        // so each call measures from the card's resting place.
        playerBidCardHeight = avatar6.getLeft();
        animationSpeed = avatar6.getTop();

        avatar6.setVisibility(View.VISIBLE);
        avatar6.bringToFront();
        avatar6.invalidate();

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator rotation = ObjectAnimator.ofFloat(avatar6, (String) "rotation", 0.0f, 225.0f);
        rotation.setDuration(500);
        LogUtil.logError("**x3 animma", animationSpeed + " " + cardOffsetX + " " + playerBidCardHeight + " " + cardSpacing);
        // Moves the card up until its top sits at cardOffsetX plus one small card height. For
        // example, top 800, cardOffsetX 100 and a 120 px card give -(800 - 220) = -580.
        ObjectAnimator translateY = ObjectAnimator.ofFloat(avatar6, (String) "translationY", 0.0f, -(animationSpeed - (cardOffsetX + getResources().getDimension(R.dimen.cardheightsmall))));
        translateY.setDuration(500);
        // Moves the card left until its left edge sits at cardSpacing. For example, left 500 and
        // cardSpacing 200 give -300.
        ObjectAnimator translateX = ObjectAnimator.ofFloat(avatar6, (String) "translationX", 0.0f, -((float) (playerBidCardHeight - cardSpacing)));
        translateX.setDuration(500);
        set.playTogether(new Animator[]{rotation, translateX, translateY});
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationStart(Animator animation) {
            }
        });
    }

    public void playWinnerAnimation(int winnerPosition) {
        try {
            AnimationSet animationSet;
            if (winnerPosition == 1) {
                tableHelper.playGameSound(R.raw.winning2);
                float differenceInY = ((float) tableHelper.getAbsoluteY(firstPlayerScore));

                animationSet = new AnimationSet(true);
                TranslateAnimation animation = new TranslateAnimation((float) 0, (float) 0, 0.0f, differenceInY);
                animation.setInterpolator(new BounceInterpolator());
                // The fade lasts 501 ms against a 1001 ms bounce, so the views are invisible for
                // the second half of the move.
                animation.setDuration(1001);
                // 0x2 is Animation.REVERSE.
                animation.setRepeatMode(0x00000002);
                animationSet.addAnimation(animation);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.0f);
                alphaAnimation.setDuration(501);
                animationSet.addAnimation(alphaAnimation);

                avatar4.startAnimation(animationSet);
                avatar5.startAnimation(animationSet);
                avatar6.startAnimation(animationSet);
                cardFrame1.startAnimation(animationSet);
            } else if (winnerPosition == 2) {
                tableHelper.playGameSound(R.raw.winning2);
                int[] location = new int[2];
                cardFrame1.getLocationInWindow(location);

                float rightBound = ((float) tableHelper.getAbsoluteX(cardImageView7));
                float projectedX = ((float) tableHelper.getAbsoluteX(cardFrame1));
                animationSet = new AnimationSet(true);
                // The offset is the negated gap between the two x positions. For example, 600 and
                // 200 give -400 px along x.
                float offset = -(rightBound - projectedX);
                LogUtil.logError("**winner anim p2", rightBound + " " + projectedX + " " + offset);
                TranslateAnimation animation = new TranslateAnimation((float) 0, offset, 0.0f, (float) 0);
                animation.setInterpolator(new BounceInterpolator());
                animation.setDuration(1001);
                animation.setRepeatMode(0x00000002);
                animationSet.addAnimation(animation);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.0f);
                alphaAnimation.setDuration(501);
                animationSet.addAnimation(alphaAnimation);
                avatar4.startAnimation(animationSet);
                avatar5.startAnimation(animationSet);
                avatar6.startAnimation(animationSet);
                cardFrame1.startAnimation(animationSet);
            } else {
                tableHelper.playGameSound(R.raw.winning2);
                int[] location = new int[2];
                cardFrame1.getLocationInWindow(location);

                float absoluteX = ((float) tableHelper.getAbsoluteX(cardImageView8));
                float canvasX = ((float) location[1]);

                animationSet = new AnimationSet(true);
                LogUtil.logError("**winner anim p3", location[0] + " " + location[1] + " " + absoluteX + " " + canvasX + " " + (absoluteX - canvasX));
                TranslateAnimation animation = new TranslateAnimation(0.0f, absoluteX - canvasX, 0.0f, 0.0f);
                animation.setInterpolator(new BounceInterpolator());
                animation.setDuration(1001);
                animation.setRepeatMode(0x00000002);
                animationSet.addAnimation(animation);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.0f);
                alphaAnimation.setDuration(501);
                animationSet.addAnimation(alphaAnimation);
                avatar4.startAnimation(animationSet);
                avatar5.startAnimation(animationSet);
                avatar6.startAnimation(animationSet);
                cardFrame1.startAnimation(animationSet);
            }
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    try {
                        // The end callback can arrive after the activity has finished; touching
                        // views or refreshing the game then is skipped.
                        if (!TableActivity.this.isDestroyed()) {
                            avatar4.setVisibility(View.GONE);
                            TableActivity.getGameState(TableActivity.this).refreshUi();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void onAnimationStart(Animation animation) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCardPlayed(View view, int cardIndex) {
        try {
            // The result of playHumanCard selects the branch. Only 0, 1 and 2 are handled; any
            // other value leaves the card in the hand with no animation.
            int cardIndex2 = game.playHumanCard(actionCounter, cardIndex);
            cardAdapter.setCard0();
            try {
                // A timer failure is caught on its own so the played card is still animated.
                countdownTimer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cardIndex2 == 0) {
                animatePlayerCard(view, cardIndex, cardIndex2);
            } else if (cardIndex2 == 1) {
                cardRecycler.Y0(cardRecyclerListener);
                cardRecycler.j(cardRecyclerListener);
            } else if (cardIndex2 == 2) {
                LogUtil.logError("**b 2 and turn above : ", "" + actionCounter);
                animatePlayerCard(view, cardIndex, cardIndex2);
                LogUtil.logError("**b 2 and turn : ", "" + actionCounter);
                if (actionCounter < 3) {
                    LogUtil.logError("**b 2 and turn if: ", "" + actionCounter);
                    if (autoMode) {
                        // With autoPlay on, the turn passes at once. Otherwise cardImageView7 is
                        // enabled and highlighted to wait for a tap.
                        if (autoPlay) {
                            actionCounter++;
                            game.playerTwoTurn(actionCounter);
                            return;
                        }
                        cardImageView7.setEnabled(true);
                        highlightTurn(cardAdapter2);
                    } else {
                        actionCounter++;
                        // An empty hand2 stops here. A single card is played straight away without
                        // the random delay.
                        if (game.hand2.size() != 0) {
                            if (game.hand2.size() == 1) {
                                game.playerTwoTurn(actionCounter);
                                return;
                            }
                            highlightTurn(cardAdapter2);
                            // the next player moves after a random delay between minBet and animationDelay
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    cardFlipAnimation.setAnimationListener(animationListener);
                                    cardSlideAnimation.setAnimationListener(animationListener);
                                    // The counter is read when the delayed task runs, so it sees
                                    // the increment made above.
                                    TableActivity.getGameState(TableActivity.this).playerTwoTurn(TableActivity.getActionCounter(TableActivity.this));
                                }
                            }, new Random().nextInt(activeTable.getTableActivity().animationDelay - activeTable.getTableActivity().minBet + 1) + activeTable.getTableActivity().minBet);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void animateTrickCollect(final int winnerPosition, final int cardCount) {
        tableHelper.playGameSound(R.raw.pochi);
        try {
            game.prepareHands(cardCount);
            LogUtil.logError("**fdfdfdfdfdf", winnerPosition + " " + game.lastHandWinner);
            AnimationSet animationSet = new AnimationSet(true);
            int rotationDelay = 200;
            // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5/0.5 spins the card 180 degrees
            // about its own centre.
            RotateAnimation rotateAnimation = new RotateAnimation((float) 0, 180.0f, 1, 0.5f, 1, 0.5f);
            rotateAnimation.setDuration((long) rotationDelay);
            // A repeat count of 5 means six runs of 200 ms, about 1200 ms per seat. The translate
            // and alpha children use the same count so all three stay in step.
            rotateAnimation.setRepeatCount(5);
            animationSet.addAnimation(rotateAnimation);
            // offsetX and offsetY are read when the set is built. The first call uses the defaults
            // (0, 200). Each onAnimationEnd overwrites them with the next seat's position relative
            // to the centre before chaining collectTrick, so the chained call animates toward that
            // seat.
            TranslateAnimation translateAnimation = new TranslateAnimation((float) 0, (float) this.offsetX, (float) 0, (float) this.offsetY);
            translateAnimation.setRepeatCount(5);
            translateAnimation.setDuration((long) rotationDelay);
            animationSet.addAnimation(translateAnimation);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.6f);
            alphaAnimation.setRepeatCount(5);
            alphaAnimation.setDuration((long) rotationDelay);
            animationSet.addAnimation(alphaAnimation);
            this.cardImage2.setAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    try {
                        LogUtil.logError("**endddd", winnerPosition + " " + TableActivity.this.phase);
                        if (winnerPosition == 1) {
                            offsetX = (int) (tableHelper.getAbsoluteX(cardImageView7) - ((float) TableActivity.getCenterX(TableActivity.this)));
                            offsetY = (int) (tableHelper.getAbsoluteY(cardImageView7) - ((float) TableActivity.getCenterY(TableActivity.this)));
                            TableActivity.setOtherPlayers(TableActivity.this, new ArrayList<>());
                            LogUtil.logError("**length", TableActivity.getGameState(TableActivity.this).hand1.size() + " " + cardCount);
                            // subList throws IndexOutOfBoundsException when hand1 holds fewer than
                            // cardCount cards. The catch below then skips the phase increment and
                            // the next seat. addAll copies the cards, so the adapter gets its own
                            // list rather than a view of hand1.
                            TableActivity.getOtherPlayers(TableActivity.this).addAll(TableActivity.getGameState(TableActivity.this).hand1.subList(0, cardCount));
                            TableActivity.getCardListAdapter(TableActivity.this).setCardsOfplayer(TableActivity.getOtherPlayers(TableActivity.this));
                            // phase starts at 1 and rises once per finished seat. Seats chain 1 →
                            // 2 → 3 → 1 until phase reaches 4, which is three animations per
                            // trick.
                            phase++;
                            if (phase != 4) {
                                TableActivity.collectTrick(TableActivity.this, 2, cardCount);
                            }
                        } else if (winnerPosition == 2) {
                            offsetX = (int) (tableHelper.getAbsoluteX(cardImageView8) - ((float) TableActivity.getCenterX(TableActivity.this)));
                            offsetY = (int) (tableHelper.getAbsoluteY(cardImageView8) - ((float) TableActivity.getCenterY(TableActivity.this)));
                            phase++;
                            if (phase != 4) {
                                TableActivity.collectTrick(TableActivity.this, 3, cardCount);
                            }
                        } else if (winnerPosition == 3) {
                            offsetX = 0;
                            offsetY = (int) (tableHelper.getAbsoluteY(backgroundIcon) - ((float) TableActivity.getCenterY(TableActivity.this)));
                            phase++;
                            if (phase != 4) {
                                TableActivity.collectTrick(TableActivity.this, 1, cardCount);
                            }
                        }
                        // all three seats have been animated
                        if (phase == 4) {
                            cardImage2.setVisibility(View.GONE);
                            cardImageView4.setVisibility(View.GONE);
                            handlePhase(cardCount);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void onAnimationStart(Animation animation) {
                }
            });
            animationSet.start();
        } catch (Exception e) {
        }
    }


    /**
     * Linear scan that stops at the first card whose type matches. An empty list returns false,
     * and a null list throws NullPointerException.
     */
    public boolean containsCardType(int cardType, List<MainModel> actionArray) {
        boolean cardTypePresent = false;
        int localCardIndex = 0;
        while (true) {
            if (localCardIndex < actionArray.size()) {
                if (cardType == actionArray.get(localCardIndex).getCardType()) {
                    cardTypePresent = true;
                    break;
                }
                localCardIndex++;
            } else {
                break;
            }
        }
        return cardTypePresent;
    }

    public Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
        }
    };
}
