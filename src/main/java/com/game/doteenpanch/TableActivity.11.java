package com.game.doteenpanch;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.game.doteenpanch.model.GameData;
import com.game.doteenpanch.model.MainModel;
import com.game.doteenpanch.model.OtherPlayerModel;
import com.game.doteenpanch.util.AutoLogTimer;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.LogUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TableActivity extends LocalBaseActivity {
    public RecyclerView recyclerOne;
    public List<MainModel> dataModelArrayList = new ArrayList<>();

    public TextView pursePrice, partnerText, pursePricePot;
    public TextView betAmountView, pursePriceText;
    public ImageView heartIcon;

    public Dialog cardsDialog;
    public GameUtils tableHelper;
    public FrameLayout card_frame_2;

    public float cardScale;
    private boolean super$onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    public ImageView cardImageView7, cardImageView8, backgroundIcon;
    //Animation
    public Animation cardFlipAnimation;
    public Animation cardSlideAnimation;
    public static TableActivity activeTable;
    public LinearLayout rightLayout, handLayout, bottomLayout;

    public int animationDuration = 500;
    public int bet = 0;
    public int distributedHands = 0;
    public int distributedHandsOne = 0;
    public int doneHandsOne = 0;
    public int minBet = 100;
    public boolean autoMode = false;
    public boolean dealPending = false;

    /**
     * cardImagePrefix starts every drawable name built for the history pages.
     */
    public String cardImagePrefix = "iimg", emptyString = "";

    public long delayMillis = 1800L;
    public boolean gameOver = false;

    public String[] phaseNames = {"handDistribute", "dist5", "trump", "dist10", "rounds", "swap"};
    public int selectedIndex = -1;
    public List<OtherPlayerModel> otherPlayerList = new ArrayList<>();
    public ib.e_2.f_2 animationTarget;


    /**
     * Deals the three hand cards on the UI thread. card1 slides vertically to the background
     * icon's height. card2 turns 55 degrees counterclockwise toward cardImageView7, and card3
     * turns 55 degrees clockwise toward cardImageView8, all over 2000 ms. When they finish, frames
     * 3 to 5 slide in, hand counts show, and loading hides one second later.
     */
    public void dealHandsAnimated() {
        // Execute the UI-related code on the main thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.logError("**1hands anim", "method");

                ImageView card1 = findViewById(R.id.card_image_first_one);
                ImageView card2 = findViewById(R.id.card_image_second_one);
                ImageView card3 = findViewById(R.id.card_image_third_one);

                card1.setVisibility(View.VISIBLE);
                card2.setVisibility(View.VISIBLE);
                card3.setVisibility(View.VISIBLE);

                // Hands are read from handTargets entries 0, 1 and 2, so the list must hold at
                // least three entries before this runs.
                assignHandToImage(TableActivity.this, card1, getGameState(TableActivity.this).handTargets.get(0).getAssignHand());
                assignHandToImage(TableActivity.this, card2, getGameState(TableActivity.this).handTargets.get(1).getAssignHand());
                assignHandToImage(TableActivity.this, card3, getGameState(TableActivity.this).handTargets.get(2).getAssignHand());

                // All three cards start from card1's position, so every translation below is
                // measured from card1. Worked example: card1 at (540, 400) and cardImageView7 at
                // (100, 900) gives card2 a move of (-440, +500).
                float screenCenterX = tableHelper.getAbsoluteX(card1);
                float screenCenterY = tableHelper.getAbsoluteY(card1);

                float backgroundX = tableHelper.getAbsoluteX(backgroundIcon);
                float backgroundY = tableHelper.getAbsoluteY(backgroundIcon);

                float playerImageViewXA = tableHelper.getAbsoluteX(cardImageView7);
                float playerImageViewYA = tableHelper.getAbsoluteY(cardImageView7);

                float handIconImageViewLeftX = tableHelper.getAbsoluteX(cardImageView8);
                float handIconImageViewLeftY = tableHelper.getAbsoluteY(cardImageView8);

                LogUtil.logError("**gfggdgdg", "" + screenCenterX + " " + screenCenterY + " " + backgroundX + " " + backgroundY + " " + playerImageViewXA + " " + playerImageViewYA + " " + handIconImageViewLeftX + " " + handIconImageViewLeftY);


                // Animation for card1 (moves straight down)
                AnimationSet animationSet1 = new AnimationSet(true);
                // Only the Y delta is non-zero, so card1 keeps its column.
                Animation translateAnimationDown1 = new TranslateAnimation(
                        0,
                        0,
                        0,
                        backgroundY - screenCenterY
                );
                translateAnimationDown1.setDuration(2000);
                animationSet1.addAnimation(translateAnimationDown1);
                card1.setAnimation(animationSet1);

                // Animation for card2 (Rotate and Translate)
                AnimationSet animationSet2 = new AnimationSet(true);

                // Rotation
                Animation rotateAnimation2 = new RotateAnimation(
                        0,
                        -55,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                );
                rotateAnimation2.setDuration(2000);
                animationSet2.addAnimation(rotateAnimation2);

                // Translation to player position
                Animation translateAnimationPlayer2 = new TranslateAnimation(
                        0,
                        playerImageViewXA - screenCenterX,
                        0,
                        playerImageViewYA - screenCenterY
                );
                translateAnimationPlayer2.setDuration(2000);
                animationSet2.addAnimation(translateAnimationPlayer2);

                card2.setAnimation(animationSet2);

                // Animation for card3 (Rotate and Translate)
                AnimationSet animationSet3 = new AnimationSet(true);

                // Rotation
                Animation rotateAnimation3 = new RotateAnimation(
                        0,
                        55,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                );
                rotateAnimation3.setDuration(2000);
                animationSet3.addAnimation(rotateAnimation3);

                // Translation to handIconLeft position
                Animation translateAnimationHandIconLeft = new TranslateAnimation(
                        0,
                        handIconImageViewLeftX - screenCenterX,
                        0,
                        handIconImageViewLeftY - screenCenterY
                );
                translateAnimationHandIconLeft.setDuration(2000);
                animationSet3.addAnimation(translateAnimationHandIconLeft);

                card3.setAnimation(animationSet3);

                // Play the deal sound
                tableHelper.playSound(R.raw.dealcards);

                // Start animations
                animationSet1.start();
                //Animation Listener
                animationSet1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        try {
                            // The flying cards are hidden as soon as card1's set ends, so the
                            // dealt frames take their place.
                            card1.setVisibility(View.GONE);
                            card2.setVisibility(View.GONE);
                            card3.setVisibility(View.GONE);

                            Animation animation1 = AnimationUtils.loadAnimation(TableActivity.this, R.anim.move_right);
                            animation1.setDuration(700);

                            Animation animation2 = AnimationUtils.loadAnimation(TableActivity.this, R.anim.move_right_back);
                            animation2.setDuration(700);

                            Animation animation3 = AnimationUtils.loadAnimation(TableActivity.this, R.anim.move_right);
                            animation3.setDuration(700);


                            getFrameLayout3(TableActivity.this).startAnimation(animation1);
                            getFrameLayout4(TableActivity.this).startAnimation(animation2);
                            getFrameLayout5(TableActivity.this).startAnimation(animation3);

                            // Only animation1 carries a listener. All three frame animations are
                            // 700 ms long, so its end is taken as the end of all three.
                            animation1.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    getFrameLayout3(TableActivity.this).setVisibility(View.VISIBLE);
                                    getFrameLayout4(TableActivity.this).setVisibility(View.VISIBLE);
                                    getFrameLayout5(TableActivity.this).setVisibility(View.VISIBLE);
                                    getGameState(TableActivity.this).showHandCounts("2nd", true);
                                    // Handler() binds to the looper of the thread that creates it.
                                    // This callback runs on the main thread, so hideLoading also
                                    // runs there, one second after the hand counts are shown.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getGameState(TableActivity.this).hideLoading();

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
        });


    }
    /**
     * activeTable is static, so one value is shared by every instance of this class.
     */
    public void setInstance(TableActivity instance) {
        activeTable = instance;
    }
    /**
     * Only b responds: it marks the prompt as closed and then starts the trump card animation. The
     * other three callbacks do nothing.
     */
    public final ib.e_2.c_2 createGameListener() {
        return new ib.e_2.c_2() {
            @Override
            public void b(ib.e_2.f_2 handler, boolean isBoolean, boolean isSecond) {
                setPromptClosed(TableActivity.this, true);
                playTrumpCardAnimation();
            }

            @Override
            public void a(ib.e_2.f_2 handler) {
                // No specific implementation needed
            }

            @Override
            public void c(ib.e_2.f_2 handler) {
                // No specific implementation needed
            }

            @Override
            public void d(ib.e_2.f_2 handler) {
                // No specific implementation needed
            }
        };
    }

    /**
     * Shuffles the given list in place and returns the same list object, so the caller's list is
     * reordered too.
     */
    public List<MainModel> shuffleCards(List<MainModel> cardsToShuffle) {
        Collections.shuffle(cardsToShuffle);
        return cardsToShuffle;
    }
    /**
     * Back shows the exit dialog instead of closing the activity, since super is not called.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Turns single taps on RecyclerView children into onItemClick calls with the child's adapter
     * position.
     */
    public class RecyclerClickListener implements RecyclerView.OnItemTouchListener {

        public OnItemClickListener mListener;

        public GestureDetector mRecyclerGestureDetector;

        public RecyclerClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {

            this.mListener = listener;

            mRecyclerGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                }

            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {

            View childView = view.findChildViewUnder(e.getX(), e.getY());

            // The gesture detector reports true only for the up event that completes a single tap,
            // so onItemClick fires once per tap and not for scrolls or long presses. The position
            // may be RecyclerView.NO_POSITION if the child is being removed, and it is passed on
            // unchanged.
            if (childView != null && mListener != null && mRecyclerGestureDetector.onTouchEvent(e)) {

                mListener.onItemClick(childView, view.getChildAdapterPosition(childView));

            }

            // Returning false never takes over the touch stream, so the RecyclerView keeps
            // scrolling and its children keep their own click handling.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public final int verticalSpaceHeight;

        public SpaceItemDecoration(int mVerticalSpaceHeight) {
            this.verticalSpaceHeight = mVerticalSpaceHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds the gap to the right edge of every item except the last. Worked example: three
            // items with a gap of 12 get right offsets of 12, 12 and 0. The adapter must already
            // be set, or getAdapter() returns null here.
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                outRect.right = verticalSpaceHeight;
            }
        }
    }
    public void setupTrumpButtons() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                card_frame_2.setVisibility(View.VISIBLE);

                ImageView heartsIcon = (ImageView) findViewById(R.id.imageHearts);
                ImageView clubsIcon = (ImageView) findViewById(R.id.imageClubs);
                ImageView spadesIcon = (ImageView) findViewById(R.id.imageSpades);
                ImageView diamondsIcon = (ImageView) findViewById(R.id.imageDiamonds);


                // The four suit handlers differ only in the icon hidden, the drawable shown on
                // heartIcon, the trumpSuit value written and the three icons passed on to the
                // animation. Each first stops and hides the timer and records the click time, so a
                // change to one handler belongs in all four.
                heartsIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LocalBaseActivity.current.stopTimer();
                        LocalBaseActivity.current.hideTimer();
                        recordClickTime();
                        tableHelper.playSound(R.raw.other);
                        heartsIcon.setVisibility(View.GONE);
                        heartIcon.setImageResource(R.drawable.hearts_solid);
                        FrameLayout.LayoutParams headParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );

                        int x = (int) tableHelper.getAbsoluteX(heartsIcon);
                        int y = (int) tableHelper.getAbsoluteY(heartsIcon);

                        // heartIcon is placed through its left and top margins at the tapped
                        // icon's coordinates, so it appears where the player tapped.
                        headParams.setMargins(x, y, 0, 0);
                        heartIcon.setLayoutParams(headParams);
                        getGameState(TableActivity.this).trumpSuit = 6;
                        animateTrumpToTableStatic(TableActivity.this, clubsIcon, spadesIcon, diamondsIcon, card_frame_2, heartsIcon);
                    }
                });
                clubsIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LocalBaseActivity.current.stopTimer();
                        LocalBaseActivity.current.hideTimer();
                        recordClickTime();
                        tableHelper.playSound(R.raw.other);
                        clubsIcon.setVisibility(View.GONE);
                        heartIcon.setImageResource(R.drawable.clubs_solid);
                        FrameLayout.LayoutParams headParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );

                        int x = (int) tableHelper.getAbsoluteX(clubsIcon);
                        int y = (int) tableHelper.getAbsoluteY(clubsIcon);
                        headParams.setMargins(x, y, 0, 0);
                        heartIcon.setLayoutParams(headParams);
                        getGameState(TableActivity.this).trumpSuit = 5;
                        animateTrumpToTableStatic(TableActivity.this, heartsIcon, spadesIcon, diamondsIcon, card_frame_2, clubsIcon);
                    }
                });
                spadesIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LocalBaseActivity.current.stopTimer();
                        LocalBaseActivity.current.hideTimer();
                        recordClickTime();
                        tableHelper.playSound(R.raw.other);
                        spadesIcon.setVisibility(View.GONE);
                        heartIcon.setImageResource(R.drawable.spades_solid);
                        FrameLayout.LayoutParams headParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );

                        int x = (int) tableHelper.getAbsoluteX(spadesIcon);
                        int y = (int) tableHelper.getAbsoluteY(spadesIcon);
                        headParams.setMargins(x, y, 0, 0);
                        heartIcon.setLayoutParams(headParams);
                        getGameState(TableActivity.this).trumpSuit = 4;
                        animateTrumpToTableStatic(TableActivity.this, heartsIcon, clubsIcon, diamondsIcon, card_frame_2, spadesIcon);

                    }
                });

                diamondsIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LocalBaseActivity.current.stopTimer();
                        LocalBaseActivity.current.hideTimer();
                        recordClickTime();
                        tableHelper.playSound(R.raw.other);
                        diamondsIcon.setVisibility(View.GONE);
                        heartIcon.setImageResource(R.drawable.diamonds_solid);
                        FrameLayout.LayoutParams headParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );

                        int x = (int) tableHelper.getAbsoluteX(diamondsIcon);
                        int y = (int) tableHelper.getAbsoluteY(diamondsIcon);
                        headParams.setMargins(x, y, 0, 0);
                        heartIcon.setLayoutParams(headParams);
                        getGameState(TableActivity.this).trumpSuit = 3;
                        animateTrumpToTableStatic(TableActivity.this, heartsIcon, clubsIcon, spadesIcon, card_frame_2, diamondsIcon);
                    }
                });
            }
        });
    }

    /**
     * Returns whatever setInstance last stored, which need not be this activity and is null until
     * setInstance runs.
     */
    public TableActivity getInstance() {
        return activeTable;
    }


    /**
     * Records the creation time through setCalledTimestamp as soon as the timer is built. onTick
     * only logs and onLimitReached does nothing, so reaching the limit has no effect here.
     */
    public class CountdownTimerTask extends AutoLogTimer {
        public CountdownTimerTask(long interval, long limit){
            super(interval, limit);
            setCalledTimestamp(TableActivity.this,System.currentTimeMillis());
        }
        @Override
        public void onTick() {
            LogUtil.logError("**seconds", " " + getLimitMillis() + " " + getElapsedTime());

        }

        @Override
        public void onLimitReached() {

        }
    }

    /**
     * Shows one page per gameHistory entry, with the three cards played in that entry and the
     * winner's card outlined.
     */
    public class CardPagerAdapter extends j2.a_2 {
        public LayoutInflater inflater;
        public Context context;

        public CardPagerAdapter(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public int e(Object object) {
            ArrayList<GameData> history = getGameState(TableActivity.this).gameHistory;
            View view = (View) object;

            if (history.contains(view))
                return getGameState(TableActivity.this).gameHistory.indexOf(view);
            else
                return -2;

        }

        @Override
        public boolean h(View view, Object object) {
            // The page object is compared by identity here and cast to FrameLayout here and in the
            // removal method. The root of table_history_layout must stay a FrameLayout or these
            // casts throw ClassCastException.
            return view == ((FrameLayout) object);
        }

        @Override
        public Object g(ViewGroup container, int position) {

            // inflating the item.xml
            View itemView = inflater.inflate(R.layout.table_history_layout, container, false);
            // referencing the image view from the item.xml file


            RoundedImageView card_drawable_one = itemView.findViewById(R.id.card_drawable_one);
            RoundedImageView card_drawable_two = itemView.findViewById(R.id.card_drawable_two);
            RoundedImageView card_drawable_three = itemView.findViewById(R.id.card_drawable_three);
            FrameLayout card_spread_frame_one = itemView.findViewById(R.id.card_spread_frame_one);
            FrameLayout card_spread_frame_two = itemView.findViewById(R.id.card_spread_frame_two);
            FrameLayout card_spread_frame_three = itemView.findViewById(R.id.card_spread_frame_three);
            LogUtil.logInfo("**position", "" + position + " " + (getGameState(TableActivity.this).gameHistory.size()));
            String playerCardName = cardImageName(getGameState(TableActivity.this).gameHistory.get(position).getPlayer1().getCardType(), getGameState(TableActivity.this).gameHistory.get(position).getPlayer1().getPlayedCard());
            // Worked example: with the prefix "iimg" the lookup name is "drawable/iimg" followed
            // by whatever cardImageName returns.
            String histImageNameOne = "drawable/" + cardImagePrefix + playerCardName;
            // getIdentifier returns 0 when no drawable has this exact name, so the name built
            // above must match a drawable file.
            int first = getResources().getIdentifier(histImageNameOne, "drawable", getPackageName());
            card_drawable_one.setImageResource(first);
            if (getGameState(TableActivity.this).gameHistory.get(position).getWinnerPlayer() == 1) {
                card_drawable_one.setBorderWidth(3.0F);
                card_drawable_one.setBorderColor(getResources().getColor(R.color.lightblue));
            }
            playerCardName = cardImageName(getGameState(TableActivity.this).gameHistory.get(position).getPlayer2().getCardType(), getGameState(TableActivity.this).gameHistory.get(position).getPlayer2().getPlayedCard());
            histImageNameOne = "drawable/" + cardImagePrefix + playerCardName;
            first = getResources().getIdentifier(histImageNameOne, "drawable", getPackageName());
            card_drawable_two.setImageResource(first);
            if (getGameState(TableActivity.this).gameHistory.get(position).getWinnerPlayer() == 2) {
                card_drawable_two.setBorderWidth(3.0F);
                card_drawable_two.setBorderColor(getResources().getColor(R.color.lightblue));
            }
            playerCardName = cardImageName(getGameState(TableActivity.this).gameHistory.get(position).getPlayer3().getCardType(), getGameState(TableActivity.this).gameHistory.get(position).getPlayer3().getPlayedCard());
            histImageNameOne = "drawable/" + cardImagePrefix + playerCardName;
            first = getResources().getIdentifier(histImageNameOne, "drawable", getPackageName());
            card_drawable_three.setImageResource(first);
            if (getGameState(TableActivity.this).gameHistory.get(position).getWinnerPlayer() == 3) {
                card_drawable_three.setBorderWidth(3.0F);
                card_drawable_three.setBorderColor(getResources().getColor(R.color.lightblue));
            }

            // bringToFront moves a frame to the top of the stack, so the frame raised first ends
            // lowest and the one raised last ends on top. With first player 2 the order from
            // bottom to top is two, three, one. Any other first player value keeps the layout's
            // own order.
            if (getGameState(TableActivity.this).gameHistory.get(position).getFirstPlayer() == 1) {
                card_spread_frame_one.bringToFront();
                card_spread_frame_one.invalidate();
                card_spread_frame_two.bringToFront();
                card_spread_frame_two.invalidate();
                card_spread_frame_three.bringToFront();
                card_spread_frame_three.invalidate();
            } else if (getGameState(TableActivity.this).gameHistory.get(position).getFirstPlayer() == 2) {
                card_spread_frame_two.bringToFront();
                card_spread_frame_two.invalidate();
                card_spread_frame_three.bringToFront();
                card_spread_frame_three.invalidate();
                card_spread_frame_one.bringToFront();
                card_spread_frame_one.invalidate();

            } else if (getGameState(TableActivity.this).gameHistory.get(position).getFirstPlayer() == 3) {
                card_spread_frame_three.bringToFront();
                card_spread_frame_three.invalidate();
                card_spread_frame_one.bringToFront();
                card_spread_frame_one.invalidate();
                card_spread_frame_two.bringToFront();
                card_spread_frame_two.invalidate();

            }


            // adding the view to the container
            container.addView(itemView);
            return itemView;
        }

        @Override
        public int d() {
            return getGameState(TableActivity.this).gameHistory.size();
        }

        @Override
        public void a(ViewGroup container, int position, Object object) {
            container.removeView((FrameLayout) object);

        }
    }

}
