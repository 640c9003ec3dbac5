package com.game.doteenpanch;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.game.doteenpanch.adapter.CardListAdapter;
import com.game.doteenpanch.adapter.SwapCardListAdapter;
import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.MainModel;
import com.game.doteenpanch.model.OtherPlayerModel;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.LogUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import db.Database;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Table screen that runs the card animations, awards coins and picks the called players.
 */
public class TableActivity extends LocalBaseActivity {
    public ImageView destroyHeader;
    public boolean continueGame;
    public TextView bidText;
    public TextView betAmountView;
    public TextView balanceView;
    public TextView optionTwoLabel;
    public long calledTimestamp;
    public TextView partnerText;
    public TextView coinsView;
    public TextView firstPlayerScore;
    public TextView coinTextView;
    public TextView coinsText;
    public TextView cardsText;
    public TextView bottomLabel;
    public TextView dealText;
    public int player2RotationA;
    public TextView levelTextView;
    public int cardSpacingFactor;
    public TextView bidTextView;
    public int delayCounter;
    public TextView trumpIndicator;
    public int actionCounter;
    public TextView turnIndicator;
    public int cardLeft;
    public TextView teamText;
    public int cardOffsetX;
    public TextView possibleBidTextView;
    public int cardSpacing;
    public ViewGroup cardContainer;
    public int gameStartTime;
    public LinearLayout handLayout;
    public LinearLayout bottomLayout;
    public LinearLayout bottomBar;
    public LinearLayout bottomPanel;
    public CardListAdapter cardAdapter;
    public LinearLayout rightLayout;
    public SwapCardListAdapter swapCardAdapter;
    public LinearLayout chipLayoutA;
    public LinearLayout chipLayoutB;
    public GameLogic game;
    public LinearLayout chipLayoutC;
    public GameUtils tableHelper;
    public RelativeLayout dialogLayout1;
    public RelativeLayout dialogLayout2;
    public RelativeLayout dialogLayout3;
    public FrameLayout cardFrame1;
    public FrameLayout cardFrame2;
    public float centerX;
    public RoundedImageView avatarImage;
    public float centerY;
    public RoundedImageView destroyImage;
    public ImageView handTargetImage;
    public ImageView backgroundIcon;
    public Switch soundSwitch;
    public ImageView soundBtn;
    public ImageView animIcon;
    public ImageView heartIcon;
    public ImageView cardBackOne;
    public ImageView scoreIcon;
    public ImageView clubIcon;
    public Animation cardSlideAnimation;
    public ImageView firstCardImageView;
    public ImageView secondCardImageView;
    public View dialogView;
    public ImageView player2IconTen;
    public int animationCounter;
    public FrameLayout frame1;
    public ImageView topIconTen;
    public FrameLayout frame2;
    public ImageView clubIconView;
    public FrameLayout frame3;
    public ImageView heartIconView;
    public ImageView backImage;
    public ib.e_2.f_2 animationTarget;
    public List<MainModel> cardModels = new ArrayList<>();
    public int compWinCount = 0;
    public int player3Index = 0;
    public int calledPlayerIndex = 0;
    public int animationDuration = 500;
    public int changedCounter = 0;
    public int nextDeal = 0;
    /**
     * Stays -1 until pickCalledPlayers stores an id.
     */
    public long calledIdFirst = -1L;
    public long calledIdSecond = -1L;
    public boolean dealPending = false;
    public boolean recreated = false;
    public String cardImagePrefix = "iimg";
    public String emptyString = "";
    public long delayMillis = 1800L;
    public String[] phases = {"handDistribute", "dist5", "trump", "dist10", "rounds", "swap"};
    public boolean duplicatesFlag = false;
    public int interstitialPosition = -1;
    public int pendingCount = 0;
    public List<OtherPlayerModel> otherPlayerList = new ArrayList<>();
    public boolean newTransaction = false;
    public boolean dialogShowing = false;
    public boolean gamePaused = false;

    /**
     * The type must match a drawable named trump plus that number, because the resource is looked
     * up by name.
     */
    public void animateTrumpImage(int type, ImageView imageView1, ib.e_2.e_3 resultListener) {
        String imageResName = "drawable/trump" + type;
        int resId = getResources().getIdentifier(imageResName, "drawable", getPackageName());
        heartIcon.setImageResource(resId);
        showTapTarget(imageView1, resultListener);
    }

    /**
     * Fades out the three hand markers and the frame, flies the trump image onto the indicator,
     * then shows the trump and deals the swap and the next cards.
     */
    public final void animateTrumpToTable(ImageView rb1, ImageView rb2, ImageView rb3, FrameLayout fl1, ImageView image) {
        AnimationSet animSet1 = new AnimationSet(true);

        // Fade-outs for the three hand markers and the frame
        AlphaAnimation alphaAnim1 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnim1.setDuration(1500);

        AlphaAnimation alphaAnim2 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnim2.setDuration(1500);
        AlphaAnimation alphaAnim3 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnim3.setDuration(1500);
        AlphaAnimation alphaAnim4 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnim4.setDuration(1500);

        float x0 = tableHelper.getAbsoluteX(clubIcon);
        float y0 = tableHelper.getAbsoluteY(clubIcon);


        LogUtil.logError("**trumpimage", (x0) + " " + (y0) + " " + clubIcon.getLeft() + " " + clubIcon.getTop() + " " + clubIcon.getRight() + " " + clubIcon.getBottom());

        float x00 = tableHelper.getAbsoluteX(image);
        float y00 = tableHelper.getAbsoluteY(image);
        LogUtil.logError("**rb1 in anim x0y0", (x00) + " " + (y00) + " " + y00 + " " + y0);

        // The flying copy takes the size of the trump image it lands on, so the swap at the end of
        // the animation does not jump in size.
        heartIcon.getLayoutParams().height = image.getHeight();
        heartIcon.getLayoutParams().width = image.getWidth();
        heartIcon.requestLayout();
        heartIcon.setVisibility(View.VISIBLE);
        int[] location1 = new int[2];
        heartIcon.getLocationInWindow(location1);
        int[] location2 = new int[2];
        clubIcon.getLocationInWindow(location2);


        int xx1 = heartIcon.getWidth() / 2;
        int yy1 = heartIcon.getHeight() / 2;
        int xx2 = clubIcon.getWidth() / 2;
        int yy2 = clubIcon.getHeight() / 2;
        ScaleAnimation scaleAnim = new ScaleAnimation(
                1.0f, 0.75f,  // Start and end values for the X axis scaling
                1.0f, 0.75f,  // Start and end values for the Y axis scaling
                1,  // Pivot X type: relative to self
                (float) 0.5,  // Pivot X value
                1,  // Pivot Y type: relative to self
                (float) 0.5); // Pivot Y value
        scaleAnim.setDuration(1500);

        LogUtil.logError("**rb1 x0y0 after", (heartIcon.getX()) + " " + (heartIcon.getY()));
        // Translate animation
        Animation translateAnim = new TranslateAnimation(
                0,                      // fromXDelta
                x0-x00-Float.parseFloat(getResources().getString(R.string.space5dp)),      // toXDelta
                0,                  // fromYDelta
                y0-y00-Float.parseFloat(getResources().getString(R.string.space5dp))               // toYDelta;
        );
        translateAnim.setDuration(1500);

        // Apply animations
        rb1.startAnimation(alphaAnim1);
        rb2.startAnimation(alphaAnim2);
        rb3.startAnimation(alphaAnim3);
        fl1.startAnimation(alphaAnim4);
        // Shrink the trump image while moving it onto the trump indicator
        heartIcon.animate().scaleX(.67f).scaleY(.67f).setDuration(1500);
        heartIcon.startAnimation(translateAnim);

        // When the fade-out ends, show the trump and deal the swap and the next cards
        alphaAnim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    fl1.setVisibility(View.GONE);
                    heartIcon.setVisibility(View.INVISIBLE);
                    image.setVisibility(View.VISIBLE);
                    String imageUri = "drawable/trump"+game.trumpSuit;
                    int imageResource = getResources().getIdentifier(imageUri, "drawable", getPackageName());

                    clubIcon.setImageResource(imageResource);
                    game.prepareHands(game.hand1.size());
                    // The swap deal uses the hand size before the five new cards below are added.
                    // The second dealCards call then sees that size plus 5.
                    dealCards(game.hand1.size(),"swap");

                    LogUtil.logError("**fgfgfgfg","gfdghdkg");
                    game.dealCards(15);
                    int offset=5;
                    // Only the first five rows of each dealt array are moved into the hands, each
                    // row read as a pair of values for MainModel.
                    for(int i=0;i<offset;i++) {
                        game.hand1.add(new MainModel(game.dealt1[i][0], game.dealt1[i][1]));
                        game.hand2.add(new MainModel(game.dealt2[i][0], game.dealt2[i][1]));
                        game.hand3.add(new MainModel(game.dealt3[i][0], game.dealt3[i][1]));

                    }
                    dealCards(game.hand1.size(),"distribute");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Not used for non-infinite animations
            }
        });

        animSet1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Not used for non-infinite animations
            }
        });
    }
    /**
     * Flies the three hand stars from their own positions to the hand target, then lets the
     * listener take over with the given type.
     */
    public void assignHands(int type){
        try {
            // This inner try keeps a failure in pausing the music from stopping the sound and
            // animation.
            try {
                if (musicService != null) {
                    musicService.pausePlayback();
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            tableHelper.playSound(R.raw.hand_exchan);
            ImageView rb1 = (ImageView)findViewById(R.id.rb1);
            ImageView rb2 = (ImageView)findViewById(R.id.rb2);
            ImageView rb3 = (ImageView)findViewById(R.id.rb3);
            ImageView rb4 = (ImageView)findViewById(R.id.starTwo);
            TextView textRb4 = findViewById(R.id.timerTwo);

            // Expects handTargets to hold at least three entries.
            this.setStarImage(rb1, game.handTargets.get(0).getAssignHand());
            this.setStarImage(rb2, game.handTargets.get(1).getAssignHand());
            this.setStarImage(rb3, game.handTargets.get(2).getAssignHand());

            rb4.setVisibility(View.VISIBLE);
            rb1.setVisibility(View.VISIBLE);
            rb2.setVisibility(View.VISIBLE);
            rb3.setVisibility(View.VISIBLE);
            float x00 = tableHelper.getAbsoluteX(rb1);
            float y00 = tableHelper.getAbsoluteY(rb1);

            float x11 = tableHelper.getAbsoluteX(rb2);
            float y11 = tableHelper.getAbsoluteY(rb2);

            float x22 = tableHelper.getAbsoluteX(rb3);
            float y22 = tableHelper.getAbsoluteY(rb3);

            float x33 = tableHelper.getAbsoluteX(handTargetImage);
            float y33 = tableHelper.getAbsoluteY(handTargetImage);
            LogUtil.logError("**valllll", (x00) + " " + (x11) + " " + (x22) + " " + (x33)+" ");
            // Each delta is the target position minus the star's own position, so every star ends
            // on the same spot.
            Animation translateAnim1 = new TranslateAnimation(
                    0,                      // fromXDelta
                    x33-x00,          // toXDelta
                    0,                   // fromYDelta
                    y33-y00);
            translateAnim1.setInterpolator(new AccelerateInterpolator());
            translateAnim1.setDuration(1500);

            Animation translateAnim2 = new TranslateAnimation(
                    0,                      // fromXDelta
                    x33-x11,          // toXDelta
                    0,                   // fromYDelta
                    y33-y11);
            translateAnim2.setInterpolator(new AccelerateInterpolator());
            translateAnim2.setDuration(1500);

            Animation translateAnim3 = new TranslateAnimation(
                    0,                      // fromXDelta
                    x33-x22,          // toXDelta
                    0,                   // fromYDelta
                    y33-y22);
            translateAnim3.setInterpolator(new AccelerateInterpolator());
            translateAnim3.setDuration(1500);

            rb1.startAnimation(translateAnim1);
            rb2.startAnimation(translateAnim2);
            rb3.startAnimation(translateAnim3);

            // Only the first star gets the listener. All three moves share the same duration and
            // interpolator, so they finish together.
            translateAnim1.setAnimationListener(new ResultAnimationListener(this,rb1, rb2, rb3, textRb4, rb4,type));
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
    public void awardCoins(int coins,int type){
        try {

            // All coin and win totals live in the single record with id 1.
            CoinsAchievementModel coinsAchievement = Database.findById(CoinsAchievementModel.class, (long) 1);

            long coinwon= tableHelper.parseCoinValue(DashboardActivity.instance3.amountText.getText().toString());

            // Multiplying before the long division keeps precision. For example, an amount of 1000
            // with coins = 4 gives 1000 * 3 / 4 = 750. If coins is 0 the division throws, and
            // nothing is saved.
            coinwon=coinwon*3/coins;
            LogUtil.logError("**CCwon coins before",coinsAchievement.getCoins()+" "+coinwon);
            coinsAchievement.setCoins(coinsAchievement.getCoins()+coinwon);

            // Only types 0, 1 and 2 raise a win counter. Any other type still adds the coins.
            if(type==0){
                coinsAchievement.setAppConGameWonCountEasy(coinsAchievement.getAppConGameWonCountEasy()+1);

            } else if(type==1){
                coinsAchievement.setAppConGameWonCountMedium(coinsAchievement.getAppConGameWonCountMedium()+1);

            } else if(type==2){
                coinsAchievement.setAppConGameWonCountHard(coinsAchievement.getAppConGameWonCountHard()+1);

            }
            coinsAchievement.save();
            LogUtil.logError("**CCwon coins after",coinsAchievement.getCoins()+" "+coinwon);

        }
        catch(Exception ex){

        }

    }
    /**
     * Picks two other players at random and stores "true" in their called flag. The two picks sit
     * in separate try blocks, so a failure in the first (for example n below 2, which makes
     * nextInt throw) is only logged and the second pick still runs.
     */
    public void pickCalledPlayers(int n,List<OtherPlayerModel> otherPlayerList){
        try{
            Random r = new Random();
            // Index ranges over 1..n-1, so entry 0 is never picked. For example, n = 5 gives
            // nextInt(4) + 1, which is 1 to 4.
            int order = r.nextInt((n - 2) + 1) + 1;

            OtherPlayerModel otherPlayerModel = otherPlayerList.get(order);
            calledIdFirst = otherPlayerModel.getId();
            otherPlayerModel= Database.findById(OtherPlayerModel.class,calledIdFirst);
            otherPlayerModel.setCalled("true");
            otherPlayerModel.save();
            LogUtil.logError("**idsdsd",otherPlayerModel.isCalled()+"");

        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        try{

            // The second pick comes from the players not yet called
            this.otherPlayerList.clear();
            this.otherPlayerList.addAll(Database.findWithQuery(OtherPlayerModel.class, "Select * from OTHER_PLAYER_MODEL where ISCALLED = ?", "false"));

            Random r = new Random();
            // Same 1..size-1 range over the players not yet called. A list with fewer than two
            // entries makes the bound zero or negative, nextInt throws, and no second player is
            // marked.
            int order = r.nextInt((this.otherPlayerList.size() - 2) + 1) + 1;
            OtherPlayerModel otherPlayerModel = this.otherPlayerList.get(order);
            calledIdSecond = otherPlayerModel.getId();
            // If the ids match, the id one below is used instead, and that record is the one
            // looked up and flagged.
            if(calledIdSecond==calledIdFirst){
                calledIdSecond = calledIdSecond-1;
            }
            otherPlayerModel= Database.findById(OtherPlayerModel.class,calledIdSecond);
            otherPlayerModel.setCalled("true");
            otherPlayerModel.save();
            LogUtil.logError("**idsdsd 3",(int) Database.count(OtherPlayerModel.class,null,null,null,null,null)+"");

            LogUtil.logError("**idssss",calledIdFirst+" "+calledIdSecond+" "+n+" "+this.otherPlayerList.size());
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
