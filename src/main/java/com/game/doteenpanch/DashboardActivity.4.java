package com.game.doteenpanch;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.game.doteenpanch.model.AchievementDataModel;
import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.FirstInstallModel;
import com.game.doteenpanch.model.GamedtsLeaderBoardAPIModel;
import com.game.doteenpanch.util.AppConstants;
import com.game.doteenpanch.util.CoinButtonView;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.r_2;
import db.Database;
import reflect.GenericTypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Dashboard screen. It shows newly earned achievement rewards with a coin animation, the tips
 * panel and tutorial once enough leaderboard records exist, and the share chooser.
 */
public class DashboardActivity extends LocalBaseActivity {

    public TextView cardCountText;
    public TextView coinAnimTextTop;
    public GameUtils appHelper;
    public TextView coinAnimTextBottom;
    public TextView bonusText;
    public CoinButtonView coinButton;
    public TextView scoreText;
    public ViewPager introPager;
    public AchievementPagerAdapter cardPagerAdapter;
    public DashboardTimer dashboardTimer;
    public TutorialPagerAdapter tutorialPagerAdapter;
    public Dialog aboutDialog;
    public TextView actionText;
    public Dialog rateDialog;
    public TextView coinAnimSprite;
    public TextView coinBgLabel;
    public LinearLayout layoutPanel;
    public ImageView menuIcon;
    public ArrayList<AchievementDataModel> achievements;
    public ArrayList<AchievementDataModel> filteredAchievements;
    public LinearLayout drawerPanel;
    public int pageCount;
    public LinearLayout rootLayout;

    /**
     * Parallel to introTitles: index i pairs an image with a title, so both arrays must keep the
     * same length (7) and order.
     */
    public int[] introImageIds = {
            2131427417,
            2131427418,
            2131427423,
            2131427419,
            2131427420,
            2131427421,
            2131427422};
    public String[] introTitles = {
            "INTRODUCTION",
            "HOW TO START?",
            "CARDS IN GAMEPLAY",
            "RULES TO PLAY THE GAME",
            "RULES TO PLAY THE GAME",
            "USE 7S AS TRUMPS",
            "USE 7S AS TRUMPS"};

    public boolean isFbProfile = false;
    /**
     * The file name is the current time in milliseconds, fixed when the activity is constructed,
     * so each instance gets its own path.
     */
    public File photoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            + File.separator + new Date().getTime() + ".jpg");
    public int interstitialPosition = -1;
    public boolean animationsEnabled = true;

    // Elastic ease-out: overshoots and settles at 1.
    public class ElasticInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            // The endpoints are returned exactly because the formula leaves a small residue there.
            // Between them it overshoots: at 0.25 it gives about 1.17, and at 0.5 about 0.975.
            if (input != 0.0F && input != 1.0F) {
                return (float) Math.pow(2.0, -10.0F * input) * (float) Math.sin((input - 0.120000005F) * 8.482301F / 0.6F)
                        + 1.0F;
            }
            return input;
        }
    }

    /**
     * If CoinsAchievementModel row 1 holds pending achievement indices, they are consumed and
     * shown as rewards. Indices 0–6 go to filteredAchievements and the rest go to achievements.
     * Otherwise the tips panel or tutorial is shown once two leaderboard rows exist. Only r_2 is
     * caught here, so other exceptions propagate.
     */
    public void showAchievements() {

        try {

            final TextView textHead = findViewById(R.id.head_text);
            final TextView claimButton = findViewById(R.id.claim_rewards);
            final ImageView nextView = findViewById(R.id.ref_slider_next);
            final ImageView prevView = findViewById(R.id.ref_slider_prev);
            final TextView pageText = findViewById(R.id.page_indicator_text);

            achievements = new ArrayList<>();
            filteredAchievements = new ArrayList<>();

            introPager = findViewById(R.id.info_pager);
            // Expects the row with id 1 to exist; it is dereferenced directly.
            CoinsAchievementModel achievementModel = Database.findById(CoinsAchievementModel.class, 1L);

            // An empty string means nothing is pending. Otherwise it is a JSON list of index
            // strings such as ["3","10"].
            List<String> newAchievements = achievementModel.getAchievementsNew().isEmpty() ? new ArrayList<>() : new Gson().fromJson(achievementModel.getAchievementsNew(), new GenericTypeToken<List<String>>() {
            }.getType());

            if (newAchievements.size() != 0) {

                LogUtil.log("**newly achieve", newAchievements.size() + "");

                // we showing rewards of newly achieve so clear it

                achievementModel.setAchievementsNew("");
                // Cleared and saved before any UI is built, so these rewards are shown at most
                // once, even if a later step throws.
                achievementModel.save();

                ArrayList<AchievementDataModel> allAchievements = new ArrayList<>();
                achievements = new ArrayList<>();

                filteredAchievements = new ArrayList<>();

                // Positions in this list are the indices stored as strings above, so the order
                // returned by addSentences must not change.
                allAchievements.addAll(new AchievementDataModel().addSentences());
                for (int i = 0; i < allAchievements.size(); i++) {

                    LogUtil.log("**ach", allAchievements.get(i).getData() + " " + allAchievements.get(i).isStatus());
                    // An entry is shown only if its status is set and its index is in the pending
                    // list.
                    if (allAchievements.get(i).isStatus()) {
                        if (newAchievements.contains(String.valueOf(i))) {

                            AchievementDataModel ach = allAchievements.get(i);
                            // Example: pending ["3","10"] puts entry 3 into filteredAchievements
                            // and entry 10 into achievements.
                            if (i >= 0 && i <= 6) {
                                filteredAchievements.add(ach);
                            } else {
                                achievements.add(ach);
                            }

                        }
                    }

                }

                LogUtil.log("**achhhhh", achievements.size() + " size");

                if (achievements.size() != 0) {

                    drawerPanel.setVisibility(View.VISIBLE);
                    LogUtil.log("**xx size", achievements.size() + " ");

                    // highest coin rewards first
                    Collections.sort(achievements, new Comparator<AchievementDataModel>() {
                        @Override
                        public int compare(AchievementDataModel o1, AchievementDataModel o2) {
                            // The arguments are swapped to sort in descending order, e.g. 500
                            // coins before 100.
                            return Long.valueOf(o2.getCoins()).compareTo(o1.getCoins());

                        }
                    });

                    LogUtil.log("**xx size2", achievements.size() + " ");

                    LogUtil.log("**xx size3", achievements.size() + " " + achievements.get(0).getData());

                    // With a single entry the page indicator and arrows are hidden and the
                    // singular heading is used.
                    if (achievements.size() == 1) {
                        textHead.setText(getResources().getString(2131755038));
                        pageText.setVisibility(View.GONE);
                        nextView.setVisibility(View.INVISIBLE);
                        prevView.setVisibility(View.INVISIBLE);
                        claimButton.setText(getResources().getString(2131755295));
                    } else {
                        textHead.setText(achievements.size() + " " + getResources().getString(2131755040));
                        pageText.setVisibility(View.VISIBLE);
                        nextView.setVisibility(View.VISIBLE);
                        prevView.setVisibility(View.VISIBLE);
                        claimButton.setText(getResources().getString(2131755295));
                    }

                    // Only the top-coin entry drives the animation, with its coin value shortened
                    // for display.
                    playCoinRewardAnimation(claimButton, achievements.get(0).getData(), appHelper.shortenCoinString(String.valueOf(achievements.get(0).getCoins())));
                }

                // When both lists are non-empty this block runs second, so its heading and claim
                // text replace the ones set above.
                if (filteredAchievements.size() != 0) {

                    drawerPanel.setVisibility(View.VISIBLE);
                    appHelper.playSound(2131689472);
                    LogUtil.log("**xx size10", "rewards");
                    introPager.setVisibility(View.VISIBLE);

                    introPager = findViewById(R.id.info_pager);

                    cardPagerAdapter = new AchievementPagerAdapter(this);
                    introPager.setAdapter(cardPagerAdapter);

                    if (filteredAchievements.size() == 1) {
                        textHead.setText(getResources().getString(2131755348));
                        pageText.setVisibility(View.GONE);
                        nextView.setVisibility(View.INVISIBLE);
                        prevView.setVisibility(View.INVISIBLE);
                        claimButton.setText(getResources().getString(2131755296));
                    } else {
                        textHead.setText(filteredAchievements.size() + " " + getResources().getString(2131755350));
                        pageText.setVisibility(View.VISIBLE);
                        nextView.setVisibility(View.VISIBLE);
                        prevView.setVisibility(View.VISIBLE);
                        claimButton.setText(getResources().getString(2131755296));
                    }
                }

                // Claiming hides the pager and drawer before moving on. pageCount is 1 when only
                // indices above 6 were new and 3 when any of 0–6 were.
                claimButton.setOnClickListener(view -> {

                    LocalBaseActivity.current.processProgressAd();
                    LocalBaseActivity.current.rotateAd();

                    DashboardActivity.getIntroPager(DashboardActivity.this).setVisibility(View.INVISIBLE);
                    if (filteredAchievements.size() == 0) {
                        pageCount = 1;
                    } else {
                        pageCount = 3;
                    }
                    animationsEnabled = false;

                    drawerPanel.setVisibility(View.GONE);

                    DashboardActivity.openNextStep(DashboardActivity.this);

                });

                introPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int i, float positionOffset, int positionOffsetPx) {

                        // The indicator is 1-based: page 0 of 4 shows "1/4". It counts
                        // filteredAchievements whenever that list has entries. It updates during
                        // scrolling as well as on settle.
                        LogUtil.log("**xx size4", i + "" + DashboardActivity.getIntroPager(DashboardActivity.this).getCurrentItem());

                        if (filteredAchievements.size() == 0) {
                            pageText.setText(i + 1 + "/" + achievements.size());
                        } else {
                            pageText.setText(i + 1 + "/" + filteredAchievements.size());
                        }
                    }

                    @Override
                    public void onPageSelected(int i) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }

                });

                nextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        LocalBaseActivity.current.processProgressAd();
                        LocalBaseActivity.current.rotateAd();
                        LogUtil.log("**xx size5", "click");
                        DashboardActivity.getTextFormatter(DashboardActivity.this).playSound(2131689489);
                        // ViewPager clamps the target item, so "next" on the last page stays put.
                        // The same applies to "prev" on the first page.
                        DashboardActivity.getIntroPager(DashboardActivity.this).setCurrentItem(DashboardActivity.getIntroPager(DashboardActivity.this).getCurrentItem() + 1);

                    }
                });

                prevView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        LocalBaseActivity.current.processProgressAd();
                        LocalBaseActivity.current.rotateAd();
                        LogUtil.log("**xx size6", "click");
                        DashboardActivity.getTextFormatter(DashboardActivity.this).playSound(2131689489);

                        DashboardActivity.getIntroPager(DashboardActivity.this).setCurrentItem(DashboardActivity.getIntroPager(DashboardActivity.this).getCurrentItem() - 1);

                    }
                });

                LogUtil.log("**newly completed", achievements.size() + " -- com" + filteredAchievements.size());

            } else {

                // Counts every leaderboard record; two or more unlock the tips.
                long loginCount = Database.count(GamedtsLeaderBoardAPIModel.class, null, null, null, null, null);
                LogUtil.log("**ahievement anim", loginCount + " " + GameUtils2.getIntPref(this, AppConstants.tipsShowKey, 0));

                // tips are shown once at least two leaderboard records exist
                if (Database.findById(FirstInstallModel.class, 1L).isFirstTime && loginCount >= 2) {
                    GameUtils2.putIntPref(this, AppConstants.tipsShowKey, 1);
                }

                // Flag 0 means the tutorial has not been shown yet: set it to 1 and show it now.
                // On a first install the flag was already set to 1 just above, so only the panel
                // appears and the dialog is skipped.
                if (loginCount >= 2 && GameUtils2.getIntPref(this, AppConstants.tipsShowKey, 0) == 0) {

                    GameUtils2.putIntPref(this, AppConstants.tipsShowKey, 1);
                    layoutPanel.setVisibility(View.VISIBLE);
                    showTutorialDialog();
                } else if (loginCount >= 2 && GameUtils2.getIntPref(this, AppConstants.tipsShowKey, 0) == 1) {
                    layoutPanel.setVisibility(View.VISIBLE);
                }
            }

        }

        catch (r_2 e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one of five messages at random, so GameUtils.shareMessages needs at least five
     * entries. Any failure leaves the screen without sharing.
     */
    public final void shareApp() {
        int r = new Random().nextInt(5);
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = GameUtils.shareMessages[r] + GameUtils.appLink;
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "doteenpanch app");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n" + shareBody);
            startActivity(Intent.createChooser(sharingIntent, "choose one"));
        } catch (Exception e) {
        }
    }

    // Plays the coin reward animation chain; the claim button stays hidden until it ends
    // and the music is paused meanwhile.
    public void playCoinRewardAnimation(TextView claimRewardButton, String data, String coins) {
        LogUtil.log("**xx size7", "anim");
        try {

            // A failure to pause is only printed, so the animation still runs.
            if (musicService != null) {
                musicService.pausePlayback();
            }
        }
        catch (Exception e) {
            try {
                e.printStackTrace();
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        try {

            appHelper.playSound(2131689496);
            LogUtil.log("autolog", "util: eeeeee" + appHelper);
        claimRewardButton.setVisibility(View.INVISIBLE);
        LogUtil.log("autolog", "claimRewardButton: " + claimRewardButton);
        cardCountText = findViewById(R.id.free_coin_anim_image);
        LogUtil.log("autolog", "free_coin_anim_image: " + cardCountText);
        coinAnimTextTop = findViewById(R.id.free_coin_anim_text_top);
        LogUtil.log("autolog", "free_coin_anim_text_top: " + coinAnimTextTop);
        coinAnimTextBottom = findViewById(R.id.free_coin_anim_text_bottom);
        LogUtil.log("autolog", "free_coin_anim_text_bottom: " + coinAnimTextBottom);
        scoreText = findViewById(R.id.free_500coin_text);
        LogUtil.log("autolog", "free_500coin_text: " + scoreText);

        bonusText = findViewById(R.id.free_coin_anim_text_overtop);
        LogUtil.log("autolog", "free_coin_anim_text_overtop: " + bonusText);

        coinButton = findViewById(R.id.free_coin_bg_anim);
        LogUtil.log("autolog", "free_coin_bg_anim: " + coinButton);
        final Animation coinFlyAnim;
        coinAnimTextTop.setVisibility(View.VISIBLE);
        LogUtil.log("autolog", "free_coin_anim_text_top: " + coinAnimTextTop);
        coinAnimTextBottom.setVisibility(View.VISIBLE);
        // Same animation resource, loaded twice on purpose. textBarFlyAnim runs now on the bottom
        // text. coinFlyAnim carries the listener that drives the chain and starts later on the
        // status text.
        coinFlyAnim = AnimationUtils.loadAnimation(this, 2130771983);
        LogUtil.log("autolog", "animation1: " + coinFlyAnim);
        final Animation textBarFlyAnim = AnimationUtils.loadAnimation(this, 2130771983);
        LogUtil.log("autolog", "animation2: " + textBarFlyAnim);
        LogUtil.log("autolog", "free_coin_anim_text_top: " + coinAnimTextTop);
        coinAnimTextBottom.startAnimation(textBarFlyAnim);
        LogUtil.log("autolog", "free_coin_anim_text_bottom: " + coinAnimTextBottom);
        // Rewrites the description into past tense, e.g. "Win 5 games" becomes "Won 5 games".
        String s = data;
        s = s.replace("Win", "Won");
        s = s.replace("Open", "Opened");
        s = s.replace("Connect", "Connected");
        scoreText.setText(s);
        LogUtil.log("autolog", "free_500coin_text: " + scoreText);
        cardCountText.setText(coins);
        LogUtil.log("autolog", "free_coin_anim_image: " + cardCountText);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The listener is attached before coinFlyAnim starts below, so its end callback
                // cannot be missed.
                coinFlyAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            LogUtil.log("**xx before adapter 111", "before adapter");

                            DashboardActivity.getCardCountText(DashboardActivity.this).setVisibility(View.VISIBLE);
                            LogUtil.log("autolog", "free_coin_anim_image: " + DashboardActivity.getCardCountText(DashboardActivity.this));

                            final Animation shakeAnimation = AnimationUtils.loadAnimation(DashboardActivity.this, 2130771982);
                            LogUtil.log("autolog", "animation1: " + shakeAnimation);
                            shakeAnimation.setInterpolator(new ElasticInterpolator());
                            DashboardActivity.getCardCountText(DashboardActivity.this).startAnimation(shakeAnimation);
                            shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }
                                @Override
                                public void onAnimationEnd(Animation animation) {

                                    LogUtil.log("**xx before adapter anim", "before adapter");
                                    // The coin button is clicked once when shown here and once
                                    // more when hidden after the fade-out.
                                    DashboardActivity.getCoinButton(DashboardActivity.this).setVisibility(View.VISIBLE);
                                    LogUtil.log("autolog", "free_coin_bg_anim: " + DashboardActivity.getCoinButton(DashboardActivity.this));
                                    DashboardActivity.getCoinButton(DashboardActivity.this).performClick();
                                    LogUtil.log("autolog", "free_coin_bg_anim: " + DashboardActivity.getCoinButton(DashboardActivity.this));
                                    // Holds the enlarged count on screen for 1500 ms before fading
                                    // it. The Handler posts to the thread it is created on, here
                                    // the UI thread.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            final Animation fadeOutAnimation = AnimationUtils.loadAnimation(DashboardActivity.this, 2130771984);
                                            DashboardActivity.getCardCountText(DashboardActivity.this).startAnimation(fadeOutAnimation);
                                            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {

                                                    LogUtil.log("**xx before adapter anim mm", "before adapter");
                                                    DashboardActivity.getCardCountText(DashboardActivity.this).setVisibility(View.GONE);
                                                    DashboardActivity.getCoinButton(DashboardActivity.this).setVisibility(View.GONE);
                                                    DashboardActivity.getCoinButton(DashboardActivity.this).performClick();
                                                    // The backgrounds are made transparent while the
                                                    // hint animates and set back to the drawable when it
                                                    // ends.
                                                    DashboardActivity.getStatusText(DashboardActivity.this).setBackgroundColor(Color.parseColor("#00000000"));
                                                    DashboardActivity.getScoreLabel(DashboardActivity.this).setBackgroundColor(Color.parseColor("#00000000"));
                                                    DashboardActivity.getHintText(DashboardActivity.this).setVisibility(View.VISIBLE);
                                                    final Animation upDownAnimation = AnimationUtils.loadAnimation(DashboardActivity.this, 2130771985);
                                                    final Animation extraBounceAnim = AnimationUtils.loadAnimation(DashboardActivity.this, 2130772011);
                                                    // Forces a 1000 ms bounce whatever duration the
                                                    // resource defines.
                                                    extraBounceAnim.setDuration(1000);
                                                    DashboardActivity.getHintText(DashboardActivity.this).startAnimation(upDownAnimation);
                                                    LogUtil.log("**xx before adapter", "before adapter");

                                                    // The pager gets a fresh AchievementPagerAdapter,
                                                    // stored through setFbTimer, before it is revealed
                                                    // when the hint animation ends.
                                                    DashboardActivity.setIntroPager(DashboardActivity.this, findViewById(R.id.info_pager));
                                                    DashboardActivity.setFbTimer(DashboardActivity.this, new AchievementPagerAdapter(DashboardActivity.this));
                                                    DashboardActivity.getIntroPager(DashboardActivity.this).setAdapter(DashboardActivity.getFbTimer(DashboardActivity.this));
                                                    DashboardActivity.getIntroPager(DashboardActivity.this).startAnimation(extraBounceAnim);

                                                    upDownAnimation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {

                                                            // The pager becomes visible only after the hint's
                                                            // up-down animation finishes.
                                                            DashboardActivity.getIntroPager(DashboardActivity.this).setVisibility(View.VISIBLE);

                                                            DashboardActivity.getHintText(DashboardActivity.this).setVisibility(View.GONE);
                                                            DashboardActivity.getStatusText(DashboardActivity.this).setBackground(getResources().getDrawable(2131165421));
                                                            DashboardActivity.getScoreLabel(DashboardActivity.this).setBackground(getResources().getDrawable(2131165421));
                                                            DashboardActivity.getStatusText(DashboardActivity.this).setVisibility(View.INVISIBLE);
                                                            DashboardActivity.getScoreLabel(DashboardActivity.this).setVisibility(View.INVISIBLE);
                                                            final Animation animouts = AnimationUtils.loadAnimation(DashboardActivity.this, 2130771986);
                                                            claimRewardButton.startAnimation(animouts);

                                                            animouts.setAnimationListener(new Animation.AnimationListener() {
                                                                @Override
                                                                public void onAnimationStart(Animation animation) {

                                                                }

                                                                @Override
                                                                public void onAnimationEnd(Animation animation) {
                                                                    LogUtil.log("**xx size8", "anim end");

                                                                    LogUtil.log("**xx size9", "after notify");
                                                                    try {
                                                                        if (musicService != null) {
                                                                            // Resumes the music paused at the start; errors are
                                                                            // only printed so the button is still restored.
                                                                            musicService.resumePlayback();
                                                                        }
                                                                    }
                                                                    catch (Exception e) {
                                                                        try {
                                                                            e.printStackTrace();
                                                                        }
                                                                        catch (Exception e2) {
                                                                            e2.printStackTrace();
                                                                        }
                                                                    }
                                                                    // This method makes the claim button visible only
                                                                    // here. If any step before this throws
                                                                    // Resources.NotFoundException, the button stays
                                                                    // invisible.
                                                                    claimRewardButton.setVisibility(View.VISIBLE);
                                                                }

                                                                @Override
                                                                public void onAnimationRepeat(Animation animation) {

                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        }
                                    }, 1500);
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
                DashboardActivity.getStatusText(DashboardActivity.this).startAnimation(coinFlyAnim);
            }
        });
    } catch (Resources.NotFoundException e) {
            e.printStackTrace();
  }
}

}
