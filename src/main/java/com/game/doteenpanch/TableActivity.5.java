package com.game.doteenpanch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import api.ApiClient;
import api.LeaderBoardApi;
import com.game.doteenpanch.apimodel.DefaultAPIModel;
import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.GamedtsLeaderBoardAPIModel;
import com.game.doteenpanch.model.MainModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.util.AppConstants;
import com.game.doteenpanch.util.DefaultApiCallback;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class TableActivity extends LocalBaseActivity {

    public static TableActivity activeTable;

    public GameUtils tableHelper;

    public ImageView backgroundIconButton, tableBackgroundIcon, heartIcon, cardImageView5, clubIcon, cardImageView6, cardImageView7, cardImageView8, cardAdapter2;
    public LinearLayout handLayout, bottomLayout, bottomBar;

    public RoundedImageView avatar4, cardImage;
    public TextView cardsText, dealText, bidTextView, firstPlayerScore, overlayLabel;

    public Animation cardFlipAnimation, cardSlideAnimation;
    public RecyclerView cardRecycler;
    public ViewPager cardPager;

    // card animation
    public int cardWidth,
            cardHeight,
            cardLeft,
            cardRotation;
    public float touchX, touchY;
    public ib.e_2.f_2 animationTarget;

    public List<MainModel> cardModels = new ArrayList<>();

    public int player3Index = 0, calledPlayerIndex = 0;
    /**
     * All three values are in milliseconds. animationDuration is the wait after a card lands, and
     * minBet and animationDelay bound the random wait before a computer turn.
     */
    public int animationDuration = 500, animationDelay = 1000, minBet = 100;

    public boolean autoMode = false, autoPlay = false, actionPending = false, trumpPending = false;

    public String cardImagePrefix = "iimg", emptyString = "";

    public long turnTimeout = 1800L;

    public List<GamedtsLeaderBoardAPIModel> leaderboardEntries;

    public long lastClickTime = 0L;
    public Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
    };

    public void applyGameDataLeaderBoard(String gameDataJson, boolean finishAfterSync) {
        ProgressDialog dialog = ProgressDialog.show(this, "", "Loading....",
                false, false);
        this.leaderboardEntries = new ArrayList<>();

        LeaderBoardApi leaderBoardApi = ApiClient.getInstance(this).create(LeaderBoardApi.class);
        Gson gson = new Gson();
        List gamedtsLeaderBoardAPIModels = (List) gson.fromJson(gameDataJson, new na.a_2<List<GamedtsLeaderBoardAPIModel>>() {
        }.getType());

        // mark the last played game for syncing
        int index = gamedtsLeaderBoardAPIModels.size() - 1;
        // gameDataJson must decode to a non-empty list; the last element is the game just played,
        // and an empty list makes index -1 throw.
        GamedtsLeaderBoardAPIModel singleGamedtsLeaderBoardAPIModel = (GamedtsLeaderBoardAPIModel) gamedtsLeaderBoardAPIModels.get(index);
        if (GameUtils.isNetworkAvailable(this)) {
            singleGamedtsLeaderBoardAPIModel.setSync(2);
            singleGamedtsLeaderBoardAPIModel.setGameSyncDate(GameUtils2.formatDate(new Date()));
        } else
            singleGamedtsLeaderBoardAPIModel.setSync(0);
        // The internet flag stays 0 until a successful reply sets it to 1, even when the network
        // check above passed.
        singleGamedtsLeaderBoardAPIModel.setIsInternet(0);

        singleGamedtsLeaderBoardAPIModel.save();


        //check for not synched data and add to current data
        List GamedtsLeaderBoardModels = fb.b_2.h(GamedtsLeaderBoardAPIModel.class).o(fb.a_2.g("IS_SYNC").a(0), fb.a_2.g("IS_SYNC").a("2")).k();
        LogUtil.logError("**gamedtsLeaderBoardAPIModels size internet", GamedtsLeaderBoardModels.size() + "");
        LogUtil.logError("**x call api gamedata connect", "connect method"
                + gson.toJson(GamedtsLeaderBoardModels));
        List<GamedtsLeaderBoardAPIModel> leaderBoardAPIModelList = new ArrayList<>();

        for (int i = 0; i < GamedtsLeaderBoardModels.size(); ++i) {
            // A row left at 2 is sent again once its sync date is at least AppConstants.maxTips
            // old by GameUtils2.getDateDifference.
            if (((GamedtsLeaderBoardAPIModel) GamedtsLeaderBoardModels.get(i)).isSync() == 2 && GameUtils2.getDateDifference(((GamedtsLeaderBoardAPIModel) GamedtsLeaderBoardModels.get(i)).getGameSyncDate(), new Date()) >= AppConstants.maxTips) {

                leaderBoardAPIModelList.add((GamedtsLeaderBoardAPIModel) GamedtsLeaderBoardModels.get(i));
            }
            // Rows still at 0 are stamped with the current date. They move to 2 only when the
            // network is up, so an offline run leaves them at 0 for the next call.
            if (((GamedtsLeaderBoardAPIModel) GamedtsLeaderBoardModels.get(i)).isSync() == 0) {
                if (GameUtils.isNetworkAvailable(this)) {
                    ((GamedtsLeaderBoardAPIModel) GamedtsLeaderBoardModels.get(i)).setSync(2);
                }
                ((GamedtsLeaderBoardAPIModel) GamedtsLeaderBoardModels.get(i)).setGameSyncDate(GameUtils2.formatDate(new Date()));
                ((GamedtsLeaderBoardAPIModel) GamedtsLeaderBoardModels.get(i)).save();
                leaderBoardAPIModelList.add((GamedtsLeaderBoardAPIModel) GamedtsLeaderBoardModels.get(i));
            }

        }
        //connect with server
        if (GameUtils.isNetworkAvailable(this)) {

            if (!isFinishing()) {
                // On a live network the dialog is only shown if the activity is not finishing, and
                // each callback dismisses it under the same check.
                dialog.show();
            }
            UserDataModel userDataModel = new UserDataModel();
            userDataModel = tableHelper.getUserData();
            // This expects the achievement row with id 1 to exist.
            CoinsAchievementModel coinsAchievementModel = db.d_2.findById(CoinsAchievementModel.class, 1L);

            // Both parts of the split score must be numeric strings. Otherwise parseInt throws
            // before the request is sent.
            String coins[] = tableHelper.splitScore(coinsAchievementModel.getScore());

            leaderBoardApi.syncGameData
                    (tableHelper.encodeData(gson.toJson(GamedtsLeaderBoardModels)),
                            coinsAchievementModel.getAppOpenAchievement(),
                            coinsAchievementModel.getAppOpenCount(),
                            coinsAchievementModel.getAppConGameWonCountEasy(),
                            coinsAchievementModel.getAppConGameWonCountMedium(),
                            coinsAchievementModel.getAppConGameWonCountHard(),
                            Integer.parseInt(coins[1]),
                            Integer.parseInt(coins[0]),
                            "",
                            userDataModel.getAuthToken()
                    ).S(new DefaultApiCallback<DefaultAPIModel>(this) {
                @Override
                public void handleFailure(xc.b_2<DefaultAPIModel> call, Throwable t) {
                    // On failure the rows keep their state of 0 or 2, so the next call picks them
                    // up again. finishSync runs here whatever finishAfterSync says.
                    if (!TableActivity.this.isFinishing()) {
                        dialog.dismiss();

                    }
                    TableActivity.this.finishSync();
                    t.printStackTrace();
                }

                @Override
                public void handleSuccess(DefaultAPIModel defaultAPIModel, xc.p_2 response) {
                    setBusy(TableActivity.this, false);
                    // The database is read again at reply time rather than reusing the list that
                    // was sent, so every row still at 0 or 2 is marked 1, with its internet flag
                    // set to 1.
                    List gamedtsLeaderBoardAPIModels = fb.b_2.h(GamedtsLeaderBoardAPIModel.class).o(fb.a_2.g("IS_SYNC").a(0), fb.a_2.g("IS_SYNC").a(2)).k();
                    LogUtil.logError("**gamedtsLeaderBoardAPIModels size internet", gamedtsLeaderBoardAPIModels.size() + "");
                    int i = 0;
                    while (i < gamedtsLeaderBoardAPIModels.size()) {
                        GamedtsLeaderBoardAPIModel singleGamedtsLeaderBoardAPIModel = (GamedtsLeaderBoardAPIModel) gamedtsLeaderBoardAPIModels.get(i);
                        singleGamedtsLeaderBoardAPIModel.setSync(1);
                        singleGamedtsLeaderBoardAPIModel.setIsInternet(1);
                        singleGamedtsLeaderBoardAPIModel.save();
                        ++i;
                    }
                    if (!TableActivity.this.isFinishing()) {
                        dialog.dismiss();
                    }
                    if (finishAfterSync) {
                        TableActivity.this.finishSync();
                    }
                    LogUtil.logError("**userdetail", "success ");
                }
            });

        } else {
            if (!isFinishing()) {
                dialog.dismiss();
            }
            if (finishAfterSync) {
                finishSync();
            }
        }

    }

    public final void showTapTarget(final ImageView target, ib.e_2.e_3 gravity) {
        final Resources resources = TableActivity.this.getResources();
        animationTarget =
                ib.e_2.a(this,
                        new ib.e_2.b_2(101).b(target, gravity)
                                .d(new ib.e_2.d_2().d(true, false)
                                        .e(true, false), 1000L)
                                .a(700L).e(ib.e_2.a_2.e)
                                .g(200L).h(resources.getString(R.string.tap_card_for_bid_hint)).m(R.style.temp).f(600)
                                .j(true)
                                .k(createGameListener())
                                .l(true)
                                .c());
        animationTarget.a();
    }

    public void animatePlayerCard(final View cardAdapter13, final int position, int type) {
        // The try covers only the setup. The pre-draw and end-action code runs later, outside it,
        // so a bad position there is not caught.
        try {

            final FrameLayout frameLayout = inflateCard(cardModels.get(position));

            final ViewTreeObserver viewTreeObserver = frameLayout.getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        public boolean onPreDraw() {
                            // The listener removes itself first, so the block runs once, after
                            // layout, when getMeasuredHeight is valid.
                            viewTreeObserver.removeOnPreDrawListener(this);
                            final LinearLayout mainCardLayout = frameLayout.findViewById(R.id.layout);
                            final ImageView cardView = frameLayout.findViewById(R.id.card);

                            float x = tableHelper.getViewX(cardAdapter13);
                            float y = tableHelper.getViewY(cardAdapter13);
                            cardView.setTranslationX(x - tableHelper.getViewX(cardView));
                            cardView.setTranslationY(y - tableHelper.getViewY(cardView));
                            // The card moves into the table container's overlay so it can animate
                            // outside its parent's bounds. The translation set above makes it
                            // start at the tapped view's position, and it then animates to 0
                            // offset.
                            getTableContainer(TableActivity.this).getOverlay().add(cardView);
                            // position must be valid both in cardModels and in the other players'
                            // list; the adapter is refreshed with the shortened list.
                            getOtherPlayers(TableActivity.this).remove(getOtherPlayers(TableActivity.this).get(position));
                            getCardListAdapter(TableActivity.this).setCardsOfplayer(getOtherPlayers(TableActivity.this));
                            cardView.animate().rotation(180).translationX(0).translationY(0).setInterpolator(new DecelerateInterpolator(2))
                                    .setDuration(500);

                            bottomBar.getOverlay().add(mainCardLayout);
                            // Overlay children take no layout space. The frame is held at the card
                            // layout's measured height so the slot keeps its size while the layout
                            // is detached.
                            frameLayout.getLayoutParams().height = mainCardLayout.getMeasuredHeight();
                            mainCardLayout.setAlpha(0);
                            mainCardLayout.setTranslationY(100);
                            mainCardLayout.animate().rotation(180).translationY(0).setDuration(500).alpha(1).setStartDelay(0)
                                    .setInterpolator(new DecelerateInterpolator(2))
                                    .withEndAction(new Runnable() {
                                        @Override
                                        public void run() {
                                            bottomBar.bringToFront();
                                            bottomBar.invalidate();
                                            // A view can have only one parent, so each view is
                                            // removed from its overlay before it is added back to
                                            // the frame. Index 0 puts the card behind the layout's
                                            // other children.
                                            bottomBar.getOverlay().remove(mainCardLayout);
                                            frameLayout.addView(mainCardLayout);
                                            mainCardLayout.bringToFront();
                                            mainCardLayout.invalidate();
                                            getTableContainer(TableActivity.this).getOverlay().remove(cardView);
                                            mainCardLayout.addView(cardView, 0);

                                            avatar4.setVisibility(View.VISIBLE);
                                            avatar4.bringToFront();
                                            avatar4.invalidate();

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    LogUtil.logError("**in b 0 and animation ", getActionCounter(TableActivity.this) + "");
                                                    LogUtil.logError("**in b 0 and anim if", getActionCounter(TableActivity.this) + "");
                                                    // An action counter of 3 stops the chain here: no
                                                    // further turn is started and no hint is shown.
                                                    if ((getActionCounter(TableActivity.this) != 3)) {
                                                        // In auto mode without autoPlay, the turn waits for
                                                        // the user: the slot is enabled and a hint is shown
                                                        // instead of advancing the counter.
                                                        if (autoMode) {
                                                            if (autoPlay) {
                                                                incrementActionCounter(TableActivity.this);
                                                                getGameState(TableActivity.this).playTurn(getActionCounter(TableActivity.this));
                                                            } else {
                                                                cardImageView7.setEnabled(true);
                                                                showHint(cardAdapter2);
                                                            }
                                                        } else {

                                                            incrementActionCounter(TableActivity.this);
                                                            if (getGameState(TableActivity.this).hand2.size() != 0) {
                                                                // With one card left in hand2 the turn is played at
                                                                // once; with none, nothing follows.
                                                                if (getGameState(TableActivity.this).hand2.size() == 1) {
                                                                    getGameState(TableActivity.this).playTurn(getActionCounter(TableActivity.this));
                                                                } else {
                                                                    showHint(cardAdapter2);
                                                                    // random delay between minBet and animationDelay before the next turn
                                                                    int random = new Random().nextInt(activeTable.getInstance().animationDelay - activeTable.getInstance().minBet + 1) + activeTable.getInstance().minBet;
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // The no-op listener replaces any earlier listeners
                                                                            // on both animations before the next turn starts.
                                                                            cardFlipAnimation.setAnimationListener(animationListener);
                                                                            cardSlideAnimation.setAnimationListener(animationListener);
                                                                            getGameState(TableActivity.this).playTurn(getActionCounter(TableActivity.this));
                                                                        }
                                                                    }, random);
                                                                }
                                                            }
                                                        }

                                                    }
                                                }
                                            }, animationDuration);

                                        }
                                    });

                            return true;
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void playTrumpCardAnimation() {
        // The scale is reset first so a scale left from an earlier run does not carry into this
        // one.
        heartIcon.animate().scaleX(1).scaleY(1).setDuration(10);
        LogUtil.logError("autolog", "trumpCard4Animation: " + heartIcon);
        // The icon takes the club icon's size, so it matches the spot it flies to.
        heartIcon.getLayoutParams().height = clubIcon.getHeight();

        heartIcon.getLayoutParams().width = clubIcon.getWidth();
        heartIcon.requestLayout();
        tableHelper.playSound(R.raw.chakka);
        heartIcon.setVisibility(View.VISIBLE);
        final Animation zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        final Animation zoomOut = AnimationUtils.loadAnimation(this, R.anim.zoomout);
        LogUtil.logError("autolog", "zoomout: " + zoomOut);
        zoomIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtil.logError("autolog", "animation end: " + animation);
                try {
                    heartIcon.startAnimation(zoomOut);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                LogUtil.logError("autolog", "animation start: " + animation);
            }
        });
        heartIcon.startAnimation(zoomIn);

        // This listener is attached after zoomIn starts, but zoomOut only begins when zoomIn ends,
        // so it is always in place.
        zoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(final Animation animation) {
                try {
                    final float x = tableHelper.getViewX(clubIcon);
                    LogUtil.logError("autolog", "x: " + x);
                    final float y = tableHelper.getViewY(clubIcon);

                    final float x1 = tableHelper.getViewX(heartIcon);
                    final float y1 = tableHelper.getViewY(heartIcon);
                    LogUtil.logError("autolog", "y1: " + y1);

                    LogUtil.logError("**xxxyyy", x + " " + y + " " + x1 + " " + y1);
                    // The offsets are the distance from the heart icon to the club icon. A
                    // TranslateAnimation moves only the drawing, which is why the icon is hidden
                    // at the end.
                    TranslateAnimation xtoy = new TranslateAnimation(0, x - x1, 0, y - y1);
                    xtoy.setDuration(1000);
                    heartIcon.startAnimation(xtoy);
                    LogUtil.logError("autolog", " trumpCard4Animation: " + heartIcon);
                    xtoy.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            setAnimating(TableActivity.this, false);
                            heartIcon.setVisibility(View.GONE);
                            LogUtil.logError("autolog", "trumpCard4Animation: end " + heartIcon);
                            String trumpStr = "drawable/trump" + getGameState(TableActivity.this).trumpSuit;
                            // The drawable name is built from trumpSuit; getIdentifier returns 0
                            // when no such drawable exists.
                            int resourceId = getResources().getIdentifier(trumpStr, "drawable", getPackageName());
                            activeTable.getInstance().clubIcon.setImageResource(resourceId);
                            LogUtil.logError("autolog", "tableActivity: " + activeTable);

                            // The swap is dealt with hand1's size before the five new cards are
                            // added. The distribute pass then uses the larger size.
                            getGameState(TableActivity.this).swapCards(getGameState(TableActivity.this).hand1.size());
                            dealCards(getGameState(TableActivity.this).hand1.size(), "swap");
                            LogUtil.logError("autolog", "setPlayer1DataToRecyclerView: " + "setPlayer1DataToRecyclerView");

                            getGameState(TableActivity.this).prepareCards(15);

                            // dealt1, dealt2 and dealt3 must each hold at least five rows of two
                            // values after prepareCards(15).
                            for (int i = 0; i < 5; i++) {
                                getGameState(TableActivity.this).hand1.add(new MainModel(getGameState(TableActivity.this).dealt1[i][0], getGameState(TableActivity.this).dealt1[i][1]));
                                getGameState(TableActivity.this).hand2.add(new MainModel(getGameState(TableActivity.this).dealt2[i][0], getGameState(TableActivity.this).dealt2[i][1]));
                                getGameState(TableActivity.this).hand3.add(new MainModel(getGameState(TableActivity.this).dealt3[i][0], getGameState(TableActivity.this).dealt3[i][1]));
                            }

                            dealCards(getGameState(TableActivity.this).hand1.size(), "distribute");
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    public void animatePlayedCard(final int playedCardImageResourceId) {

        // cardRotation holds the card's top edge here, not an angle. Both values are read before
        // the image changes, relative to the parent.
        cardRotation = cardImage.getTop();
        cardLeft = cardImage.getLeft();
        cardImage.setImageResource(playedCardImageResourceId);
        cardImage.setVisibility(View.VISIBLE);
        cardImage.bringToFront();
        cardImage.invalidate();
        AnimatorSet animatorSet = new AnimatorSet();
        // Rotation
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(cardImage, "rotation", 0, 135f);
        rotateAnimator.setDuration(500);
        LogUtil.logError("**x2 anima", cardRotation + " " + cardHeight + " " + cardLeft + " " + cardWidth);

        float p_y = cardRotation;

        // The card's top ends at cardHeight plus dp10 in parent coordinates. With a top of 800, a
        // cardHeight of 150 and dp10 of 20 px, it moves by -(800 - 170) = -630.
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(cardImage, "translationY", 0, -(p_y - (cardHeight + getResources().getDimension(R.dimen.dp10))));
        translationYAnimator.setDuration(500);
        float p_x = cardLeft;

        // The left edge ends at cardWidth. With a left of 400 and a cardWidth of 120, it moves by
        // -280.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(cardImage, "translationX", 0, -(p_x - cardWidth));
        translationXAnimator.setDuration(500);

        LogUtil.logError("**xxxxxxxxxxxx", cardWidth + " " + cardLeft + " " + cardHeight + " " + cardRotation);

        animatorSet.playTogether(rotateAnimator, translationXAnimator, translationYAnimator);
        animatorSet.start();
        // The listener is added after start; its callbacks come on later frames.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public void enablePlayerSlot(int playerIndex, String playerKey) {
        // The key must match "player3" or "player2" exactly; any other key changes nothing, and a
        // null key throws.
        if (playerKey.equals("player3")) {
            player3Index = playerIndex;
            cardImageView8.setEnabled(true);
        }
        if (playerKey.equals("player2")) {
            calledPlayerIndex = playerIndex;
            cardImageView7.setEnabled(true);
        }
    }

}
