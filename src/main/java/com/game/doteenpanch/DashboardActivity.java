/*
 * Runs the card game's home menu: it shows the player's picture, name, coins and level bar, steps
 * the boot amount, and opens the settings, profile, photo, reward, refer and tutorial dialogs.
 * onCreate loads settings row 1 into GameLogic's static fields, chooses the first-run dialogs and
 * resumes two reward countdowns, whose remaining milliseconds each tick stores under "TIMER" and
 * "TIMERFB". Stored achievements, leaderboard rows and rewards upload through queues that move
 * IS_SYNC from 0 to 2 to 1, each guarded by an in-flight flag. Profile edits go from
 * saveUserProfile through requestFcmToken to callEditProfileApi.
 */
package com.game.doteenpanch;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.augustopicciani.drawablepageindicator.widget.DrawablePagerIndicator;
import com.example.adsmodule.activity.BaseActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.game.doteenpanch.adapter.AvatarListAdapter;
import com.game.doteenpanch.apimodel.DefaultAPIModel;
import com.game.doteenpanch.model.AchievementDataModel;
import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.Data;
import com.game.doteenpanch.model.FirstInstallModel;
import com.game.doteenpanch.model.GameDataAchievementModel;
import com.game.doteenpanch.model.GameLevelAndRoundndSelectionModel;
import com.game.doteenpanch.model.GamedtsLeaderBoardAPIModel;
import com.game.doteenpanch.model.RewardsModel;
import com.game.doteenpanch.model.StatisticsModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.model.WallAppResponseModel;
import com.game.doteenpanch.util.ApiCallingService;
import com.game.doteenpanch.util.AppConstants;
import com.game.doteenpanch.util.CircularProgressBar;
import com.game.doteenpanch.util.CoinButtonView;
import com.game.doteenpanch.util.DefaultApiCallback;
import com.game.doteenpanch.util.FileUtils;
import com.github.clans.fab.FloatingActionMenu;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import com.game.doteenpanch.util.MusicService;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.InterstitialAds;
import api.ApiClient;
import api.LeaderBoardApi;
import app.lightx.AdUtils;
import crash.CrashHandler;
import com.orm.SugarRecord;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.core.content.ContextCompat;
import com.google.gson.reflect.TypeToken;
import com.orm.query.Condition;
import com.orm.query.Select;
import androidx.core.app.ActivityCompat;
import com.soundcloud.android.crop.Crop;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen activity. The settings dialog edits one settings row (id 1) and mirrors the saved
 * values into GameLogic's static fields.
 *
 * Dashboard screen. It shows newly earned achievement rewards with a coin animation, the tips
 * panel and tutorial once enough leaderboard records exist, and the share chooser.
 *
 * This is the home screen. It shows the reward cooldown, steps the boot amount and its level, and
 * uploads locally stored achievements, leaderboard rows and rewards.
 *
 * Main menu screen. Every dialog it opens first shows overlayImg and must hide it again on every
 * exit path, or the overlay stays over the menu.
 *
 * Main menu screen. onCreate sets the static instance3, registers networkReceiver and a call-state
 * listener, and creates retryTask; onDestroy releases all of them.
 */
public class DashboardActivity extends LocalBaseActivity {

    /**
     * Request code for the app-details settings screen opened by openAppSettings. onActivityResult
     * has no branch for it, so returning from that screen only runs the shared Facebook and super
     * handling.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;

    /**
     * Counts down the secondary reward cooldown, started after a Facebook share reward or resumed
     * by restoreRewardTimer. It updates no views; its only effect is the remaining time it writes
     * to the "TIMERFB" preference, which updateTimerState and restoreRewardTimer read back.
     */
    public class FallbackCountdown extends CountDownTimer {
        public FallbackCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Writing "0" marks the cooldown as over: restoreRewardTimer skips a zero value and
            // updateTimerState treats it as no running countdown.
            LogUtil.logError("**onfinish", "finish");
            GameUtils2.putStringPref(DashboardActivity.this, "TIMERFB", "0");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Multiplying by 100L before dividing keeps the percentage and avoids truncating to
            // zero. For example, 30000 ms left of 60000 gives 3000000 / 60000 = 50. The duration
            // rewardDurationMs must not be zero.
            int progress = (int) (100L * millisUntilFinished / rewardDurationMs);
            // For example, 125000 ms left gives 125 seconds, which is 2 minutes and 5 seconds; in
            // this class these values are only logged.
            long totalSeconds = millisUntilFinished / 1000L;
            long minutes = totalSeconds / 60L;
            int seconds = (int) totalSeconds % 60;
            LogUtil.logError("**Time remaining: ", millisUntilFinished + " " + progress + " " + minutes + " " + seconds);
            if (String.valueOf(seconds).length() != 1) {
                String.valueOf(seconds);
            }
            if (String.valueOf(minutes).length() != 1) {
                String.valueOf(minutes);
            }
            // Remember the remaining time so the countdown can be resumed
            GameUtils2.putStringPref(DashboardActivity.this, "TIMERFB", String.valueOf(millisUntilFinished));
        }
    }

    /**
     * Supplies the intro tutorial pages. Page n inflates a holder page and adds the layout
     * introImageIds[n] into its R.id.im container, so the page count is the length of that array.
     * showTutorialDialog2 reads introTitles with the same position, so the two arrays must stay
     * the same length.
     */
    public class IntroPagerAdapter extends PagerAdapter {
        public Context context;
        public LayoutInflater inflater;

        public IntroPagerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is attached by container.addView below rather than by inflate, because a
            // PagerAdapter must add its own pages; attaching here as well would give the view a
            // parent twice.
            View itemView = inflater.inflate(2131427415, container, false);

            LinearLayout imageHolder = (LinearLayout) itemView.findViewById(R.id.im);
            LayoutInflater layoutInflater = (LayoutInflater) DashboardActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the inner layout's root layout_ attributes are not turned into
            // layout params, so the holder's default params size it when it is added.
            imageHolder.addView(layoutInflater.inflate(DashboardActivity.this.introImageIds[position], null, false));
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires each page's root view to be a LinearLayout; any other root type
            // throws ClassCastException here and in isViewFromObject.
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getCount() {
            return DashboardActivity.this.introImageIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((LinearLayout) object);
        }
    }

    // Elastic ease-out: overshoots and settles at 1.
    public class ElasticInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            // Computes 2^(-10t) * sin((t - 0.12) * 8.482301 / 0.6) + 1, a decaying wave around 1.
            // For example, t = 0.2 gives 0.25 * sin(1.131) + 1, about 1.23, an overshoot, and t =
            // 0.5 gives about 0.975. The formula is not exactly 0 or 1 at the ends, so those two
            // inputs are returned unchanged and the animation starts and ends on its exact values.
            if (input != 0.0F && input != 1.0F) {
                return (float) Math.pow(2.0, -10.0F * input) * (float) Math.sin((input - 0.120000005F) * 8.482301F / 0.6F)
                        + 1.0F;
            }
            return input;
        }
    }

	/**
	 * Keeps an EditText from starting with a space. When the text begins with " ", it is replaced
	 * by its trimmed form, which also drops trailing spaces, so " ab " becomes "ab". Text such as
	 * "ab " while typing is left alone. setText calls onTextChanged again, but the new text no
	 * longer starts with a space, so the second pass changes nothing.
	 */
	public class TrimLeadingSpaceWatcher implements TextWatcher {
		public final EditText editText;

		public TrimLeadingSpaceWatcher(EditText editText) {
			this.editText = editText;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Nothing to do before text changes
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Trim leading whitespace immediately as the text changes
			String text = editText.getText().toString();
			if (text.startsWith(" ")) {
				String trimmedText = text.trim(); // Removes both leading and trailing spaces
				editText.setText(trimmedText);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Nothing to do after text has changed, as we handle it in onTextChanged
		}
	}

    /**
     * Pages the rewards shown in the achievement claim panel. It reads the activity's
     * filteredAchievements and achievements lists live: when filteredAchievements has entries they
     * are paged, otherwise achievements is. Both lists must be non-null whenever the pager asks
     * for its count; showAchievements sets them before attaching this adapter.
     */
    public class AchievementPagerAdapter extends PagerAdapter {

        public Context context;
        public LayoutInflater inflater;

        public AchievementPagerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Example: with 2 filtered entries and 5 others, the pager shows 2 pages; with no
            // filtered entries it shows 5.
            if(filteredAchievements.size()==0)
            return achievements.size();
            else
                return filteredAchievements.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = inflater.inflate(R.layout.achievement_item, container, false);

            try{
                TextView lbl1Txt = (TextView) itemView.findViewById(R.id.lbl1Txt);
                Typeface okayFont = null ;
                try{
                    // The font is loaded again for each page. If the asset cannot be read,
                    // okayFont stays null and is passed to setTypeface as is.
                    okayFont = Typeface.createFromAsset(getAssets(), "fonts/Prestij_Regular_Demo.otf");
                } catch (Exception ignored){}

                TextView lbl2Txt = (TextView) itemView.findViewById(R.id.lbl2Txt);
                lbl2Txt.setTypeface(okayFont);
                if(filteredAchievements.size()==0) {
                    LogUtil.logInfo("**position",position+" "+achievements.size());
                    lbl1Txt.setVisibility(View.VISIBLE);
                    // The coin count goes through shortenCoinString, and the description's verbs
                    // are put in the past tense by plain substring replacement, so "Win 10 games"
                    // becomes "Won 10 games".
                    lbl1Txt.setText(appHelper.shortenCoinString(String.valueOf(achievements.get(position).getCoins())));
                    lbl2Txt.setText(achievements.get(position).getData().replace("Win", "Won").replace("Open","Opened").replace("Connect","Connected"));

                }
                else
                {
                    LogUtil.logInfo("**position",position+" "+filteredAchievements.size());
                    lbl1Txt.setVisibility(View.VISIBLE);
                    lbl1Txt.setText(appHelper.shortenCoinString(String.valueOf(filteredAchievements.get(position).getCoins())));
                    lbl2Txt.setText(filteredAchievements.get(position).getData().replace("Win", "Won").replace("Open","Opened").replace("Connect","Connected"));

                }
            }catch (Exception e)
            {
                // Any failure while filling the page is printed and the page is still added, so
                // the pager keeps its page count even if a page is blank.
                e.printStackTrace();
            }
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes ViewPager drop and rebuild every page on
            // notifyDataSetChanged, so a change in which list is paged shows up.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((LinearLayout) object);
        }

    }

    /**
     * Counts down the main reward cooldown in the reward dialog. Each tick fills progressRing and
     * tv_Timer and stores the remaining milliseconds under "TIMER". On finish it stores "0", shows
     * contentLayout with the ad option and hides overlayFrame. These four views are the ones
     * showRewardDialog bound most recently, so it must bind them before any timer is started.
     */
    public class CooldownTimer extends CountDownTimer {
        public CooldownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            LogUtil.logError("**onfinish", "finish");
            GameUtils2.putStringPref(DashboardActivity.this, "TIMER", "0");
            contentLayout.setVisibility(View.VISIBLE);
            overlayFrame.setVisibility(View.GONE);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: with rewardDurationMs at 3600000 and 1800000 ms left, 180000000 / 3600000
            // gives 50, so the ring is half full. rewardDurationMs is set in onCreate, before any
            // timer can tick.
            int progress = (int) ((millisUntilFinished * 100) / rewardDurationMs);
            long totalSeconds = millisUntilFinished / 1000;
            long minutes = totalSeconds / 60;
            int seconds = (int) totalSeconds % 60;

            LogUtil.logError("**Time remaining: ", millisUntilFinished + " " + progress+" "+minutes+" "+seconds);
            // Each part is padded to two digits, so 125000 ms shows "02:05". Minutes do not wrap
            // at 60, so 4500000 ms shows "75:00".
            String secStr = String.valueOf(seconds).length() == 1 ? "0" + seconds : seconds + "";
            String minStr = String.valueOf(minutes).length() == 1 ? "0" + minutes : minutes + "";

             tv_Timer.setText(minStr + ":" + secStr);
             progressRing.setProgress(progress);

            GameUtils2.putStringPref(DashboardActivity.this, "TIMER", String.valueOf(millisUntilFinished));
        }
    }

    /**
     * Supplies the four tip pages of showTutorialDialog. tipIds and introImageIds2 are parallel
     * arrays: page n shows image n and tip string n, so both must keep the same length. getCount
     * follows tipIds.
     */
    public class TipPagerAdapter extends PagerAdapter {

        public int[] tipIds = {R.string.tip1, R.string.tip2, R.string.tip3, R.string.tip4};
        public int[] introImageIds2 = {R.drawable.t1, R.drawable.t2, R.drawable.t3, R.drawable.t4};
        public Context context;
        public LayoutInflater inflater;

        public TipPagerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = inflater.inflate(R.layout.tip_item, container, false);

            ImageView imgeView = (ImageView) itemView.findViewById(R.id.imageView13);
            TextView descTxt = (TextView) itemView.findViewById(R.id.descTxt);
            imgeView.setImageResource(introImageIds2[position]);
            // The tip text is converted from HTML markup to spans, so tip strings may carry
            // formatting tags.
            descTxt.setText(GameUtils2.toHtmlSpanned(getString(tipIds[position])));

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getCount() {
            return tipIds.length;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((LinearLayout) object);
        }

    }

    /**
     * Shows on countdownText the shorter of the two reward cooldowns, as chosen by
     * updateTimerState. It writes no preference; the stored values come from CooldownTimer and
     * FallbackCountdown. On finish it vibrates for 400 ms, plays the ss animation on avatarImage
     * and hides the countdown.
     */
    public class MainCountDownTimer extends CountDownTimer {
        public MainCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        @SuppressLint("MissingPermission")
        public void onFinish() {
            LogUtil.logError("**onfinish", "finish");
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(400);
            Animation anim = AnimationUtils.loadAnimation(DashboardActivity.this, R.anim.ss);
            avatarImage.startAnimation(anim);
            countdownText.setVisibility(View.GONE);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // This uses the same formatting as CooldownTimer, so 65000 ms shows "01:05".
            long totalSeconds = millisUntilFinished / 1000;
            long minutes = totalSeconds / 60;
            int seconds = (int) totalSeconds % 60;

            LogUtil.logError("**mainTime remaining: ", millisUntilFinished + ""+" "+minutes+" "+seconds);
            String secStr = String.valueOf(seconds).length() == 1 ? "0" + seconds : seconds + "";
            String minStr = String.valueOf(minutes).length() == 1 ? "0" + minutes : minutes + "";

            countdownText.setText(minStr + ":" + secStr);


        }
    }

    public static DashboardActivity instance;
    /**
     * Static and initially true. The delayed shake in updateTimerState runs only while it is true.
     */
    public static boolean isActive = true;
    public LinearLayout profileLayout;
    public FrameLayout bonusFrame;
    public LinearLayout headerLayout;
    public TextView rewardText;
    public FrameLayout boardFrame;
    public TextView timerText;
    /**
     * Helper for sounds, coins, user data and API request bodies. onCreate, onStart and
     * fetchAppConfig each replace it with a new GameUtils, and inner classes reach it through
     * getAppHelper.
     */
    public GameUtils appHelper;
    public TextView bonusText;
    /**
     * Settings rows from GameLevelAndRoundndSelectionModel. Only the first entry is read, as the
     * single settings row.
     */
    public List<GameLevelAndRoundndSelectionModel> levelList;
    public TextView bonusTimerText;
    /**
     * Holds the single UserDataModel from loadUserModel. loadUserProfile and showProfileDialog
     * rebuild it, and showUserAvatar reads entry 0.
     */
    public List<UserDataModel> userList;
    public CoinButtonView coinButton;
    public TextView shareText;
    public LinearLayout menuLayout;
    public ViewPager achievementPager;
    public AchievementPagerAdapter achievementPagerAdapter;
    public LinearLayout dotsLayout;
    public ShareDialog shareDialog;
    public CallbackManager callbackManager;
    public FallbackCountdown fallbackCountdown;
    public Dialog introDialog;
    public CooldownTimer cooldownTimer;
    public ViewPager introPager;
    public LinearLayout noNetworkLayout;
    public IntroPagerAdapter introPagerAdapter;
    public Dialog infoDialog;
    public TextView introTitleText;
    public Dialog confirmDialog;
    public TextView introPageText;
    public MainCountDownTimer mainCountDownTimer;
    public TextView introNextText;
    public ImageView settingsButton;
    //Download manager
    public DownloadManager downloadManager;
    public ImageView menuButton;
    /**
     * Id returned by DownloadManager.enqueue for the update download.
     */
    public long downloadId;
    public ImageView closeButton;
    public ImageView overlayImage;
    public ImageView profileImage;
    public LinearLayout bonusLayout;
    public ImageView soundButton;
    /**
     * Cached FirstInstallModel row 1. Handlers reload it with findById before use, and the
     * settings save shows its boot amount afterwards.
     */
    public FirstInstallModel firstInstall;
    public ImageView vibrationButton;
    /**
     * Saved league index loaded by showSettingsDialog. The save handler reads it through
     * getCurrentLevel to restore the selection after a rejected league.
     */
    public int currentLevel;
    public ImageView shareButton;
    public ImageView avatarButton;
    public Dialog avatarDialog;
    public Runnable pendingTask;
    public TextView nameText;
    public List<Integer> avatarIds;
    public TextView levelValueText;
    public FloatingActionMenu floatingMenu;
    public InterstitialAds interstitialAds;
    public TextView levelTitleText;
    /**
     * Newly earned rewards at achievement index 7 and above, sorted by coins in showAchievements.
     */
    public ArrayList<AchievementDataModel> achievements;
    public TextView coinsText;
    /**
     * Newly earned rewards at achievement indices 0 to 6. When this list is non-empty, the
     * achievement pager pages it instead of achievements.
     */
    public ArrayList<AchievementDataModel> filteredAchievements;
    public Handler uiHandler;
    public TextView entryFeeText;
    public LinearLayout levelLayout;
    public Dialog profileDialog;
    public NavigationView navigationView;
    public EditText nameEdit;
    public DrawerLayout drawerLayout;
    public LinearLayout playLayout;
    /**
     * Set to 0, 1, 2 or 3 by the drawer entries, the claim button and the rank row just before
     * openAchievements runs.
     */
    public int pageCount;
    public LinearLayout practiceLayout;
    public TextView levelNameText;
    public LinearLayout leaderboardLayout;
    public LinearLayout achievementsLayout;
    public LinearLayout settingsLayout;
    /**
     * The reward dialog's ring, bound in showRewardDialog and filled by CooldownTimer in percent.
     */
    public CircularProgressBar progressRing;
    public LinearLayout shareLayout;
    public TextView progressText;
    public LinearLayout rateLayout;
    public LinearLayout moreLayout;
    public TextView scoreText;
    /**
     * The main level bar. setProgressMax gives it a maximum of 10000, so its progress is stored in
     * hundredths of a percent.
     */
    public ProgressBar loadingBar;
    public ImageView bonusImage;
    public LinearLayout overlayLayout;
    public FrameLayout profileFrame;
    public LinearLayout footerLayout;
    public LinearLayout timerLayout;
    /**
     * The achievement claim panel. onBackPressed hides it first when it is visible.
     */
    public LinearLayout drawerPanel;
    public LinearLayout rewardLayout;
    /**
     * Elapsed-realtime stamp of the last click recorded by throttleClick.
     */
    public long lastClickTime = 0L;
    public boolean musicEnabled = true;
    /**
     * soundEnabled, vibrationEnabled, notificationEnabled and sevenTrumpEnabled hold the settings
     * dialog's toggle states until save writes them to the settings row and to GameLogic.
     */
    public boolean soundEnabled = true;
    public boolean isPaused = false;
    /**
     * True while a leaderboard upload is in flight. syncLeaderboard sends nothing new until
     * syncGameData's callbacks, or its offline branch, set it back to false.
     */
    public boolean leaderboardUploadRunning = false;
    public boolean isLoading = false;
    public boolean vibrationEnabled = true;
    public boolean notificationEnabled = true;
    /**
     * League index picked in the settings dialog: 0, 1 or 2. Save writes it to the settings row's
     * level and to GameLogic.strategyMode.
     */
    public int maxRounds = 2;
    /**
     * Picture of the profile being edited: a local path, a remote URL or, for built-in avatars, a
     * value with no slash. saveUserProfile stores it as the user's pic.
     */
    public String imagePath = "";
    /**
     * Local file path of the profile picture. It is stored as the user's fileUrl and used to show
     * a remote picture while offline.
     */
    public String fileUrl = "";
    /**
     * Layout ids of the seven intro pages, paired by index with introTitles.
     */
    public int[] introImageIds = {2131427417, 2131427418, 2131427423, 2131427419, 2131427420, 2131427421, 2131427422};
    /**
     * Titles for the intro pages. showTutorialDialog2 indexes this array with the pager position,
     * so it needs one entry per introImageIds entry.
     */
    public String[] introTitles = {
            "INTRODUCTION",
            "HOW TO START?",
            "CARDS IN GAMEPLAY",
            "RULES TO PLAY THE GAME",
            "RULES TO PLAY THE GAME",
            "USE 7S AS TRUMPS",
            "USE 7S AS TRUMPS"
    };
    /**
     * True when the current picture came from Facebook; the profile is then sent with login type 3
     * instead of 1.
     */
    public boolean isFbProfile = false;
    /**
     * Camera output file. The initial value is a timestamped file in the public Pictures folder.
     * openCamera below Android Q and permission code 1000 replace it, and handleCameraResult crops
     * whatever file it names at that time.
     */
    public File photoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            + File.separator + new Date().getTime() + ".jpg");
    public int selectedAvatar = -1;
    public int currentPage = 0;
    public boolean photoSelected = false;
    /**
     * Cleared through instance3 right before the game table is launched.
     */
    public boolean isDashboardActive = true;
    /**
     * Facebook id of a linked account; empty means none. When it is non-empty, saveUserProfile
     * stores the Facebook fields and the profile dialog hides its login row.
     */
    public String fbUrl = "";
    /**
     * Text placed before the level number. updateLevelDisplay parses the saved label by splitting
     * it on " - ".
     */
    public final String levelPrefix;
    public long timerDuration;
    public String shareLink;
    public int selectedPosition;
    public boolean isRewardSyncing;
    public int retryCount;
    /**
     * Last messaging token received by callEditProfileApi, sent with the profile.
     */
    public String fcmToken;
    /**
     * Email sent with a Facebook profile; loginWithFacebook sets it to empty.
     */
    public String fbEmail;
    public boolean profileSynced;
    public boolean adLoaded;
    public boolean adShown;
    public boolean bonusClaimed;
    /**
     * Facebook display name waiting to be saved. saveUserProfile starts from it and uses the name
     * box instead when that box holds text.
     */
    public String pendingTag;
    /**
     * Single-thread executor, so the background token fetches from loadProfileInBackground run one
     * after another.
     */
    public ExecutorService executor;
    /**
     * Connectivity receiver, registered in onCreate and unregistered in onDestroy.
     */
    public final BroadcastReceiver networkReceiver;
    public FrameLayout adContainer;
    public LinearLayout rootLayout;
    public TextView coinAnimTextBottom;
    public LinearLayout buttonLayout;
    public Dialog aboutDialog;
    public LinearLayout adsPanel;
    /**
     * MainCountDownTimer shown on countdownText. It is cancelled before each replacement, so only
     * one ticks at a time.
     */
    public MainCountDownTimer countdownTimer;
    /**
     * dimOverlay, overlay and overlayImg are all bound to the same view id in onCreate, so showing
     * or hiding any of them acts on one view.
     */
    public ImageView dimOverlay;
    public ImageView menuIcon;
    /**
     * Bound in onCreate, then reassigned by showProfileDialog to the dialog's picture, so later
     * avatar, crop and Facebook picture loads go to the profile dialog.
     */
    public ImageView avatarImage;
    public TextView levelText;
    public TextView coinText;
    public LinearLayout cardsLayout;
    public LinearLayout adLayout2;
    /**
     * Bound to the same view id as distributionCounterView.
     */
    public TextView countdownText;
    public boolean autoPlay = true;
    public BroadcastReceiver broadcastReceiver;
    public Dialog rateDialog;
    public ImageView overlay;
    /**
     * Boot amount label; entryFeeText is bound to the same view. changeBootAmount and the settings
     * save parse and rewrite its text.
     */
    public TextView amountText;
    public ProgressBar progressBar;
    public boolean sevenTrumpEnabled = false;
    /**
     * bronzeSelected, silverSelected and goldSelected record which league showSettingsDialog
     * loaded, and the league handlers check them before changing the selection.
     */
    public boolean bronzeSelected = false;
    public boolean silverSelected = false;
    public boolean goldSelected = true;
    public int counter = 0;
    public boolean isLoaded = false;
    public boolean isFirstLoad = true;
    public TextView cardCountText;
    public TextView coinAnimTextTop;
    public AchievementPagerAdapter cardPagerAdapter;
    public MainCountDownTimer dashboardTimer;
    public IntroPagerAdapter tutorialPagerAdapter;
    public TextView actionText;
    public TextView coinAnimSprite;
    public TextView coinBgLabel;
    public LinearLayout layoutPanel;
    /**
     * Interstitial position from the remote config, parsed from a string.
     */
    public int interstitialPosition = -1;
    /**
     * onPause pauses the music only while this is true. The handlers that open AchievementActivity
     * set it to false first.
     */
    public boolean animationsEnabled = true;
    public LinearLayout menuPanel;
    /**
     * CooldownTimer for the reward dialog, cancelled before each replacement.
     */
    public CooldownTimer countDownTimer;
    /**
     * overlayFrame and contentLayout belong to the reward dialog and are rebound each time it
     * opens. CooldownTimer shows one and hides the other.
     */
    public FrameLayout overlayFrame;
    public LinearLayout contentLayout;
    /**
     * The reward dialog's button for watching an ad, bound in showRewardDialog. initTimerView
     * attaches its click handler.
     */
    public LinearLayout cameraOption;
    /**
     * Length of a full reward cooldown in milliseconds: 60000 when the dataLoaded resource is
     * true, 3600000 otherwise. Both countdown classes divide by it.
     */
    public long rewardDurationMs;
    public String profileUrl, imageUrl;
    /**
     * achievementUploadRunning and rewardUploadRunning are the in-flight flags of the achievement
     * and reward uploads, cleared by their callbacks or their offline branches.
     */
    public boolean achievementUploadRunning;
    public boolean rewardUploadRunning;
    public ImageView headerIcon;
    public ImageView soundIcon;
    public ImageView profileIcon;
    public ImageView settingsIcon;
    public ImageView overlayImg;
    public TextView statusText;
    public LinearLayout rulesLayout;
    /**
     * Boolean resource read in onCreate. When it is true the cooldown is one minute and the remote
     * exchange settings are not copied into AppConstants.
     */
    public boolean dataLoaded = false;
    public String messageText = "";
    /**
     * Set true by the Facebook picture thread just before it saves the profile. The profile
     * dialog's save button then skips its own save once and resets the flag.
     */
    public boolean isSyncing;
    public boolean dialogShown;
    public boolean profileShown;
	public LinearLayout loginLayout;
	/**
	 * Dim layer inside the profile dialog, shown while the photo dialog is open.
	 */
	public ImageView photoDimOverlay;
	public ImageView clubThumbnail;
	public Dialog photoDialog;
	public FrameLayout headerBar;
	public LinearLayout boardLayout;
	public LinearLayout bottomLayout;
	public String label;
	/**
	 * Leaderboard period for the rank row: 0 today, 1 this week, 2 this month, 3 all time.
	 */
	public int rankType;
	public boolean stateFlag;
    /**
     * Set to this activity in onCreate; startGameWithAnimation reaches the activity through it.
     */
    public static DashboardActivity instance3;
    /**
     * FallbackCountdown for the secondary cooldown, cancelled before each replacement.
     */
    public FallbackCountdown feedbackTimer;
    public ViewPager tutorialPager;
    public IntroPagerAdapter autoPlayTask;
    /**
     * The reward dialog's mm:ss label, rebound each time the dialog opens.
     */
    public TextView tv_Timer;
    public ImageView avatarImage2;
    public boolean keyLocked = false;
    public boolean profileChanged;
    public String playerName;
    public FrameLayout adFrame;
    public LinearLayout trumpCounterValue;
    public ViewPager viewPager;
    public TextView coinSingle;
    public TextView coinDouble;
    public ImageView backgroundImage;
    public ImageView shopButton;
    public LinearLayout tutorialButton;
    public ImageView rewardButton;
    public ImageView bannerImage;
    /**
     * Rate-prompt count from the remote config, passed to incrementRateCount.
     */
    public int currentIndex;
    public ImageView profileImageSmall;
    public ImageView badgeImage;
    /**
     * Created at the end of onCreate. It starts ApiCallingService when the "network_error"
     * preference is 1, and networkReceiver posts it 2 seconds after the network returns.
     */
    public Runnable retryTask;
    public TextView tv_name;
    public List<Integer> avatars;
    public TextView tv_level;
    public FloatingActionMenu rightLowerMenu;
    public InterstitialAds facebookAds1;
    public TextView levelCounterView;
    public TextView titleText;
    /**
     * Main-looper handler that runs retryTask.
     */
    public Handler handler;
    public LinearLayout topLayout;
    public DrawerLayout drawer;
    public LinearLayout ly_mode;
    public TextView networkSettingsButton;
    public LinearLayout bonusButton;
    public LinearLayout mode1Layout;
    public LinearLayout mode3Layout;
    public TextView distributionCounterView;
    public LinearLayout coinsLayout;
    public LinearLayout modeLayout;
    /**
     * Set when a menu button opens a dialog and cleared by that dialog's dismiss listener, so
     * repeated taps cannot stack dialogs.
     */
    public boolean timerRunning;
    public static boolean firstLaunch = true;
    public TextView rewardTitleText;
    public FrameLayout animationFrame;
    public TextView rewardCoinText;
    public TextView rewardDayText;
    public TextView rewardInfoText;
    public TextView playerNameText;
    public ShareDialog fbShareDialog;
    public LinearLayout adLayout;
    public ImageView avatarView;
    public InterstitialAds facebookHelper;
    public ArrayList<AchievementDataModel> completedAchievements;
    public String statusMessage;
    public BroadcastReceiver updateReceiver;
    public AnimationDrawable levelUpEffect;
   public Runnable delayedTask;
   public LinearLayout dashboardPanel;
   public LinearLayout footerPanel;
   /**
    * Label stored with a reward; handleVideoAdReward sets it just before saveReward reads it.
    */
   public String savedValue = "";
   public boolean isRefreshing;

    /**
     * Sets the non-constant defaults, including the two final fields, and creates the executor and
     * networkReceiver. The receiver uses handler and retryTask, which onCreate creates later.
     */
    public DashboardActivity() {
        levelPrefix = "Level - ";
        timerDuration = 60000L;
        shareLink = "";
        selectedPosition = -1;
        isRewardSyncing = false;
        retryCount = 0;
        fcmToken = "";
        fbEmail = "";
        profileSynced = false;
        adLoaded = false;
        adShown = false;
        bonusClaimed = false;
        pendingTag = "";
        executor = Executors.newSingleThreadExecutor();
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtil.logError("**mainActivity", "Network Changed");
                DashboardActivity.this.updateNetworkStatus();
                // Removing before posting collapses a burst of connectivity broadcasts into one
                // retryTask run, 2 seconds after the last broadcast.
                if (GameUtils.isNetworkAvailable(DashboardActivity.this)) {
                    handler
                            .removeCallbacks(retryTask);
                    handler
                            .postDelayed(retryTask, 2000L);
                }
            }
        };
    }

    /**
     * Builds a timestamped .jpg File in a UserPhoto folder, under the public Pictures directory
     * when external storage is mounted and under the system root otherwise. It creates the folder
     * if needed and returns null when that fails or anything throws. The file itself is not
     * created here. Permission request code 1000 is its caller.
     */
    public static File createUserPhotoFile() {
        File destination;
        try {
            if (isExternalStorageMounted()) {
                destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "UserPhoto");
            } else {
                destination = new File(Environment.getRootDirectory(), "UserPhoto");
            }
            if (!destination.exists()) {
                if (!destination.mkdirs()) {
                    return null;
                }
            }
            return new File(destination.getPath() + File.separator + (new Date()).getTime() + ".jpg");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True only when the external storage state is exactly MEDIA_MOUNTED; read-only media counts
     * as not mounted.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Sends the profile and the current settings to editProfile once the messaging token task
     * completes. A failed token task stops here with nothing sent. Otherwise the token is stored
     * in fcmToken, the picture is attached as an "avatar" multipart part when imagePath is a local
     * path, and level progress and settings row 1 are read. The call is then enqueued with
     * ProfileSyncCallback receiving the name.
     */
    private void callEditProfileApi(String imagePath, String email, int loginType, String name,
                                    String authToken, String fileUrl, String fbUrl,
                                    Task<String> task) {

        if (!task.isSuccessful()) {
            LogUtil.logError("callEditProfileApi: Fetching FCM registration token failed",
                    task.getException().toString());
            return;
        }
        fcmToken = task.getResult();

        LeaderBoardApi apiInterface =
                ApiClient.getInstance(this).create(LeaderBoardApi.class);

        LogUtil.logError("callEditProfileApi1111111", fcmToken);

        MultipartBody.Part imagePart = null;
        try {
            // An empty path, or one containing "http:/" or "https:/", sends no avatar part. In
            // that case imagePart stays null.
            if (!imagePath.isEmpty() && !imagePath.contains("http:/") && !imagePath.contains("https:/")) {
                File file = new File(imagePath);
                RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
                imagePart = MultipartBody.Part.createFormData("avatar", file.getName(), reqFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        appHelper.calculateTotalCoins();
        appHelper.loadUserModel();

        // Settings row 1 supplies the level, the rounds and the four flags; it is saved back
        // unchanged before being read.
        GameLevelAndRoundndSelectionModel settings =
                SugarRecord.findById(GameLevelAndRoundndSelectionModel.class, 1L);
        settings.save();

        // getLevelProgress returns the level at [0] and the progress within it at [1], as
        // updateLevelDisplay reads them. editProfile takes the progress first and then the level.
        String[] levelData = appHelper.getLevelProgress(getTotalPoints());

        LogUtil.logError("**data login api",
                levelData[0] + " " + levelData[1] + " " + imagePart + " " +
                        appHelper.toTextBody(email) + " " + appHelper.toTextBody(deviceId) + " " +
                        loginType + " " + appHelper.toTextBody(name) + " ");


        // loginType arrives as 3 for a Facebook profile and 1 otherwise, and each settings flag is
        // sent as 1 or 0.
        apiInterface.editProfile(
                        appHelper.toTextBody(authToken),
                        appHelper.toTextBody(name),
                        imagePart,
                        appHelper.toTextBody(fileUrl),
                        appHelper.toTextBody(email),
                        Integer.parseInt(levelData[1]),
                        Integer.parseInt(levelData[0]),
                        settings.getLevel(),
                        settings.getRounds(),
                        settings.isSevenTrump() ? 1 : 0,
                        settings.isSound() ? 1 : 0,
                        settings.isVibration() ? 1 : 0,
                        settings.isNotification() ? 1 : 0,
                        appHelper.toTextBody(fcmToken),
                        fbUrl,
                        appHelper.toTextBody(GameUtils2.getAppVersion(getActivity()))
                )
                .enqueue(new ProfileSyncCallback(this, this, name));
    }

    /**
     * Completion handler for the background token fetch. It does nothing on a failed task, or
     * while the install is both first-time and GameUtils.firstLaunchPending. A user with no auth
     * token is sent to syncUserDetails and nothing else runs. Otherwise, when online with a
     * profile change saved offline, the profile is resent; then the leaderboard, achievement and
     * reward queues are flushed.
     */
    private void syncProfileWithToken(Context context, Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w("TAG", "Fetching FCM registration token failed", task.getException());
            return;
        }

        // Got the FCM token
        String token = task.getResult();
        LogUtil.logError("callEditProfileAp9999999", token);
        UserDataModel userModel = appHelper.loadUserModel();

        LogUtil.logError("callEditProfileAp101010101010", token);

        LogUtil.logError("**data model", userModel.getName() + " " + userModel.getPic());

        FirstInstallModel firstInstall = SugarRecord.findById(FirstInstallModel.class, 1L);
        if (!firstInstall.isFirstTime || !GameUtils.firstLaunchPending) {
            if (userModel.getAuthToken() == null || userModel.getAuthToken().isEmpty()) {
                appHelper.syncUserDetails(context, token, false);
                return;
            }

            if (GameUtils.isNetworkAvailable(context)) {
                // isSyncData becomes "false" after a profile or settings save made while offline;
                // it marks that a resend is owed.
                if (GameUtils2.getStringPref(context, "isSyncData", "true").equals("false")) {
                    LogUtil.logError("**mainActivity", "**displayNoConnection: calleditprofile");
                    LogUtil.logError("callEditProfileAp11111111_11111", token);
                    requestFcmToken(
                            userModel.getName(),
                            userModel.getPic(),
                            userModel.getFileUrl(),
                            userModel.isFb() ? 3 : 1,
                            userModel.getFbUrl(),
                            "",
                            userModel.getAuthToken()
                    );
                }
            }

            // Update leaderboard, achievements, and rewards
            syncLeaderboard(context);
            syncAchievements(context);
            syncRewards(context);
        }
    }

    /**
     * Positive button of the permission dialog. It closes the dialog and opens this app's details
     * page in system settings, where the user can grant the denied permission.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        dialog.cancel();
        // Open this app's details page in the system settings
        Intent permissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri permissionUri = Uri.fromParts("package", getPackageName(), null);
        permissionIntent.setData(permissionUri);
        startActivityForResult(permissionIntent, PERMISSION_REQUEST_CODE);
    }

    /**
     * Starts the camera app with photoFile as the output target, using request code 1, which
     * onActivityResult routes to handleCameraResult.
     */
    public void openCamera() {
        try {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Below Android Q a new file in the app cache replaces photoFile; from Q on, the file
            // already held in photoFile is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                photoFile = new File(getCacheDir() + File.separator + (new Date()).getTime() + ".jpg");
            }
            // ensure there is an activity able to react to this intent and a target file
            if (camera.resolveActivity(getPackageManager()) != null && photoFile != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    LogUtil.logError("**mainActivity", "SDK >= N 24");
                    camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Uri photoUri = FileProvider.getUriForFile(this,
                            getPackageName() + ".provider", photoFile);
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                } else {
                    LogUtil.logError("**mainActivity", "SDK: " + Build.VERSION.SDK_INT);
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                }
                startActivityForResult(camera, 1);
            }
        } catch (Exception e) {
            // Any failure, such as a path the FileProvider does not cover, is logged and no camera
            // opens.
            LogUtil.logError("**mainActivity", "Exception in camera start- " + e.getMessage());
        }
    }

    /**
     * Plays the exit animations on the menu parts and, when the board animation ends, hides the
     * overlays, opens TableActivity and finishes this screen. Mode 1 also clears the saved game
     * time and every saved Data row, so the table starts a new game; startGameIfAffordable passes
     * 1.
     */
    public final void startGameWithAnimation(int mode) {
        LogUtil.logError("**clickedddd", "" + mode);
        Animation headerAnimation = AnimationUtils.loadAnimation(this, 2130772042);
        headerAnimation.setDuration(400L);
        Animation bonusAnimation = AnimationUtils.loadAnimation(this, 2130772042);
        bonusAnimation.setDuration(400L);
        Animation boardAnimation = AnimationUtils.loadAnimation(this, 2130772044);
        boardAnimation.setDuration(700L);
        Animation menuAnimation = AnimationUtils.loadAnimation(this, 2130772044);
        menuAnimation.setDuration(700L);
        Animation overlayAnimation = AnimationUtils.loadAnimation(this, 2130772013);
        overlayAnimation.setDuration(700L);
        menuLayout.startAnimation(menuAnimation);
        boardFrame.startAnimation(boardAnimation);
        headerLayout.startAnimation(headerAnimation);
        // The bonus layout is animated only when it is visible.
        if (bonusLayout.getVisibility() == View.VISIBLE) {
            bonusLayout.startAnimation(bonusAnimation);
        }
        overlayLayout.startAnimation(overlayAnimation);
        // The board animation runs 700 ms, as long as the longest of the others, so ending on it
        // lets every animation finish before the activity changes.
        boardAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    DashboardActivity.this.overlayImage.setVisibility(View.GONE);
                    DashboardActivity.this.overlayLayout.setVisibility(View.GONE);
                    // Mode 1 starts a fresh game and drops the saved one
                    if (mode == 1) {
                        GameUtils2.setAllTime(0L);
                        SugarRecord.deleteAll(Data.class);
                    }
                    // This goes through the static instance3 rather than this, so it marks
                    // whichever dashboard onCreate registered last.
                    DashboardActivity.instance3.isDashboardActive = false;
                    Intent intent = new Intent(DashboardActivity.this, TableActivity.class);
                    DashboardActivity.this.startActivity(intent);
                    // Finishing removes the dashboard from the back stack, and the custom
                    // transition is applied after it.
                    DashboardActivity.this.finish();
                    DashboardActivity.this.overridePendingTransition(2130771980, 2130771981);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });
    }

    /**
     * Starts a new game when the coin balance covers the boot amount shown in entryFeeText, the
     * same view as amountText; otherwise it opens the refer-and-earn dialog. For example, a
     * balance of 40000 against a boot amount of 50000 opens the dialog. Parsing errors are printed
     * and nothing starts.
     */
    public final void startGameIfAffordable() {
        try {
            String coinBalance = appHelper.getUserCoinString();
            if (appHelper.parseCoinValue(coinBalance) >= appHelper.parseCoinValue(entryFeeText.getText().toString())) {
                startGameWithAnimation(1);
            } else {
                showSettingsDialog2();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the time of a click only when at least 1000 ms of elapsed realtime have passed since
     * the last recorded one. It returns no value.
     */
    public void throttleClick() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
    }

    /**
     * Asks for the camera permission through Dexter and opens the camera once it is granted. A
     * permanently denied permission shows the dialog that leads to app settings, and a Dexter
     * error shows a toast. onSameThread delivers the callbacks on the calling thread.
     */
    public final void requestCameraPermission() {
        DashboardActivity activity = this;
        Dexter.withActivity(this).withPermissions("android.permission.CAMERA")
                .withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    DashboardActivity.this.openCamera();
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    showPermissionDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                // No rationale is shown; the request continues straight to the system prompt.
                token.continuePermissionRequest();
            }
        }).withErrorListener(error -> activity.onPermissionError(error)).onSameThread().check();
    }

    /**
     * Sends a JSON array of RewardsModel rows with today's date. On success it clears the
     * "rewaards" preference and marks each sent id as synced; on failure only rewardUploadRunning
     * is cleared. rewards must be an array that Gson can read back into RewardsModel[], since the
     * ids are taken from it.
     */
    public void uploadRewards(String rewards, Context context) {
        // Offline, only the in-flight flag is cleared and no retry is scheduled.
        if (GameUtils.isNetworkAvailable(context)) {
            LeaderBoardApi apiInterface = ApiClient.getInstance(context).create(LeaderBoardApi.class);
            UserDataModel model = appHelper.loadUserModel();
            apiInterface.updateRewards(appHelper.toTextBody(rewards),
                            appHelper.toTextBody(GameUtils2.formatDate(new Date())), "", model.getAuthToken())
                    .enqueue(new DefaultApiCallback<DefaultAPIModel>(context) {
                @Override
                public void handleSuccess(DefaultAPIModel result, Response response) {
                    // The stored batch is cleared after any successful upload, including one of
                    // fresh rows, so syncRewards does not resend it.
                    GameUtils2.putStringPref(context, "rewaards", "");
                    // The rows sent are marked as synced (1). On failure nothing changes, so those
                    // rows stay pending for a later upload.
                    for (RewardsModel sent : new Gson().fromJson(rewards, RewardsModel[].class)) {
                        SugarRecord.executeQuery("UPDATE  REWARDS_MODEL SET IS_SYNC=1 where ID=? and (IS_SYNC=0 or IS_SYNC=2) ", String.valueOf(sent.getId()));
                    }
                    rewardUploadRunning = false;
                }

                @Override
                public void handleFailure(Call<DefaultAPIModel> call, Throwable t) {
                    rewardUploadRunning = false;
                }
            });
        } else {
            rewardUploadRunning = false;
        }
    }

    /**
     * Saves the edited name and picture into the local user row and sends them when online. It
     * returns early when the final name is shorter than 3 characters. The row is written only when
     * something changed, and an offline save sets "isSyncData" to "false" so syncProfileWithToken
     * resends the profile later. The Facebook picture thread also calls it, after setting
     * isSyncing.
     */
    public void saveUserProfile() {
        String name = pendingTag;

        LogUtil.logError("**ssdsdsdsd", "fdsfdsf");
        // The name starts as pendingTag, the Facebook name, and is replaced by the trimmed box
        // text when that is not blank.
        if (nameEdit != null) {
            if (!nameEdit.getText().toString().trim().isEmpty()) {
                name = nameEdit.getText().toString().trim();
            }
            // A box of 2 characters or fewer shows a toast and keeps focus, and the length check
            // below then stops the save. For example, "ab" stops with the toast, while "ab " has 3
            // raw characters, so no toast appears, but it trims to "ab" and still stops.
            if (nameEdit.getText().toString().length() <= 2) {
                name = nameEdit.getText().toString().trim();
                nameEdit.requestFocus();
                Toast.makeText(DashboardActivity.this, "Please enter at least 3 characters", Toast.LENGTH_SHORT).show();
            }
        }

        // Without a picture path, the default player icon is loaded into profileImage; a path that
        // is set is only logged here.
        if (imagePath != null) {
            LogUtil.logError("DahsboerImage___00", isFbProfile + " " + imagePath);
        } else {
            LogUtil.logError("DahsboerImage___11:", isFbProfile + " " + imagePath);
            Picasso.with(DashboardActivity.this)
                    .load(GameUtils2.getPlayerIconId(DashboardActivity.this))
                    .placeholder(GameUtils2.getPlayerIconId(DashboardActivity.this)).error(GameUtils2.getPlayerIconId(DashboardActivity.this)).into(profileImage);
        }

        LogUtil.logError("DahsboerImage___22", name.length() + " " + name);

        if (name.length() < 3) {
            return;
        }
        LogUtil.logError("DahsboerImage___33", name.length() + " " + name);

        UserDataModel model = appHelper.loadUserModel();

        // A write happens when a picture is set but no fileUrl is stored, when the stored fileUrl
        // differs from fileUrl, or when the name changed. For example, renaming "Ace" to "Ace2"
        // with the same picture writes the row.
        if ((imagePath != null && model.getFileUrl() == null) || (model.getFileUrl() != null && !model.getFileUrl().equals(fileUrl)) || (!model.getName().equals(name))) {
            model.setName(name);
            model.setPic(imagePath);
            model.setFileUrl(fileUrl);
            // The Facebook fields are written only when a Facebook id is present, so an edit
            // without Facebook keeps any stored Facebook data.
            if (!fbUrl.isEmpty()) {
                model.setFb(isFbProfile);
                model.setFbUrl(fbUrl);
                model.setFbEmail(fbEmail);
            }
            // setSync(false) marks the row as not yet sent until the profile call succeeds.
            model.setSync(false);
            model.save();

            // loadUserProfile redraws the menu's picture and name from the saved row.
            loadUserProfile();

            if (GameUtils.isNetworkAvailable(this)) {
                UserDataModel userModel = appHelper.loadUserModel();
                userModel.setSync(false);
                userModel.save();

                // Login type 3 marks a Facebook profile and 1 any other. The Facebook URL and
                // email are sent only with a Facebook profile.
                requestFcmToken(
                        name,
                        userModel.getPic(),
                        userModel.getFileUrl(),
                        isFbProfile ? 3 : 1,
                        isFbProfile ? fbUrl : "",
                        isFbProfile ? fbEmail : "",
                        userModel.getAuthToken()
                );
            } else {
                // Offline: mark the profile for syncing later
                GameUtils2.putStringPref(this, "isSyncData", "false");
                profileSynced = false;
            }
        }
    }

    /**
     * Refreshes the level bar, the points label and the "Level - n" label from the total points.
     * With no StatisticsModel rows, only the label is stored back. Otherwise the label saved under
     * "level_text" is compared with the computed level. A level-up fills the bar and passes the
     * old and new levels to LevelAnimatorListener; otherwise the bar moves to the progress within
     * the level, the label is updated and showAchievements runs.
     */
    public void updateLevelDisplay() {
        long noOfLevels = SugarRecord.count(StatisticsModel.class, null, null, null, null, null);
        if (noOfLevels == 0) {

        } else {
            int currentLevel;
            int coinProgress;
            int coins = getTotalPoints();
            String[] levelData = new String[2];
            levelData = appHelper.getLevelProgress(coins);
            currentLevel = Integer.parseInt(levelData[0]);
            coinProgress = Integer.parseInt(levelData[1]);
            LogUtil.logError("**leveleeee", currentLevel + " " + coins);
            levelTitleText.setText(getResources().getString(R.string.total_rounds_won) + " " + appHelper.formatCoinsLac(coins) + " ");
            // The bar's maximum becomes 10000, matching animateProgressBar, which multiplies its
            // percent targets by 100.
            setProgressMax(loadingBar, 100);
            LogUtil.logError("**level text", levelText.getText().toString());
            // The label is first set from the saved "level_text", so the comparison below sees the
            // level shown last time.
            levelText.setText(GameUtils2.getStringPref(DashboardActivity.this, "level_text", ""));
            if (!levelText.getText().toString().isEmpty()) {
                String tempString = levelText.getText().toString();
                // A label such as "Level - 4" splits into "Level" and "4". The saved label must
                // contain " - " for levelParts[1] to exist.
                String[] levelParts = tempString.split(" - ");
                LogUtil.logError("**level text", levelText.getText().toString() + " " + levelParts[0] + " " + levelParts[1]);
                // Example: a saved "Level - 2" with computed level 3 animates to a full bar with
                // previous 2 and current 3, and the label is not changed here. A saved "Level - 3"
                // with level 3 and 40 percent progress animates to 40.
                if (Integer.parseInt(levelParts[1]) < currentLevel) {
                    animateProgressBar(loadingBar, loadingBar.getProgress(), 100, 1, Integer.parseInt(levelParts[1]), currentLevel, coinProgress);
                } else {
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
        // The label is saved again at the end, so "level_text" matches what is shown on every
        // path.
        GameUtils2.putStringPref(DashboardActivity.this, "level_text", levelText.getText().toString());
    }

    /**
     * Loads the stored user's picture into avatarImage and copies the user's pic, fileUrl and
     * Facebook flag into imagePath, fileUrl and isFbProfile, so a later save starts from the
     * stored values. userList must already hold the user at index 0.
     */
    public void showUserAvatar() {
        if (userList.get(0).getPic() != null) {
            LogUtil.logError("**piccccc", userList.get(0).getPic());
            imagePath = userList.get(0).getPic();
            fileUrl = userList.get(0).getFileUrl();
            isFbProfile = userList.get(0).isFb();
            // A pic with no slash is a built-in avatar number: pic "12" resolves the mipmap
            // resource player12. An unknown name gives id 0 and nothing is loaded, so the previous
            // image stays.
            if (!userList.get(0).getPic().contains("/")) {
                String url = "mipmap/player" + userList.get(0).getPic();
                int imageKey = getResources().getIdentifier(url, "mipmap", getPackageName());
                if (imageKey != 0) {
                    Picasso.with(DashboardActivity.this)
                            .load(imageKey)
                            .placeholder(GameUtils2.getPlayerIconId(this))
                            .error(GameUtils2.getPlayerIconId(this))
                            .into(avatarImage);
                }
            } else {
                String url;
                // A valid URL loads from the network when online and from the local copy at
                // fileUrl when offline. Any other value with a slash is read as a local file path.
                if (URLUtil.isValidUrl(userList.get(0).getPic())) {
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
            // With no stored picture, the default player icon is shown.
            Picasso.with(DashboardActivity.this)
                    .load(GameUtils2.getPlayerIconId(this))
                    .placeholder(GameUtils2.getPlayerIconId(this))
                    .error(GameUtils2.getPlayerIconId(this))
                    .into(avatarImage);
        }
    }

    /**
     * Shows a built-in avatar at once and clears isFbProfile, since a chosen avatar replaces a
     * Facebook picture. The dialog closes without waiting for the background file write, so
     * imagePath and fileUrl change shortly after the click.
     */
    public void setAvatarToUserImage(final int avatar) {
        Log.e("TAG", "setAvatarToUserImage0000: ");
        isFbProfile = false;
        LogUtil.logError("setAvatarToUserImage11111", isFbProfile + " " + imagePath);
        LogUtil.logError("setAvatarToUserImage333333", "" + avatar);
        LogUtil.logError("setAvatarToUserImage22222", isFbProfile + " " + imagePath);
        Picasso.with(this)
                .load(avatar)
                .placeholder(GameUtils2.getPlayerIconId(this))
                .error(GameUtils2.getPlayerIconId(this))
                .into(avatarImage);
        // The resource is decoded on the main thread, so the background thread only writes the
        // file.
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), avatar);
        LogUtil.logError("setAvatarToUserImage44444", bitmap + "");
        // Save the chosen avatar to a file off the main thread and remember its path
        new Thread(new Runnable() {
            public void run() {
                LogUtil.logError("setAvatarToUserImage55555", Uri.fromFile(getAppHelper(DashboardActivity.this).saveBitmapToFile(bitmap, DashboardActivity.this)) + "");
                // fileUrl receives imagePath, read after imagePath is set, so
                // these two assignments must stay in this order.
                imagePath = FileUtils.getPath(DashboardActivity.this, Uri.fromFile(getAppHelper(DashboardActivity.this).saveBitmapToFile(bitmap, DashboardActivity.this)));
                fileUrl = imagePath;
                LogUtil.logError("setAvatarToUserImage666666", String.valueOf(bitmap) + "");
            }
        }).start();
        avatarDialog.dismiss();
        dimOverlay.setVisibility(View.GONE);
    }

    /**
     * Opens the full-screen avatar picker, a horizontal list of 20 built-in avatars shown in the
     * order added here. dimOverlay is shown while the picker is open and hidden on close and back.
     * Taps on the list are handled inside AvatarListAdapter.
     */
    public final void showAvatarDialog() {
        dimOverlay.setVisibility(View.VISIBLE);
        // The list is rebuilt on each open, so changing it here changes the picker.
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

                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();

                avatarDialog.dismiss();
                dimOverlay.setVisibility(View.GONE);
            }
        });
        // The dialog is shown before its key listener is set. The guarded show below then finds it
        // already showing and does nothing.
        avatarDialog.show();
        avatarDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Back closes the picker, and the listener still returns true at the end, so the
                // key goes no further. Volume keys are handed to callSuperOnKeyDown, and every
                // other key is consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    avatarDialog.dismiss();
                    dimOverlay.setVisibility(View.GONE);
                }
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    return callSuperOnKeyDown(KeyEvent.KEYCODE_VOLUME_UP, event);
                } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    return callSuperOnKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, event);
                }
                return true;
            }
        });
        if (!isFinishing() && !avatarDialog.isShowing()) {
            avatarDialog.show();
        }
    }

    /**
     * Grants an ad or share reward. It plays the coin sound, pauses music, adds 500 coins and
     * shows adContainer at once; after 3 seconds it hides it, resumes music, starts a cooldown and
     * records the reward. fromShop 1, from the reward dialog's ad, starts CooldownTimer from
     * "TIMER" with the full-timer label. Any other value, such as 2 from the share callback,
     * starts FallbackCountdown from "TIMERFB" with the short-timer label.
     */
    public final void handleVideoAdReward(final int fromShop) {
        appHelper.playSound(R.raw.coinadd2);
        try {
            if(musicService!=null)
            musicService.pausePlayback();
        }catch (Exception e){
            e.printStackTrace();
        }
        // calculateTotalCoins gives the current balance, so the new balance is that plus 500.
        appHelper.setCoins(appHelper.calculateTotalCoins() + 500);
        coinText.setText(appHelper.addCurrencySymbol(appHelper.calculateTotalCoins()));
        LogUtil.logError("**video ad", fromShop + "");
        // adContainer swallows clicks, as set in showRewardDialog, so the dialog cannot be used
        // during the 3-second wait.
        adContainer.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adContainer.setVisibility(View.GONE);
               try {
                   if (musicService != null)
                       musicService.resumePlayback();
               }catch (Exception e){
                   e.printStackTrace();
               }

                if (fromShop == 1) {
                    contentLayout.setVisibility(View.GONE);
                    overlayFrame.setVisibility(View.VISIBLE);
                    setSavedValue(DashboardActivity.this, getString(R.string.full_timer_hours));
                    // The ring starts full, and CooldownTimer's first tick sets the real percent.
                    progressRing.setProgress(100.0F);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // The countdown resumes from the stored value and falls back to the full
                    // duration when "TIMER" is unset. Both callers store the full duration there
                    // first.
                    countDownTimer = new CooldownTimer(Long.valueOf(GameUtils2.getStringPref(DashboardActivity.this, "TIMER", String.valueOf(rewardDurationMs))), 1000L);
                    countDownTimer.start();

                } else {
                    setSavedValue(DashboardActivity.this, getString(R.string.short_timer_hours));
                    if (feedbackTimer != null) {
                        feedbackTimer.cancel();
                    }
                    feedbackTimer = new FallbackCountdown(Long.valueOf(GameUtils2.getStringPref(DashboardActivity.this, "TIMERFB", String.valueOf(rewardDurationMs))), 1000L);
                    feedbackTimer.start();
                }
                LogUtil.logError("**video ad", fromShop + "");
                // Records the 500-coin reward with the label set above, so setSavedValue must run
                // first.
                getAppHelper(DashboardActivity.this).saveReward(0, 500, getSavedValue(DashboardActivity.this), DashboardActivity.this, true);
                coinText.setText(getAppHelper(DashboardActivity.this).addCurrencySymbol(getAppHelper(DashboardActivity.this).calculateTotalCoins()));
            }
        }, 3000);
    }

    /**
     * Animates a level bar's progress from start to end and swaps its drawable by band as it
     * moves. end is a percent and is multiplied by 100 because setProgressMax gives bars a maximum
     * of 10000, while start is already in bar units. The duration grows by 500 ms per 10 percent.
     * LevelAnimatorListener is attached with value, previous, current and coinpercent;
     * updateLevelDisplay passes value 1 only for a level-up.
     */
    public void animateProgressBar(final ProgressBar loadingBar, int start, int end, final int value, final int previous, final int current, int coinpercent) {
        final ObjectAnimator animation;
        end = end * 100;
        animation = ObjectAnimator.ofInt(loadingBar, "progress", start, end);
        // Longer animation for a larger jump in progress
        int div = (end - start) / 100;
        // div is the change in whole percent. From 0 to 35 percent, end is 3500, div is 35 and the
        // duration is 2000 ms. A drop in progress gives a negative div, which no band matches, so
        // the animator keeps its default duration.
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
                // Bands of 2000 pick level_one through level_five. Values between bands, such as
                // 1950, keep the drawable already set.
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
     * Chooses what the menu countdown shows from the two stored cooldowns. If either stored value
     * is 0, the countdown hides and, one second later while isActive is true, the avatar shakes.
     * Otherwise a MainCountDownTimer starts from the smaller value, so the menu counts down to
     * whichever cooldown ends first. The stored values are the last tick's remaining time, so time
     * during which no timer is ticking is not counted.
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
                        // Vibration needs both GameLogic.vibrationEnabled and the vibrate argument;
                        // the shake runs either way.
                        if (GameLogic.vibrationEnabled && vibrate) {
                            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(400);
                        }
                        Animation shake = AnimationUtils.loadAnimation(DashboardActivity.this, R.anim.shake); // Load shake animation
                        avatarImage.startAnimation(shake);
                    }
                }
            }, 1000);

        } else if (timeLeft0 < timeLeft) {
            // Example: TIMERFB 30000 and TIMER 90000 start a 30-second countdown.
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
     * Redraws the menu's profile picture and name from the stored user row. It follows the same
     * picture rules as showUserAvatar, but draws into profileImage and copies only isFbProfile.
     * The name is treated as HTML, and an empty or missing name shows "YOU". Any exception is
     * printed and leaves the views as they were.
     */
    public void loadUserProfile() {
        try {
            userList = new ArrayList<>();
            userList.add(appHelper.loadUserModel());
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

    /**
     * Opens the settings dialog: league, number of rounds, and the sound, vibration, seven-trump
     * and notification toggles. It loads settings row 1 into the dialog and into the activity's
     * flags. The toggles and league change only those flags until save, except sound, which is
     * written and applied on each tap. Save checks the coin balance against the league, writes the
     * row and GameLogic, and then moves the boot amount into the league's range.
     */
    public final void showSettingsDialog() {
        // currentLevel is reset here and set to the saved league below, so a rejected save can
        // restore it.
        currentLevel = 0;
        overlay.setVisibility(View.VISIBLE);

        rateDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setCancelable(true);
        rateDialog.setContentView(2131427521);
        rateDialog.getWindow().getAttributes().windowAnimations = 2131820848;
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        final ImageView closedialog = (ImageView) rateDialog.findViewById(2131230913);
        final ImageView vibration = (ImageView) rateDialog.findViewById(2131231638);
        final ImageView sound = (ImageView) rateDialog.findViewById(2131231451);
        final ImageView alert = (ImageView) rateDialog.findViewById(2131231267);
        final ImageView flag = (ImageView) rateDialog.findViewById(2131231596);
        final ImageView facebook = (ImageView) rateDialog.findViewById(2131231004);
        final ImageView instagram = (ImageView) rateDialog.findViewById(2131231204);
        final ImageView google_plus2 = (ImageView) rateDialog.findViewById(2131231084);
        final ImageView youtube = (ImageView) rateDialog.findViewById(2131231389);
        final ImageView twitter = (ImageView) rateDialog.findViewById(2131231390);
        final TextView rounds_val = (TextView) rateDialog.findViewById(2131231391);
        final TextView save_settings = (TextView) rateDialog.findViewById(2131231402);
        final TextView txtLeague = (TextView) rateDialog.findViewById(2131231600);

        try {
            levelList = SugarRecord.listAll(GameLevelAndRoundndSelectionModel.class);
            // Rounds are shown as text and stepped in threes by the arrows below.
            rounds_val.setText(levelList.get(0).getRounds() + "");
            currentLevel = levelList.get(0).getLevel();
            // Level radio buttons: 0 bronze, 1 silver, 2 gold
            if (levelList.get(0).getLevel() == 0) {
                bronzeSelected = true;
                facebook.setImageResource(2131165629);
                instagram.setImageResource(2131165636);
                google_plus2.setImageResource(2131165636);
                silverSelected = false;
                goldSelected = false;
                maxRounds = 0;
                txtLeague.setText(getResources().getString(2131755052));
            } else if (levelList.get(0).getLevel() == 1) {
                silverSelected = true;
                instagram.setImageResource(2131165629);
                facebook.setImageResource(2131165636);
                google_plus2.setImageResource(2131165636);
                bronzeSelected = false;
                goldSelected = false;
                maxRounds = 1;
                txtLeague.setText(getResources().getString(2131755054));
            } else if (levelList.get(0).getLevel() == 2) {
                goldSelected = true;
                google_plus2.setImageResource(2131165629);
                instagram.setImageResource(2131165636);
                facebook.setImageResource(2131165636);
                silverSelected = false;
                bronzeSelected = false;
                maxRounds = 2;
                txtLeague.setText(getResources().getString(2131755053));
            }
            if (levelList.get(0).isVibration()) {
                vibration.setImageResource(2131165639);
                vibrationEnabled = true;
            } else {
                vibration.setImageResource(2131165638);
                vibrationEnabled = false;
            }

            if (levelList.get(0).isSound()) {
                sound.setImageResource(2131165639);
                soundEnabled = true;
            } else {
                sound.setImageResource(2131165638);
                soundEnabled = false;
            }
            if (levelList.get(0).isSevenTrump()) {
                flag.setImageResource(2131165639);
                sevenTrumpEnabled = true;
            } else {
                flag.setImageResource(2131165638);
                sevenTrumpEnabled = false;
            }
            if (levelList.get(0).isNotification()) {
                alert.setImageResource(2131165639);
                notificationEnabled = true;
            } else {
                alert.setImageResource(2131165638);
                notificationEnabled = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every handler first calls the ad hooks, throttleClick and a click sound, and only then
        // changes any state.
        vibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689489);
                // The vibration, seven-trump and notification toggles only swap their icon and
                // flag; nothing is written until save.
                if (vibrationEnabled) {
                    vibration.setImageResource(2131165638);
                    vibrationEnabled = false;
                } else {
                    vibration.setImageResource(2131165639);
                    vibrationEnabled = true;
                }
            }
        });
        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689489);
                // Unlike the other toggles, sound is saved to row 1, copied to GameLogic, applied
                // to the music service and sent to the server on every tap, so closing the dialog
                // does not undo it.
                if (soundEnabled) {
                    sound.setImageResource(2131165638);
                    soundEnabled = false;
                    GameLevelAndRoundndSelectionModel model = SugarRecord.findById(GameLevelAndRoundndSelectionModel.class, 1L);
                    model.setSound(soundEnabled);
                    model.save();
                    DashboardActivity activity = DashboardActivity.this;
                    // GameLogic.soundEnabled takes the sound flag, the same mapping used on save.
                    boolean soundOn = GameLogic.soundEnabled = activity.soundEnabled;
                    try {
                        activity.musicService.startOrPause(soundOn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getAppHelper(DashboardActivity.this).syncGameSettings(DashboardActivity.this);
                } else {
                    sound.setImageResource(2131165639);
                    soundEnabled = true;
                    GameLevelAndRoundndSelectionModel model = SugarRecord.findById(GameLevelAndRoundndSelectionModel.class, 1L);
                    model.setSound(soundEnabled);
                    model.save();
                    DashboardActivity activity = DashboardActivity.this;
                    boolean soundOn = GameLogic.soundEnabled = activity.soundEnabled;
                    try {
                        activity.musicService.startOrPause(soundOn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getAppHelper(DashboardActivity.this).syncGameSettings(DashboardActivity.this);
                }
            }
        });

        flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689489);
                if (sevenTrumpEnabled) {
                    flag.setImageResource(2131165638);
                    sevenTrumpEnabled = false;
                } else {
                    flag.setImageResource(2131165639);
                    sevenTrumpEnabled = true;
                }
            }
        });

        alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689489);
                if (notificationEnabled) {
                    alert.setImageResource(2131165638);
                    notificationEnabled = false;
                } else {
                    alert.setImageResource(2131165639);
                    notificationEnabled = true;
                }
            }
        });

        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689489);
                // Picking bronze sets maxRounds to 0, marks bronze's icon and unmarks the others.
                // The handler runs only when bronzeSelected is false, which holds unless bronze
                // was the loaded league.
                if (!bronzeSelected) {
                    facebook.setImageResource(2131165629);
                    instagram.setImageResource(2131165636);
                    google_plus2.setImageResource(2131165636);
                    silverSelected = false;
                    goldSelected = false;
                    maxRounds = 0;
                    txtLeague.setText(getResources().getString(2131755052));
                }
            }
        });
        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689489);
                // Silver works like bronze: it runs unless silver was the loaded league, and it
                // sets maxRounds to 1.
                if (!silverSelected) {
                    instagram.setImageResource(2131165629);
                    facebook.setImageResource(2131165636);
                    google_plus2.setImageResource(2131165636);
                    bronzeSelected = false;
                    goldSelected = false;
                    maxRounds = 1;
                    txtLeague.setText(getResources().getString(2131755054));
                }
            }
        });
        google_plus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689489);
                // Gold sets maxRounds to 2, unless gold was the loaded league.
                if (!goldSelected) {
                    google_plus2.setImageResource(2131165629);
                    instagram.setImageResource(2131165636);
                    facebook.setImageResource(2131165636);
                    silverSelected = false;
                    bronzeSelected = false;
                    maxRounds = 2;
                    txtLeague.setText(getResources().getString(2131755053));
                }
            }
        });
        closedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689477);
                // Closing discards the unsaved toggles and league; only sound has already been
                // stored.
                rateDialog.dismiss();
                overlay.setVisibility(View.GONE);
            }
        });
        youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689489);
                // Minus steps rounds down by 3 and stops at 3: 9 becomes 6, then 3, then stays at
                // 3.
                String val = rounds_val.getText().toString();
                LogUtil.logError("**val", val + " ");
                if (!val.equals("3")) {
                    int valId = Integer.parseInt(val);
                    valId -= 3;
                    val = "" + valId;
                    LogUtil.logError("**val inside", val + " ");
                    rounds_val.setText(val);
                }
            }
        });

        save_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689477);
                // Coins are read from CoinsAchievementModel row 1 to check the chosen league.
                CoinsAchievementModel coin2 = SugarRecord.findById(CoinsAchievementModel.class, 1L);
                // Not enough coins for the chosen league: fall back to the previous selection
                if (coin2.getCoins() <= 100000L && maxRounds == 1) {
                    // getCurrentLevel decides which level to fall back to. A value of 2 changes no
                    // selection views and leaves maxRounds as it is.
                    if (getCurrentLevel(DashboardActivity.this) == 0) {
                        facebook.setImageResource(2131165629);
                        instagram.setImageResource(2131165636);
                        google_plus2.setImageResource(2131165636);
                        silverSelected = false;
                        goldSelected = false;
                        maxRounds = 0;
                        txtLeague.setText(getResources().getString(2131755052));
                    } else if (getCurrentLevel(DashboardActivity.this) == 1) {
                        instagram.setImageResource(2131165629);
                        facebook.setImageResource(2131165636);
                        google_plus2.setImageResource(2131165636);
                        bronzeSelected = false;
                        goldSelected = false;
                        maxRounds = 1;
                        txtLeague.setText(getResources().getString(2131755054));
                    }
                    // Silver needs more than 100000 coins. For example, 100000 coins with silver
                    // chosen shows this toast; the dialog stays open and nothing is written.
                    Toast.makeText(DashboardActivity.this, 2131755145, Toast.LENGTH_SHORT).show();
                } else if (coin2.getCoins() <= 10000000L && maxRounds == 2) {
                    Toast.makeText(DashboardActivity.this, 2131755144, Toast.LENGTH_SHORT).show();
                    if (getCurrentLevel(DashboardActivity.this) == 0) {
                        facebook.setImageResource(2131165629);
                        instagram.setImageResource(2131165636);
                        google_plus2.setImageResource(2131165636);
                        silverSelected = false;
                        goldSelected = false;
                        maxRounds = 0;
                        txtLeague.setText(getResources().getString(2131755052));
                    } else if (getCurrentLevel(DashboardActivity.this) == 1) {
                        instagram.setImageResource(2131165629);
                        facebook.setImageResource(2131165636);
                        google_plus2.setImageResource(2131165636);
                        bronzeSelected = false;
                        goldSelected = false;
                        maxRounds = 1;
                        txtLeague.setText(getResources().getString(2131755054));
                    }
                } else {
                    // Only an accepted league reaches this branch. The row takes every flag, the
                    // league and the rounds, and the dialog closes.
                    GameLevelAndRoundndSelectionModel model = SugarRecord.findById(GameLevelAndRoundndSelectionModel.class, 1L);
                    model.setSound(soundEnabled);
                    model.setSevenTrump(sevenTrumpEnabled);
                    model.setVibration(vibrationEnabled);
                    model.setLevel(maxRounds);
                    model.setNotification(notificationEnabled);
                    model.setRounds(Integer.parseInt(rounds_val.getText().toString()));
                    model.save();
                    rateDialog.dismiss();
                    overlay.setVisibility(View.GONE);
                    // Online, the settings go to the server now; offline, "isSyncData" is set to
                    // "false" so they go with the next profile resend.
                    if (GameUtils.isNetworkAvailable(DashboardActivity.this)) {
                        getAppHelper(DashboardActivity.this).loadUserModel();
                        getAppHelper(DashboardActivity.this).syncGameSettings(DashboardActivity.this);
                    } else {
                        GameUtils2.putStringPref(DashboardActivity.this, "isSyncData", "false");
                    }
                    try {
                        // The static GameLogic fields are set only on a successful save. The boot
                        // amount check below reads GameLogic.strategyMode, so after a rejected save
                        // it works from the previously saved level, not the rejected maxRounds.
                        GameLogic.strategyMode = maxRounds;
                        GameLogic.totalRounds = Integer.parseInt(rounds_val.getText().toString());
                        GameLogic.soundEnabled = soundEnabled;
                        GameLogic.vibrationEnabled = vibrationEnabled;
                        GameLogic.sevenTrump = sevenTrumpEnabled;
                        GameLogic.notificationEnabled = notificationEnabled;
                    } catch (Exception e) {
                    }
                }
                // Move the boot amount into the range of the current level
                if (getAppHelper(DashboardActivity.this).parseCoinValue(amountText.getText().toString()) <= 50000L) {
                    // Boot amounts up to 50000 belong to league 0. Under league 1 the boot becomes
                    // 100000, and under league 2 it becomes 10000000, the lowest value of each
                    // league's band.
                    if (GameLogic.strategyMode == 1) {
                        try {
                            firstInstall = SugarRecord.findById(FirstInstallModel.class, 1L);
                            firstInstall.setBootAmount(100000L);
                            firstInstall.save();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (GameLogic.strategyMode == 2) {
                        try {
                            firstInstall = SugarRecord.findById(FirstInstallModel.class, 1L);
                            firstInstall.setBootAmount(10000000L);
                            firstInstall.save();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (getAppHelper(DashboardActivity.this).parseCoinValue(amountText.getText().toString()) <= 5000000L &&
                        getAppHelper(DashboardActivity.this).parseCoinValue(amountText.getText().toString()) >= 100000L) {
                    // Boot amounts from 100000 to 5000000 belong to league 1. League 0 resets the
                    // boot to 50000 and league 2 to 10000000.
                    if (GameLogic.strategyMode == 0) {
                        try {
                            firstInstall = SugarRecord.findById(FirstInstallModel.class, 1L);
                            firstInstall.setBootAmount(50000L);
                            firstInstall.save();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (GameLogic.strategyMode == 2) {
                        try {
                            firstInstall = SugarRecord.findById(FirstInstallModel.class, 1L);
                            firstInstall.setBootAmount(10000000L);
                            firstInstall.save();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (getAppHelper(DashboardActivity.this).parseCoinValue(amountText.getText().toString()) <= 500000000L &&
                        getAppHelper(DashboardActivity.this).parseCoinValue(amountText.getText().toString()) >= 10000000L) {
                    // Boot amounts from 10000000 to 500000000 belong to league 2. League 0 resets
                    // the boot to 50000 and league 1 to 100000; for example, a boot of 20000000
                    // saved under bronze becomes 50000.
                    if (GameLogic.strategyMode == 0) {
                        try {
                            firstInstall = SugarRecord.findById(FirstInstallModel.class, 1L);
                            firstInstall.setBootAmount(50000L);
                            firstInstall.save();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (GameLogic.strategyMode == 1) {
                        try {
                            firstInstall = SugarRecord.findById(FirstInstallModel.class, 1L);
                            firstInstall.setBootAmount(100000L);
                            firstInstall.save();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    // The label shows the boot amount of the firstInstall field. When no branch
                    // above changed it, that is the row cached earlier, and a null firstInstall is
                    // caught and printed.
                    amountText.setText(getAppHelper(DashboardActivity.this).formatCoinsLac(firstInstall.getBootAmount()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689489);
                // Plus steps rounds up by 3 and stops at 12: 6 becomes 9, then 12, then stays at
                // 12.
                String val = rounds_val.getText().toString();
                if (!val.equals("12")) {
                    int valId = Integer.parseInt(val);
                    valId += 3;
                    val = "" + valId;
                    rounds_val.setText(val);
                }
            }
        });

        rateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing timerRunning lets the menu open another dialog.
                timerRunning = false;
            }
        });

        rateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the dialog like the close button, but without its sound, and the key
                // is consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    rateDialog.dismiss();
                    overlay.setVisibility(View.GONE);
                }
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    return callSuperOnKeyDown(KeyEvent.KEYCODE_VOLUME_UP, event);
                }
                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    return callSuperOnKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, event);
                }
                return true;
            }
        });

        if (!isFinishing() && !rateDialog.isShowing()) {
            rateDialog.show();
        }
    }

    /**
     * If CoinsAchievementModel row 1 holds pending achievement indices, they are consumed and
     * shown as rewards. Indices 0–6 go to filteredAchievements and the rest go to achievements.
     * Otherwise the tips panel or tutorial is shown once two leaderboard rows exist. Only JsonSyntaxException is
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
            CoinsAchievementModel achievementModel = SugarRecord.findById(CoinsAchievementModel.class, 1L);

            // The pending indices are stored as a JSON list of strings such as ["2","9"]; an empty
            // string means none.
            List<String> newAchievements = achievementModel.getAchievementsNew().isEmpty() ? new ArrayList<>() : new Gson().fromJson(achievementModel.getAchievementsNew(), new TypeToken<List<String>>() {
            }.getType());

            if (newAchievements.size() != 0) {

                LogUtil.log("**newly achieve", newAchievements.size() + "");

                // we showing rewards of newly achieve so clear it

                achievementModel.setAchievementsNew("");
                // The pending list is cleared before the rewards are shown, so each reward is
                // announced once even if the screen is left during the animation.
                achievementModel.save();

                ArrayList<AchievementDataModel> allAchievements = new ArrayList<>();
                achievements = new ArrayList<>();

                filteredAchievements = new ArrayList<>();

                // addSentences gives every achievement in a fixed order. An index is shown only
                // when its entry's status is true and its position is in the pending list.
                allAchievements.addAll(new AchievementDataModel().addSentences());
                for (int i = 0; i < allAchievements.size(); i++) {

                    LogUtil.log("**ach", allAchievements.get(i).getData() + " " + allAchievements.get(i).isStatus());
                    if (allAchievements.get(i).isStatus()) {
                        // Example: pending ["2","9"] with both achievements completed puts entry 2
                        // into filteredAchievements and entry 9 into achievements.
                        if (newAchievements.contains(String.valueOf(i))) {

                            AchievementDataModel ach = allAchievements.get(i);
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
                            return Long.valueOf(o2.getCoins()).compareTo(o1.getCoins());

                        }
                    });

                    LogUtil.log("**xx size2", achievements.size() + " ");

                    LogUtil.log("**xx size3", achievements.size() + " " + achievements.get(0).getData());

                    // A single reward hides the page counter and arrows; several rewards show them
                    // and put the count in the heading.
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

                    // The coin animation shows the largest reward. It runs only when some index of
                    // 7 or more is pending.
                    playCoinRewardAnimation(claimButton, achievements.get(0).getData(), appHelper.shortenCoinString(String.valueOf(achievements.get(0).getCoins())));
                }

                // When rewards at indices 0 to 6 exist, they take over the heading, counter and
                // button text set above, and the pager pages them.
                if (filteredAchievements.size() != 0) {

                    drawerPanel.setVisibility(View.VISIBLE);
                    appHelper.playSound(2131689472);
                    LogUtil.log("**xx size10", "rewards");
                    // The pager is shown here at once; when the later rewards also exist, the coin
                    // animation attaches a fresh adapter again.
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

                // Claiming hides the pager and panel and opens AchievementActivity with pageCount
                // 1 when only later rewards were pending, or 3 when early ones were included.
                // animationsEnabled is cleared so the music keeps playing.
                claimButton.setOnClickListener(view -> {

                    LocalBaseActivity.current.processProgressAd();
                    LocalBaseActivity.current.rotateAd();

                    introPager.setVisibility(View.INVISIBLE);
                    if (filteredAchievements.size() == 0) {
                        pageCount = 1;
                    } else {
                        pageCount = 3;
                    }
                    animationsEnabled = false;

                    drawerPanel.setVisibility(View.GONE);

                    openAchievements();

                });

                introPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int i, float positionOffset, int positionOffsetPx) {

                        // The counter is updated while scrolling from the page index, so index 1
                        // of 4 shows "2/4".
                        LogUtil.log("**xx size4", i + "" + introPager.getCurrentItem());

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
                        DashboardActivity.getAppHelper(DashboardActivity.this).playSound(2131689489);
                        // ViewPager clamps the target page, so next on the last page and previous
                        // on the first do nothing.
                        introPager.setCurrentItem(introPager.getCurrentItem() + 1);

                    }
                });

                prevView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        LocalBaseActivity.current.processProgressAd();
                        LocalBaseActivity.current.rotateAd();
                        LogUtil.log("**xx size6", "click");
                        DashboardActivity.getAppHelper(DashboardActivity.this).playSound(2131689489);

                        introPager.setCurrentItem(introPager.getCurrentItem() - 1);

                    }
                });

                LogUtil.log("**newly completed", achievements.size() + " -- com" + filteredAchievements.size());

            } else {

                // With no pending rewards, the number of leaderboard rows decides whether the tips
                // panel appears.
                long loginCount = SugarRecord.count(GamedtsLeaderBoardAPIModel.class, null, null, null, null, null);
                LogUtil.log("**ahievement anim", loginCount + " " + GameUtils2.getIntPref(this, AppConstants.tipsShowKey, 0));

                // tips are shown once at least two leaderboard records exist
                if (SugarRecord.findById(FirstInstallModel.class, 1L).isFirstTime && loginCount >= 2) {
                    // For a first-time user with two or more leaderboard rows the tips flag is set
                    // here, so the branch below shows the panel without the tips dialog.
                    GameUtils2.putIntPref(this, AppConstants.tipsShowKey, 1);
                }

                // Otherwise, with two or more rows, flag 0 shows the panel and the tips dialog
                // once and sets the flag, and flag 1 shows only the panel. Fewer than two rows
                // change nothing.
                if (loginCount >= 2 && GameUtils2.getIntPref(this, AppConstants.tipsShowKey, 0) == 0) {

                    GameUtils2.putIntPref(this, AppConstants.tipsShowKey, 1);
                    layoutPanel.setVisibility(View.VISIBLE);
                    showTutorialDialog();
                } else if (loginCount >= 2 && GameUtils2.getIntPref(this, AppConstants.tipsShowKey, 0) == 1) {
                    layoutPanel.setVisibility(View.VISIBLE);
                }
            }

        }

        catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one of five messages at random, so GameUtils.appShareText needs at least five
     * entries. Any failure leaves the screen without sharing.
     */
    public final void shareApp() {
        int r = new Random().nextInt(5);
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = GameUtils.appShareText[r] + GameUtils.playStoreUrl;
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "doteenpanch app");
            // The body is one of the five share texts followed by the store link, with a leading
            // newline. The subject and chooser title are fixed.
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
        // These views are looked up again on each run and stored in fields that the animation
        // callbacks read.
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
        // Both text bars use the same animation resource. The bottom bar starts now, and the top
        // bar starts on the UI thread below; its end drives the rest of the chain.
        coinFlyAnim = AnimationUtils.loadAnimation(this, 2130771983);
        LogUtil.log("autolog", "animation1: " + coinFlyAnim);
        final Animation textBarFlyAnim = AnimationUtils.loadAnimation(this, 2130771983);
        LogUtil.log("autolog", "animation2: " + textBarFlyAnim);
        LogUtil.log("autolog", "free_coin_anim_text_top: " + coinAnimTextTop);
        coinAnimTextBottom.startAnimation(textBarFlyAnim);
        LogUtil.log("autolog", "free_coin_anim_text_bottom: " + coinAnimTextBottom);
        // This uses the same past-tense wording as the achievement pages, so "Connect 3 times"
        // becomes "Connected 3 times".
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

                coinFlyAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            LogUtil.log("**xx before adapter 111", "before adapter");

                            // Step two: the coin count appears and bounces with
                            // ElasticInterpolator.
                            cardCountText.setVisibility(View.VISIBLE);
                            LogUtil.log("autolog", "free_coin_anim_image: " + cardCountText);

                            final Animation shakeAnimation = AnimationUtils.loadAnimation(DashboardActivity.this, 2130771982);
                            LogUtil.log("autolog", "animation1: " + shakeAnimation);
                            shakeAnimation.setInterpolator(new ElasticInterpolator());
                            cardCountText.startAnimation(shakeAnimation);
                            shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }
                                @Override
                                public void onAnimationEnd(Animation animation) {

                                    LogUtil.log("**xx before adapter anim", "before adapter");
                                    coinButton.setVisibility(View.VISIBLE);
                                    LogUtil.log("autolog", "free_coin_bg_anim: " + coinButton);
                                    // Step three: the coin button is shown and clicked, and 1500
                                    // ms later the count fades out.
                                    coinButton.performClick();
                                    LogUtil.log("autolog", "free_coin_bg_anim: " + coinButton);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            final Animation fadeOutAnimation = AnimationUtils.loadAnimation(DashboardActivity.this, 2130771984);
                                            cardCountText.startAnimation(fadeOutAnimation);
                                            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {

                                                    LogUtil.log("**xx before adapter anim mm", "before adapter");
                                                    // Step four: the count and button are hidden, the
                                                    // button is clicked again, the bars lose their
                                                    // background, and the reward text moves while the
                                                    // pager bounces in.
                                                    cardCountText.setVisibility(View.GONE);
                                                    coinButton.setVisibility(View.GONE);
                                                    coinButton.performClick();
                                                    coinAnimTextTop.setBackgroundColor(Color.parseColor("#00000000"));
                                                    coinAnimTextBottom.setBackgroundColor(Color.parseColor("#00000000"));
                                                    scoreText.setVisibility(View.VISIBLE);
                                                    final Animation upDownAnimation = AnimationUtils.loadAnimation(DashboardActivity.this, 2130771985);
                                                    final Animation extraBounceAnim = AnimationUtils.loadAnimation(DashboardActivity.this, 2130772011);
                                                    extraBounceAnim.setDuration(1000);
                                                    scoreText.startAnimation(upDownAnimation);
                                                    LogUtil.log("**xx before adapter", "before adapter");

                                                    // The pager gets a fresh AchievementPagerAdapter,
                                                    // stored in cardPagerAdapter, before it is revealed
                                                    // when the hint animation ends.
                                                    introPager = findViewById(R.id.info_pager);
                                                    cardPagerAdapter = new AchievementPagerAdapter(DashboardActivity.this);
                                                    introPager.setAdapter(cardPagerAdapter);
                                                    introPager.startAnimation(extraBounceAnim);

                                                    upDownAnimation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {

                                                            // Step five: the pager is revealed, the text and
                                                            // bars are hidden with their background restored,
                                                            // and the claim button animates back.
                                                            introPager.setVisibility(View.VISIBLE);

                                                            scoreText.setVisibility(View.GONE);
                                                            coinAnimTextTop.setBackground(getResources().getDrawable(2131165421));
                                                            coinAnimTextBottom.setBackground(getResources().getDrawable(2131165421));
                                                            coinAnimTextTop.setVisibility(View.INVISIBLE);
                                                            coinAnimTextBottom.setVisibility(View.INVISIBLE);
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
                                                                    // Last step: music resumes and the claim button
                                                                    // becomes visible again.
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
                // Starting the top bar's animation begins the chain.
                coinAnimTextTop.startAnimation(coinFlyAnim);
            }
        });
    } catch (Resources.NotFoundException e) {
            // Only a missing resource is caught at this level; other exceptions propagate to the
            // caller.
            e.printStackTrace();
  }
}



    /**
     * Sets up the reward dialog from the stored "TIMER" value. A zero shows the content with the
     * ad option. Any other value shows the overlay with a full ring and resumes CooldownTimer from
     * the stored time. It then wires the ad option, which works only while the content is visible.
     */
    public final void initTimerView() {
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
            if (countDownTimer != null) countDownTimer.cancel();
            countDownTimer = new CooldownTimer(Long.valueOf(GameUtils2.getStringPref(this, "TIMER", String.valueOf(rewardDurationMs))), 1000);
            countDownTimer.start();
        }

        cameraOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.processProgressAd();
                current.rotateAd();
                // While a cooldown runs the content is hidden, so a tap shows the max-reward toast
                // instead.
                if(contentLayout.getVisibility() == View.VISIBLE) {
                    if (GameUtils.isNetworkAvailable(DashboardActivity.this)) {
                        getAppHelper(DashboardActivity.this).playSound(R.raw.click);
                        showLoading("Loading....");
                        try {
                            if(musicService!=null)musicService.pausePlayback();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Music pauses while the ad plays and resumes when it completes. A failed
                        // ad only hides the loading dialog.
                        facebookAds1.showAd(new InterstitialAds.AdCallback() {
                            @Override
                            public void onAdCompleted() {
                                try {
                                    if(musicService!=null)musicService.resumePlayback();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Storing the full duration first lets handleVideoAdReward(1)
                                // start CooldownTimer from it after its 3-second delay.
                                GameUtils2.putStringPref(DashboardActivity.this, "TIMER", String.valueOf(rewardDurationMs));
                                handleVideoAdReward(1);
                                hideLoading();
                            }

                            @Override
                            public void onAdFailed(String errorMessage) {
                                Log.d("**mainActivity", "onAdsFailed: "+errorMessage);
                                hideLoading();
                            }

                        });
                    } else {
                        // Offline, a helper dialog opens instead of the ad.
                        getAppHelper(DashboardActivity.this).showSettingsDialog(DashboardActivity.this, false);
                    }
                }else {
                    Toast.makeText(DashboardActivity.this, R.string.maxrewardreached, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Explains that a permission was permanently denied and offers to open app settings; Cancel
     * only cancels the dialog.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> openAppSettings(dialog, which));
        builder.setNegativeButton("Cancel", (dialog, which) -> onCancelClick(dialog, which));
        builder.show();
    }

    /**
     * Uploads a JSON array of GameDataAchievementModel rows built by syncAchievements. The same
     * JSON is parsed back on success to find the ids to confirm, so reqJson must keep that array
     * form.
     */
    public void syncUserData(String reqJson, Context context) {
        LeaderBoardApi leaderBoardApi = ApiClient.getClient(context).create(LeaderBoardApi.class);
        if (GameUtils.isNetworkAvailable(context)) {
            UserDataModel userModel = appHelper.loadUserModel();
            Call<DefaultAPIModel> getGamedtsLeaderBoardCall = leaderBoardApi.updateAchievements(appHelper.toTextBody(reqJson), "", userModel.getAuthToken());
            getGamedtsLeaderBoardCall.enqueue(new DefaultApiCallback<DefaultAPIModel>(context) {

                @Override
                public void handleSuccess(DefaultAPIModel result, Response response) {
                    // This confirms the achievement rows sent in this request. The flag is cleared
                    // on both paths so a failed call can be retried.
                    for (GameDataAchievementModel sent : new Gson().fromJson(reqJson, GameDataAchievementModel[].class)) {
                        SugarRecord.executeQuery("UPDATE  GAME_DATA_ACHIEVEMENT_MODEL SET IS_SYNC=1 where ID=? and (IS_SYNC=0 or IS_SYNC=2) ", String.valueOf(sent.getId()));
                    }
                    achievementUploadRunning=false;
                    LogUtil.logError("**userdetail", "success ");

                }

                @Override
                public void handleFailure(Call<DefaultAPIModel> call, Throwable t) {
                    achievementUploadRunning=false;
                    t.printStackTrace();

                }
            });
        } else {
            // Offline, nothing is sent. The rows stay at 2 and are resent by a later
            // syncAchievements once their retry interval passes.
            achievementUploadRunning=false;
        }
    }


    /**
     * Collects the achievement rows still to upload and sends them as one batch. Rows at 0 are
     * stamped with the current UTC time, moved to 2 and saved before sending. Rows already at 2
     * are sent again only when their stamp is at least AppConstants.maxTips minutes old. Both
     * kinds go in the same batch.
     */
    public final void syncAchievements(Context context) {
        // The query matches IS_SYNC 0 or "2", so rows at 1 are never loaded.
        final List<GameDataAchievementModel> gameDataAchievementModel = Select.from(GameDataAchievementModel.class)
                .whereOr(Condition.prop("IS_SYNC").eq(0),
                        Condition.prop("IS_SYNC").eq("2"))
                .list();
        List<GameDataAchievementModel> achievementModels = new ArrayList<>();

        // IS_SYNC 0 means not yet sent, 2 means sent and awaiting the server, and 1 means
        // confirmed. The success callback in syncUserData moves the sent rows to 1.
        for (GameDataAchievementModel achievementModel : gameDataAchievementModel) {
            // Records still pending after the retry interval are sent again
            if (achievementModel.isSync() == 2 &&
                    GameUtils2.minutesBetween(achievementModel.getAchSyncDate(), new Date()) >= AppConstants.maxTips) {
                // Example: a row stamped 3 minutes ago is skipped until the interval passes. Its
                // stamp is not refreshed when it is resent, so it stays eligible on later runs.
                achievementModels.add(achievementModel);
            }

            if (achievementModel.isSync() == 0) {
                achievementModel.setSync(2);
                achievementModel.setAchSyncDate(GameUtils2.formatUtc(new Date()));
                achievementModel.save();
                achievementModels.add(achievementModel);
            }
        }

        // While one upload runs, freshly marked rows are not sent now and wait out the retry
        // interval. Both callbacks, and an offline call, clear achievementUploadRunning.
        if (!achievementModels.isEmpty() && !achievementUploadRunning) {
            achievementUploadRunning = true;
            String json = new Gson().toJson(achievementModels);
            syncUserData(json, context);
        }
    }


    /**
     * Starts the crop screen for the picked or captured image: square, at most 200 by 200 pixels,
     * written as a timestamped PNG in the cache folder. The result returns to onActivityResult
     * under the crop library's request code 6709.
     */
    public final void startImageCrop(Uri src) {
        Calendar calendar = Calendar.getInstance();
        Uri dest = Uri.fromFile(new File(getCacheDir(), "cropped" + calendar.getTimeInMillis() + ".png"));
        Crop.of(src, dest)
                .asSquare()
                .withMaxSize(200, 200)
                .start(this);
    }

    /**
     * Collects leaderboard rows to upload and sends them as one batch through syncGameData, whose
     * success handler parses the same JSON back to confirm the ids.
     */
    public final void syncLeaderboard(Context context) {
        final List<GamedtsLeaderBoardAPIModel> gamedtsLeaderBoardAPIModels = Select.from(GamedtsLeaderBoardAPIModel.class)
                .whereOr(Condition.prop("IS_SYNC").eq(0),
                        Condition.prop("IS_SYNC").eq("2"))
                .list();

        LogUtil.logError("**gamedtsLeaderBoardAPIModels size internet", gamedtsLeaderBoardAPIModels.size()+"");

        List<GamedtsLeaderBoardAPIModel> gamdtsModels = new ArrayList<>();

        // These are the same 0/2/1 sync states and retry interval as syncAchievements, with
        // leaderboardUploadRunning as the in-flight flag.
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

        if (!gamdtsModels.isEmpty() && !leaderboardUploadRunning) {
            // When the newest collected row is a quit, the consecutive-win count for that row's
            // game type is reset before sending; a quit in an earlier row does not reset it.
            GamedtsLeaderBoardAPIModel last = gamdtsModels.get(gamdtsModels.size() - 1);
            if ("quit".equals(last.getStatus())) {
                appHelper.resetConsecutiveWins(last.getGame_type());
            }
            leaderboardUploadRunning = true;
            String json = new Gson().toJson(gamdtsModels);
            syncGameData(json, context);
        }
    }


    /**
     * Gets the messaging token and then calls callEditProfileApi. The parameter names do not match
     * what the callers pass: callers pass name, picture, fileUrl, login type, Facebook URL, email
     * and auth token in that order. The reordered call below hands them on as imagePath, email,
     * loginType, name, authToken, fileUrl and fbUrl. Keep both orders in step when changing
     * either.
     */
    public void requestFcmToken(String fbEmail,String fbId,String fbName, int gender, String fbPic, String fbToken, String loginType) {
        try {
            LogUtil.logError("callEditProfileApi000000", fbId+ " dd");
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                callEditProfileApi(fbId, fbToken, gender, fbEmail, loginType, fbName, fbPic, task);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Collects reward rows to upload with the same 0/2/1 selection and retry interval as
     * syncAchievements. It first sends any batch stored under the "rewaards" preference, then the
     * new batch. Exceptions are printed and stop the run.
     */
    public final void syncRewards(Context context) {
        try {
            final List<RewardsModel> rewardsModels = Select.from(RewardsModel.class)
                    .whereOr(Condition.prop("IS_SYNC").eq(0),
                            Condition.prop("IS_SYNC").eq("2"))
                    .list();
            List<RewardsModel> rewards = new ArrayList<>();

            for (RewardsModel rewardsModel : rewardsModels) {


                if (rewardsModel.getIsSync() == 2) {
                    long minsBetween = GameUtils2.minutesBetween(rewardsModel.getRewardSyncDate(), new Date());

                    if (minsBetween >= AppConstants.maxTips) {
                        rewards.add(rewardsModel);
                    }
                }

                if (rewardsModel.getIsSync() == 0) {
                    rewardsModel.setIsSync(2);
                    rewardsModel.setRewardSyncDate(GameUtils2.formatUtc(new Date()));
                    rewardsModel.save();
                    rewards.add(rewardsModel);
                }

            }


            // Together the two checks send the stored string whenever one is stored and non-empty,
            // even "[]"; an absent or empty preference is skipped. This call does not set
            // rewardUploadRunning.
            if (!GameUtils2.getStringPref(context,"rewaards","[]")
                    .equals("[]") || !GameUtils2.getStringPref(context,"rewaards","").equals("")) {
                 uploadRewards(GameUtils2.getStringPref(context,"rewaards",""), context);
            }



            // rewardUploadRunning is set before the upload and blocks further batches until the
            // upload ends.
            if (!rewards.isEmpty() && !rewardUploadRunning) {
                rewardUploadRunning = true;
                String json = new Gson().toJson(rewards);
               uploadRewards(json, context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uploads the leaderboard JSON together with counters from CoinsAchievementModel row 1: the
     * app-open achievement, the open count, the consecutive wins at easy, medium and hard, and
     * level progress from the stored score. Success confirms the sent ids. Success, failure and
     * the offline branch all clear leaderboardUploadRunning.
     */
    public void syncGameData(String reqJson, Context context) {

        CoinsAchievementModel coinsAchievementModel = SugarRecord.findById(CoinsAchievementModel.class, 1L);
        LeaderBoardApi leaderBoardApi = ApiClient.getClient(context).create(LeaderBoardApi.class);
        if (GameUtils.isNetworkAvailable(this)) {
            UserDataModel userModel = appHelper.loadUserModel();
            // scoreData holds the level at [0] and the progress at [1]; the call takes the
            // progress first.
            String[] scoreData=appHelper.getLevelProgress(coinsAchievementModel.getScore());
            Call<DefaultAPIModel> leaderBoardUpdateCall = leaderBoardApi.updateLeaderBoard(appHelper.toTextBody(reqJson), coinsAchievementModel.getAppOpenAchievement(), coinsAchievementModel.getAppOpenCount(), coinsAchievementModel.getAppConGameWonCountEasy(), coinsAchievementModel.getAppConGameWonCountMedium(), coinsAchievementModel.getAppConGameWonCountHard(),
                    Integer.parseInt(scoreData[1]),Integer.parseInt(scoreData[0]), "", userModel.getAuthToken());

            leaderBoardUpdateCall.enqueue(new DefaultApiCallback<DefaultAPIModel>(this) {
                @Override
                public void handleSuccess(DefaultAPIModel result, Response response) {

                    // This confirms the leaderboard rows sent in this request, then clears the
                    // in-flight flag so the next syncLeaderboard can send.
                    for (GamedtsLeaderBoardAPIModel sent : new Gson().fromJson(reqJson, GamedtsLeaderBoardAPIModel[].class)) {
                        SugarRecord.executeQuery("UPDATE GAMEDTS_LEADER_BOARD_API_MODEL SET IS_SYNC=1 where ID=? AND (IS_SYNC=0 OR IS_SYNC=2) ", String.valueOf(sent.getId()));
                    }
                    leaderboardUploadRunning = false;
                }

                @Override
                public void handleFailure(Call<DefaultAPIModel> call, Throwable t) {
                    leaderboardUploadRunning = false;
                    t.printStackTrace();

                }
            });

        } else {
            leaderboardUploadRunning = false;
        }

    }



    /**
     * Shows the four tips in a pager dialog with previous and next arrows, which hide on the first
     * and last page. overlay is shown while the dialog is open; close and back hide it, and
     * dismissing clears timerRunning.
     */
    public void showTutorialDialog( ) {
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
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Hide the arrows on the first and last page
                if(position==0){
                    bkback.setVisibility(View.INVISIBLE);
                }else{
                    bkback.setVisibility(View.VISIBLE);
                }
                // 3 is the last index of TipPagerAdapter's four pages. The arrows follow the page
                // on the left during a scroll.
                if(position==3){
                    bknxt.setVisibility(View.INVISIBLE);
                }else{
                    bknxt.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onPageSelected(int value) { }
            @Override
            public void onPageScrollStateChanged(int value) { }
        });




        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.processProgressAd();
                current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(R.raw.click2);
                tutorialDialog.dismiss();
                overlay.setVisibility(View.GONE);
            }
        });

        bkback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.processProgressAd();
                current.rotateAd();
                // The arrows move one page at a time, and ViewPager clamps at the ends.
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        });

        bknxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.processProgressAd();
                current.rotateAd();
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });





        tutorialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timerRunning = false;
            }
        });

        tutorialDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    tutorialDialog.dismiss();
                    overlay.setVisibility(View.GONE);
                }

                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    // handle volume up
                    return callSuperOnKeyDown(KeyEvent.KEYCODE_VOLUME_UP, event);
                } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    // handle volume down
                    return callSuperOnKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, event);
                }

                return true;
            }
        });

        if (!isFinishing() && !tutorialDialog.isShowing()) {
            tutorialDialog.show();
        }
    }


    /**
     * Starts the profile and queue sync. The token request is issued from the executor's thread,
     * and its completion listener, added without an executor, runs syncProfileWithToken on the
     * main thread.
     */
    public void loadProfileInBackground(Context context) {
        LogUtil.logError("callEditProfileApi8888888", "");
        executor.execute(() -> {
            fetchMessagingToken(context);
        });
    }


    /**
     * Shows the refer-and-earn message. OK hides the overlay, closes the dialog and opens the
     * share chooser, and the cancel icon only closes it. A tap outside does not close it, and
     * dismissing clears timerRunning. After show, the window is stretched to full width with
     * wrapped height.
     */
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
                    current.processProgressAd();
                    current.rotateAd();
                    overlay.setVisibility(View.GONE);
                    dialog.dismiss();

                    shareApp();
                }
            });

            itemCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    current.processProgressAd();
                    current.rotateAd();
                    overlay.setVisibility(View.GONE);
                    dialog.dismiss();
                }
            });


            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    timerRunning = false;
                }
            });

            dialog.setContentView(dialogView);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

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
            // Going down stops at 100. A leading 1 or 2 halves the amount, and a leading 5 takes
            // away a fifth and then halves, so 5000 gives (5000 - 1000) / 2 = 2000. The steps
            // therefore run 5, 2, 1 and then 5 at the next power of ten down: 1000 halves to 500.
            if (appHelper.parseCoinValue(amountText.getText().toString()) > 100L) {
                // The step is chosen from the first character of the displayed text, so
                // formatCoinsLac must render the leading digit first. Any other first character
                // leaves the amount unchanged.
                String firstChar = (String) amountText.getText().toString().subSequence(0, 1);
                if (!firstChar.equals("1") && !firstChar.equals("2")) {
                    if (firstChar.equals("5")) {
                        long amount = appHelper.parseCoinValue(amountText.getText().toString())
                                - appHelper.parseCoinValue(amountText.getText().toString()) / 5L;
                        amountText.setText(appHelper.formatCoinsLac(amount / 2L));
                    }
                } else {
                    amountText.setText(appHelper.formatCoinsLac(appHelper.parseCoinValue(amountText.getText().toString()) / 2L));
                }
            }
        } else if (appHelper.parseCoinValue(amountText.getText().toString()) < 500000000L) {
            // Going up stops at 500000000. A leading 1 or 5 doubles, so 1000 becomes 2000 and 5000
            // becomes 10000. A leading 2 gives double plus half: 2000 * 2 + 1000 = 5000.
            String firstChar = (String) amountText.getText().toString().subSequence(0, 1);
            LogUtil.logError("**fstChar", firstChar);
            if (!firstChar.equals("1") && !firstChar.equals("5")) {
                if (firstChar.equals("2")) {
                    amountText.setText(appHelper.formatCoinsLac(appHelper.parseCoinValue(amountText.getText().toString()) * 2L
                            + appHelper.parseCoinValue(amountText.getText().toString()) / 2L));
                }
            } else {
                amountText.setText(appHelper.formatCoinsLac(appHelper.parseCoinValue(amountText.getText().toString()) * 2L));
            }
        }

        // The new amount sets the league: up to 50000 is 0, 100000 to 5000000 is 1, and 10000000
        // to 500000000 is 2. A value between bands leaves the league as it was. The league is
        // written to row 1 and to GameLogic.strategyMode.
        if (appHelper.parseCoinValue(amountText.getText().toString()) <= 50000L) {
            GameLevelAndRoundndSelectionModel levelModel = SugarRecord.findById(GameLevelAndRoundndSelectionModel.class, 1L);
            if (levelModel != null) {
                LogUtil.logError("**level", "" + levelModel.getLevel());
                levelModel.setLevel(0);
                GameLogic.strategyMode = levelModel.getLevel();
                levelModel.save();
            }
        } else if (appHelper.parseCoinValue(amountText.getText().toString()) <= 5000000L
                && appHelper.parseCoinValue(amountText.getText().toString()) >= 100000L) {
            GameLevelAndRoundndSelectionModel levelModel = SugarRecord.findById(GameLevelAndRoundndSelectionModel.class, 1L);
            if (levelModel != null) {
                LogUtil.logError("**level", "" + levelModel.getLevel());
                levelModel.setLevel(1);
                GameLogic.strategyMode = levelModel.getLevel();
                levelModel.save();
            }
        } else if (appHelper.parseCoinValue(amountText.getText().toString()) <= 500000000L
                && appHelper.parseCoinValue(amountText.getText().toString()) >= 10000000L) {
            GameLevelAndRoundndSelectionModel levelModel = SugarRecord.findById(GameLevelAndRoundndSelectionModel.class, 1L);
            if (levelModel != null) {
                LogUtil.logError("**level", "" + levelModel.getLevel());
                levelModel.setLevel(2);
                GameLogic.strategyMode = levelModel.getLevel();
                levelModel.save();
            }
        }

        // The boot amount is stored in FirstInstallModel row 1, and onCreate shows it from there
        // on the next start.
        try {
            firstInstall = SugarRecord.findById(FirstInstallModel.class, 1L);
            firstInstall.setBootAmount(appHelper.parseCoinValue(amountText.getText().toString()));
            firstInstall.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loads the remote settings and offers an update when a newer version is published
    public void fetchAppConfig() {
        // Requests the remote app settings with the app version, OS version and device id. A
        // response with status 1 or 2 sets interstitialPosition and currentIndex, clears and saves
        // the update details, copies the exchange settings into AppConstants unless dataLoaded is
        // set, may show the rate prompt, and shows the update dialog when the published version
        // code is above this build's. Failures are ignored.
        appHelper = new GameUtils(this);
        String osVersion = Build.VERSION.RELEASE;
        String devid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String appVersion = appHelper.getPackageInfo2().versionName;
        int appVersionCode = appHelper.getPackageInfo2().versionCode;
        String.valueOf(Build.VERSION.SDK_INT);

        String countryCode = "";

        int selectedLanguage = 1;

        Call<WallAppResponseModel> wallAppResponseModelCall = ApiClient.getInstance(this).create(LeaderBoardApi.class).fetchWallApp(
                appHelper.toTextBody(appVersion),
                appHelper.toTextBody(osVersion),
                appHelper.toTextBody(devid),
                appHelper.toTextBody("YOUR_APP_KEY"),
                appHelper.toTextBody("Google Play Store"),
                appHelper.toTextBody(countryCode),
                appHelper.toTextBody(String.valueOf(selectedLanguage))
        );
        wallAppResponseModelCall.enqueue(new Callback<WallAppResponseModel>() {
            @Override
            public void onResponse(Call<WallAppResponseModel> call,
                                   Response<WallAppResponseModel> response) {
                LogUtil.logError("**success response", "success");
                try {
                    final WallAppResponseModel wallAppResponse2 = response.body();
                    if (wallAppResponse2 != null) {
                        if ((wallAppResponse2.statuscode == 1) || (wallAppResponse2.statuscode == 2)) {

                            interstitialPosition = Integer.parseInt(wallAppResponse2.meta_values.interstitial_position);
                            currentIndex = wallAppResponse2.meta_values.rate_us_count;
                            LogUtil.logError("**update data before", wallAppResponse2.statuscode + " " + currentIndex);
                            getAppHelper(DashboardActivity.this).clearUpdatePrefs();
                            if (!dataLoaded) {
                                AppConstants.retryCount = wallAppResponse2.meta_values.exchange_days;
                                AppConstants.defaultMode = wallAppResponse2.meta_values.exchange_cards;
                                AppConstants.maxItems = wallAppResponse2.meta_values.exchange_if_less_than;
                                AppConstants.minItems = wallAppResponse2.meta_values.exchange_tries;
                            }
                            LogUtil.logError("**EXCHANGE_CARDS_DEBUG app", "5 ");
                            getAppHelper(DashboardActivity.this).saveWallAppDetail(wallAppResponse2);
                            if (getAppHelper(DashboardActivity.this).incrementRateCount(currentIndex) && getAppHelper(DashboardActivity.this).isActiveNetworkConnected()) {
                                getAppHelper(DashboardActivity.this).showRateDialog(DashboardActivity.this);
                            }
                            LogUtil.logError("**update data", getAppHelper(DashboardActivity.this).getWallAppDetail().msg);
                            // update_app 1 offers the update, and 2 passes true to
                            // showUpdateDialog. A value of 0, or a published version that is not
                            // newer, shows nothing.
                            if ((wallAppResponse2.meta_values.update_app == 1 || wallAppResponse2.meta_values.update_app == 2) && wallAppResponse2.meta_values.current_version_code > appVersionCode) {
                                getAppHelper(DashboardActivity.this).showUpdateDialog(DashboardActivity.this, wallAppResponse2.meta_values.update_app == 2 && wallAppResponse2.meta_values.current_version_code > appVersionCode);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A malformed field, such as a non-numeric interstitial_position, is printed
                    // and the rest of the response is skipped.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<WallAppResponseModel> call, Throwable t) {

            }
        });

    }

    /**
     * Asks whether to allow notifications, on top of the welcome dialog. The overlay parameter
     * shadows the field: it is the welcome dialog's coin image passed by showWelcomeDialog, while
     * overlayImg is the activity's overlay view. Allow closes both dialogs, fetches the token,
     * registers the user through syncUserDetails and opens the profile dialog. Don't allow closes
     * only this dialog.
     */
    public void showNotificationDialog(final Dialog base, final ImageView overlay) {
        overlay.setVisibility(View.VISIBLE);
        final Dialog dialogkk = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogkk.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogkk.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialogkk.setCancelable(false);
        dialogkk.setContentView(R.layout.dailogue_style);
        dialogkk.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        LinearLayout layoutPanel = (LinearLayout) dialogkk.findViewById(R.id.layout_message);
        TextView txt_dialog = (TextView) dialogkk.findViewById(R.id.tv_message);
        TextView labelText = (TextView) dialogkk.findViewById(R.id.label_text);
        TextView btn_yes = (TextView) dialogkk.findViewById(R.id.btn_yes);
        TextView btn_no = (TextView) dialogkk.findViewById(R.id.btn_no);
        ImageView btnPositive = (ImageView) dialogkk.findViewById(R.id.btn_close);
        btn_no.setVisibility(View.VISIBLE);
        btn_yes.setVisibility(View.VISIBLE);
        // The close icon is invisible, so its handler below cannot be reached by a tap.
        btnPositive.setVisibility(View.INVISIBLE);
        btn_yes.setText(getResources().getString(R.string.allow));
        btn_no.setText(getResources().getString(R.string.dont_allow));
        btn_yes.setHint(getResources().getString(R.string.dont_allow));
        btn_no.setHint(getResources().getString(R.string.dont_allow));

        txt_dialog.setText(GameUtils2.toHtmlSpanned(getResources().getString(R.string.rate_us_conformation3)));
        labelText.setTextSize(14.0F);
        labelText.setText(GameUtils2.toHtmlSpanned(getResources().getString(R.string.notification_message)));


        btn_yes.setOnClickListener(new View.OnClickListener() {
            private void onTokenTask(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();
                // The token is used to register the user before the profile dialog opens.
                getAppHelper(DashboardActivity.this).syncUserDetails(DashboardActivity.this, token, false);
                showProfileDialog(true);
            }

            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(R.raw.buttonclicksound);
                base.dismiss();
                dialogkk.dismiss();
                overlayImg.setVisibility(View.GONE);
                overlay.setVisibility(View.GONE);
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(this::onTokenTask);
            }
        });


        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(R.raw.buttonclicksound);
                dialogkk.dismiss();
                overlay.setVisibility(View.GONE);

            }
        });

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(R.raw.buttonclicksound);
                dialogkk.dismiss();
                overlayImg.setVisibility(View.GONE);
                showProfileDialog(true);
            }
        });

        dialogkk.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog,
                                 int event, KeyEvent keyevent) {
                if (event == KeyEvent.KEYCODE_BACK) {
                    dialogkk.dismiss();
                    overlayImg.setVisibility(View.GONE);
                }
                if ((event == KeyEvent.KEYCODE_VOLUME_UP)) {
                    return callSuperOnKeyDown(KeyEvent.KEYCODE_VOLUME_UP, keyevent);
                }
                if ((event == KeyEvent.KEYCODE_VOLUME_DOWN)) {
                    return callSuperOnKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, keyevent);
                }
                // Although the dialog is not cancelable, back still reaches this listener and
                // closes it.
                return true;
            }
        });

        if (!isFinishing()) {
            dialogkk.show();
        }
    }

    /**
     * Shows a one-time message and clears the first-time flag of FirstInstallModel row 1 when it
     * is closed. OK only clears the flag; back also opens the profile dialog first while the flag
     * is still set.
     */
    public final void showFirstRunDialog() {
        overlayImg.setVisibility(View.VISIBLE);
        final Dialog dialogkk = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogkk.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogkk.setCancelable(true);
        dialogkk.setContentView(R.layout.custom_dia);

        dialogkk.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        dialogkk.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        TextView btn_dialog = (TextView) dialogkk.findViewById(R.id.btn_ok);
        TextView txt_dialog = (TextView) dialogkk.findViewById(R.id.message);
        txt_dialog.setText(GameUtils2.toHtmlSpanned(getResources().getString(R.string.interation_message)));
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();
                dialogkk.dismiss();
                overlayImg.setVisibility(View.GONE);
                firstInstall = SugarRecord.findById(FirstInstallModel.class, 1L);
                if (firstInstall.isFirstTime()) {

                    // The flag is cleared once; later taps find it already false.
                    firstInstall.setFirstTime(false);
                    firstInstall.save();
                }
            }
        });
        // The dialog is shown here and again under the guard below; the second show is skipped
        // because it is already showing.
        dialogkk.show();


        dialogkk.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog,
                                 int event, KeyEvent keyevent) {
                if (event == KeyEvent.KEYCODE_BACK) {
                    dialogkk.dismiss();
                    overlayImg.setVisibility(View.GONE);
                    firstInstall = SugarRecord.findById(FirstInstallModel.class, 1L);
                    if (firstInstall.isFirstTime()) {

                        showProfileDialog(true);
                        firstInstall.setFirstTime(false);
                        firstInstall.save();
                    }
                }
                if (event == KeyEvent.KEYCODE_VOLUME_UP) {
                    return callSuperOnKeyDown(KeyEvent.KEYCODE_VOLUME_UP, keyevent);
                }
                if (event == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    return callSuperOnKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, keyevent);
                }
                return true;
            }
        });


        if (!isFinishing()) {
            if (!dialogkk.isShowing()) {
                dialogkk.show();

            }
        }
    }

    /**
     * Shows the no-network bar while offline and hides it otherwise. networkReceiver calls this on
     * each connectivity change.
     */
    public void updateNetworkStatus() {
        LogUtil.logError("**isnetconnected", GameUtils.isNetworkAvailable(DashboardActivity.this) + " -- internet " + GameUtils2.getStringPref(DashboardActivity.this, "isSyncData", "true"));
        if (GameUtils.isNetworkAvailable(DashboardActivity.this)) {
            moreLayout.setVisibility(View.GONE);
        } else {
            moreLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Queues a download of AppConstants.updateUrl to this app's external Downloads folder as "235
     * app.apk", with a notification when it completes, and keeps its id. It then closes the given
     * dialog and shows the update-required dialog. Failures, such as a malformed URL, are printed
     * and the given dialog stays open.
     */
    public final void startDownload(Dialog dialog) {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            String url = AppConstants.updateUrl;
            Uri Download_Uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
            String title = "235 Older App";
            request.setTitle(title);
            request.setDescription("Downloading....");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "235 app.apk");


            downloadId = downloadManager.enqueue(request);

            dialog.dismiss();
            showUpdateRequiredDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the user an update is required. OK closes every activity in the task with
     * finishAffinity, and back finishes this activity.
     */
    public final void showUpdateRequiredDialog() {
        overlayImg.setVisibility(View.VISIBLE);
        final Dialog dialogkk = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogkk.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogkk.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialogkk.setCancelable(true);
        dialogkk.setContentView(R.layout.dailogue_style);
        dialogkk.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout layoutPanel = (LinearLayout) dialogkk.findViewById(R.id.layout_message);
        TextView txt_dialog = (TextView) dialogkk.findViewById(R.id.tv_message);
        TextView labelText = (TextView) dialogkk.findViewById(R.id.label_text);
        TextView btn_yes = (TextView) dialogkk.findViewById(R.id.btn_yes);
        TextView btn_no = (TextView) dialogkk.findViewById(R.id.btn_no);
        ImageView btnPositive = (ImageView) dialogkk.findViewById(R.id.btn_close);
        btn_no.setVisibility(View.GONE);
        btn_yes.setVisibility(View.VISIBLE);
        btnPositive.setVisibility(View.GONE);
        btn_yes.setText(getString(R.string.ok));
        txt_dialog.setText(GameUtils2.toHtmlSpanned(getResources().getString(R.string.update_dialog_text)));

        labelText.setTextSize(14);
        labelText.setText(GameUtils2.toHtmlSpanned(getResources().getString(R.string.exist_yes_txt)));
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(R.raw.buttonclicksound);
                dialogkk.dismiss();
                overlayImg.setVisibility(View.GONE);
                finishAffinity();
            }
        });

        dialogkk.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog,
                                 int event, KeyEvent keyevent) {
                if (event == KeyEvent.KEYCODE_BACK) {
                    dialogkk.dismiss();
                    overlayImg.setVisibility(View.GONE);
                    finish();
                }
                if ((event == KeyEvent.KEYCODE_VOLUME_UP)) {
                    return callSuperOnKeyDown(KeyEvent.KEYCODE_VOLUME_UP, keyevent);
                }
                if ((event == KeyEvent.KEYCODE_VOLUME_DOWN)) {
                    return callSuperOnKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, keyevent);
                }
                return true;
            }
        });

        if (!isFinishing()) {
            dialogkk.show();
        }
    }

	/**
	 * Opens the profile editor: name box, picture, level bar, coins, points, rank and the Facebook
	 * login. isNeedToShowAdds picks the window animation and, on close, allows the points sync.
	 * Save, close and cancel each clear the first-time flag when it is set and restart the menu
	 * countdown, and dismissing clears timerRunning.
	 */
	public void showProfileDialog(boolean isNeedToShowAdds)
	{

		dimOverlay.setVisibility(View.VISIBLE);
		aboutDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		aboutDialog.setCancelable(true);
		aboutDialog.setContentView(R.layout.about_dialog);

		if (isNeedToShowAdds)
			aboutDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationEffect;
		else
			aboutDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00000000"));
		aboutDialog.getWindow().setBackgroundDrawable(colorDrawable);

		ImageView closeBtn = (ImageView) aboutDialog
				.findViewById(R.id.home_close);
		TextView levelText = (TextView) aboutDialog
				.findViewById(R.id.helpTitleText);
		ProgressBar levelBar = (ProgressBar) aboutDialog.findViewById(R.id.levelBar);
		TextView coinsText = (TextView) aboutDialog.findViewById(R.id.coinsText);
		TextView pointsText = (TextView) aboutDialog.findViewById(R.id.pointsText);
		TextView rankText = (TextView) aboutDialog.findViewById(R.id.rankText);
		TextView profilePageTitle = (TextView) aboutDialog.findViewById(R.id.profilePageTitle);
		LinearLayout rankLayout = (LinearLayout) aboutDialog.findViewById(R.id.rankLayout);
		nameEdit = (EditText) aboutDialog.findViewById(R.id.nameEdit);
		 photoDimOverlay = (ImageView) aboutDialog.findViewById(R.id.photoDimOverlay);
		final FrameLayout photoFrame = (FrameLayout) aboutDialog.findViewById(R.id.photoFrame);
		 avatarImage = (RoundedImageView) aboutDialog.findViewById(R.id.avatarImage);
		 loginLayout = (LinearLayout) aboutDialog.findViewById(R.id.loginLayout);
		adsPanel = (LinearLayout) aboutDialog.findViewById(R.id.adsPanel);
		TextView photoEdit = (TextView) aboutDialog.findViewById(R.id.photoEdit);
		ImageView closeOverlay = (ImageView) aboutDialog.findViewById(R.id.closeOverlay);
		LoginButton loginButton = (LoginButton) aboutDialog.findViewById(R.id.loginButton);

		loginButton.setReadPermissions(Collections.singletonList("public_profile"));
		// Implement Facebook login button callback functionality
		loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				// API 33 and above use READ_MEDIA_IMAGES; older versions use
				// WRITE_EXTERNAL_STORAGE. On this path fetchFacebookProfile runs only when permission is
				// already held.
				if (Build.VERSION.SDK_INT >= 33) {


					if (!getAppHelper(DashboardActivity.this).hasReadMediaPermission()) {
						// A permission request here uses code 1002, and a grant of that code in
						// onRequestPermissionsResult runs loginWithFacebook.
						ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1002);
					} else {
						fetchFacebookProfile(loginResult);
					}
				} else {
					if (!getAppHelper(DashboardActivity.this).hasWriteStoragePermission()) {
						ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
					} else {
						fetchFacebookProfile(loginResult);

					}
				}




			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onError(FacebookException exception) {
			}
		});

		// The watcher strips leading spaces as the user types.
		nameEdit.addTextChangedListener(new TrimLeadingSpaceWatcher(nameEdit));

		// The local levelText shadows the field; this.levelText is the menu's label, which is
		// copied into the dialog.
		levelText.setText(this.levelText.getText().toString());


		rankLayout.setVisibility(View.GONE);
		// A cached rank is shown only when one is stored, the device is online and the rank was
		// stored today.
		if (com.game.doteenpanch.util.GameUtils2.getStringPref(DashboardActivity.this, "rank", "null").equals("null") == false &&
				com.game.doteenpanch.util.GameUtils.isNetworkAvailable(getActivity())) {
			if (com.game.doteenpanch.util.GameUtils2.getStringPref(DashboardActivity.this, "rankDate", "").equals(com.game.doteenpanch.util.GameUtils2.formatDate(new Date()))) {
				rankLayout.setVisibility(View.VISIBLE);
				rankText.setText(com.game.doteenpanch.util.GameUtils2.getStringPref(DashboardActivity.this, "rank", "null"));
			} else {
				rankLayout.setVisibility(View.GONE);
			}
		} else {
			rankLayout.setVisibility(View.GONE);
		}

		if (com.game.doteenpanch.util.GameUtils.isNetworkAvailable(this) == true) {
			final LeaderBoardApi leaderBoard = ApiClient.getInstance(this).create(LeaderBoardApi.class);
			if (com.game.doteenpanch.util.GameUtils.isNetworkAvailable(this) == false) {

			} else {
				UserDataModel userDataModelLocal = appHelper.loadUserModel();
				LogUtil.logError("**utc my time", com.game.doteenpanch.util.GameUtils2.formatUtc(new Date()));
				// The rank request runs only when online, and its result refreshes the cached rank
				// for later opens.
				Call<DefaultAPIModel> call = leaderBoard.getLeaderBoard("", userDataModelLocal.getAuthToken());
				call.enqueue(new DefaultApiCallback<DefaultAPIModel>(this) {
					@Override
					public void handleSuccess(DefaultAPIModel result, Response response) {

						// Pick the best (lowest non-zero) rank across all periods
						List<Integer> lowest = new ArrayList<>();
						// Example: daily 0, weekly 12, monthly 5 and overall 40 give 5 "(This
						// month)". Zero ranks are skipped, and a tie keeps the earlier period.
						lowest.add(result.getData().getDaily_rank());
						lowest.add(result.getData().getWeekly_rank());
						lowest.add(result.getData().getMonthly_rank());
						lowest.add(result.getData().getOverall_rank());
						String typeData = "(Today)";
						int min = 10000000;
						for (int i = 0; i < lowest.size(); i++) {

							if (min > lowest.get(i) && lowest.get(i) != 0) {
								min = lowest.get(i);
								if (i == 0) {
									typeData = "(Today)";
								} else if (i == 1) {
									typeData = "(This week)";
								} else if (i == 2) {
									typeData = "(This month)";
								} else if (i == 3) {
									typeData = "(All time)";
								} else {
									typeData = "";
								}
							}

						}

						// When every rank is 0, min stays 10000000 and "null" is stored, which
						// hides the row. The date is stored either way, so today's result is
						// reused.
						if (min == 0 || min == 10000000) {

							com.game.doteenpanch.util.GameUtils2.putStringPref(DashboardActivity.this, "rank", "null");
							com.game.doteenpanch.util.GameUtils2.putStringPref(DashboardActivity.this, "rankDate", com.game.doteenpanch.util.GameUtils2.formatDate(new Date()));
						} else {
							com.game.doteenpanch.util.GameUtils2.putStringPref(DashboardActivity.this, "rank", min + " " + typeData);
							com.game.doteenpanch.util.GameUtils2.putStringPref(DashboardActivity.this, "rankDate", com.game.doteenpanch.util.GameUtils2.formatDate(new Date()));

						}
						if (com.game.doteenpanch.util.GameUtils2.getStringPref(DashboardActivity.this, "rank", "null").equals("null") == false) {
							rankLayout.setVisibility(View.VISIBLE);
							rankText.setText(com.game.doteenpanch.util.GameUtils2.getStringPref(DashboardActivity.this, "rank", "null"));
						} else {
							rankLayout.setVisibility(View.GONE);
						}

					}

					@Override
					public void handleFailure(Call<DefaultAPIModel> call, Throwable t) {
						t.printStackTrace();
					}
				});
			}
		}
		rankLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LocalBaseActivity.current.processProgressAd();
				LocalBaseActivity.current.rotateAd();

				// The stored rank text looks like "5 (This month)". Splitting at the first space
				// gives the period, which sets rankType before the achievements screen opens.
				String[] typeData = rankText.getText().toString().split(" ", 2);
				LogUtil.logError("**opne typedata", typeData[0] + typeData[1]);
				if (typeData[1].equals( "(Today)")) {
					rankType = 0;
				} else if (typeData[1].equals("(This week)")){
					rankType = 1;
				}
				else if (typeData[1].equals("(This month)")){
					rankType = 2;
				}
				else if (typeData[1].equals("(All time)")){
					rankType = 3;
				}
				pageCount = 0;
				animationsEnabled = false;
				drawerLayout.closeDrawer(GravityCompat.END);
				throttleClick();
				getAppHelper(DashboardActivity.this).playSound(R.raw.navigate_sound);
				openAchievements();
			}
		});
		levelBar.setProgress(0);
		this.setProgressMax(levelBar, 100);
		LogUtil.logError("**level progress", this.loadingBar.getProgress()+" " +levelBar.getProgress() );

		// The main bar's progress is in units out of 10000, so dividing by 100 gives the percent
		// that animateProgressBar scales back up.
		animateProgressBar(levelBar, 0, this.loadingBar.getProgress() / 100, 0, 0, 0, 0);

		coinsText.setText(appHelper.addCurrencySymbol2(appHelper.calculateTotalCoins()));
		pointsText.setText(appHelper.formatNumber(this.getTotalPoints()));
		try
		{
			long coins = appHelper.calculateTotalCoins();
			LogUtil.logError("**dashboard onresume coins",coins+"");
			coinText.setText(appHelper.addCurrencySymbol(coins));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		UserDataModel userDataModel = appHelper.loadUserModel();
		LogUtil.logError("autolog", "userDataModel1.getFbUrl(): " + userDataModel.getFbUrl());
		// A linked Facebook account hides the login row and fixes the panel at 210 dp. At density
		// 2.75 that is 210 * 2.75 + 0.5 = 578 pixels.
		if (!userDataModel.getFbUrl().isEmpty())
		{
			loginLayout.setVisibility(View.GONE);
			final float scale = getResources().getDisplayMetrics().density;
			int pixels = (int) (210 * scale + 0.5f);
			adsPanel.getLayoutParams().height = pixels;
			adsPanel.requestLayout();
		}
		else
		{
			loginLayout.setVisibility(View.VISIBLE);
			adsPanel.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
			adsPanel.requestLayout();
		}

		try
		{
			userList = new ArrayList<UserDataModel>();
			userList.add(appHelper.loadUserModel());
			if (userList.size() != 0)
			{
				showUserAvatar();

				// The avatar is shown first, and again after the permission check, unless media
				// access must be requested under code 1005; a grant of that code reloads the
				// profile and avatar.
				if (Build.VERSION.SDK_INT >= 33) {


					if (!appHelper.hasReadMediaPermission() && userList.get(0).getPic() != null&&GameUtils.isNetworkAvailable(DashboardActivity.this)) {
						ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1005);
					} else {
						showUserAvatar();
					}
				} else {
					if (!appHelper.hasWriteStoragePermission() && userList.get(0).getPic() != null&&GameUtils.isNetworkAvailable(DashboardActivity.this)) {
						ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1005);
					} else {
						showUserAvatar();
					}
				}




				if (userList.get(0).getName() != null)
					nameEdit.setText(userList.get(0).getName());
			}
			else
			{
				Picasso.with(this)
						.load(com.game.doteenpanch.util.GameUtils2.getPlayerIconId(this))
						.placeholder(com.game.doteenpanch.util.GameUtils2.getPlayerIconId(this))
						.error(com.game.doteenpanch.util.GameUtils2.getPlayerIconId(this))
						.into(avatarImage);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		photoFrame.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

				throttleClick();
				getAppHelper(DashboardActivity.this).playSound(R.raw.navigate_sound);

				// Tapping the picture dims the profile dialog and opens the photo source dialog.
				photoDimOverlay.setVisibility(View.VISIBLE);
				showPhotoDialog();

			}
		});

		closeBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

				throttleClick();
				getAppHelper(DashboardActivity.this).playSound(R.raw.navigate_out_sound);
				// getAboutDialog returns aboutDialog, the dialog being closed.
				getAboutDialog(DashboardActivity.this).dismiss();

				dimOverlay.setVisibility(View.GONE);

				showAchievements();
				firstInstall = SugarRecord.findById(FirstInstallModel.class, (long) 1);
				if (firstInstall.isFirstTime())
				{
					firstInstall.setFirstTime(false);
					firstInstall.save();

					updateTimerState(true);

				}

				// Only a close with isNeedToShowAdds set can start the points sync here; a plain
				// profile tap passes false.
				if (isNeedToShowAdds)
				{
					UserDataModel userDataModel;
					userDataModel = new UserDataModel();
					userDataModel = getAppHelper(DashboardActivity.this).loadUserModel();
					LogUtil.logError("autolog", "userDataModel: " + userDataModel.getFbUrl());
					try
					{
						// The sync runs when there is no Facebook URL, or an empty one while the
						// token is not yet marked ready. The flag is set first, so later closes
						// skip the sync. Any exception here, including an unset
						// SplashActivity.instance, is caught and printed.
						if (userDataModel.getFbUrl() == null
								|| (userDataModel.getFbUrl().equals("") && !SplashActivity.instance.initialized))
						{
							SplashActivity.instance.initialized = true;

							syncPointsAndRefresh();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		});

		photoEdit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{


                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

				LogUtil.logError("**isFbProfile",isFbProfile+" "+fbUrl);
				throttleClick();
				getAppHelper(DashboardActivity.this).playSound(R.raw.navigate_out_sound);

				LogUtil.logError("**photoFromFb", getIsSyncing(DashboardActivity.this) + "");
				// When the Facebook thread has already saved, isSyncing is true and this tap skips
				// saving; the flag is reset either way.
				if(getIsSyncing(DashboardActivity.this)==false) {
					saveUserProfile();
				}
				setIsSyncing(DashboardActivity.this,false);
				// The dialog stays open when the name is shorter than 3 characters, so the user
				// can correct it.
				if (nameEdit.getText().toString().length() >= 3) {
					getAboutDialog(DashboardActivity.this).dismiss();
					dimOverlay.setVisibility(View.GONE);
					showAchievements();
				}
				firstInstall = SugarRecord.findById(FirstInstallModel.class, (long) 1);
				if (firstInstall.isFirstTime())
				{
					UserDataModel userDataModel;
					userDataModel = new UserDataModel();
					userDataModel = getAppHelper(DashboardActivity.this).loadUserModel();
					LogUtil.logError("autolog", "userDataModel: " + userDataModel.getFbUrl());
					try
					{
						if (userDataModel.getFbUrl() == null
								|| (userDataModel.getFbUrl().equals("") && !SplashActivity.instance.initialized))
						{
							SplashActivity.instance.initialized = true;

							syncPointsAndRefresh();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					firstInstall.setFirstTime(false);
					firstInstall.save();

					updateTimerState(true);

				}

			}
		});
		// Cancelling with back or an outside tap behaves like close, but here the points sync
		// depends on the first-time flag rather than on isNeedToShowAdds.
		aboutDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialogInterface)
			{
				throttleClick();
				getAppHelper(DashboardActivity.this).playSound(R.raw.navigate_out_sound);
				getAboutDialog(DashboardActivity.this).dismiss();

				dimOverlay.setVisibility(View.GONE);
				showAchievements();
				firstInstall = SugarRecord.findById(FirstInstallModel.class, (long) 1);
				if (firstInstall.isFirstTime())
				{
					UserDataModel userDataModel;
					userDataModel = new UserDataModel();
					userDataModel = getAppHelper(DashboardActivity.this).loadUserModel();
					LogUtil.logError("autolog", "userDataModel: " + userDataModel.getFbUrl());
					try
					{
						if (userDataModel.getFbUrl() == null
								|| (userDataModel.getFbUrl().equals("") && !SplashActivity.instance.initialized))
						{
							SplashActivity.instance.initialized = true;

							syncPointsAndRefresh();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					firstInstall.setFirstTime(false);
					firstInstall.save();

					updateTimerState(true);

				}
			}
		});

		aboutDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				timerRunning = false;

			}
		});

		try
		{
			if (!isFinishing())
				if (!aboutDialog.isShowing())
					aboutDialog.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Offers three picture sources: camera, gallery and built-in avatars. Each first needs media
	 * access on API 33 and later, or storage write access before that. A missing permission is
	 * requested under the source's own code, and the source opens here only when access is already
	 * granted. photoDimOverlay is hidden again on close and back.
	 */
	public final void showPhotoDialog()
	{
		photoDimOverlay.setVisibility(View.VISIBLE);
		photoDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		photoDialog.setCancelable(true);
		photoDialog.setContentView(R.layout.photo_dialog);

		photoDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationEffect;
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00000000"));
		photoDialog.getWindow().setBackgroundDrawable(colorDrawable);

		ImageView closeBtn = (ImageView) photoDialog.findViewById(R.id.home_close);
		LinearLayout cameraOption = (LinearLayout) photoDialog.findViewById(R.id.cameraOption);
		LinearLayout galleryOption = (LinearLayout) photoDialog.findViewById(R.id.galleryOption);
		LinearLayout yourWorkOption = (LinearLayout) photoDialog.findViewById(R.id.yourWorkOption);

		cameraOption.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

				throttleClick();
				getAppHelper(DashboardActivity.this).playSound(R.raw.navigate_sound);


				if (Build.VERSION.SDK_INT >= 33) {


					if (!getAppHelper(DashboardActivity.this).hasReadMediaPermission()) {
						ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1002);
					} else {
						requestCameraPermission();
					}
				} else {
					if (!getAppHelper(DashboardActivity.this).hasWriteStoragePermission()) {
						ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
					} else {
						requestCameraPermission();
					}
				}




			}
		});

		galleryOption.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

				throttleClick();
				getAppHelper(DashboardActivity.this).playSound(R.raw.navigate_sound);
				// Check if the permission is not granted

				if (Build.VERSION.SDK_INT >= 33) {


					if (!getAppHelper(DashboardActivity.this).hasReadMediaPermission()) {
						ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1001);
					} else {
						// Request code 2 brings the picked image back to onActivityResult, which
						// sends it to the cropper.
						Intent gintent = new Intent();
						gintent.setType("image/*");
						gintent.setAction(Intent.ACTION_GET_CONTENT);
						startActivityForResult(Intent.createChooser(gintent, "Select File"), 2);
					}
				} else {
					if (!getAppHelper(DashboardActivity.this).hasWriteStoragePermission()) {
						ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
					} else {
						Intent intent = new Intent();
						intent.setType("image/*");
						intent.setAction(Intent.ACTION_GET_CONTENT);
						startActivityForResult(Intent.createChooser(intent, "Select File"), 2);
					}
				}




			}
		});

		yourWorkOption.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

				throttleClick();
				getAppHelper(DashboardActivity.this).playSound(R.raw.navigate_sound);
				// The photo dialog closes before the avatar picker opens; a grant of permission
				// code 1003 opens the picker.
				photoDialog.dismiss();
				if (Build.VERSION.SDK_INT >= 33) {


					if (!getAppHelper(DashboardActivity.this).hasReadMediaPermission()) {
						ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1003);
					} else {
						showAvatarDialog();
					}
				} else {
					if (!getAppHelper(DashboardActivity.this).hasWriteStoragePermission()) {
						ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1003);
					} else {
						showAvatarDialog();

					}
				}

			}
		});

		closeBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

				throttleClick();
				getAppHelper(DashboardActivity.this).playSound(R.raw.navigate_out_sound);
				photoDialog.dismiss();
				photoDimOverlay.setVisibility(View.GONE);
			}
		});

		// The dialog is shown before its key listener is set, so the guarded show below does
		// nothing.
		photoDialog.show();

		photoDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					photoDialog.dismiss();
					photoDimOverlay.setVisibility(View.GONE);
				}
				if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
					return callSuperOnKeyDown(KeyEvent.KEYCODE_VOLUME_UP, event);
				} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

					return callSuperOnKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN,event);
				}
				return true; // Consume other key events

			}
		});

		// Show the dialog if it's not already showing and the activity is not finishing
		if (!isFinishing() && !photoDialog.isShowing())
		{
			photoDialog.show();

		}
	}

    /**
     * Opens the reward dialog and rebinds progressRing, tv_Timer, overlayFrame, contentLayout,
     * cameraOption and adContainer to its views. The binding must come before initTimerView and
     * restoreRewardTimer, which start timers that draw on those fields. Closing restarts the menu
     * countdown, and dismissing clears timerRunning and refreshes the coin label.
     */
    public final void showRewardDialog() {

        overlay.setVisibility(View.VISIBLE);

        final Dialog dialog = new Dialog(DashboardActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dailyrewardpop);

        dialog.getWindow().getAttributes().windowAnimations = R.style.StandardTransition;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        ImageView success = (ImageView) dialog.findViewById(2131230913);

        progressRing = (CircularProgressBar) dialog.findViewById(R.id.progressring);
        tv_Timer = (TextView) dialog.findViewById(R.id.textView7);
        overlayFrame = (FrameLayout) dialog.findViewById(R.id.overlay);
        contentLayout = (LinearLayout) dialog.findViewById(R.id.content);
        cameraOption = (LinearLayout) dialog.findViewById(R.id.camera_option);

        adContainer = (FrameLayout) dialog.findViewById(R.id.ad_container);
        adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes clicks so they do not reach the views below
            }
        });

        initTimerView();
        restoreRewardTimer();

        success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                DashboardActivity.this.throttleClick();
                DashboardActivity.getAppHelper(DashboardActivity.this).playSound(2131689477);
                dialog.dismiss();
                overlay.setVisibility(View.GONE);
                updateTimerState(false);
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back first closes the loading dialog if one is showing, so the reward dialog
                    // stays open while an ad is loading.
                    Dialog loadingDialog = DashboardActivity.this.loadingDialog;
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        DashboardActivity.this.loadingDialog.dismiss();
                    } else {
                        dialog.dismiss();
                        overlay.setVisibility(View.GONE);
                        updateTimerState(false);
                    }
                }

                // Volume keys pass through, and every other key is consumed.
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    return callSuperOnKeyDown(keyCode, event);
                }

                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    return callSuperOnKeyDown(keyCode, event);
                }

                return true;
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                timerRunning = false;
                coinText.setText(DashboardActivity.getAppHelper(DashboardActivity.this).addCurrencySymbol(
                        DashboardActivity.getAppHelper(DashboardActivity.this).calculateTotalCoins()));
            }
        });

        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * Starts a Facebook login and, on success, reads the id, name and large picture through a
     * Graph request. The id goes to fbUrl, the name to pendingTag and the name box, and the email
     * is cleared. The picture is shown in avatarImage and downloaded on a background thread, which
     * then sets isSyncing and saves the profile. Each call registers a new callback with
     * LoginManager.
     */
    public final void loginWithFacebook() {


        LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile"));
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d("**mainActivity", "facebook:onSuccess:" + loginResult);

                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(
                                            JSONObject object,
                                            GraphResponse response) {

                                        Log.v("LoginActivity", response.toString());

                                        try {
                                            String name = object.getString("name");
                                            String id = object.getString("id");
                                            fbUrl = id;
                                            fbEmail = "";
                                            pendingTag = name;
                                            if (nameEdit != null) {

                                                nameEdit.setText(name);


                                            }

                                            LogUtil.logError("**fb data", name);

                                            // Without a picture field the handler returns at once
                                            // and skips the coin refresh.
                                            if (object.has("picture")) {

                                                JSONObject pictureObj = object.getJSONObject("picture");
                                                JSONObject dataObj = pictureObj.getJSONObject("data");
                                                String pictureUrl = dataObj.getString("url");

                                                LogUtil.logError("**fb url", pictureUrl);


                                                if (avatarImage != null) {

                                                    Picasso.with(DashboardActivity.this)
                                                            .load(pictureUrl.trim())
                                                            .placeholder(GameUtils2.getPlayerIconId(DashboardActivity.this))
                                                            .error(GameUtils2.getPlayerIconId(DashboardActivity.this))
                                                            .into(avatarImage);


                                                }


                                                imagePath = pictureUrl;
                                                isFbProfile = true;

                                                // The download and save run off the main thread;
                                                // imagePath holds the remote URL until the local
                                                // path replaces it.
                                                new Thread(new Runnable() {

                                                    public void run() {

                                                        imagePath =
                                                                FileUtils.getPath(DashboardActivity.this,
                                                                        Uri.fromFile(DashboardActivity.getAppHelper(DashboardActivity.this).downloadFile(pictureUrl)));

                                                        fileUrl = imagePath;

                                                        LogUtil.logError("**filepath fbbbb", imagePath);
                                                        DashboardActivity.setIsSyncing(DashboardActivity.this, true);
                                                        saveUserProfile();

                                                    }
                                                }).start();
                                                DashboardActivity.getAppHelper(DashboardActivity.this).loadUserModel();

                                                if (!fbUrl.isEmpty()) {
                                                    if (loginLayout != null) {

                                                        loginLayout.setVisibility(View.GONE);
                                                        // This uses the same 210 dp height as
                                                        // showProfileDialog, converted with the display
                                                        // density.
                                                        int heightPx = (int) (210 * getResources().getDisplayMetrics().density + 0.5f);

                                                        adsPanel.getLayoutParams().height = heightPx;
                                                        adsPanel.requestLayout();

                                                    }

                                                }

                                            } else {
                                                return;
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            return;
                                        }

                                        try {
                                            long l = DashboardActivity.getAppHelper(DashboardActivity.this).calculateTotalCoins();
                                            coinText.setText(DashboardActivity.getAppHelper(DashboardActivity.this).addCurrencySymbol(l));

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                });
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,picture.type(large)");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        Log.d("**mainActivity", "facebook:onCancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d("**mainActivity", "facebook:onError", exception);
                    }
                });
    }


    /**
     * Reads the profile after the dialog's login button succeeds, in the same steps as
     * loginWithFacebook. It keeps fbEmail as it was and also requests the email and gender fields,
     * which are not read.
     */
    public final void fetchFacebookProfile(final LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {

                        Log.v("LoginActivity", response.toString());

                        try {
                            String name = object.getString("name");
                            String id = object.getString("id");

                            fbUrl = id;
                            pendingTag = name;
                            if (nameEdit != null) {

                                nameEdit.setText(name);


                            }

                            LogUtil.logError("**fb data", name);

                            if (object.has("picture")) {

                                JSONObject pictureObj = object.getJSONObject("picture");
                                JSONObject dataObj = pictureObj.getJSONObject("data");
                                String pictureUrl = dataObj.getString("url");

                                LogUtil.logError("**fb url", pictureUrl);


                                if (avatarImage != null) {

                                    Picasso.with(DashboardActivity.this)
                                            .load(pictureUrl.trim())
                                            .placeholder(GameUtils2.getPlayerIconId(DashboardActivity.this))
                                            .error(GameUtils2.getPlayerIconId(DashboardActivity.this))
                                            .into(avatarImage);


                                }


                                imagePath = pictureUrl;
                                isFbProfile = true;

                                new Thread(new Runnable() {

                                    public void run() {

                                        imagePath =
                                                FileUtils.getPath(DashboardActivity.this,
                                                        Uri.fromFile(DashboardActivity.getAppHelper(DashboardActivity.this).downloadFile(pictureUrl)));

                                        fileUrl = imagePath;

                                        LogUtil.logError("**filepath fbbbb", imagePath);

                                        DashboardActivity.setIsSyncing(DashboardActivity.this, true);
                                        saveUserProfile();

                                    }
                                }).start();
                                DashboardActivity.getAppHelper(DashboardActivity.this).loadUserModel();

                                if (!fbUrl.isEmpty()) {
                                    if (loginLayout != null) {
                                        loginLayout.setVisibility(View.GONE);
                                        int heightPx = (int) (210 * getResources().getDisplayMetrics().density + 0.5f);

                                        adsPanel.getLayoutParams().height = heightPx;
                                        adsPanel.requestLayout();

                                    }
                                }

                            } else {
                                return;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }

                        try {
                            long l = DashboardActivity.getAppHelper(DashboardActivity.this).calculateTotalCoins();
                            coinText.setText(DashboardActivity.getAppHelper(DashboardActivity.this).addCurrencySymbol(l));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                });

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,gender,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }


    /**
     * Returns the helper's total points, which the level bar, the profile dialog and the profile
     * call use.
     */
    public int getTotalPoints() {
        int totalPoints = appHelper.getTotalPoints();
        LogUtil.logError("autolog", "totalPoints: " + totalPoints);
        return totalPoints;
    }

    /**
     * Handles the crop screen's result. A cropped image is shown, becomes imagePath and fileUrl,
     * clears isFbProfile and closes the photo dialog. 404 is the crop library's error result and
     * is shown as a toast; other results are ignored.
     */
    public final void handleImagePickResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Picasso.with(this)
                        .load(Crop.getOutput(data))
                        .placeholder(GameUtils2.getPlayerIconId(this))
                        .error(GameUtils2.getPlayerIconId(this))
                        .into(avatarImage);
                isFbProfile = false;
                imagePath = FileUtils.getPath(this, Crop.getOutput(data));
                fileUrl = imagePath;
                photoDialog.dismiss();
                photoDimOverlay.setVisibility(View.GONE);
            } else {
                Throwable error = Crop.getError(data);
                Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == 404) {
            Throwable error = Crop.getError(data);
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the seven-page intro with a page indicator and names each page from introTitles. For a
     * first-time user, the close button leads to the first-run dialog when GameUtils.newUserFlag
     * is set and otherwise refreshes the level display; back leads to the first-run dialog or to
     * the profile dialog.
     */
    public final void showTutorialDialog2() {
        overlay.setVisibility(View.VISIBLE);

        introDialog = new Dialog(DashboardActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        introDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        introDialog.getWindow().getAttributes().windowAnimations = R.style.StandardTransition;
        introDialog.setCancelable(true);
        introDialog.setContentView(R.layout.dialog_intro_layout);
        introDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tutorialPager = (ViewPager) introDialog.findViewById(R.id.introPager);
        ImageView close = (ImageView) introDialog.findViewById(2131230874);
        DrawablePagerIndicator pagerIndicator = (DrawablePagerIndicator) introDialog.findViewById(R.id.pagerIndicatorView);
        autoPlayTask = new IntroPagerAdapter(this);
        tutorialPager.setAdapter(autoPlayTask);
        pagerIndicator.setViewPager(tutorialPager);
        actionText = (TextView) introDialog.findViewById(R.id.action_text);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                DashboardActivity.this.throttleClick();


                DashboardActivity.getAppHelper(DashboardActivity.this).playSound(R.raw.v_click);

                introDialog.dismiss();

                overlay.setVisibility(View.GONE);

                firstInstall = SugarRecord.findById(FirstInstallModel.class, 1L);
                if (firstInstall.isFirstTime()) {

                    if (GameUtils.newUserFlag) {

                        showFirstRunDialog();
                    } else {
                        updateLevelDisplay();
                    }

                }
            }
        });
        tutorialPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                // position is the page on the left while scrolling, so the title changes once the
                // next page is fully in view.
                actionText.setText(introTitles[position]);

            }


            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });


        introDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    introDialog.dismiss();
                    overlay.setVisibility(View.GONE);

                    firstInstall = SugarRecord.findById(FirstInstallModel.class, 1L);
                    if (firstInstall.isFirstTime()) {

                        if (GameUtils.newUserFlag) {

                            showFirstRunDialog();
                        } else {

                            showProfileDialog(true);
                        }


                    }


                }

                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {


                    return callSuperOnKeyDown(keyCode, event);

                }

                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {


                    return callSuperOnKeyDown(keyCode, event);

                }

                return true;
            }
        });

        if (!isFinishing() && !introDialog.isShowing())
            introDialog.show();


    }


    /**
     * Resumes the secondary cooldown from "TIMERFB" when it holds a non-zero remaining time; zero
     * means none is running.
     */
    public final void restoreRewardTimer() {
        Long tm = Long.valueOf(GameUtils2.getStringPref(this, "TIMERFB", "0"));
        LogUtil.logError("**timervallll", tm + "");
        if (tm == 0l) {
            LogUtil.logError("**tm 0", "0" );
        } else {
            LogUtil.logError("**tm >0", tm + "");

            if (feedbackTimer != null)
                feedbackTimer.cancel();


            feedbackTimer = new FallbackCountdown(Long.valueOf(GameUtils2.getStringPref(DashboardActivity.this, "TIMERFB", String.valueOf(rewardDurationMs))), 1000L);

            feedbackTimer.start();


        }
    }


    /**
     * Facebook's callback manager sees every result first. A cancelled result, code 0, is
     * otherwise ignored. A successful gallery pick (2) or camera shot (1) goes to the cropper, and
     * the crop result (6709) goes to handleImagePickResult with its own result code.
     */
    @Override
    public void onActivityResult(
            final int requestCode,
            final int resultCode,
            final Intent data) {

        callbackManager.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != 0) {
            LogUtil.logError("**act result", resultCode + " " + requestCode + " " + data);
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 2) {
                    handleIntentData(data);
                } else if (requestCode == 1) {
                    handleCameraResult(data);
                }
            }

            if (requestCode == 6709) {
                handleImagePickResult(resultCode, data);
            }
        }
    }

    /**
     * Back closes the claim panel first, then an open drawer, and only then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (drawerPanel.getVisibility() == View.VISIBLE) {
            introPager.setVisibility(View.INVISIBLE);
            drawerPanel.setVisibility(View.GONE);
        } else if (drawerLayout.isDrawerOpen(8388613)) {
            drawerLayout.closeDrawer(8388613);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the menu in this order: Facebook SDK, layout and banner, crash handler, Facebook
     * callbacks, full screen, music service, network receiver and call-state listener. Then come
     * the remote or saved config, view binding, cooldown length, trump window, boot amount and
     * first-run dialogs, daily app-open count, settings into GameLogic, click handlers, share
     * callback, cooldown restore and retryTask. networkReceiver uses handler and retryTask, which
     * are created last.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(2131427366);

        facebookAds1 = new InterstitialAds(this);

        if (AdUtils.shouldShowAds(this)) {
            loadBanner(2131230808);
        }
        Log.e("TAG", "onCreate: 00000");

        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        // Set full screen & initialise control
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bindMusicService();
        try {
            Intent intent = new Intent();
            intent.setClass(DashboardActivity.this, MusicService.class);
            startService(intent);
        } catch (Exception ignore) {
        }
        //This receiver is to capture network changes after app starts.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // From Android S, listening for call state needs READ_PHONE_STATE, so the listener is
        // registered only when that permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (null != telephonyManager) {
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            }
        } else {
            if (null != telephonyManager) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
        instance3 = this;
        appHelper = new GameUtils(DashboardActivity.this) ;
        dataLoaded = (getResources().getBoolean(2130968581));
        avatars = new ArrayList<>();
        // The config is fetched when online and the daily check allows it; otherwise the saved
        // copy drives the interstitial position, the rate prompt and the update dialog.
        if (GameUtils.isNetworkAvailable(this) && GameUtils2.checkWallAppsForDay(this)) {
            fetchAppConfig();
        }
        else {
            if (appHelper.hasWallAppDetail()) {
                WallAppResponseModel appDetail = appHelper.getWallAppDetail();
                LogUtil.logError("**update detailll", appDetail.meta_values.update_app + " " + appDetail.msg);
                interstitialPosition = Integer.parseInt(appDetail.meta_values.interstitial_position);
                currentIndex = appDetail.meta_values.rate_us_count;
                if(!dataLoaded){
                    AppConstants.retryCount = appDetail.meta_values.exchange_days;
                    AppConstants.defaultMode = appDetail.meta_values.exchange_cards;
                    AppConstants.maxItems = appDetail.meta_values.exchange_if_less_than;
                    AppConstants.minItems = appDetail.meta_values.exchange_tries;
                }
                LogUtil.logError("**EXCHANGE_CARDS_DEBUG", "5 ");

                // The rate prompt from the saved config appears only while SplashActivity.launched
                // is false, which is set here.
                if(!SplashActivity.launched){
                    SplashActivity.launched = true;
                    if (appHelper.incrementRateCount(currentIndex) && appHelper.isActiveNetworkConnected()) {
                        // Show the popup window
                        appHelper.showRateDialog(this);
                    }
                }
                if ((appDetail.meta_values.update_app == 1 || appDetail.meta_values.update_app == 2) && appDetail.meta_values.current_version_code > appHelper.getPackageInfo2().versionCode) {
                    appHelper.showUpdateDialog(this, appDetail.meta_values.update_app == 2 ? true : false);
                }
            }
        }

        // Several fields below share a view id and so name the same view: levelCounterView and
        // levelTitleText, distributionCounterView and countdownText, amountText and entryFeeText,
        // profileLayout and cardsLayout, overlayLayout and footerLayout, backgroundImage and
        // overlayImage, overlay, overlayImg and dimOverlay, drawer and drawerLayout,
        // tutorialButton and layoutPanel, and adContainer, boardFrame and animationFrame.
        levelCounterView = (TextView) findViewById(2131231350);
        distributionCounterView = (TextView) findViewById(2131231061);
        menuLayout = (LinearLayout) findViewById(2131231062);
        tutorialButton = (LinearLayout) findViewById(2131231563);
        profileImage = (ImageView) findViewById(2131231060);
        coinText = (TextView) findViewById(2131230924);
        navigationView = (NavigationView) findViewById(2131231253);
        View navCloseButton = (ImageView) navigationView.findViewById(2131230997);
        boardLayout = (LinearLayout) navigationView.findViewById(2131231141);
        mode1Layout = (LinearLayout) navigationView.findViewById(2131230781);
        mode3Layout = (LinearLayout) navigationView.findViewById(2131231377);
        levelLayout = (LinearLayout) navigationView.findViewById(2131231507);
        ly_mode = (LinearLayout) navigationView.findViewById(2131231091);
        rateLayout = (LinearLayout) navigationView.findViewById(2131231369);
        bonusButton = (LinearLayout) navigationView.findViewById(2131231432);
        drawer = (DrawerLayout) findViewById(2131230998);
        rightLowerMenu = (FloatingActionMenu) findViewById(2131231031);
        shopButton = (ImageView) findViewById(2131230863);
        rewardButton = (ImageView) findViewById(2131231431);
        bannerImage = (ImageView) findViewById(2131231011);
        overlay = (ImageView) findViewById(2131231298);
        menuButton = (ImageView) findViewById(2131231208);
        avatarImage = (ImageView) findViewById(2131231632);
        contentLayout = (LinearLayout) findViewById(2131231149);
        nameText = (TextView) findViewById(2131231633);
        levelText = (TextView) findViewById(2131231156);
        amountText = (TextView) findViewById(2131230919);
        topLayout = (LinearLayout) findViewById(2131230721);
        coinSingle = (TextView) findViewById(2131230920);
        coinDouble = (TextView) findViewById(2131230921);
        bottomLayout = (LinearLayout) findViewById(2131231259);
        networkSettingsButton = (TextView) findViewById(2131230901);
        loadingBar = (ProgressBar) findViewById(2131231151);
        adContainer = (FrameLayout) findViewById(2131231093);
        profileLayout = (LinearLayout) findViewById(2131231628);
        overlayLayout = (LinearLayout) findViewById(2131230892);
        modeLayout = (LinearLayout) findViewById(2131231171);
        backgroundImage = (ImageView) findViewById(2131231209);
        headerLayout = (LinearLayout) findViewById(2131231126);
        boardFrame = (FrameLayout) findViewById(2131231093);
        animationFrame = (FrameLayout) findViewById(2131231093);
        cardsLayout = (LinearLayout) findViewById(2131231628);
        footerLayout = (LinearLayout) findViewById(2131230892);
        overlayImage = (ImageView) findViewById(2131231209);
        overlayImg = (ImageView) findViewById(2131231298);
        dimOverlay = (ImageView) findViewById(2131231298);
        layoutPanel = (LinearLayout) findViewById(2131231563);
        levelTitleText = (TextView) findViewById(2131231350);
        countdownText = (TextView) findViewById(2131231061);
        entryFeeText = (TextView) findViewById(2131230919);
        drawerLayout = (DrawerLayout) findViewById(2131230998);
        bonusLayout = (LinearLayout) findViewById(R.id.bonus_layout);
        drawerPanel = (LinearLayout) findViewById(R.id.achievement_claim_panel);
        moreLayout = (LinearLayout) findViewById(R.id.network_status_layout);

        distributionCounterView.setVisibility(View.GONE);
        loadUserProfile();

        rightLowerMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {

            }
        });

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.processProgressAd();
                current.rotateAd();
                throttleClick();
                current.processProgressAd();current.rotateAd();
                getAppHelper(DashboardActivity.this).playSound(2131689473);
                // timerRunning keeps a second tap from opening another dialog until this one is
                // dismissed.
                if (!timerRunning) {
                    timerRunning = true;
                    showProfileDialog(false);
                }
            }
        });

        networkSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current.processProgressAd();current.rotateAd();
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivityForResult(intent, 999);
            }
        });


        if (dataLoaded) {
            levelCounterView.setVisibility(View.INVISIBLE);
            // dataLoaded picks a one-minute cooldown instead of one hour.
            rewardDurationMs = 60000L;
            boardLayout.setVisibility(View.VISIBLE);
        } else {
            levelCounterView.setVisibility(View.GONE);
            rewardDurationMs = 3600000L;
            boardLayout.setVisibility(View.VISIBLE);
        }

        // IF CURRENT DATE AND TIME ARE LESS THEN ALOOW THE USER ELSE NOT ALLOW
        try {
            // The trump window runs from the install time in the "createdDate" preference, read as
            // UTC in the form yyyy-MM-dd HH:mm:ss, for AppConstants.retryCount days. Trumps are
            // allowed while the current time is before the end, and the end is saved as the row's
            // new date. An empty or malformed date throws ParseException, which is printed and
            // leaves GameLogic.trumpAllowed unchanged.
            FirstInstallModel firstInstallModel = SugarRecord.findById(FirstInstallModel.class, Long.valueOf(1L));
            @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));

            firstInstallModel.setInstallationDate(GameUtils2.getStringPref(this, "createdDate", ""));
            Date newDate = null;
            newDate = df.parse(firstInstallModel.getInstallationDate());
            final Calendar cal = Calendar.getInstance();
            cal.setTime(newDate);
            // Add the configured number of days
            cal.add(Calendar.DATE, AppConstants.retryCount);

            firstInstallModel.setNewDate(df.format(cal.getTime()));
            Date originalDate = df.parse(df.format(cal.getTime()));
            firstInstallModel.save();
            LogUtil.logError("**datesss login  else", originalDate + " " + newDate);
            if (new Date().getTime() < originalDate.getTime()) {
                GameLogic.trumpAllowed = true;
                LogUtil.logError("**datesss else if", "" + GameLogic.trumpAllowed);
            } else {
                GameLogic.trumpAllowed = false;
                LogUtil.logError("**datesss else else", "" + GameLogic.trumpAllowed);

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When a FirstInstallModel row exists, the boot amount is shown. A first-time user gets
        // the welcome dialog when GameUtils.unusedFlag is set, and the intro tutorial otherwise.
        if (SugarRecord.count(FirstInstallModel.class, null, null, null, null, null) != 0L) {
            FirstInstallModel model = SugarRecord.findById(FirstInstallModel.class, Long.valueOf(1L));
            amountText.setText(appHelper.formatCoinsLac(model.getBootAmount()));

            if (model.isFirstTime()) {
                if (GameUtils.unusedFlag)
                    showWelcomeDialog();
                else
                    showTutorialDialog2();
            } else {

                UserDataModel u_model = appHelper.loadUserModel();
                LogUtil.logError("autolog", "userDataModel: " + u_model.getFbUrl());
                try {
                    // Sync runs once per SplashActivity instance, and only when no profile URL is
                    // stored. If SplashActivity.instance is null, the NullPointerException is
                    // caught here.
                    if ((u_model.getFbUrl() == null || u_model.getFbUrl().equals("")) && (SplashActivity.instance.initialized == false)) {
                        LogUtil.logError("autolog", "userDataModel: if " + u_model.getFbUrl());
                        SplashActivity.instance.initialized = true;
                        syncPointsAndRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        try {
            appHelper.updateDailyAppOpen();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The settings row values are copied into GameLogic's static fields for the game
            // table; any failure leaves those fields as they were.
            levelList = SugarRecord.listAll(GameLevelAndRoundndSelectionModel.class);
            if (levelList.size() != 0) {
                LogUtil.logError("**main activity data", levelList.get(0).getLevel() + " " + levelList.get(0).getRounds());
                GameLogic.strategyMode = levelList.get(0).getLevel();
                GameLogic.totalRounds = levelList.get(0).getRounds();
                GameLogic.soundEnabled = levelList.get(0).isSound();
                GameLogic.vibrationEnabled = levelList.get(0).isVibration();
                GameLogic.sevenTrump = levelList.get(0).isSevenTrump();
                GameLogic.notificationEnabled = levelList.get(0).isNotification();
            }
        } catch (Exception ignore) {
        }

        
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.processProgressAd();current.rotateAd();
                drawer.closeDrawer(GravityCompat.END);
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);
                // Opens the store listing through a market: URI; a device without a store app
                // shows a toast.
                Uri uri = Uri.parse("market://details?id=" + DashboardActivity.this.getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(DashboardActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });

        shopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                current.processProgressAd();current.rotateAd();

                throttleClick();


                getAppHelper(DashboardActivity.this).playSound(2131689473);
                if (!timerRunning) {
                    timerRunning = true;
                    showRewardDialog();
                }
            }
        });

        rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current.processProgressAd();current.rotateAd();

                throttleClick();

                getAppHelper(DashboardActivity.this).playSound(2131689473);
                if (!timerRunning) {
                    timerRunning = true;
                    showSettingsDialog2();
                }
            }
        });
        tutorialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.processProgressAd(); current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);

                if (!timerRunning)
                {
                    timerRunning = true;
                    showTutorialDialog();

                }
            }
        });
        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current.processProgressAd();
                current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);
                if (!timerRunning) {
                    timerRunning = true;
                    showProfileDialog(false);
                }

            }
        });
        ly_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current.processProgressAd();current.rotateAd();
                drawer.closeDrawer(GravityCompat.END);
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);
                // The settings entry opens its dialog without the timerRunning check.
                showSettingsDialog();



            }
        });
        bonusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current.processProgressAd();current.rotateAd();
                drawer.closeDrawer(GravityCompat.END);
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);
                showSettingsDialog2();


            }
        });

        coinSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.processProgressAd(); current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689489);
                // Direction 0 steps the boot amount down, and 1 steps it up.
                changeBootAmount(0, GameLogic.strategyMode);
            }
        });

        coinDouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.processProgressAd(); current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689489);
                changeBootAmount(1, GameLogic.strategyMode);
            }
        });
        findViewById(R.id.play_button).setOnClickListener(v -> {
            current.processProgressAd(); current.rotateAd();
            throttleClick();
            getAppHelper(DashboardActivity.this).playSound(2131689473);
            startGameIfAffordable();
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.processProgressAd(); current.rotateAd();
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);
                drawer.openDrawer(GravityCompat.END);

            }
        });
        navCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.processProgressAd(); current.rotateAd();
                getAppHelper(DashboardActivity.this).playSound(2131689477);
                getAppHelper(DashboardActivity.this).playSound(2131689473);
                drawer.closeDrawer(GravityCompat.END);
            }
        });
        mode1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.processProgressAd(); current.rotateAd();
                // Each drawer entry sets its own pageCount before openAchievements is called: board
                // 0, mode1 1, level 2, mode3 3.
                pageCount = 1;
                animationsEnabled = false;
                drawer.closeDrawer(GravityCompat.END);
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);
                openAchievements();
            }
        });
        mode3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.processProgressAd(); current.rotateAd();
                pageCount = 3;
                animationsEnabled = false;
                drawer.closeDrawer(GravityCompat.END);
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);
                openAchievements();
            }
        });
        levelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.processProgressAd(); current.rotateAd();
                pageCount = 2;
                animationsEnabled = false;
                drawer.closeDrawer(GravityCompat.END);
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);
                openAchievements();
            }
        });
        boardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.processProgressAd(); current.rotateAd();
                // Only the board entry resets rankType.
                rankType =0;
                pageCount = 0;
                animationsEnabled = false;
                drawer.closeDrawer(GravityCompat.END);
                throttleClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);

                openAchievements();
            }
        });

        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                LogUtil.logError("**got rewarderd fb", "rewarded");
                // The timer duration is stored as a string under "TIMERFB" before
                // handleVideoAdReward(2) runs.
                GameUtils2.putStringPref(DashboardActivity.this, "TIMERFB", String.valueOf(rewardDurationMs));

                handleVideoAdReward(2);
            }

            @Override
            public void onCancel() {
                LogUtil.logError("**autolog", "onCancel: " + "onCancel");
            }

            @Override
            public void onError(FacebookException e) {
                LogUtil.logError("**autolog", "e: " + e.toString());
                e.printStackTrace();
            }
        });

        // The secondary cooldown resumes first, so updateTimerState can compare both stored
        // values. Vibration is not requested at startup.
        restoreRewardTimer();
        updateTimerState(false);
        handler = new Handler(Looper.getMainLooper());
        retryTask = new Runnable() {
            @Override
            public void run() {
                // The service starts only after an earlier network error was recorded. From
                // Android O it is started as a foreground service, because background service
                // starts are restricted there.
                if (GameUtils2.getIntPref(DashboardActivity.this, "network_error", 0) == 1) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                        // do stuff relating to O and later here
                        startForegroundService(new Intent(
                                getApplicationContext()
                                , ApiCallingService.class));
                    } else {
                        // do stuff relating to versions *before* O here
                        getApplicationContext().startService(new Intent(
                                getApplicationContext()
                                , ApiCallingService.class));
                    }
                }
            }
        };


    }

    /**
     * The retry callback is removed before the receiver is unregistered, and the music is paused
     * before unbinding. finishAffinity then closes the rest of the task before super.onDestroy
     * runs.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacks(retryTask);
        LogUtil.logError("**destroy", "destroy");

        try {
            if (null != musicService) {
                //stop music
                musicService.pausePlayback();
                unbindMusicService();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        unregisterReceiver(networkReceiver);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (null != telephonyManager) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        finishAffinity();
        finish();
        super.onDestroy();
    }

    /**
     * Stops sound effects, and pauses the music unless animationsEnabled was cleared to keep it
     * playing into AchievementActivity.
     */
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
     * Continues the flow that asked for a permission. 1000 starts the camera with a new UserPhoto
     * file, 1001 opens the gallery picker, 1002 runs loginWithFacebook, 1003 opens the avatar
     * picker and 1005 reloads the profile and avatar; a denial shows a toast. 1004 only shows a
     * toast on denial.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1000:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A device without a camera gets a toast instead of the capture intent.
                    if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                        Intent callCameraApplicationIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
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
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    Toast.makeText(this, getResources().getString(R.string.permission_str_denial), Toast.LENGTH_SHORT).show();
                break;
            case 1005:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadUserProfile();
                    showUserAvatar();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.permission_str_denial), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Music resumes unless the base class's isRinging flag reports a call. After the first run,
     * the menu countdown is rebuilt from the stored cooldowns with vibration allowed.
     */
    @Override
    public void onRestart() {
        LogUtil.logError("**soundrestart", "restart ");
        if (!isRinging) {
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

        firstInstall = SugarRecord.findById(FirstInstallModel.class, (long) 1);
        if (!firstInstall.isFirstTime()) {
            updateTimerState(true);
        }
        super.onRestart();
    }

    /**
     * Resumes music, clears leftover animations on the menu views and makes them visible again,
     * including the background image that a game start hides. It also refreshes the coin label and
     * starts the icon pulse.
     */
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

        animationFrame.clearAnimation();
        cardsLayout.clearAnimation();
        backgroundImage.clearAnimation();
        backgroundImage.setVisibility(View.VISIBLE);
        profileLayout.clearAnimation();
        profileLayout.setVisibility(View.VISIBLE);
        footerLayout.clearAnimation();
        footerLayout.setVisibility(View.VISIBLE);
        try {
            long coins = appHelper.calculateTotalCoins();
            LogUtil.logError("**dashboard onresume coins", coins + "");
            coinText.setText(appHelper.addCurrencySymbol(coins));
        } catch (Exception e) {
            e.printStackTrace();
        }
        startIconPulse();
        LogUtil.logError("**soundresume", "resume");
    }

    /**
     * A fresh GameUtils is made on every start, so the helper is bound to this activity again.
     */
    @Override
    public void onStart() {
        super.onStart();
        appHelper = new GameUtils(this);
    }

    /**
     * Fetches the player's points for each period and marks the splash sync as done. Example:
     * daily 10, weekly 40, monthly 90 and overall 300 give a lowest value of 10, so the points are
     * read again.
     */
    public void syncPointsAndRefresh() {
        if (GameUtils.isNetworkAvailable(this)) {
            LeaderBoardApi apiService = ApiClient.getClient(this).create(LeaderBoardApi.class);
            if (GameUtils.isNetworkAvailable(this)) {
                apiService.getPoints("", appHelper.loadUserModel().getAuthToken())
                        .enqueue(new DefaultApiCallback<DefaultAPIModel>(this) {
                            @Override
                            public void handleSuccess(final DefaultAPIModel response, Response rawResponse) {

                                // SplashActivity.instance may not be set. The catch keeps the
                                // points refresh going either way.
                                try {
                                    SplashActivity.instance.initialized = true;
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
                            public void handleFailure(Call<DefaultAPIModel> call, Throwable t) {
                                t.printStackTrace();
                            }
                        });

            }
        }
    }

    /**
     * Plays the bonus collection animation. It pauses music, plays the coin sound, shows the bonus
     * layout with a looping sprite, and zooms in the coin and the amount;
     * DrawableAnimationListener and ProgressAnimationListener run the rest. count goes to the
     * second amount label, and repeatCount to the first amount and the collect label.
     */
    public void playRewardAnimation(int count, int repeatCount) {
        try {
            // When musicService is null the exception is printed and the animation still runs.
            musicService.pausePlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        appHelper.playSound(R.raw.coin_sound);
        bonusLayout.setVisibility(View.VISIBLE);
        ImageView imageView = findViewById(R.id.animation_image);
        imageView.setBackgroundResource(R.drawable.spriteing);
        AnimationDrawable animation = (AnimationDrawable) imageView.getBackground();
        levelUpEffect = animation;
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
        zoomInCoin.setAnimationListener(new DrawableAnimationListener(this, animation, coinIcon, slideOutCoin, coinAmount1View, slideOutCollect));
        slideOutCoin.setAnimationListener(new ProgressAnimationListener(this, bonusIcon, coinAmount2View, progressBar, stackIcon, collectView, coinIcon, zoomInCoin, coinAmount1View, zoomInCollect));
    }

    /**
     * Shows the first-run welcome dialog, which back cannot cancel. The tutorial button opens the
     * notification dialog on top, passing this dialog and its coin image, and the no-thanks button
     * closes it. The close icon is invisible.
     */
    public final void showWelcomeDialog() {
        overlay.setVisibility(View.VISIBLE);

        final Dialog welcomeDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        welcomeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        welcomeDialog.getWindow().getAttributes().windowAnimations = R.style.AnimationDialog;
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
        // 230 dp becomes pixels by density: at density 3 that is 690 + 0.5, truncated to 690.
        int heightInPixels = (int) (density * newHeightDp + 0.5f);
        root.getLayoutParams().height = heightInPixels;
        root.requestLayout();

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button runs the same steps in the same order: the shared click hooks,
                // throttleClick, the click sound, then its own action.
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();
                appHelper.playSound(R.raw.click_btn);
                showNotificationDialog(welcomeDialog, coinImage);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();
                appHelper.playSound(R.raw.click_btn);
                welcomeDialog.dismiss();
                overlay.setVisibility(View.GONE);
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                throttleClick();
                appHelper.playSound(R.raw.click_btn);
                welcomeDialog.dismiss();
                overlay.setVisibility(View.GONE);
                showTutorialDialog2();
            }
        });
        welcomeDialog.show();
    }

    /**
     * Starts the background image's pulse. The in animation plays now, and PulseAnimationListener
     * takes over at its end with both animations. The setAnimation calls are replaced by
     * startAnimation.
     */
    public final void startIconPulse() {
        Animation pulseIn = AnimationUtils.loadAnimation(this, 2130772049);
        Animation pulseOut = AnimationUtils.loadAnimation(this, 2130772052);
        backgroundImage.setAnimation(pulseIn);
        backgroundImage.setAnimation(pulseOut);
        backgroundImage.startAnimation(pulseIn);
        pulseIn.setAnimationListener(new PulseAnimationListener(this, pulseOut, pulseIn));
    }

    /**
     * Static accessors that listener code uses to reach this activity's helper and fields.
     */
    public static GameUtils getAppHelper(DashboardActivity dashboardActivity) {
        return dashboardActivity.appHelper;
    }

    /**
     * The several key-down relays all call callSuperOnKeyDown and differ only in name.
     */
    public static boolean forwardKeyDown(DashboardActivity dashboardActivity, int keyCode, KeyEvent event) {
        return dashboardActivity.callSuperOnKeyDown(keyCode, event);
    }

    public static boolean getIsSyncing(DashboardActivity dashboardActivity) {
        return dashboardActivity.isSyncing;
    }

    public static boolean delegateKeyDown(DashboardActivity dashboardActivity, int keyCode, KeyEvent event) {
        return dashboardActivity.callSuperOnKeyDown(keyCode, event);
    }

    private void fetchMessagingToken(final Context context) {
        // The token arrives asynchronously. syncProfileWithToken runs on completion whether or not the
        // task succeeded.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> syncProfileWithToken(context, task));
    }

    /**
     * Sets isSyncing and returns the value that was set.
     */
    public static boolean setIsSyncing(DashboardActivity dashboardActivity, boolean value) {
        dashboardActivity.isSyncing = value;
        return value;
    }

    public static Dialog getAboutDialog(DashboardActivity dashboardActivity) {
        return dashboardActivity.aboutDialog;
    }

    /**
     * Any Dexter error shows a generic toast.
     */
    private void onPermissionError(DexterError error) {
        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }

    public static String getSavedValue(DashboardActivity dashboardActivity) {
        return dashboardActivity.savedValue;
    }

    public static boolean passKeyDown(DashboardActivity dashboardActivity, int keyCode, KeyEvent event) {
        return dashboardActivity.callSuperOnKeyDown(keyCode, event);
    }

    public static String setSavedValue(DashboardActivity dashboardActivity, String value) {
        dashboardActivity.savedValue = value;
        return value;
    }

    /**
     * Negative button of the permission dialog.
     */
    public static void onCancelClick(DialogInterface dialog, int which) {
       dialog.cancel();
    }

    public static boolean relayKeyDown(DashboardActivity dashboardActivity, int keyCode, KeyEvent event) {
        return dashboardActivity.callSuperOnKeyDown(keyCode, event);
    }

    public static boolean getLeaderboardUploadRunning(DashboardActivity dashboardActivity) {
        return dashboardActivity.leaderboardUploadRunning;
    }

    public static boolean superKeyDown(DashboardActivity dashboardActivity, int keyCode, KeyEvent event) {
        return dashboardActivity.callSuperOnKeyDown(keyCode, event);
    }

    public static boolean setLeaderboardUploadRunning(DashboardActivity dashboardActivity, boolean value) {
        dashboardActivity.leaderboardUploadRunning = value;
        return value;
    }

    public static boolean baseKeyDown(DashboardActivity dashboardActivity, int keyCode, KeyEvent event) {
        return dashboardActivity.callSuperOnKeyDown(keyCode, event);
    }

    public static void callRefreshUserData(DashboardActivity dashboardActivity) {
        dashboardActivity.loadUserProfile();
    }

    public static int getCurrentLevel(DashboardActivity dashboardActivity) {
        return dashboardActivity.currentLevel;
    }

    public static void callRefreshLevelData(DashboardActivity dashboardActivity) {
        dashboardActivity.updateLevelDisplay();
    }

    public static int setCurrentLevel(DashboardActivity dashboardActivity, int level) {
        dashboardActivity.currentLevel = level;
        return level;
    }

    public static boolean parentKeyDown(DashboardActivity dashboardActivity, int keyCode, KeyEvent event) {
        return dashboardActivity.callSuperOnKeyDown(keyCode, event);
    }

    /**
     * A gallery result without data is ignored; otherwise its URI goes to the cropper.
     */
    public final void handleIntentData(Intent data) {
        if (data == null)
            return;
        Uri path = data.getData();
        startImageCrop(path);
    }

    /**
     * Multiplies the maximum by 100 for finer steps, so 100 becomes 10000, matching
     * animateProgressBar's scaling.
     */
    public void setProgressMax(ProgressBar pb, int max) {
        pb.setMax(max * 100);
    }

    /**
     * Runs the base class's direct ad and opens AchievementActivity only after that ad is
     * dismissed.
     */
    public final void openAchievements() {
        processDirectAd(this, new BaseActivity.OnDismissListener() {
            @Override
            public void onDismissed() {
                final Intent intent = new Intent(DashboardActivity.this, AchievementActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The camera writes to photoFile, so the result data is not read and the crop starts from that
     * file.
     */
    public final void handleCameraResult(Intent data) {
        Uri uri = Uri.fromFile(photoFile);
        startImageCrop(uri);
    }

    /**
     * Calls LocalBaseActivity's onKeyDown. The dialogs' key listeners route volume keys here, so
     * the activity's key handling runs while a dialog has focus.
     */
    private boolean callSuperOnKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
