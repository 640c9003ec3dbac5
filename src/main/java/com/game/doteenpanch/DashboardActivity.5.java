package com.game.doteenpanch;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;
import com.game.doteenpanch.apimodel.DefaultAPIModel;
import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.FirstInstallModel;
import com.game.doteenpanch.model.GameDataAchievementModel;
import com.game.doteenpanch.model.GameLevelAndRoundndSelectionModel;
import com.game.doteenpanch.model.GamedtsLeaderBoardAPIModel;
import com.game.doteenpanch.model.RewardsModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.util.AppConstants;
import com.game.doteenpanch.util.CircularProgressBar;
import com.game.doteenpanch.util.DefaultApiCallback;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import ads.InterstitialAds;
import api.ApiClient;
import api.LeaderBoardApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;

import xc.b_2;
import xc.p_2;

/**
 * This is the home screen. It shows the reward cooldown, steps the boot amount and its level, and
 * uploads locally stored achievements, leaderboard rows and rewards.
 */
public class DashboardActivity extends LocalBaseActivity {
    public LinearLayout menuPanel;
    public GameUtils appHelper;
    public CooldownTimer countDownTimer;
    public LinearLayout rootLayout;
    public DownloadManager downloadManager;
    public long downloadId;
    public ImageView menuIcon, backgroundImage;
    public FirstInstallModel firstInstall;
    public ImageView overlay;
    public Dialog avatarDialog;
    public List<Integer> avatarIds;
    public TextView amountText;
    public LinearLayout adsPanel, levelLayout, boardLayout;
    public CircularProgressBar progressRing;
    public FrameLayout overlayFrame;
    public LinearLayout contentLayout;
    public LinearLayout cameraOption;
    public long lastClickTime = 0;
    public boolean adShown = false;
    public long rewardDurationMs;
    public boolean adLoaded;
    public int currentLevel;
    public String profileUrl, imageUrl;
    /**
     * This is set while a leaderboard upload is in flight and is not tied to any dialog.
     */
    public boolean isDialogShowing;
    /**
     * This is set while an achievement upload is in flight and is not tied to any dialog.
     */
    public boolean exitDialogShown;
    /**
     * Once set, this blocks further reward batch uploads.
     */
    public boolean firstRunDone;
    public ExecutorService executor;



    public final void initTimerView() {
        // TIMER holds the cooldown length as text. "0" or a missing value means no cooldown and
        // shows the content. A non-numeric value makes Long.valueOf throw.
        Long timerVal = Long.valueOf(GameUtils2.getStringPref(this, "TIMER", "0"));
        LogUtil.logError("**timervallll", timerVal + "");
        if (timerVal == 0L) {
            LogUtil.logError("**tm 0", "0");
            contentLayout.setVisibility(View.VISIBLE);
            overlayFrame.setVisibility(View.GONE);
        } else {
            LogUtil.logError("**tm >0",  timerVal+"");
            contentLayout.setVisibility(View.GONE);
            overlayFrame.setVisibility(View.VISIBLE);
            progressRing.setProgress(100f);
            // Cancelling first keeps an old timer from ticking alongside the new one when this
            // view is set up again.
            if (countDownTimer != null) countDownTimer.cancel();
            // The preference was just read as non-zero, so the stored value is used here rather
            // than rewardDurationMs.
            countDownTimer = new CooldownTimer(Long.valueOf(GameUtils2.getStringPref(this, "TIMER", String.valueOf(rewardDurationMs))), 1000);
            countDownTimer.start();
        }

        cameraOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.onButtonClick();
                current.afterButtonClick();
                // The reward path only runs while the menu panel is visible; otherwise the
                // max-reward toast is shown.
                if(getMenuPanel(DashboardActivity.this).getVisibility() == View.VISIBLE) {
                    if (GameUtils.isNetworkAvailable(DashboardActivity.this)) {
                        getTextFormatter(DashboardActivity.this).playSound(R.raw.click);
                        showLoading("Loading....");
                        try {
                            // Music is paused for the ad and resumed once the ad completes.
                            if(musicService!=null)musicService.pausePlayback();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        getPendingShare(DashboardActivity.this).showAd(new InterstitialAds.AdCallback() {
                            @Override
                            public void onAdCompleted() {
                                try {
                                    if(musicService!=null)musicService.resumePlayback();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Writing the cooldown into TIMER is what makes initTimerView show
                                // the countdown next time.
                                GameUtils2.putStringPref(DashboardActivity.this, "TIMER", String.valueOf(getTimerDurationMs(DashboardActivity.this)));
                                applyIndex(DashboardActivity.this, 1);
                                hideLoading();
                            }

                            @Override
                            public void onAdFailed(String errorMessage) {
                                Log.d("**mainActivity", "onAdsFailed: "+errorMessage);
                                hideLoading();
                            }

                        });
                    } else {
                        getTextFormatter(DashboardActivity.this).showSettingsDialog(DashboardActivity.this, false);
                    }
                }else {
                    Toast.makeText(DashboardActivity.this, R.string.maxrewardreached, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.k("Need Permissions");
        builder.f("This app needs permission to use this feature. You can grant them in app settings.");
        builder.i("GOTO SETTINGS", (dialog, which) -> openAppSettings(dialog, which));
        builder.g("Cancel", (dialog, which) -> onCancelClick(dialog, which));
        builder.l();
    }

    public void syncUserData(String reqJson, Context context) {
        LeaderBoardApi leaderBoardApi = ApiClient.getClient(context).d(LeaderBoardApi.class);
        if (GameUtils.isNetworkAvailable(context)) {
            new UserDataModel();
            UserDataModel userModel = appHelper.getUserData();
            b_2<DefaultAPIModel> getGamedtsLeaderBoardCall = leaderBoardApi.updateAchievements(appHelper.encodeRequest(reqJson), "", userModel.getAuthToken());
            getGamedtsLeaderBoardCall.S(new DefaultApiCallback<DefaultAPIModel>(context) {

                @Override
                public void handleSuccess(DefaultAPIModel result, p_2 response) {
                    // This confirms every pending achievement row. The flag is cleared on both
                    // paths so a failed call can be retried.
                    db.d_2.executeQuery("UPDATE  GAME_DATA_ACHIEVEMENT_MODEL SET IS_SYNC=1 where IS_SYNC=0 or IS_SYNC=2 ");
                    exitDialogShown=false;
                    LogUtil.logError("**userdetail", "success ");

                }

                @Override
                public void handleFailure(b_2<DefaultAPIModel> call, Throwable t) {
                    exitDialogShown=false;
                    t.printStackTrace();

                }
            });
        }
    }


    public final void syncAchievements(Context context) {
        final List<GameDataAchievementModel> gameDataAchievementModel = fb.b_2.h(GameDataAchievementModel.class)
                .o(fb.a_2.g("IS_SYNC").a(0),
                        fb.a_2.g("IS_SYNC").a("2"))
                .k();
        List<GameDataAchievementModel> achievementModels = new ArrayList<>();

        // IS_SYNC 0 means not yet sent, 2 means sent and awaiting the server, and 1 means
        // confirmed. The success callback in syncUserData moves 0 and 2 to 1.
        for (GameDataAchievementModel achievementModel : gameDataAchievementModel) {
            // Records still pending after the retry interval are sent again
            if (achievementModel.isSync() == 2 &&
                    GameUtils2.minutesBetween(achievementModel.getAchSyncDate(), new Date()) >= AppConstants.maxTips) {
                achievementModels.add(achievementModel);
            }

            // New rows are marked 2 and stamped with the current UTC time before the request goes
            // out, so a repeat call inside the retry interval does not send them twice.
            if (achievementModel.isSync() == 0) {
                achievementModel.setSync(2);
                achievementModel.setAchSyncDate(GameUtils2.formatUtc(new Date()));
                achievementModel.save();
                achievementModels.add(achievementModel);
            }
        }

        // exitDialogShown acts as the in-flight flag. While one upload runs, freshly marked rows
        // are not sent now and wait out the retry interval. Both callbacks clear the flag.
        if (!achievementModels.isEmpty() && !exitDialogShown) {
            exitDialogShown = true;
            String json = new Gson().s(achievementModels);
            syncUserData(json, context);
        }
    }


    public final void startImageCrop(Uri src) {
        Calendar calendar = Calendar.getInstance();
        // The timestamp gives each crop its own file in the cache directory, so earlier crops are
        // not overwritten.
        Uri dest = Uri.fromFile(new File(getCacheDir(), "cropped" + calendar.getTimeInMillis() + ".png"));
        hb.a_2.e(src, dest)
                .a()
                .h(200, 200)
                .f(this);
    }

    public final void syncLeaderboard(Context context) {
        final List<GamedtsLeaderBoardAPIModel> gamedtsLeaderBoardAPIModels = fb.b_2.h(GamedtsLeaderBoardAPIModel.class)
                .o(fb.a_2.g("IS_SYNC").a(0),
                        fb.a_2.g("IS_SYNC").a("2"))
                .k();

        LogUtil.logError("**gamedtsLeaderBoardAPIModels size internet", gamedtsLeaderBoardAPIModels.size()+"");

        List<GamedtsLeaderBoardAPIModel> gamdtsModels = new ArrayList<>();

        // These are the same 0/2/1 sync states and retry interval as syncAchievements, with
        // isDialogShowing as the in-flight flag.
        for (GamedtsLeaderBoardAPIModel gamdtsModel : gamedtsLeaderBoardAPIModels) {
            if (gamdtsModel.isSync() == 2) {
                long minsBetween = GameUtils2.minutesBetween(gamdtsModel.getGameSyncDate(), new Date());

                if (minsBetween >= AppConstants.maxTips) {
                    gamdtsModels.add(gamdtsModel);
                }
            }

            if (gamdtsModel.isSync() == 0) {
                gamdtsModel.setSync(2);
                gamdtsModel.setGameSyncDate(GameUtils2.formatUtc(new Date()));
                gamdtsModel.save();
                gamdtsModels.add(gamdtsModel);
            }
        }

        if (!gamdtsModels.isEmpty() && !isDialogShowing) {
            // Only the last row of the batch is checked for a quit status, and it is reported to
            // appHelper before the upload starts.
            GamedtsLeaderBoardAPIModel last = gamdtsModels.get(gamdtsModels.size() - 1);
            if ("quit".equals(last.getStatus())) {
                appHelper.onGameQuit(last.getGame_type());
            }
            isDialogShowing = true;
            String json = new Gson().s(gamdtsModels);
            syncGameData(json, context);
        }
    }


    public void requestFcmToken(String fbEmail,String fbId,String fbName, int gender, String fbPic, String fbToken, String loginType) {
        try {
            LogUtil.logError("callEditProfileApi000000", fbId+ " dd");
            // The token arrives asynchronously; the catch covers only starting the request, not
            // the callback.
            FirebaseMessaging.n().q().c(task -> {
                callEditProfileApi(fbId, fbEmail, gender, fbPic, fbToken, fbName, loginType, task);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void syncRewards(Context context) {
        try {
            final List<RewardsModel> rewardsModels = fb.b_2.h(RewardsModel.class)
                    .o(fb.a_2.g("IS_SYNC").a(0),
                            fb.a_2.g("IS_SYNC").a("2"))
                    .k();
            List<RewardsModel> rewards = new ArrayList<>();

            for (RewardsModel rewardsModel : rewardsModels) {


                if (rewardsModel.getIsSync() == 2) {
                    long minsBetween = GameUtils2.minutesBetween(rewardsModel.getRewardSyncDate(), new Date());

                    if (minsBetween >= AppConstants.maxTips) {
                        rewards.add(rewardsModel);
                    }
                }

                // As in the other sync methods, the row is marked 2 and saved before it is
                // uploaded.
                if (rewardsModel.getIsSync() == 0) {
                    rewardsModel.setIsSync(2);
                    rewardsModel.setRewardSyncDate(GameUtils2.formatUtc(new Date()));
                    rewardsModel.save();
                    rewards.add(rewardsModel);
                }

            }


            // Rewards kept in the "rewaards" preference are uploaded separately from the database
            // rows below.
            if (!GameUtils2.getStringPref(context,"rewaards","[]")
                    .equals("[]") || !GameUtils2.getStringPref(context,"rewaards","").equals("")) {
                 uploadRewards(GameUtils2.getStringPref(context,"rewaards",""), context);
            }



            // firstRunDone is set before the upload and blocks further batches while it stays
            // true.
            if (!rewards.isEmpty() && !firstRunDone) {
                firstRunDone = true;
                String json = new Gson().s(rewards);
               uploadRewards(json, context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void syncGameData(String reqJson, Context context) {

        CoinsAchievementModel coinsAchievementModel = db.d_2.findById(CoinsAchievementModel.class, 1L);
        LeaderBoardApi leaderBoardApi = ApiClient.getClient(context).d(LeaderBoardApi.class);
        if (GameUtils.isNetworkAvailable(this)) {
            new UserDataModel();
            UserDataModel userModel = appHelper.getUserData();
            // splitScore must return at least two numeric parts, or indexing and parseInt throw.
            // Element 1 is passed ahead of element 0, so swapping them changes which value each
            // slot receives.
            String[] scoreData=appHelper.splitScore(coinsAchievementModel.getScore());
            b_2<DefaultAPIModel> leaderBoardUpdateCall = leaderBoardApi.updateLeaderBoard(appHelper.encodeRequest(reqJson), coinsAchievementModel.getAppOpenAchievement(), coinsAchievementModel.getAppOpenCount(), coinsAchievementModel.getAppConGameWonCountEasy(), coinsAchievementModel.getAppConGameWonCountMedium(), coinsAchievementModel.getAppConGameWonCountHard(),
                    Integer.parseInt(scoreData[1]),Integer.parseInt(scoreData[0]), "", userModel.getAuthToken());

            leaderBoardUpdateCall.S(new DefaultApiCallback<DefaultAPIModel>(this) {
                @Override
                public void handleSuccess(DefaultAPIModel result, p_2 response) {

                    // This confirms every pending leaderboard row, then clears the in-flight flag
                    // so the next syncLeaderboard can send.
                    db.d_2.executeQuery("UPDATE GAMEDTS_LEADER_BOARD_API_MODEL SET IS_SYNC=1 where IS_SYNC=0 OR IS_SYNC=2 ");
                    isDialogShowing = false;
                }

                @Override
                public void handleFailure(b_2<DefaultAPIModel> call, Throwable t) {
                    isDialogShowing = false;
                    t.printStackTrace();

                }
            });

        }

    }



    public void showTutorialDialog( ) {
        // The overlay stays visible until the close button or back hides it.
        overlay.setVisibility(View.VISIBLE);
        Dialog tutorialDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        tutorialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tutorialDialog.setCancelable(true);
        tutorialDialog.setContentView(R.layout.new_tutorial_dialog);
        tutorialDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        tutorialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        final ImageView bkback =  tutorialDialog.findViewById(R.id.prev);
        final ImageView btnClose =  tutorialDialog.findViewById(R.id.itemExitButton);
        final ImageView bknxt =  tutorialDialog.findViewById(R.id.next);

        final ViewPager pager =  tutorialDialog.findViewById(R.id.pager);
        pager.setAdapter(new TipPagerAdapter(this));
        pager.b(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Hide the arrows on the first and last page
                if(position==0){
                    bkback.setVisibility(View.INVISIBLE);
                }else{
                    bkback.setVisibility(View.VISIBLE);
                }
                // 3 is the last page index, so it must change with the number of pages in
                // TipPagerAdapter.
                if(position==3){
                    bknxt.setVisibility(View.INVISIBLE);
                }else{
                    bknxt.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void b(int value) { }
            @Override
            public void c(int value) { }
        });




        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.onButtonClick();
                current.afterButtonClick();
                debounceClick();
                getTextFormatter(DashboardActivity.this).playSound(R.raw.click2);
                tutorialDialog.dismiss();
                overlay.setVisibility(View.GONE);
            }
        });

        bkback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.onButtonClick();
                current.afterButtonClick();
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        });

        bknxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.onButtonClick();
                current.afterButtonClick();
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });





        tutorialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setTimerRunning(DashboardActivity.this,false);
            }
        });

        tutorialDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the dialog here, and the dismiss listener then resets the
                // timer-running flag.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    tutorialDialog.dismiss();
                    overlay.setVisibility(View.GONE);
                }

                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    // handle volume up
                    return handleVolumeUpKey(DashboardActivity.this,KeyEvent.KEYCODE_VOLUME_UP, event);
                } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    // handle volume down
                    return handleVolumeDownKey(DashboardActivity.this,KeyEvent.KEYCODE_VOLUME_DOWN, event);
                }

                // Returning true consumes back and every other key; only the volume keys defer to
                // their handlers.
                return true;
            }
        });

        // Showing a dialog for a finishing activity fails with a window token error, hence the
        // check.
        if (!isFinishing() && !tutorialDialog.isShowing()) {
            tutorialDialog.show();
        }
    }


    public void loadProfileInBackground(Context context) {
        LogUtil.logError("callEditProfileApi8888888", "");
        // fetchMessagingToken runs on the executor, off the main thread, so executor must be set
        // before this is called.
        executor.execute(() -> {
            fetchMessagingToken(context);
        });
    }


    public final void showSettingsDialog2() {
        overlay.setVisibility(View.VISIBLE);
        try{
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().getAttributes().windowAnimations = 2131820848;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            View dialogView = getLayoutInflater().inflate(R.layout.dialog_layoutnew2, null);

            ImageView itemCancelButton = dialogView.findViewById(R.id.itemCancelButton);
            TextView txtTitle = dialogView.findViewById(R.id.txtdialogTitle);
            TextView txtMsg = dialogView.findViewById(R.id.txtdialogMsg);
            TextView btnOk = dialogView.findViewById(R.id.button1);
            TextView btnNo = dialogView.findViewById(R.id.button2);

            itemCancelButton.setVisibility(View.VISIBLE);
            btnOk.setText(R.string.ok);
            btnNo.setVisibility(View.GONE);

            txtMsg.setText(GameUtils2.toHtmlSpanned(getString(R.string.referAndEarn)));
            txtMsg.setTextSize(17f);
            txtTitle.setText(R.string.refer_and_earn);

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    current.onButtonClick();
                    current.afterButtonClick();
                    overlay.setVisibility(View.GONE);
                    dialog.dismiss();

                    // This is called after dismissal, so the refer flow starts with the dialog
                    // already gone.
                    onReferConfirmed(DashboardActivity.this);
                }
            });

            itemCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    current.onButtonClick();
                    current.afterButtonClick();
                    overlay.setVisibility(View.GONE);
                    dialog.dismiss();
                }
            });


            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setTimerRunning(DashboardActivity.this,false);
                }
            });

            dialog.setContentView(dialogView);
            // Outside touches do not close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // Applied after show(), these attributes replace the MATCH_PARENT height set earlier,
            // so the dialog is full width but only as tall as its content.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

        } catch (Exception e) {
            LogUtil.logException(this, "**mainActivity", e);
        }

    }


    // Steps the boot amount down (direction 0) or up along the 1-2-5 series,
    // then stores the matching level and the new boot amount.
    public final void changeBootAmount(int direction, int index) {
        if (direction == 0) {
            if (appHelper.parseAmount(amountText.getText().toString()) > 100L) {
                // The step is chosen from the first character of the displayed text, so
                // formatAmount must render the leading digit first. Any other first character
                // leaves the amount unchanged.
                String firstChar = (String) amountText.getText().toString().subSequence(0, 1);
                if (!firstChar.equals("1") && !firstChar.equals("2")) {
                    if (firstChar.equals("5")) {
                        // For a leading 5 the amount drops to four fifths and is then halved, so 5
                        // becomes 2 on the series. For example, 5000 - 1000 = 4000, then 4000 / 2
                        // = 2000.
                        long amount = appHelper.parseAmount(amountText.getText().toString())
                                - appHelper.parseAmount(amountText.getText().toString()) / 5L;
                        amountText.setText(appHelper.formatAmount(amount / 2L));
                    }
                } else {
                    // A leading 1 or 2 is simply halved, e.g. 1000 to 500 and 200 to 100. The
                    // check above stops at 100, the lowest step.
                    amountText.setText(appHelper.formatAmount(appHelper.parseAmount(amountText.getText().toString()) / 2L));
                }
            }
        } else if (appHelper.parseAmount(amountText.getText().toString()) < 500000000L) {
            String firstChar = (String) amountText.getText().toString().subSequence(0, 1);
            LogUtil.logError("**fstChar", firstChar);
            if (!firstChar.equals("1") && !firstChar.equals("5")) {
                if (firstChar.equals("2")) {
                    // A leading 2 becomes two and a half times itself, e.g. 20000 * 2 + 20000 / 2
                    // = 50000.
                    amountText.setText(appHelper.formatAmount(appHelper.parseAmount(amountText.getText().toString()) * 2L
                            + appHelper.parseAmount(amountText.getText().toString()) / 2L));
                }
            } else {
                // A leading 1 or 5 is doubled, e.g. 100 to 200 and 500 to 1000.
                amountText.setText(appHelper.formatAmount(appHelper.parseAmount(amountText.getText().toString()) * 2L));
            }
        }

        // Levels follow amount bands: up to 50000 is level 0, 100000 to 5000000 is level 1, and
        // 10000000 to 500000000 is level 2. The gaps between bands hold no value of the 1-2-5
        // series, and an amount in a gap leaves the stored level as it was.
        if (appHelper.parseAmount(amountText.getText().toString()) <= 50000L) {
            GameLevelAndRoundndSelectionModel levelModel = db.d_2.findById(GameLevelAndRoundndSelectionModel.class, 1L);
            if (levelModel != null) {
                LogUtil.logError("**level", "" + levelModel.getLevel());
                levelModel.setLevel(0);
                GameSettings.selectedLevel = levelModel.getLevel();
                levelModel.save();
            }
        } else if (appHelper.parseAmount(amountText.getText().toString()) <= 5000000L
                && appHelper.parseAmount(amountText.getText().toString()) >= 100000L) {
            GameLevelAndRoundndSelectionModel levelModel = db.d_2.findById(GameLevelAndRoundndSelectionModel.class, 1L);
            if (levelModel != null) {
                LogUtil.logError("**level", "" + levelModel.getLevel());
                levelModel.setLevel(1);
                GameSettings.selectedLevel = levelModel.getLevel();
                levelModel.save();
            }
        } else if (appHelper.parseAmount(amountText.getText().toString()) <= 500000000L
                && appHelper.parseAmount(amountText.getText().toString()) >= 10000000L) {
            GameLevelAndRoundndSelectionModel levelModel = db.d_2.findById(GameLevelAndRoundndSelectionModel.class, 1L);
            if (levelModel != null) {
                LogUtil.logError("**level", "" + levelModel.getLevel());
                levelModel.setLevel(2);
                GameSettings.selectedLevel = levelModel.getLevel();
                levelModel.save();
            }
        }

        try {
            // This runs on every call, changed or not. A missing row throws, the catch swallows
            // it, and the boot amount stays unsaved.
            firstInstall = db.d_2.findById(FirstInstallModel.class, 1L);
            firstInstall.setBootAmount(appHelper.parseAmount(amountText.getText().toString()));
            firstInstall.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
