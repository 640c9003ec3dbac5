package com.game.doteenpanch;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.GamedtsLeaderBoardAPIModel;
import com.game.doteenpanch.model.MainModel;
import com.game.doteenpanch.model.OtherPlayerModel;
import com.game.doteenpanch.model.StatisticsModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import com.squareup.picasso.t_2;
import db.Database;
import java.util.ArrayList;
import java.util.List;

public class TableActivity extends LocalBaseActivity {

    //region DECLARATIONS
    public static TableActivity activeTable;
    public List<GamedtsLeaderBoardAPIModel> leaderboardEntries;
    public int cardRotation, cardScale, animationSpeed;
    public RelativeLayout dialogLayout1, dialogLayout2, dialogLayout3;
    public Animation cardSlideAnimation, cardFlipAnimation;
    public GameUtils tableHelper;
    public GameLogic game;
    public ImageView backgroundIcon, cardImageView4, cardImageView7, cardImageView8, cardImage2, cardAdapter2;
    public int selectedIndex;
    public int offsetX = 0, offsetY = 200;
    public LinearLayout handLayout, bottomLayout, bottomPanel, centerCardLayout, chipLayoutB, chipLayoutC;
    public int phase = 1;
    public int animationDelay = 1000;
    public long calledIdFirst = -1L, calledIdSecond = -1L;
    public String cardImagePrefix = "iimg";
    public String currentCardType = "";
    public String[] phaseNames = {"handDistribute", "dist5", "trump", "dist10", "rounds", "swap"};
    public float centerX, centerY;
    public TextView cardCountTextView, textView1, textView2, textView3, overlayLabel, coinsText;
    public List<UserDataModel> userDataList;
    public TextView coinsView;
    public TextView player2CardsText, player3CardsText;
    //endregion

    public void dealCards(final int cardCount, final String action) {
        // In the first phase a deal is animated, otherwise the first cards of the hand are shown directly
        try {
            LogUtil.logError("**fffff", phase + " " + game.lastHandWinner);

            // centerX and centerY are read here, before the UI runnable, so they hold cardImage2's
            // position at call time rather than when the runnable runs.
            centerX = tableHelper.getAbsoluteX(cardImage2);
            centerY = tableHelper.getAbsoluteY(cardImage2);

            LogUtil.logError("**x y anim card distribute",
                    tableHelper.getAbsoluteX(backgroundIcon) + " " + tableHelper.getAbsoluteY(backgroundIcon) + " " +
                            tableHelper.getAbsoluteX(cardImageView7) + " " + tableHelper.getAbsoluteY(cardImageView7) + " " +
                            tableHelper.getAbsoluteX(cardImageView8) + " " + tableHelper.getAbsoluteY(cardImageView8));

            // When the runnable is queued instead of run at once, anything it throws escapes this
            // try.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (action.equals("distribute")) {
                        if (phase == 1) {
                            // Only counts of 5 and 10 set a card type ("dist5" or "dist10"); any
                            // other count leaves currentCardType as it was.
                            if (cardCount == 5) {
                                currentCardType = phaseNames[1];
                            } else if (cardCount == 10) {
                                currentCardType = phaseNames[3];
                            }

                            // Offsets run from the table centre to the last hand winner's avatar.
                            // Winner 1 keeps offsetX at 0 and moves only vertically. A winner
                            // outside 1 to 3 keeps the previous offsets, which start at 0 and 200.
                            if (getGameState(TableActivity.this).lastHandWinner == 1) {
                                offsetX = 0;
                                offsetY = (int) (tableHelper.getAbsoluteY(backgroundIcon) - getCenterY(TableActivity.this));
                            } else if (getGameState(TableActivity.this).lastHandWinner == 2) {
                                offsetX = (int) (tableHelper.getAbsoluteX(cardImageView7) - getCenterX(TableActivity.this));
                                offsetY = (int) (tableHelper.getAbsoluteY(cardImageView7) - getCenterY(TableActivity.this));
                            } else if (getGameState(TableActivity.this).lastHandWinner == 3) {
                                offsetX = (int) (tableHelper.getAbsoluteX(cardImageView8) - getCenterX(TableActivity.this));
                                offsetY = (int) (tableHelper.getAbsoluteY(cardImageView8) - getCenterY(TableActivity.this));
                            }
                            cardImageView4.setVisibility(View.VISIBLE);
                            cardImage2.setVisibility(View.VISIBLE);
                            positionHand(TableActivity.this, getGameState(TableActivity.this).lastHandWinner, cardCount);
                        } else {
                            // A new empty list is passed before filling, so cards from an earlier
                            // deal are not kept alongside the new ones.
                            setOtherPlayers(TableActivity.this, new ArrayList<MainModel>());
                            LogUtil.logError("**length", getGameState(TableActivity.this).hand1.size() + " " + cardCount);
                            // subList needs cardCount to be no larger than hand1's size. For
                            // example, cardCount 5 takes indices 0 to 4. addAll copies them into
                            // the new list.
                            getOtherPlayers(TableActivity.this).addAll(getGameState(TableActivity.this).hand1.subList(0, cardCount));
                            getCardListAdapter(TableActivity.this).setCardsOfplayer(getOtherPlayers(TableActivity.this));
                        }
                    } else {
                        setOtherPlayers(TableActivity.this, new ArrayList<MainModel>());
                        LogUtil.logError("**length", getGameState(TableActivity.this).hand1.size() + " " + cardCount);
                        getOtherPlayers(TableActivity.this).addAll(getGameState(TableActivity.this).hand1.subList(0, cardCount));
                        getCardListAdapter(TableActivity.this).setCardsOfplayer(getOtherPlayers(TableActivity.this));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the card type of every card numbered 15 or 16 in the given list, not only the ones
     * shown. After sorting it adds one view per card whose type equals cardSuit.
     */
    public final void addCardViews(final int cardSuit, final LinearLayout container, final List<MainModel> cards) {
        try {
            // Cards 15 and 16 get fixed suits before the hand is sorted
            final int aceOfTrumps = 15;
            final int sevenOfTrumps = 16;

            for (int i = cards.size() - 1; i >= 0; i--) {
                if (cards.get(i).getCardNumber() == sevenOfTrumps) {
                    cards.get(i).setCardType(6);
                }
                if (cards.get(i).getCardNumber() == aceOfTrumps) {
                    cards.get(i).setCardType(3);
                }
            }

            game.sortHand(cards);

            // Walking from the end adds the views in the reverse of the sorted order.
            for (int i = cards.size() - 1; i >= 0; i--) {
                if (cards.get(i).getCardType() == cardSuit) { // Only add cards of the specified suit
                    LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(2131427509, null);
                    ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, getResources().getInteger(2131296300));
                    view.setLayoutParams(layoutParams);
                    ImageView cardImage = (ImageView) view.findViewById(R.id.card);
                    LogUtil.logError("**remainingggg", cards.get(i).getCardType() + " " + cards.get(i).getCardNumber());
                    // For example, type 3, number 15 and prefix "iimg" give "drawable/iimg3_15".
                    // getIdentifier returns 0 when no drawable has that name.
                    String path = "drawable/" + activeTable.getInstance().cardImagePrefix + cards.get(i).getCardType() + "_" + cards.get(i).getCardNumber();
                    cardImage.setImageResource(activeTable.getInstance().getResources().getIdentifier
                            (path, "drawable", activeTable.getInstance().getPackageName()));
                    container.addView(view);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // The last child loses its bottom margin so the column does not end in a gap. That child
        // may be one added before this call. With no children getChildAt returns null, and the
        // resulting exception is caught.
        try {
            View cardView = container.getChildAt(container.getChildCount() - 1);
            ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 0);
            cardView.setLayoutParams(lp);
            cardView.invalidate();
            container.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updatePlayerCardTexts() {
        // The header shows the sevenTrump flag, followed by one line per card: suit symbol, tab,
        // number.
        String sevenTrumpText = "player2\n" + GameLogic.sevenTrump + "\n\n";

        for (int i = 0; i < game.hand2.size(); i++) {
            sevenTrumpText += game.suitSymbol(game.hand2.get(i).getCardType()) + "\t " + game.hand2.get(i).getCardNumber() + "\n";
        }
        player2CardsText.setText(sevenTrumpText);

        // The header shows progress, for example "2/6" in round 2 of 6.
        String roundText = "player3\n" + game.roundNumber + "/" + GameLogic.totalRounds + "\n\n";
        for (int i = 0; i < game.hand3.size(); i++) {
            roundText += game.suitSymbol(game.hand3.get(i).getCardType()) + "\t " + game.hand3.get(i).getCardNumber() + "\n";
        }
        player3CardsText.setText(roundText);
    }

    /**
     * Base points depend on totalRounds (3, 6, 9 or 12) and difficultyLevel (0, 1 or 2),
     * multiplied by 1.25 when sevenTrump is set. For example, 12 rounds at level 2 give 4000 ×
     * 1.25 = 5000. Any other round count or level gives 0. The statistics argument is returned
     * unchanged.
     */
    public final StatisticsModel awardScore(StatisticsModel statistics) {
        double super7ScoreBoost = 1.0;
        boolean hasSuper7Trump = GameLogic.sevenTrump;

        if (hasSuper7Trump) {
            super7ScoreBoost = 1.25;
        } else {
            super7ScoreBoost = 1.0;
        }

        int totalScore = 0;

        try {
            if (GameLogic.totalRounds == 3) {
                switch (GameLogic.difficultyLevel) {
                    case 0:
                        totalScore = (int) (super7ScoreBoost * 100.0);
                        break;
                    case 1:
                        totalScore = (int) (super7ScoreBoost * 200.0);
                        break;
                    case 2:
                        totalScore = (int) (super7ScoreBoost * 500.0);
                        break;
                    default:
                        totalScore = 0;
                        break;
                }
            }

            if (GameLogic.totalRounds == 6) {
                switch (GameLogic.difficultyLevel) {
                    case 0:
                        // The int cast truncates: with the boost, 250 × 1.25 = 312.5 becomes 312.
                        totalScore = (int) (super7ScoreBoost * 250.0);
                        break;
                    case 1:
                        totalScore = (int) (super7ScoreBoost * 500.0);
                        break;
                    case 2:
                        totalScore = (int) (super7ScoreBoost * 1250.0);
                        break;
                    default:
                        break;
                }
            }

            if (GameLogic.totalRounds == 9) {
                switch (GameLogic.difficultyLevel) {
                    case 0:
                        totalScore = (int) (super7ScoreBoost * 500.0);
                        break;
                    case 1:
                        totalScore = (int) (super7ScoreBoost * 1000.0);
                        break;
                    case 2:
                        totalScore = (int) (super7ScoreBoost * 2500.0);
                        break;
                    default:
                        break;
                }
            }
            if (GameLogic.totalRounds == 12) {
                switch (GameLogic.difficultyLevel) {
                    case 0:
                        totalScore = (int) (super7ScoreBoost * 750.0);
                        break;
                    case 1:
                        totalScore = (int) (super7ScoreBoost * 1500.0);
                        break;
                    case 2:
                        totalScore = (int) (super7ScoreBoost * 4000.0);
                        break;
                    default:
                        break;
                }
            }
            LogUtil.logError("**ww score data", "" + totalScore);

            // Only the last leaderboard entry gets the points. An empty list throws here and also
            // skips the coin record update.
            leaderboardEntries.get(leaderboardEntries.size() - 1).setPoints(totalScore);

            // Row 1 holds a running score. Each call adds to it, so calling twice for one game
            // counts the points twice. If the row is missing, the exception is caught and nothing
            // is saved.
            CoinsAchievementModel coinsAchievementModel = Database.findById(CoinsAchievementModel.class, 1L);
            coinsAchievementModel.setScore(coinsAchievementModel.getScore() + totalScore);
            coinsAchievementModel.save();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statistics;
    }

    /**
     * Player 1 comes from the first stored user row. Players 2 and 3 come from the rows at
     * calledIdFirst and calledIdSecond.
     */
    public void showPlayerAvatars(ImageView playerAvatar1, TextView nameText1,

                                  ImageView playerAvatar2, TextView nameText2,
                                  ImageView playerAvatar3, TextView nameText3) {

        try {
            userDataList = Database.listAll(UserDataModel.class);
            if (userDataList.size() != 0) {
                if (userDataList.get(0).getPic() != null) {
                    // A non-empty pic without "/" is taken as a suffix of a bundled image name.
                    // For example, "3" becomes "mipmap/player3".
                    if (!userDataList.get(0).getPic().contains("/") && !userDataList.get(0).getPic().isEmpty()) {
                        String pic = "mipmap/player" + userDataList.get(0).getPic();
                        int id = getResources().getIdentifier(pic, "mipmap", getPackageName());

                        t_2.p(TableActivity.this).i(id).f(GameUtils2.getPlayerIconId(TableActivity.this)).b(GameUtils2.getPlayerIconId(TableActivity.this)).d(playerAvatar1);
                    } else {
                        String pic;
                        // A URL pic is loaded from the network only when online. Offline, the
                        // local file at getFileUrl is used instead.
                        if (URLUtil.isValidUrl(userDataList.get(0).getPic())) {
                            if (GameUtils.isNetworkAvailable(TableActivity.this)) {
                                pic = userDataList.get(0).getPic();
                            } else {
                                pic = "file://" + userDataList.get(0).getFileUrl();
                            }
                            t_2.p(TableActivity.this).k(pic).f(GameUtils2.getPlayerIconId(TableActivity.this)).b(GameUtils2.getPlayerIconId(TableActivity.this)).d(playerAvatar1);
                        } else {
                            // Any other pic containing "/" is treated as a local file path.
                            pic = "file://" + userDataList.get(0).getPic();
                            t_2.p(TableActivity.this).k(pic).f(GameUtils2.getPlayerIconId(TableActivity.this)).b(GameUtils2.getPlayerIconId(TableActivity.this)).d(playerAvatar1);
                        }
                    }
                } else {
                    t_2.p(TableActivity.this).i(GameUtils2.getPlayerIconId(TableActivity.this)).f(GameUtils2.getPlayerIconId(TableActivity.this)).b(GameUtils2.getPlayerIconId(TableActivity.this)).d(playerAvatar1);
                }

                // Names go through toHtmlSpanned. A null or empty name falls back to "YOU".
                if (userDataList.get(0).getName() != null && !userDataList.get(0).getName().equals("")) {
                    nameText1.setText(GameUtils2.toHtmlSpanned(userDataList.get(0).getName()));
                } else {
                    nameText1.setText("YOU");
                }
            } else {
                t_2.p(TableActivity.this).i(GameUtils2.getPlayerIconId(TableActivity.this)).f(GameUtils2.getPlayerIconId(TableActivity.this)).b(GameUtils2.getPlayerIconId(TableActivity.this)).d(playerAvatar1);
                nameText1.setText("YOU");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            LogUtil.logError("**idssss got", calledIdFirst + " " + calledIdSecond);
            // Both other players share one try. If loading the first fails, the second avatar and
            // name are not set either.
            OtherPlayerModel otherPlayerModel = Database.findById(OtherPlayerModel.class, calledIdFirst);
            // A stored pic of 0 means none was chosen, so the fixed image is used.
            if (otherPlayerModel.getOtherPlayerPic() != 0) {
                t_2.p(TableActivity.this).i(otherPlayerModel.getOtherPlayerPic()).f(2131558427).b(2131558427).d(playerAvatar2);
            } else {
                t_2.p(TableActivity.this).i(2131558427).f(2131558427).b(2131558427).d(playerAvatar2);
            }
            nameText2.setText(GameUtils2.toHtmlSpanned(otherPlayerModel.getOtherPlayerName()));

            otherPlayerModel = Database.findById(OtherPlayerModel.class, calledIdSecond);
            if (otherPlayerModel.getOtherPlayerPic() != 0) {
                t_2.p(TableActivity.this).i(otherPlayerModel.getOtherPlayerPic()).f(2131558421).b(2131558421).d(playerAvatar3);
            } else {
                t_2.p(TableActivity.this).i(2131558421).f(2131558421).b(2131558421).d(playerAvatar3);
            }
            nameText3.setText(GameUtils2.toHtmlSpanned(otherPlayerModel.getOtherPlayerName()));
        } catch (Exception e) {

        }
    }

    public void startRoundAnimation() {
        // The coin total is refreshed before any animation starts.
        coinsText.setText("" + tableHelper.formatCoins(tableHelper.calculateTotalCoins()));

        overlayLabel.setText("0");
        Animation animDown = AnimationUtils.loadAnimation(getApplicationContext(), 2130772040);
        Animation animUp = AnimationUtils.loadAnimation(getApplicationContext(), 2130772041);
        handLayout.startAnimation(animDown);
        bottomLayout.startAnimation(animUp);
        // Avatars and names load while the hand and bottom animations are running.
        showPlayerAvatars(backgroundIcon, textView1, cardImageView7, textView2, cardImageView8, textView3);
        animDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    Animation slideInLeft = AnimationUtils.loadAnimation(TableActivity.this, 2130771987);
                    Animation slideInMiddle = AnimationUtils.loadAnimation(TableActivity.this, 2130771987);
                    Animation slideInRight = AnimationUtils.loadAnimation(TableActivity.this, 2130771987);
                    Animation panUp = AnimationUtils.loadAnimation(TableActivity.this, 2130771980);
                    // Keeps bottomPanel at its final animated position after the animation ends.
                    panUp.setFillAfter(true);
                    // Each dialog gets its own Animation instance from the same resource, so each
                    // view runs its own copy.
                    dialogLayout1.startAnimation(slideInLeft);
                    dialogLayout2.startAnimation(slideInMiddle);
                    dialogLayout3.startAnimation(slideInRight);
                    bottomPanel.startAnimation(panUp);

                    // Only the left slide's end drives what follows. The other two dialogs become
                    // visible at that same moment.
                    slideInLeft.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            dialogLayout1.setVisibility(View.VISIBLE);
                            dialogLayout2.setVisibility(View.VISIBLE);
                            dialogLayout3.setVisibility(View.VISIBLE);

                            // Centre each layout on its player's text, then call animateWinnings after a second
                            final ViewGroup.MarginLayoutParams marginLayoutParams = new FrameLayout.LayoutParams(centerCardLayout.getLayoutParams().height, centerCardLayout.getLayoutParams().width);
                            // The left and top margins put the layout's centre on the text's
                            // centre. For example, text at x 100 with width 60 has its centre at
                            // 130, so a layout 40 wide gets a left margin of 110.
                            marginLayoutParams.setMargins(((int) tableHelper.getAbsoluteX(coinsText) + coinsText.getWidth() / 2) - centerCardLayout.getWidth() / 2, ((int) tableHelper.getAbsoluteY(coinsText) + coinsText.getHeight() / 2) - centerCardLayout.getHeight() / 2, 0, 0);
                            centerCardLayout.setLayoutParams(marginLayoutParams);

                            final ViewGroup.MarginLayoutParams marginLayoutParams1 = new FrameLayout.LayoutParams(chipLayoutB.getLayoutParams().height, chipLayoutB.getLayoutParams().width);
                            marginLayoutParams1.setMargins(((int) tableHelper.getAbsoluteX(coinsView) + coinsView.getWidth() / 2) - centerCardLayout.getWidth() / 2, ((int) tableHelper.getAbsoluteY(coinsView) + coinsView.getHeight() / 2) - centerCardLayout.getHeight() / 2, 0, 0);
                            chipLayoutB.setLayoutParams(marginLayoutParams1);

                            final ViewGroup.MarginLayoutParams marginLayoutParams2 = new FrameLayout.LayoutParams(chipLayoutC.getLayoutParams().height, chipLayoutC.getLayoutParams().width);
                            marginLayoutParams2.setMargins(((int) tableHelper.getAbsoluteX(cardCountTextView) + cardCountTextView.getWidth() / 2) - centerCardLayout.getWidth() / 2, ((int) tableHelper.getAbsoluteY(cardCountTextView) + cardCountTextView.getHeight() / 2) - centerCardLayout.getHeight() / 2, 0, 0);
                            chipLayoutC.setLayoutParams(marginLayoutParams2);
                            // This runs inside an animation callback, so the Handler posts back to
                            // the UI thread. animateWinnings runs 1000 ms later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    animateWinnings();
                                }
                            }, 1000L);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    // A zero highlight shows the score in the neutral colour, otherwise the colour follows the score's sign
    public void setScoreText(final TextView textView, final int score, final int highlight) {
        if (highlight == 0) {
            textView.setTextColor(getResources().getColor(2131034929));
            textView.setText("" + score);
        } else if (score == 0) {
            textView.setTextColor(getResources().getColor(2131034926));
            textView.setText("" + score);
        } else if (score > 0) {
            textView.setTextColor(getResources().getColor(2131034926));
            textView.setText("+" + score);
        } else {
            textView.setTextColor(getResources().getColor(2131034928));
            textView.setText("" + score);
        }
    }

}
