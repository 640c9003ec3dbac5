package com.game.doteenpanch;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.doteenpanch.adapter.CardListAdapter;
import com.game.doteenpanch.adapter.SwapCardListAdapter;
import com.game.doteenpanch.model.GameLevelAndRoundndSelectionModel;
import com.game.doteenpanch.model.GamedtsLeaderBoardAPIModel;
import com.game.doteenpanch.model.OtherPlayerModel;
import com.game.doteenpanch.model.WallAppResponseModel;
import com.game.doteenpanch.util.LikeButtonView;
import com.game.doteenpanch.util.LogUtil;
import com.game.doteenpanch.util.GameUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import db.Database;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TableActivity extends LocalBaseActivity {
    public ImageView cardImageView11;
    public TextView partnerText;
    public TextView partnerText2;
    public TextView bidText;
    public TextView bidText2;
    public TextView bidText3;
    public TextView betAmountText;
    public TextView potentialWinText;
    public TextView balanceText;
    public TextView roundCounterText;
    public TextView cardsText;
    public TextView bidTextView;
    public TextView coinTextView;
    public TextView levelTextView;
    public TextView firstPlayerScore;
    public TextView playerScoreOne;
    public TextView playerScoreTwo;
    public TextView overlayLabel;
    public ViewGroup mainLayout;
    public LinearLayout bottomBar;
    public int selectedIndex;
    public LinearLayout rightLayout;
    public LinearLayout optionsPanel;
    public LinearLayout mainInputPanel;
    public CardListAdapter cardAdapter;
    public LinearLayout swapPanelLayout;
    public SwapCardListAdapter swapCardAdapter;
    public LinearLayout chipPanelFour;
    public LinearLayout chipPanelFive;
    public GameLogic game;
    public LinearLayout chippLayout23;
    public GameUtils common;
    public RelativeLayout dialogLayout1;
    public RecyclerView cardRecycler;
    public RelativeLayout dialogLayout2;
    public RecyclerView swapRecycler;
    public RelativeLayout dialogLayout3;
    public RoundedImageView avatar1;
    public FrameLayout singleCardLayout;
    public RoundedImageView avatar2;
    public FrameLayout popupFrame;
    public RoundedImageView avatar3;
    public RoundedImageView avatar4;
    public ImageView callCardImageView;
    public float cardScale;
    public RoundedImageView avatar5;
    public ImageView moreButton;
    public RoundedImageView avatar6;
    public ImageView cardImageView2;
    public ImageView overlayImage;
    public ImageView cardImageView1;
    public ImageView soundButton;
    public Switch swChattingOnOff;
    public ImageView menuButton;
    public LikeButtonView likeButtonView;
    public ImageView cardImageView9;
    public ImageView iconOne;
    public ImageView cardImageView4;
    public ImageView cardImageView3;
    public Animation cardFlipAnimation;
    public ImageView iconTwo;
    public Animation cardSlideAnimation;
    public ImageView backgroundIcon;
    public View loadingView;
    public ImageView cardImageView7;
    public View dialogView;
    public List<GamedtsLeaderBoardAPIModel> gamedtsLeaderBoardAPIModels;
    public ImageView cardImageView8;
    public FrameLayout frame1;
    public ImageView handImageOne;
    public FrameLayout frame2;
    public ImageView handImageTwo;
    public FrameLayout frame3;
    public ImageView handImageThree;
    public ImageView cardImageView10;
    public int calledPlayerIndex = 0;
    public int Animationduration = 500;
    public int dealCounter = 0;
    public int betCounter = 0;
    public int distributedHandsThree = 0;
    public int delay = 1000;
    public int minBet = 100;
    public long calledIdFirst = -1L;
    public long calledIdSecond = -1L;
    public boolean autoMode = false;
    public boolean autoPlay = false;
    public String cardPrefix = "iimg";
    public boolean pendingAction = false;
    public int interstitialPosition = -1;
    public boolean actionLocked = false;
    public List<OtherPlayerModel> otherPlayers = new ArrayList<>();
    /**
     * All callbacks are empty. The listener is attached so that no other listener stays on the
     * shared animations.
     */
    public Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity changes are only logged; game state is not touched.
            LogUtil.logError("TableActivity", "Network Changed");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427370);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setInstance(this);

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        common = new GameUtils(this);

        otherPlayers.clear();
        otherPlayers.addAll(Database.findWithQuery(OtherPlayerModel.class,
                "Select * from OTHER_PLAYER_MODEL where ISCALLED = ?", new String[]{"false"}));
        // A fresh pick needs more than four players whose ISCALLED column holds the string
        // "false". With four or fewer, the else branch resets the whole table first.
        if (otherPlayers.size() > 4) {
            LogUtil.logError("**idsconunt p", "" + otherPlayers.size());
            // On a new instance both ids are still -1 at this point, so in onCreate this branch
            // always runs the pick.
            if (calledIdFirst == -1L && calledIdSecond == -1L) {
                pickCalledPlayers(otherPlayers.size(), otherPlayers);
            }
        } else {
            // Too few uncalled players left: reset every player and pick again
            otherPlayers.clear();
            // Each player is saved back with "false" so the next launch's query sees them as
            // uncalled again. The pick then draws from the full list, not only from the uncalled
            // ones.
            otherPlayers.addAll(Database.listAll(OtherPlayerModel.class));
            for (int i = 0; i < otherPlayers.size(); i++) {
                otherPlayers.get(i).setCalled("false");
                otherPlayers.get(i).save();
            }
            pickCalledPlayers(otherPlayers.size(), otherPlayers);
        }

        bindMusicService();

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // From API 31 on, listening for call state without READ_PHONE_STATE throws a
        // SecurityException, so the listener is registered only when the permission is granted (0
        // is PERMISSION_GRANTED). On older versions no check is needed.
        if (Build.VERSION.SDK_INT >= 31) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0
                    && telephonyManager != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } else if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        if (common.hasWallAppDetail()) {
            WallAppResponseModel wallAppDetail = common.getWallAppDetail();
            LogUtil.logError("**update detailll", wallAppDetail.meta_values.update_app + " " + wallAppDetail.msg);
            // interstitialPosition stays -1 when no wall app detail is stored. A non-numeric
            // interstitial_position makes parseInt throw NumberFormatException out of onCreate.
            interstitialPosition = Integer.parseInt(wallAppDetail.meta_values.interstitial_position);
        }
        gamedtsLeaderBoardAPIModels = new ArrayList<>();
        autoMode = getResources().getBoolean(2130968581);

        avatar1 = findViewById(2131230885);
        avatar2 = findViewById(2131230886);
        avatar3 = findViewById(2131230887);

        backgroundIcon = findViewById(2131231322);
        cardImageView7 = findViewById(2131231332);
        cardImageView8 = findViewById(2131231342);
        cardImageView9 = findViewById(2131231116);
        cardImageView10 = findViewById(2131231117);
        cardImageView11 = findViewById(2131231118);

        firstPlayerScore = findViewById(2131230926);
        playerScoreOne = findViewById(2131230927);
        playerScoreTwo = findViewById(2131230928);
        overlayLabel = findViewById(2131230925);

        overlayImage = findViewById(2131231499);
        likeButtonView = findViewById(2131231159);

        betAmountText = findViewById(2131230845);
        potentialWinText = findViewById(2131230846);
        balanceText = findViewById(2131230847);

        chipPanelFour = findViewById(2131230848);
        chipPanelFive = findViewById(2131230849);
        chippLayout23 = findViewById(2131230850);

        dialogLayout1 = findViewById(2131231326);
        dialogLayout2 = findViewById(2131231336);
        dialogLayout3 = findViewById(2131231346);

        cardsText = findViewById(2131231324);
        bidTextView = findViewById(2131231334);
        coinTextView = findViewById(2131231344);

        // The fonts start as null so that a failed asset load leaves them null. setTypeface(null)
        // then falls back to the default typeface instead of failing.
        Typeface customFont = null, titleFont = null;

        try {
            customFont = Typeface.createFromAsset(getAssets(), "fonts/Prestij_Regular_Demo.otf");
            titleFont = Typeface.createFromAsset(getAssets(), "fonts/Prestij_Bold_Demo.otf");
        } catch (Exception e) {
        }
        cardsText.setTypeface(customFont);
        bidTextView.setTypeface(customFont);
        coinTextView.setTypeface(customFont);

        playerScoreOne.setTypeface(titleFont);
        playerScoreTwo.setTypeface(titleFont);

        // Random integer from 2 to 19
        int integerPart = new Random().nextInt(18) + 2;
        // Random fraction from 0 up to 0.9
        float fraction = new Random().nextFloat() * 0.9f + 0.0f;
        LogUtil.logError("**dddddddddd", integerPart + " " + String.format("%.1f", fraction));
        // Worked example with calculateTotalCoins() at 1234: integerPart 5 and fraction 0.4 give
        // (5 + 0.4) * 1234 = 6663.6, which the cast truncates to 6663. The next line shows 6600.
        long tokenValue = (long) ((integerPart + fraction) * common.calculateTotalCoins());
        // The last two digits are replaced by "00" before formatting
        playerScoreOne.setText(common.formatCoins(Long.parseLong(
                String.valueOf(tokenValue).substring(0, String.valueOf(tokenValue).length() - 2) + "00")));

        int integerPart2 = new Random().nextInt(18) + 2;
        float fraction2 = new Random().nextFloat() * 0.9f + 0.0f;
        LogUtil.logError("**dddddddddd", integerPart2 + " " + String.format("%.1f", fraction2));
        // The +1 shifts this multiplier to the range 3 to just under 20.9, one higher than the
        // range used for playerScoreOne.
        long remainingTokens = (long) ((integerPart2 + 1 + fraction2) * common.calculateTotalCoins());
        playerScoreTwo.setText(common.formatCoins(Long.parseLong(
                String.valueOf(remainingTokens).substring(0, String.valueOf(remainingTokens).length() - 2) + "00")));

        cardImageView3 = findViewById(2131230879);
        cardImageView4 = findViewById(2131230880);

        avatar4 = findViewById(2131230726);
        avatar5 = findViewById(2131230728);
        avatar6 = findViewById(2131230730);

        handImageOne = findViewById(2131230725);
        handImageTwo = findViewById(2131230727);
        handImageThree = findViewById(2131230729);

        bidText = findViewById(2131231321);
        bidText2 = findViewById(2131231331);
        bidText3 = findViewById(2131231341);
        partnerText = findViewById(2131231330);
        partnerText2 = findViewById(2131231340);
        roundCounterText = findViewById(2131231388);

        frame1 = findViewById(2131231045);
        frame2 = findViewById(2131231046);
        frame3 = findViewById(2131231047);

        menuButton = findViewById(2131230735);
        soundButton = findViewById(2131230733);

        cardRecycler = findViewById(2131231396);
        swapRecycler = findViewById(2131231399);
        loadingView = findViewById(2131231594);
        dialogView = findViewById(2131231298);

        callCardImageView = findViewById(2131231096);
        moreButton = findViewById(2131231166);
        cardImageView2 = findViewById(2131231408);
        cardImageView1 = findViewById(2131231319);
        iconOne = findViewById(2131231592);
        iconTwo = findViewById(2131231593);

        mainLayout = findViewById(2131231385);
        popupFrame = findViewById(2131231595);
        bottomBar = findViewById(2131230973);
        optionsPanel = findViewById(2131231146);
        mainInputPanel = findViewById(2131231381);
        swapPanelLayout = findViewById(2131231591);

        // bringToFront changes only the drawing order among siblings, and invalidate requests a
        // redraw so the bar shows above them right away.
        bottomBar.bringToFront();
        bottomBar.invalidate();
        rightLayout = findViewById(2131231514);

        levelTextView = findViewById(2131231427);

        singleCardLayout = findViewById(2131231320);

        swChattingOnOff = findViewById(2131230837);

        cardAdapter = new CardListAdapter(this);
        // Both card rows scroll horizontally. Only the hand row gets spacing between its cards.
        cardRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cardRecycler.addItemDecoration(new SpaceItemDecoration(getResources().getInteger(2131296263)));
        cardRecycler.setItemAnimator(new DefaultItemAnimator());
        cardRecycler.setAdapter(cardAdapter);

        swapCardAdapter = new SwapCardListAdapter(this);
        swapRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        swapRecycler.setItemAnimator(new DefaultItemAnimator());
        swapRecycler.setAdapter(swapCardAdapter);

        cardFlipAnimation = AnimationUtils.loadAnimation(this, 2130772011);
        cardSlideAnimation = AnimationUtils.loadAnimation(this, 2130772013);
        // This duration overrides whatever the animation resource declares.
        cardSlideAnimation.setDuration(500L);

        startRoundAnimation();

        game = new GameLogic(this);
        selectedIndex = -2;

        DashboardActivity.isActive = true;

        // Without autoMode, the auto controls are hidden and the two player card views are
        // disabled. autoPlay is forced off whatever its earlier value.
        if (!autoMode) {
            moreButton.setVisibility(View.GONE);
            partnerText.setVisibility(View.GONE);
            partnerText2.setVisibility(View.GONE);
            cardImageView7.setEnabled(false);
            cardImageView8.setEnabled(false);
            autoPlay = false;
            swChattingOnOff.setVisibility(View.GONE);

            // Without autoMode, animations run at 800 ms instead of the default 500.
            Animationduration = 800;
        }

        LogUtil.logError("**oncreate", "create");

        game.initGame(false);
        // The round number is read after initGame, so the label shows the initialized round.
        roundCounterText.setText("Round - " + game.roundNumber + "/" + GameLogic.totalRounds);

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.clickHandler.recordClickTime();
                LocalBaseActivity.clickHandler.resetIdleTimer();
                hideControls();
                showTextDialog();
            }
        });

        callCardImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.clickHandler.recordClickTime();
                LocalBaseActivity.clickHandler.resetIdleTimer();
                // actionLocked is set here and never cleared in these handlers. Any further tap on
                // these controls is ignored until it is set back to false.
                if (!actionLocked) {
                    actionLocked = true;
                    hideControls();
                    common.playSound(2131689473);
                    showCardsDialog();
                }
            }
        });

        cardImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.clickHandler.recordClickTime();
                LocalBaseActivity.clickHandler.resetIdleTimer();
                if (!actionLocked) {
                    actionLocked = true;
                    hideControls();
                    // The chat options dialog opens only while the flag is false, and opening it
                    // sets the flag, so repeated taps cannot stack dialogs.
                    if (!TableActivity.isChatOptionsShown(TableActivity.this)) {
                        TableActivity.setChatOptionsShown(TableActivity.this, true);
                        showChatOptionsDialog(0);
                    }
                }
            }
        });

        cardImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.clickHandler.recordClickTime();
                LocalBaseActivity.clickHandler.resetIdleTimer();
                if (!actionLocked) {
                    actionLocked = true;
                    hideControls();
                    common.playSound(2131689473);
                    TableActivity.resetSelection(TableActivity.this);
                }
            }
        });

        cardImageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.clickHandler.recordClickTime();
                LocalBaseActivity.clickHandler.resetIdleTimer();
                hideControls();
                // The view is disabled before the turn starts, so a second tap cannot start
                // another turn while this one is running.
                cardImageView7.setEnabled(false);
                // Both shared animations get the empty listener, which replaces any listener set
                // on them before, so no earlier callback fires for this turn.
                cardFlipAnimation.setAnimationListener(animationListener);
                cardSlideAnimation.setAnimationListener(animationListener);
                // Index 0 means the counter is incremented and passed to playerTwoTurn. Any other
                // index is passed as it is and then reset to 0, so the next tap uses the counter
                // again.
                if (TableActivity.getCalledPlayerIndex(TableActivity.this) == 0) {
                    TableActivity.incrementActionCounter(TableActivity.this);
                    TableActivity.getGameState(TableActivity.this)
                            .playerTwoTurn(TableActivity.getActionCounter(TableActivity.this));
                } else {
                    TableActivity.getGameState(TableActivity.this)
                            .playerTwoTurn(TableActivity.getCalledPlayerIndex(TableActivity.this));
                    TableActivity.setCalledPlayerIndex(TableActivity.this, 0);
                }
            }
        });

        cardImageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.clickHandler.recordClickTime();
                LocalBaseActivity.clickHandler.resetIdleTimer();
                hideControls();
                cardImageView8.setEnabled(false);
                cardFlipAnimation.setAnimationListener(animationListener);
                cardSlideAnimation.setAnimationListener(animationListener);
                TableActivity.getGameState(TableActivity.this)
                        .playerThreeTurn(TableActivity.getRoundCounter(TableActivity.this));
                // The counter is reset to 0 only after playerThreeTurn has read it.
                TableActivity.setRoundCounter(TableActivity.this, 0);
            }
        });

        swChattingOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                autoPlay = isChecked;
            }
        });

        // Width, height and absolute position are 0 until the first layout pass, so positioning
        // waits for this callback. Removing the listener makes it run once.
        avatar1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int h = avatar1.getHeight();
                int w = avatar1.getWidth();

                // avatar4 keeps its own size from its current params and gets avatar1's absolute
                // screen position as its top and left margins, which places it over avatar1.
                FrameLayout.MarginLayoutParams marginParams = new FrameLayout.MarginLayoutParams(avatar4.getLayoutParams());
                marginParams.setMargins((int) common.getAbsoluteX(avatar1), (int) common.getAbsoluteY(avatar1), 0, 0);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(marginParams);

                avatar4.setLayoutParams(layoutParams);

                avatar1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        avatar2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int h = avatar2.getHeight();
                int w = avatar2.getWidth();
                // avatar2's left and top are saved once, after its first layout.
                TableActivity.setSlotIndex1(TableActivity.this, avatar2.getLeft());
                TableActivity.setSlotIndex2(TableActivity.this, avatar2.getTop());
                avatar2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        avatar3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int h = avatar3.getHeight();
                int w = avatar3.getWidth();
                TableActivity.setSlotIndex3(TableActivity.this, avatar3.getLeft());
                TableActivity.setSlotIndex4(TableActivity.this, avatar3.getTop());

                avatar3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        avatar5.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int h = avatar5.getHeight();
                int w = avatar5.getWidth();

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) avatar5.getLayoutParams();
                LogUtil.logError("**h wwww", h + " " + w);
                // Center the avatar over the player's card
                layoutParams.setMargins((int) common.getAbsoluteX(cardImageView7) + cardImageView7.getWidth() / 2 - avatar5.getWidth() / 2, (int) common.getAbsoluteY(cardImageView7) + cardImageView7.getHeight() / 2 - avatar5.getHeight() / 2, 0, 0);

                avatar5.setLayoutParams(layoutParams);

                // getLeft() and getTop() here still return the position from the current layout
                // pass, because setLayoutParams only takes effect on the next layout. The stored
                // slot values do not reflect the new margins yet.
                TableActivity.setSlotIndex5(TableActivity.this, avatar5.getLeft());
                TableActivity.setSlotIndex6(TableActivity.this, avatar5.getTop());

                avatar5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        avatar6.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int h = avatar6.getHeight();
                int w = avatar6.getWidth();

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) avatar6.getLayoutParams();
                LogUtil.logError("**h wwww", h + " " + w);
                // Worked example: a card at x = 100 with width 80 and an avatar 40 wide give a
                // left margin of 100 + 40 - 20 = 120, so the avatar's centre lines up with the
                // card's centre.
                layoutParams.setMargins((int) common.getAbsoluteX(cardImageView8) + cardImageView8.getWidth() / 2 - avatar6.getWidth() / 2, (int) common.getAbsoluteY(cardImageView8) + cardImageView8.getHeight() / 2 - avatar6.getHeight() / 2, 0, 0);

                avatar6.setLayoutParams(layoutParams);

                TableActivity.setSlotIndex7(TableActivity.this, avatar6.getLeft());
                TableActivity.setSlotIndex8(TableActivity.this, avatar6.getTop());

                avatar6.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Swallows all touches while shown
        loadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch event, so views under the loading view get
                // no taps while it is visible.
                return true;
            }
        });
        // The icon shown at start follows GameLogic.gameOver, the same flag the toggle below
        // flips.
        if (GameLogic.gameOver) {
            soundButton.setImageResource(2131165683);
        } else {
            soundButton.setImageResource(2131165682);
        }
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.clickHandler.recordClickTime();
                LocalBaseActivity.clickHandler.resetIdleTimer();
                hideControls();
                common.playSound(2131689473);
                // The ad check runs on every tap, before the toggle changes any state.
                if (common.shouldShowAd(TableActivity.getZeroCount(TableActivity.this),
                        TableActivity.getLastIndex(TableActivity.this))) {
                    common.showAd();
                }
                // The sound toggle keeps the saved sound flag of row 1, GameLogic.gameOver and the
                // icon in step. Each tap flips gameOver and saves the new value as the sound
                // setting. Row id 1 must exist, because its result is used without a null check.
                if (GameLogic.gameOver) {
                    GameLevelAndRoundndSelectionModel result = Database.findById(GameLevelAndRoundndSelectionModel.class, 1L);

                    result.setSound(false);
                    result.save();
                    GameLogic.gameOver = false;
                    soundButton.setImageResource(2131165682);
                    try {
                        // musicService can still be null when the asynchronous bind from
                        // bindMusicService has not connected. Exceptions are only printed, so the
                        // saved setting and the icon are still updated.
                        if (musicService != null) {
                            musicService.startOrPause(GameLogic.gameOver);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    common.syncGameSettings(DashboardActivity.instance);
                } else {
                    GameLevelAndRoundndSelectionModel result = Database.findById(GameLevelAndRoundndSelectionModel.class, 1L);

                    result.setSound(true);
                    result.save();
                    GameLogic.gameOver = true;
                    soundButton.setImageResource(2131165683);
                    try {
                        if (musicService != null) {
                            musicService.startOrPause(GameLogic.gameOver);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    common.syncGameSettings(DashboardActivity.instance);
                }
            }
        });

    }

    /**
     * Adds spacing to the right of every card except the last one.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        public final int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // With 5 items, positions 0 to 3 get the right spacing and position 4 gets none. A
            // view being removed reports NO_POSITION (-1), which is not the last index, so it
            // keeps the spacing. getAdapter() must be set before the first layout.
            if (parent.getChildAdapterPosition(view) != (parent.getAdapter().getItemCount() - 1))
                outRect.right = spacing;
        }

    }

}
