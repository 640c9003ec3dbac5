package com.game.doteenpanch;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;
import com.game.doteenpanch.apimodel.DefaultAPIModel;
import com.game.doteenpanch.model.AchievementDataModel;
import com.game.doteenpanch.model.FirstInstallModel;
import com.game.doteenpanch.model.GameLevelAndRoundndSelectionModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.util.CircularProgressBar;
import com.game.doteenpanch.util.CoinButtonView;
import com.game.doteenpanch.util.DefaultApiCallback;
import com.game.doteenpanch.util.FloatingActionMenu;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import com.google.android.material.navigation.NavigationView;
import api.ApiClient;
import api.LeaderBoardApi;
import db.Database;
import ads.InterstitialAds;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;

import xc.b_2;
import xc.p_2;

public class DashboardActivity extends LocalBaseActivity {

    /**
     * Static, so the value is kept for the whole process even when this activity is recreated.
     */
    public static boolean firstLaunch = true;
    public LinearLayout menuLayout;
    public FrameLayout adContainer;
    public LinearLayout cardsLayout;
    public TextView rewardTitleText;
    public FrameLayout animationFrame;
    public TextView rewardCoinText;
    public GameUtils appHelper;
    public TextView rewardDayText;
    public List<GameLevelAndRoundndSelectionModel> levelList;
    public TextView rewardInfoText;
    public List<UserDataModel> userList;
    public CoinButtonView coinButton;
    public TextView playerNameText;
    public LinearLayout profileLayout;
    public ViewPager introPager;
    public AchievementPagerAdapter cardPagerAdapter;
    public LinearLayout loginLayout;
    public ShareDialog fbShareDialog;
    public CallbackManager callbackManager;
    public FallbackCountdown feedbackTimer;
    public Dialog introDialog;
    public CooldownTimer cooldownTimer;
    public ViewPager tutorialPager;
    public LinearLayout adLayout;
    public IntroPagerAdapter introPagerAdapter;
    public TextView scoreText;
    public Dialog rateDialog;
    public TextView timerText;
    public MainCountDownTimer mainCountDownTimer;
    public TextView countdownText;
    public ImageView avatarView;
    public ImageView backgroundImage;
    public ImageView profileImage;
    public ImageView menuIcon;
    public FirstInstallModel firstInstall;
    public int currentLevel;
    public ImageView overlay;
    public Dialog avatarDialog;
    public Runnable pendingTask;
    public List<Integer> avatarIds;
    public FloatingActionMenu floatingMenu;
    public InterstitialAds facebookHelper;
    public ArrayList<AchievementDataModel> achievements;
    public TextView coinText;
    public ArrayList<AchievementDataModel> completedAchievements;
    public Handler handler;
    public LinearLayout drawerPanel;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public int currentIndex;
    public LinearLayout headerLayout;
    public CircularProgressBar progressRing;
    public LinearLayout contentLayout;
    public TextView progressText;
    public TextView bonusText;
    public ImageView bonusImage;
    public LinearLayout footerLayout;
    public FrameLayout overlayFrame;
    public LinearLayout bonusLayout;
    public LinearLayout rootLayout;
    /**
     * Starts at zero, so the first click after launch is never held back by the time check.
     */
    public long lastClickTime = 0L;
    public boolean musicEnabled = true;
    public boolean soundEnabled = true;
    public boolean keyLocked = false;
    public boolean adShown = false;
    public boolean dataLoaded = false;
    public boolean autoPlay = true;
    public boolean isActive = true;
    public int maxRounds = 2;
    public String imagePath = "";
    public String fileUrl = "";
    public int[] introImageIds = {2131427417, 2131427418, 2131427423, 2131427419, 2131427420, 2131427421, 2131427422};
    public String[] introTitles = {"INTRODUCTION", "HOW TO START?"
            , "CARDS IN GAMEPLAY"
            , "RULES TO PLAY THE GAME", "RULES TO PLAY THE GAME"
            , "USE 7S AS TRUMPS", "USE 7S AS TRUMPS"};
    public boolean isFbProfile = false;
    /**
     * The default file name is the epoch-millisecond time when the activity is constructed, inside
     * the public Pictures directory.
     */
    public File photoFile = new File(Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
            File.separator + new Date().getTime() + ".jpg");
    public int interstitialPosition = -1;
    public int pageCount = 0;
    public boolean firstRunDone = false;
    public boolean animationsEnabled = true;
    public long rewardDurationMs;
    public String fbEmail;
    public int retryCount;
    public int errorCode;
    public String pendingTag;
    public boolean isSyncing;
    public boolean isPaused;
    public String statusMessage;
    public ExecutorService executor;
    public final BroadcastReceiver updateReceiver;

    /**
     * Countdown whose remaining time is saved under the TIMERFB preference on every tick and reset
     * to "0" when it ends.
     */
    public class FallbackCountdown extends CountDownTimer {
        public FallbackCountdown(long millisecondsInFuture, long countDownInterval) {
            super(millisecondsInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            LogUtil.logError("**onfinish", "finish");
            // A stored "0" marks the countdown as run out. It replaces the last remaining time
            // written by onTick.
            GameUtils2.putStringPref(DashboardActivity.this, "TIMERFB", "0");
        }

        @Override
        public void onTick(long millisecondsRemaining) {
            // Multiplying by 100L before dividing keeps the fraction, e.g. 15000 ms left of 60000
            // gives 25. rewardDurationMs must be set above zero before the timer starts, or this
            // long division throws ArithmeticException on the first tick.
            int percentRemaining = (int) (100L * millisecondsRemaining / rewardDurationMs);
            // Example: 125500 ms left gives 125 s, so 2 minutes and 5 seconds. Any part of a
            // second is dropped.
            long secondsRemaining = millisecondsRemaining / 1000;
            long minutes = secondsRemaining / 60;
            int seconds = (int) secondsRemaining % 60;
            LogUtil.logError("**Time remaining: ", millisecondsRemaining + " " + percentRemaining + " " + minutes + " " + seconds);
            String secondsStr = String.valueOf(seconds);
            if (secondsStr.length() != 1) secondsStr = String.valueOf(seconds);
            String minutesStr = String.valueOf(minutes);
            if (minutesStr.length() != 1) minutesStr = String.valueOf(minutes);
            // Remaining time is persisted so the countdown can be resumed later
            GameUtils2.putStringPref(DashboardActivity.this, "TIMERFB", String.valueOf(millisecondsRemaining));
        }
    }

    @Override
    public void onPause() {
        LogUtil.logError("**soundpause", "pause");
        try {
            introPager = findViewById(R.id.introPager);
            cardPagerAdapter = new AchievementPagerAdapter(this);
            appHelper.stopSound();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Background music is paused here only while animationsEnabled is true.
            if (animationsEnabled) {
                try {
                    if (musicService != null)
                        musicService.pausePlayback();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    /**
     * Request codes 1000 to 1005 each start a different action once granted. Only the first
     * permission result decides the outcome.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1000:
                // grantResults can be empty when the permission request is interrupted, so its
                // length is checked before reading the first entry.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                        Intent callCameraApplicationIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The intent's output URI and the photoFile field point at the same new
                        // file. The camera result for request code 1 can read it from this field.
                        photoFile = createUserPhotoFile();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            LogUtil.logError("**mainActivity", "SDK >= N 24");
                            callCameraApplicationIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(),
                                    getApplicationContext().getPackageName() + ".provider", photoFile));
                        } else {
                            LogUtil.logError("**mainActivity", "SDK: " + Build.VERSION.SDK_INT);
                            callCameraApplicationIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                        }
                        startActivityForResult(callCameraApplicationIntent, 1);
                    } else {
                        Toast.makeText(this, "Device has no camera", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(2131755077), Toast.LENGTH_SHORT).show();
                }
                break;

            case 1001:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Request code 2 is the gallery pick and 1 is the camera capture, so results
                    // can be told apart.
                    startActivityForResult(Intent.createChooser(intent, "Select File"), 2);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.permission_str_denial), Toast.LENGTH_SHORT).show();
                }
                break;
            case 1002:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loginWithFacebook();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.permission_str_denial), Toast.LENGTH_SHORT).show();
                }
                break;
            case 1003:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showAvatarDialog();
                } else
                    Toast.makeText(this, getResources().getString(R.string.permission_str_denial), Toast.LENGTH_SHORT).show();
                break;

            case 1004:
                // For 1004 a grant needs no follow-up, so only a denial is reported.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    Toast.makeText(this, getResources().getString(R.string.permission_str_denial), Toast.LENGTH_SHORT).show();
                break;
            case 1005:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadUserProfile();
                    loadMainProfileImage();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.permission_str_denial), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onRestart() {
        LogUtil.logError("**soundrestart", "restart ");
        // Music resumes only when the ringing flag is not set.
        if (!ringing) {
            try {
                if (musicService != null) {
                    try {
                        musicService.resumePlayback();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Expects the first-install row with id 1 to exist. A missing row gives null and the next
        // line throws.
        firstInstall = Database.findById(FirstInstallModel.class, (long) 1);
        if (!firstInstall.isFirstTime()) {
            updateTimerState(true);
        }
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (musicService != null) {
            try {
                musicService.resumePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Leftover animations are cleared and the views forced visible, so the screen never comes
        // back half-animated or hidden. startIconPulse then starts the pulse again.
        animationFrame.clearAnimation();
        cardsLayout.clearAnimation();
        backgroundImage.clearAnimation();
        backgroundImage.setVisibility(View.VISIBLE);
        profileLayout.clearAnimation();
        profileLayout.setVisibility(View.VISIBLE);
        footerLayout.clearAnimation();
        footerLayout.setVisibility(View.VISIBLE);
        // If the coin total fails, the error is only logged and the coin text keeps its previous
        // value.
        try {
            long coins = appHelper.calculateTotalCoins();
            LogUtil.logError("**dashboard onresume coins", coins + "");
            coinText.setText(appHelper.formatCoins(coins));
        } catch (Exception e) {
            e.printStackTrace();
        }
        startIconPulse();
        LogUtil.logError("**soundresume", "resume");
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before every onResume, so appHelper is always set when onResume and the
        // click handlers use it. A new instance is created on each start.
        appHelper = new GameUtils(this);
    }

    /**
     * Does nothing when the network is unavailable. Failures are only logged.
     */
    public void syncPointsAndRefresh() {
        if (GameUtils.isNetworkAvailable(this)) {
            LeaderBoardApi apiService = ApiClient.getClient(this).d(LeaderBoardApi.class);
            if (GameUtils.isNetworkAvailable(this)) {
                new UserDataModel();
                apiService.getPoints("", appHelper.getUserData().getAuthToken())
                        .S(new DefaultApiCallback<DefaultAPIModel>(this) {
                            @Override
                            public void handleSuccess(final DefaultAPIModel response, p_2 rawResponse) {

                                // FirstActivity.instance4 may not be set. The catch keeps the
                                // points refresh going either way.
                                try {
                                    FirstActivity.instance4.tokenReady = true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                List<Integer> coinCounts = new ArrayList<>();
                                coinCounts.add(response.getData().getDaily_point());
                                coinCounts.add(response.getData().getWeekly_point());
                                coinCounts.add(response.getData().getMonthly_point());
                                coinCounts.add(response.getData().getOverall_point());

                                // Total points are refreshed only when at least one value came back
                                long lowest = 1000000000;
                                for (int i = 0; i < coinCounts.size(); i++) {
                                    if (lowest > coinCounts.get(i)) {
                                        lowest = coinCounts.get(i);
                                    }
                                }
                                if (lowest != 1000000000)
                                    getTotalPoints();
                            }

                            @Override
                            public void handleFailure(b_2<DefaultAPIModel> call, Throwable t) {
                                t.printStackTrace();
                            }
                        });

            }
        }
    }

    /**
     * count is shown in coin_amount2, and repeatCount in both coin_amount1 and collectbonus_tv.
     * Background music is paused first so the coin sound plays alone.
     */
    public void playRewardAnimation(int count, int repeatCount) {
        try {
            musicService.pausePlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        appHelper.playSound(R.raw.coin_sound);
        bonusLayout.setVisibility(View.VISIBLE);
        ImageView imageView = findViewById(R.id.animation_image);
        imageView.setBackgroundResource(R.drawable.spriteing);
        AnimationDrawable animation = (AnimationDrawable) imageView.getBackground();
        // Loops the sprite frames until a listener stops the drawable.
        animation.setOneShot(false);
        ImageView coinIcon = findViewById(R.id.coin_icon);
        ImageView bonusIcon = findViewById(R.id.collectbonus);
        ImageView stackIcon = findViewById(R.id.collectbonus_cross);
        TextView coinAmount1View = findViewById(R.id.coin_amount1);
        TextView coinAmount2View = findViewById(R.id.coin_amount2);
        TextView collectView = findViewById(R.id.collectbonus_tv);
        ProgressBar progressBar = findViewById(R.id.collectbonus_progressBar);
        coinAmount2View.setText("" + count);
        collectView.setText("" + repeatCount);
        Animation zoomInCoin = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        Animation zoomInCollect = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        Animation slideOutCoin = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        Animation slideOutCollect = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        coinAmount1View.setText("" + repeatCount);
        coinAmount1View.startAnimation(zoomInCollect);
        coinIcon.startAnimation(zoomInCoin);
        // The listeners chain the steps: the coin zoom-in ending hands over to the sprite and the
        // slide-outs, and the coin slide-out ending moves on to the progress bar stage. Listeners
        // set right after startAnimation still fire, because the animation only begins on the next
        // draw.
        zoomInCoin.setAnimationListener(new DrawableAnimationListener(this, animation, coinIcon, slideOutCoin, coinAmount1View, slideOutCollect));
        slideOutCoin.setAnimationListener(new ProgressAnimationListener(this, bonusIcon, coinAmount2View, progressBar, stackIcon, collectView, coinIcon, zoomInCoin, coinAmount1View, zoomInCollect));
    }

    public final void showWelcomeDialog() {
        overlay.setVisibility(View.VISIBLE);

        // Full-screen dialog with a transparent background, so the overlay shown above stays
        // visible behind its content.
        final Dialog welcomeDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        welcomeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        welcomeDialog.getWindow().getAttributes().windowAnimations = R.style.AnimationDialog;
        // Back cannot dismiss this dialog, so it closes only through its buttons. Each button path
        // also handles hiding the overlay.
        welcomeDialog.setCancelable(false);
        welcomeDialog.setContentView(R.layout.dialog_couponcode);
        welcomeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout root = welcomeDialog.findViewById(R.id.maincoupon);
        ImageView coinImage = welcomeDialog.findViewById(R.id.coinparentimage);
        TextView title = welcomeDialog.findViewById(R.id.cross);
        TextView messageText = welcomeDialog.findViewById(R.id.couponcouponaddbtn);
        TextView okBtn = welcomeDialog.findViewById(R.id.couponcodecoindonebtn);
        TextView cancelBtn = welcomeDialog.findViewById(2131230873);
        ImageView closeIcon = welcomeDialog.findViewById(R.id.tooltip_icon);
        cancelBtn.setVisibility(View.VISIBLE);
        okBtn.setVisibility(View.VISIBLE);
        closeIcon.setVisibility(View.INVISIBLE);

        okBtn.setText(getResources().getString(R.string.tutorial));
        cancelBtn.setText(getResources().getString(R.string.no_thankyou));

        title.setText(GameUtils2.toHtmlSpanned(getResources().getString(R.string.history_str_fullscreen)));
        messageText.setTextSize(13);
        okBtn.setTextSize(14);
        okBtn.setHint(getString(R.string.no_thankyou));
        cancelBtn.setTextSize(14);
        messageText.setText(GameUtils2.toHtmlSpanned(getResources().getString(R.string.lib_str_success2)) + "\n"
                + GameUtils2.toHtmlSpanned(getResources().getString(R.string.lib_str_success1)));
        int newHeightDp = 230;
        float density = getResources().getDisplayMetrics().density;
        // Converts 230 dp to pixels, rounding to the nearest pixel. Example: density 2.0 gives
        // 460.5, stored as 460; density 2.625 gives 604.
        int heightInPixels = (int) (density * newHeightDp + 0.5f);
        root.getLayoutParams().height = heightInPixels;
        // The height change takes effect only after a new layout pass.
        root.requestLayout();

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button runs the same steps in the same order: the shared click hooks,
                // debounceClick, the click sound, then its own action.
                LocalBaseActivity.current.prepareClick();
                LocalBaseActivity.current.confirmClick();
                debounceClick();
                appHelper.playSound(R.raw.click_btn);
                // The tutorial button hands the open dialog and its coin image to the next dialog
                // rather than dismissing it here.
                showNotificationDialog(welcomeDialog, coinImage);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.prepareClick();
                LocalBaseActivity.current.confirmClick();
                debounceClick();
                appHelper.playSound(R.raw.click_btn);
                applyDialog(DashboardActivity.this, welcomeDialog);
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.prepareClick();
                LocalBaseActivity.current.confirmClick();
                debounceClick();
                appHelper.playSound(R.raw.click_btn);
                // The close path hides the overlay itself before going on to the second tutorial
                // dialog.
                welcomeDialog.dismiss();
                overlay.setVisibility(View.GONE);
                showTutorialDialog2();
            }
        });
    }

    /**
     * Loads the pulse-in and pulse-out animations and starts pulse-in on the background image.
     * PulseAnimationListener receives both so it can switch between them as each one ends.
     */
    public final void startIconPulse() {
        Animation pulseIn = AnimationUtils.loadAnimation(this, 2130772049);
        Animation pulseOut = AnimationUtils.loadAnimation(this, 2130772052);
        backgroundImage.setAnimation(pulseIn);
        backgroundImage.setAnimation(pulseOut);
        backgroundImage.startAnimation(pulseIn);
        pulseIn.setAnimationListener(new PulseAnimationListener(this, pulseOut, pulseIn));
    }
}
