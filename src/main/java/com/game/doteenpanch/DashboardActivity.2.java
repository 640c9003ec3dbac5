package com.game.doteenpanch;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.game.doteenpanch.adapter.AvatarListAdapter;
import com.game.doteenpanch.model.GameLevelAndRoundndSelectionModel;
import com.game.doteenpanch.model.StatisticsModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.util.CoinButtonView;
import com.game.doteenpanch.util.FileUtils;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import com.squareup.picasso.Picasso;
import db.Database;
import java.util.ArrayList;
import java.util.List;

public class DashboardActivity extends LocalBaseActivity {

    /**
     * Static, so delayed tasks can check it and skip effects when isActive is false at the moment
     * they run.
     */
    public static boolean isActive = true;
    public LinearLayout profileLayout;
    public FrameLayout adContainer;
    public LinearLayout rootLayout;
    public GameUtils appHelper;
    public TextView scoreText;
    public List<GameLevelAndRoundndSelectionModel> levelList;
    public TextView coinAnimTextBottom;
    public List<UserDataModel> userList;
    public CoinButtonView coinButton;
    public TextView bonusText;
    public LinearLayout buttonLayout;
    public Dialog aboutDialog;
    public LinearLayout adsPanel;
    public Dialog introDialog;
    public MainCountDownTimer countdownTimer;
    public ImageView dimOverlay;
    public ImageView profileImage;
    public ImageView menuIcon;
    public ImageView avatarImage;
    public Dialog avatarDialog;
    public TextView nameText;
    public List<Integer> avatarIds;
    public TextView levelText;
    public TextView levelTitleText;
    public TextView coinText;
    public LinearLayout cardsLayout;
    public LinearLayout adLayout2;
    public TextView countdownText;
    public ProgressBar loadingBar;
    public boolean isPaused = false;
    public boolean isMusicEnabled = true;
    public boolean autoPlay = true;
    public int maxRounds = 2;
    public String imagePath = "";
    public String fileUrl = "";
    public boolean isFbProfile = false;
    public final BroadcastReceiver broadcastReceiver;

    // fallback timer

    public class FallbackCountdown extends CountDownTimer {
        public FallbackCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Writes the remaining milliseconds to "TIMERFB" on every tick so the countdown can later
         * be restarted from that point. progressPercentage example: 900000 ms left of a 3600000 ms
         * duration gives 25; the duration must be nonzero or the division throws.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            long timeMs = millisUntilFinished;
            int progressPercentage = (int) ((100 * timeMs) / getTimerDurationMs(DashboardActivity.this));
            // Example: 125000 ms gives 2 minutes and 5 seconds.
            long minutes = (timeMs / 1000) / 60;
            int remainingSeconds = (int) (timeMs / 1000) % 60;
            LogUtil.logError("**Time remaining: ", timeMs + " " + progressPercentage + " " + minutes + " " + remainingSeconds);
            String secondsStr = String.valueOf(remainingSeconds);
            if (secondsStr.length() != 1) {
                secondsStr = String.valueOf(remainingSeconds);
            }
            String minutesStr = String.valueOf(minutes);
            if (minutesStr.length() != 1) {
                minutesStr = String.valueOf(minutes);
            }
            GameUtils2.putStringPref(DashboardActivity.this, "TIMERFB", String.valueOf(timeMs));
        }

        @Override
        public void onFinish() {
            LogUtil.logError("**onfinish", "finish");
            // A stored "0" is what updateTimerState reads as expired.
            GameUtils2.putStringPref(DashboardActivity.this, "TIMERFB", "0");
        }
    } // FallbackCountdown

    /**
     * Refreshes the level label and progress bar from the total points. The label is kept in the
     * "level_text" preference as "Level - N" and read back on the next call to tell whether a
     * level was gained since.
     */
    public void updateLevelDisplay() {
        long noOfLevels = Database.count(StatisticsModel.class, null, null, null, null, null);
        // With no StatisticsModel rows nothing is redrawn; only the current label text is written
        // back.
        if (noOfLevels == 0) {

        } else {
            int currentLevel;
            int coinProgress;
            int coins = getTotalPoints();
            String[] levelData = new String[2];
            // getLevelProgress gives the level and the percentage within it as numeric strings; a
            // non-numeric entry makes parseInt throw.
            levelData = appHelper.getLevelProgress(coins);
            currentLevel = Integer.parseInt(levelData[0]);
            coinProgress = Integer.parseInt(levelData[1]);
            LogUtil.logError("**leveleeee", currentLevel + " " + coins);
            levelTitleText.setText(getResources().getString(R.string.total_rounds_won) + " " + appHelper.formatCoinsLac(coins) + " ");
            setProgressMax(loadingBar, 100);
            LogUtil.logError("**level text", levelText.getText().toString());
            levelText.setText(GameUtils2.getStringPref(DashboardActivity.this, "level_text", ""));
            if (!levelText.getText().toString().isEmpty()) {
                String tempString = levelText.getText().toString();
                // Splitting "Level - 3" on " - " gives "Level" and "3"; a stored label without
                // that separator makes levelParts[1] throw.
                String[] levelParts = tempString.split(" - ");
                LogUtil.logError("**level text", levelText.getText().toString() + " " + levelParts[0] + " " + levelParts[1]);
                // When the stored level is lower, the bar fills to 100 and the listener gets flag
                // 1 with the old level, the new level and the new percentage. Example: stored
                // "Level - 3", current 4. The label is not changed on this path.
                if (Integer.parseInt(levelParts[1]) < currentLevel) {
                    animateProgressBar(loadingBar, loadingBar.getProgress(), 100, 1, Integer.parseInt(levelParts[1]), currentLevel, coinProgress);
                } else {
                    // Same level: animate straight to the current percentage and restore the
                    // label.
                    LogUtil.logError("**level else", loadingBar.getProgress() + " " + coinProgress * 100);
                    animateProgressBar(loadingBar, loadingBar.getProgress(), coinProgress, 0, 0, 0, 0);
                    levelText.setText("Level - " + currentLevel);
                    showAchievements();
                    GameUtils2.putStringPref(DashboardActivity.this, "level_text", levelText.getText().toString());
                }
            } else {
                animateProgressBar(loadingBar, loadingBar.getProgress(), coinProgress, 0, 0, 0, 0);
                levelText.setText("Level - " + currentLevel);
                showAchievements();
                GameUtils2.putStringPref(DashboardActivity.this, "level_text", levelText.getText().toString());
            }
        }
        GameUtils2.putStringPref(DashboardActivity.this, "level_text", levelText.getText().toString());
    }

    /**
     * Requires userList to hold at least one user. A picture name without "/" is treated as the
     * suffix of a "player" mipmap; one with "/" is either a URL or a local path.
     */
    public void showUserAvatar() {
        if (userList.get(0).getPic() != null) {
            LogUtil.logError("**piccccc", userList.get(0).getPic());
            imagePath = userList.get(0).getPic();
            fileUrl = userList.get(0).getFileUrl();
            isFbProfile = userList.get(0).isFb();
            if (!userList.get(0).getPic().contains("/")) {
                String url = "mipmap/player" + userList.get(0).getPic();
                int imageKey = getResources().getIdentifier(url, "mipmap", getPackageName());
                // An unknown mipmap name resolves to 0 and nothing is loaded, so the view keeps
                // its current image.
                if (imageKey != 0) {
                    Picasso.with(DashboardActivity.this)
                            .load(imageKey)
                            .placeholder(GameUtils2.getPlayerIconId(this))
                            .error(GameUtils2.getPlayerIconId(this))
                            .into(avatarImage);
                }
            } else {
                String url;
                if (URLUtil.isValidUrl(userList.get(0).getPic())) {
                    // Offline, a URL picture falls back to the local copy at getFileUrl.
                    if (GameUtils.isNetworkAvailable(this)) {
                        url = userList.get(0).getPic();
                    } else {
                        url = "file://" + userList.get(0).getFileUrl();
                    }
                } else {
                    url = "file://" + userList.get(0).getPic();
                }
                Picasso.with(DashboardActivity.this)
                        .load(url)
                        .placeholder(GameUtils2.getPlayerIconId(this))
                        .error(GameUtils2.getPlayerIconId(this))
                        .into(avatarImage);
            }
        } else {
            Picasso.with(DashboardActivity.this)
                    .load(GameUtils2.getPlayerIconId(this))
                    .placeholder(GameUtils2.getPlayerIconId(this))
                    .error(GameUtils2.getPlayerIconId(this))
                    .into(avatarImage);
        }
    }

    /**
     * avatar is a drawable resource id. The image shows at once and the dialog closes without
     * waiting for the file write.
     */
    public void setAvatarToUserImage(final int avatar) {
        Log.e("TAG", "setAvatarToUserImage0000: ");
        // A chosen built-in avatar always clears isFbProfile.
        isFbProfile = false;
        LogUtil.logError("setAvatarToUserImage11111", isFbProfile + " " + imagePath);
        LogUtil.logError("setAvatarToUserImage333333", "" + avatar);
        LogUtil.logError("setAvatarToUserImage22222", isFbProfile + " " + imagePath);
        Picasso.with(this)
                .load(avatar)
                .placeholder(GameUtils2.getPlayerIconId(this))
                .error(GameUtils2.getPlayerIconId(this))
                .into(avatarImage);
        // Decoded here on the calling thread; the worker thread only receives the bitmap.
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), avatar);
        LogUtil.logError("setAvatarToUserImage44444", bitmap + "");
        // Save the chosen avatar to a file off the main thread and remember its path
        new Thread(new Runnable() {
            public void run() {
                LogUtil.logError("setAvatarToUserImage55555", Uri.fromFile(getTextFormatter(DashboardActivity.this).saveBitmapToFile(bitmap, DashboardActivity.this)) + "");
                // setPendingMessage receives getPendingTitle's result, read after setPendingTitle
                // has run, so these two calls must stay in this order.
                setPendingTitle(DashboardActivity.this, FileUtils.getFilePath(DashboardActivity.this, Uri.fromFile(getTextFormatter(DashboardActivity.this).saveBitmapToFile(bitmap, DashboardActivity.this))));
                setPendingMessage(DashboardActivity.this, getPendingTitle(DashboardActivity.this));
                LogUtil.logError("setAvatarToUserImage666666", String.valueOf(bitmap) + "");
            }
        }).start();
        avatarDialog.dismiss();
        dimOverlay.setVisibility(View.GONE);
    }

    /**
     * Opens the avatar picker with dimOverlay shown; every close path hides it again. The order of
     * avatarIds is the order shown in the list.
     */
    public final void showAvatarDialog() {
        dimOverlay.setVisibility(View.VISIBLE);
        avatarIds = new ArrayList<>();
        avatarIds.add(R.mipmap.player52);
        avatarIds.add(R.mipmap.player1);
        avatarIds.add(R.mipmap.player28);
        avatarIds.add(R.mipmap.player2);
        avatarIds.add(R.mipmap.player5);
        avatarIds.add(R.mipmap.player12);
        avatarIds.add(R.mipmap.player14);
        avatarIds.add(R.mipmap.player15);
        avatarIds.add(R.mipmap.player16);
        avatarIds.add(R.mipmap.player69);
        avatarIds.add(R.mipmap.player40);
        avatarIds.add(R.mipmap.player57);
        avatarIds.add(R.mipmap.player23);
        avatarIds.add(R.mipmap.player3);
        avatarIds.add(R.mipmap.player80);
        avatarIds.add(R.mipmap.player17);
        avatarIds.add(R.mipmap.player18);
        avatarIds.add(R.mipmap.player19);
        avatarIds.add(R.mipmap.player20);
        avatarIds.add(R.mipmap.player22);
        // Full-screen dialog for choosing an avatar
        avatarDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        avatarDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        avatarDialog.setCancelable(true);
        avatarDialog.setContentView(R.layout.dialog_avatar);
        WindowManager.LayoutParams wmlp = avatarDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogAnimation_2;
        // Transparent window background so only the dialog layout itself is drawn.
        avatarDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        RecyclerView avatarList = avatarDialog.findViewById(R.id.avatar_list);
        ImageView closeImg = avatarDialog.findViewById(R.id.close_img);
        // Create an adapter
        AvatarListAdapter adapter = new AvatarListAdapter(DashboardActivity.this);
        // Horizontal list of avatars
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Set the layout manager to the RecyclerView
        avatarList.setLayoutManager(layoutManager);
        avatarList.setItemAnimator(new DefaultItemAnimator());
        avatarList.setAdapter(adapter);
        adapter.setAvatarData(avatarIds);
        // Set the close button click listener
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LocalBaseActivity.clickFeedback.playSound();
                LocalBaseActivity.clickFeedback.vibrate();
                debounceClick();

                avatarDialog.dismiss();
                dimOverlay.setVisibility(View.GONE);
            }
        });
        avatarDialog.show();
        avatarDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Back closes the picker by hand; the listener returns true for it, so the
                // dialog's own cancel handling does not run.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    avatarDialog.dismiss();
                    dimOverlay.setVisibility(View.GONE);
                }
                // Volume keys are passed on so volume still changes while the picker is open.
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    return dispatchKeyDown2(DashboardActivity.this, KeyEvent.KEYCODE_VOLUME_UP, event);
                } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    return dispatchKeyDown3(DashboardActivity.this, KeyEvent.KEYCODE_VOLUME_DOWN, event);
                }
                // Any other key is consumed and ignored while the picker is open.
                return true;
            }
        });
        if (!isFinishing() && !avatarDialog.isShowing()) {
            avatarDialog.show();
        }
    }

    /**
     * Credits 500 coins at once, then after 3000 ms clears the dim layer, resumes music and
     * restarts one timer: fromShop 1 restarts the full timer from "TIMER", any other value
     * restarts FallbackCountdown from "TIMERFB". A missing preference starts the timer at the full
     * duration.
     */
    public final void handleVideoAdReward(final int fromShop) {
        appHelper.playSound(R.raw.coinadd2);
        // Music failures are caught so they cannot stop the reward from being credited.
        try {
            if(musicService!=null)
            musicService.pausePlayback();
        }catch (Exception e){
            e.printStackTrace();
        }
        appHelper.setCoins(appHelper.calculateTotalCoins() + 500);
        coinText.setText(appHelper.formatCoins(appHelper.calculateTotalCoins()));
        LogUtil.logError("**video ad", fromShop + "");
        adContainer.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDimLayer(DashboardActivity.this).setVisibility(View.GONE);
               try {
                   if (musicService != null)
                       musicService.resumePlayback();
               }catch (Exception e){
                   e.printStackTrace();
               }

                if (fromShop == 1) {
                    getMenuPanel(DashboardActivity.this).setVisibility(View.GONE);
                    getOverlayFrame(DashboardActivity.this).setVisibility(View.VISIBLE);
                    setRewardLabel(DashboardActivity.this, getString(R.string.full_timer_hours));
                    getProgressRing(DashboardActivity.this).setProgress(100.0F);
                    // Cancel before replacing so the old and new timer never run together.
                    if (getFullTimer(DashboardActivity.this) != null) {
                        getFullTimer(DashboardActivity.this).cancel();
                    }
                    setFullTimer(DashboardActivity.this, new CooldownTimer(Long.valueOf(GameUtils2.getStringPref(DashboardActivity.this, "TIMER", String.valueOf(getTimerDurationMs(DashboardActivity.this)))), 1000L));
                    getFullTimer(DashboardActivity.this).start();

                } else {
                    setRewardLabel(DashboardActivity.this, getString(R.string.short_timer_hours));
                    if (getTickTimer(DashboardActivity.this) != null) {
                        getTickTimer(DashboardActivity.this).cancel();
                    }
                    setTickTimer(DashboardActivity.this, new FallbackCountdown(Long.valueOf(GameUtils2.getStringPref(DashboardActivity.this, "TIMERFB", String.valueOf(getTimerDurationMs(DashboardActivity.this)))), 1000L));
                    getTickTimer(DashboardActivity.this).start();
                }
                LogUtil.logError("**video ad", fromShop + "");
                // Records the 500-coin reward with the label set above, so setRewardLabel must run
                // first.
                getTextFormatter(DashboardActivity.this).saveReward(0, 500, getRewardLabel(DashboardActivity.this), DashboardActivity.this, true);
                coinText.setText(getTextFormatter(DashboardActivity.this).formatCoins(getTextFormatter(DashboardActivity.this).calculateTotalCoins()));
            }
        }, 3000);
    }

    /**
     * Takes start as the bar's raw progress and end as a percentage; end is scaled by 100, so the
     * bar runs on a 0 to 10000 scale. value, previous, current and coinpercent only pass through
     * to LevelAnimatorListener.
     */
    public void animateProgressBar(final ProgressBar loadingBar, int start, int end, final int value, final int previous, final int current, int coinpercent) {
        final ObjectAnimator animation;
        end = end * 100;
        animation = ObjectAnimator.ofInt(loadingBar, "progress", start, end);
        // Longer animation for a larger jump in progress
        int div = (end - start) / 100;
        if (div >= 0 && div <= 9) {
            animation.setDuration(500L);
        } else if (div >= 10 && div <= 19) {
            animation.setDuration(1000L);
        } else if (div >= 20 && div <= 29) {
            animation.setDuration(1500L);
        } else if (div >= 30 && div <= 39) {
            animation.setDuration(2000L);
        } else if (div >= 40 && div <= 49) {
            animation.setDuration(2500L);
        } else if (div >= 50 && div <= 59) {
            animation.setDuration(3000L);
        } else if (div >= 60 && div <= 69) {
            animation.setDuration(3500L);
        } else if (div >= 70 && div <= 79) {
            animation.setDuration(4000L);
        } else if (div >= 80 && div <= 89) {
            animation.setDuration(4500L);
        } else if (div >= 90 && div <= 100) {
            animation.setDuration(5000L);
        }
        animation.setInterpolator(new DecelerateInterpolator());
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int progress = Integer.parseInt(valueAnimator.getAnimatedValue().toString());
                // Picks the bar drawable by bands of 2000 raw units, one per fifth of the bar.
                // Values between bands, such as 1950, leave the current drawable in place.
                if (progress >= 0 && progress <= 1900) {
                    loadingBar.setProgressDrawable(getResources().getDrawable(R.drawable.level_one));
                } else if (progress >= 2000 && progress <= 3900) {
                    loadingBar.setProgressDrawable(getResources().getDrawable(R.drawable.level_two));
                } else if (progress >= 4000 && progress <= 5900) {
                    loadingBar.setProgressDrawable(getResources().getDrawable(R.drawable.level_three));
                } else if (progress >= 6000 && progress <= 7900) {
                    loadingBar.setProgressDrawable(getResources().getDrawable(R.drawable.level_four));
                } else if (progress >= 8000 && progress <= 10000) {
                    loadingBar.setProgressDrawable(getResources().getDrawable(R.drawable.level_five));
                }
            }
        });
        animation.start();
        animation.addListener(new LevelAnimatorListener(this, value, previous, current, coinpercent));

    }

    /**
     * Reads both stored timers in milliseconds, treating a missing one as 0. If either is 0 the
     * countdown is hidden and, a second later, the avatar shakes. Otherwise the visible countdown
     * follows the smaller of the two; equal nonzero values leave it as it is. A non-numeric stored
     * value makes Long.valueOf throw.
     */
    public void updateTimerState(final boolean vibrate) {
        Long timeLeft0 = Long.valueOf(GameUtils2.getStringPref(DashboardActivity.this, "TIMERFB", String.valueOf(0)));
        Long timeLeft = Long.valueOf(GameUtils2.getStringPref(DashboardActivity.this, "TIMER", String.valueOf(0)));
        if ((timeLeft0 == 0 && timeLeft == 0) || (timeLeft0 == 0) || (timeLeft == 0)) {
            countdownText.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (DashboardActivity.isActive) {
                        // Vibration needs both AppConfig.trumpSwapped and the vibrate argument;
                        // the shake runs either way.
                        if (AppConfig.trumpSwapped && vibrate) {
                            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(400);
                        }
                        Animation shake = AnimationUtils.loadAnimation(DashboardActivity.this, R.anim.shake); // Load shake animation
                        getAvatarImage(DashboardActivity.this).startAnimation(shake);
                    }
                }
            }, 1000);

        } else if (timeLeft0 < timeLeft) {
            // Cancel the previous timer so only one instance ticks and updates the text.
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            countdownTimer = new MainCountDownTimer(timeLeft0, 1000);
            countdownTimer.start();
            countdownText.setVisibility(View.VISIBLE);
        } else if (timeLeft0 > timeLeft) {
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            countdownTimer = new MainCountDownTimer(timeLeft, 1000);
            countdownTimer.start();
            countdownText.setVisibility(View.VISIBLE);
        }
        LogUtil.logError("**vallllllllll", timeLeft0 + " " + timeLeft);

    }

    /**
     * Loads the current user into userList and fills the profile picture and name by the same
     * rules as showUserAvatar. Any exception, including one from a null user, is swallowed and
     * leaves the views as they were.
     */
    public void loadUserProfile() {
        try {
            userList = new ArrayList<>();
            userList.add(appHelper.fetchCurrentUser());
            // After the add above the list always holds one entry, so this branch always runs.
            if (userList.size() != 0) {
                if (userList.get(0).getPic() != null) {
                    isFbProfile = userList.get(0).isFb();
                    LogUtil.logError("autolog", "isFbProfile: " + isFbProfile);
                    if (!userList.get(0).getPic().contains("/")) {
                        String url = "mipmap/player" + userList.get(0).getPic();
                        LogUtil.logError("autolog", "url: " + url);
                        int imageKey = getResources().getIdentifier(url, "mipmap", getPackageName());
                        if (imageKey != 0) {
                            LogUtil.logError("autolog", "imageKey: " + imageKey);
                            Picasso.with(DashboardActivity.this)
                                    .load(imageKey)
                                    .placeholder(GameUtils2.getPlayerIconId(this))
                                    .error(GameUtils2.getPlayerIconId(this))
                                    .into(profileImage);
                        }
                    } else {
                        boolean isUrl = URLUtil.isValidUrl(userList.get(0)
                                .getPic());
                        LogUtil.logError("autolog", "isUrl: " + isUrl);
                        String url = "";
                        if (isUrl) {
                            if (GameUtils.
                                    isNetworkAvailable(this)) {
                                url = userList.get(0)
                                        .getPic();
                                LogUtil.logError("autolog", "url: " + url);
                            } else {
                                url = "file://"
                                        + userList.get(0)
                                        .getFileUrl();
                                LogUtil.logError("autolog", "url1: " + url);
                            }
                        }
                        else {
                            url = "file://"
                                    + userList.get(0)
                                    .getPic();
                            LogUtil.logError("autolog", "url2: " + url);
                        }
                        Picasso.with(DashboardActivity.this)
                                .load(url)
                                .placeholder(GameUtils2.getPlayerIconId(this))
                                .error(GameUtils2.getPlayerIconId(this))
                                .into(profileImage);
                    }
                } else {
                    Picasso.with(DashboardActivity.this)
                            .load(GameUtils2.getPlayerIconId(this))
                            .placeholder(GameUtils2.getPlayerIconId(this))
                            .error(GameUtils2.getPlayerIconId(this))
                            .into(profileImage);
                }
                // An empty or missing name shows "YOU".
                if (userList.get(0).getName() != null && !userList.get(0).getName().equals("")) {
                    nameText.setText(GameUtils2.toHtmlSpanned(userList.get(0).getName()));
                } else {
                    nameText.setText("YOU");
                }
            } else {
                Picasso.with(DashboardActivity.this)
                        .load(GameUtils2.getPlayerIconId(this))
                        .placeholder(GameUtils2.getPlayerIconId(this))
                        .error(GameUtils2.getPlayerIconId(this))
                        .into(profileImage);
                nameText.setText("YOU");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
