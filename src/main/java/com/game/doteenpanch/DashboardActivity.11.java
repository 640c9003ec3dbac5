package com.game.doteenpanch;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.viewpager.widget.PagerAdapter;
import com.example.adsmodule.activity.BaseActivity;
import com.game.doteenpanch.model.AchievementDataModel;
import com.game.doteenpanch.model.GameLevelAndRoundndSelectionModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.util.CircularProgressBar;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import com.google.firebase.messaging.FirebaseMessaging;
import com.karumi.dexter.listener.DexterError;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class DashboardActivity extends LocalBaseActivity {

   public LinearLayout menuLayout;
   public LinearLayout adsPanel;
   public FrameLayout overlayFrame;
   public GameUtils appHelper;
   public List<GameLevelAndRoundndSelectionModel> levelList;
   public List<UserDataModel> userList;
   public LinearLayout adLayout2;
   public Dialog aboutDialog;
   public MainCountDownTimer countdownTimer;
   public int currentLevel;
   public Runnable delayedTask;
   public ArrayList<AchievementDataModel> achievements;
   public ArrayList<AchievementDataModel> filteredAchievements;
   public LinearLayout levelLayout;
   public TextView coinsText;
   public LinearLayout mode3Layout;
   public LinearLayout boardLayout;
   public LinearLayout bonusLayout;
   public CircularProgressBar progressRing;
   public LinearLayout moreLayout;
   public TextView timerText;
   public LinearLayout dashboardPanel;
   public LinearLayout footerPanel;
   public TextView levelText;
   public ProgressBar loadingBar;
   public ImageView avatarImage;
   public LinearLayout rootLayout;
   public FrameLayout animationFrame;
   public LinearLayout footerLayout;
   public LinearLayout headerLayout;
   public LinearLayout contentLayout;
   public LinearLayout cardsLayout;
   public boolean musicEnabled = true;
   // layouts shown one per page of the intro pager
   public int[] introImageIds = {2131427417, 2131427418, 2131427423, 2131427419, 2131427420, 2131427421, 2131427422};
    /**
     * The name uses the time at which the activity is built, so every camera capture during this
     * instance writes to the same file.
     */
    public File photoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            + File.separator
            + new Date().getTime() + ".jpg");
   public String savedValue = "";
   public final String levelPrefix;
   public long rewardDurationMs;
   public boolean isSyncing;
   public int currentIndex;
   public boolean isDialogShowing;
   public boolean isRefreshing;
   public ExecutorService executor;

    /**
     * Static accessors like this let inner classes and listeners read and write the activity's
     * fields. The setters return the value they assign.
     */
    public static GameUtils getAppHelper(DashboardActivity dashboardActivity) {
        return dashboardActivity.appHelper;
    }

    public static boolean forwardKeyDown(DashboardActivity dashboardActivity, int keyCode, KeyEvent event) {
        return dashboardActivity.callSuperOnKeyDown(keyCode, event);
    }

    public static boolean getIsSyncing(DashboardActivity dashboardActivity) {
        return dashboardActivity.isSyncing;
    }

    public static boolean delegateKeyDown(DashboardActivity dashboardActivity, int keyCode, KeyEvent event) {
        return dashboardActivity.callSuperOnKeyDown(keyCode, event);
    }

    public static void callApplyState(DashboardActivity dashboardActivity, int state) {
        dashboardActivity.applyState(state);
    }

    public static void callRefreshDashboard(DashboardActivity dashboardActivity) {
        dashboardActivity.refreshDashboard();
    }

    private void fetchMessagingToken(final Context context) {
        // The token arrives asynchronously. handleTokenTask runs on completion whether or not the
        // task succeeded.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> handleTokenTask(context, task));
    }

    public static boolean setIsSyncing(DashboardActivity dashboardActivity, boolean value) {
        dashboardActivity.isSyncing = value;
        return value;
    }

    public static Dialog getAboutDialog(DashboardActivity dashboardActivity) {
        return dashboardActivity.aboutDialog;
    }

    private void onPermissionError(DexterError error) {
        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }

    public static void callShowDialogSafely(DashboardActivity dashboardActivity, Dialog dialog) {
        dashboardActivity.showDialogSafely(dialog);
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
     * Static so it can serve as a dialog button listener by method reference. It only cancels the
     * dialog.
     */
    public static void onCancelClick(DialogInterface dialog, int which) {
       dialog.cancel();
    }

    public static boolean relayKeyDown(DashboardActivity dashboardActivity, int keyCode, KeyEvent event) {
        return dashboardActivity.callSuperOnKeyDown(keyCode, event);
    }

    public static boolean getIsDialogShowing(DashboardActivity dashboardActivity) {
        return dashboardActivity.isDialogShowing;
    }

    public static boolean superKeyDown(DashboardActivity dashboardActivity, int keyCode, KeyEvent event) {
        return dashboardActivity.callSuperOnKeyDown(keyCode, event);
    }

    public static boolean setIsDialogShowing(DashboardActivity dashboardActivity, boolean value) {
        dashboardActivity.isDialogShowing = value;
        return value;
    }

    public static boolean baseKeyDown(DashboardActivity dashboardActivity, int keyCode, KeyEvent event) {
        return dashboardActivity.callSuperOnKeyDown(keyCode, event);
    }

    public static void callRefreshUserData(DashboardActivity dashboardActivity) {
        dashboardActivity.refreshUserData();
    }

    public static int getCurrentLevel(DashboardActivity dashboardActivity) {
        return dashboardActivity.currentLevel;
    }

    public static void callRefreshLevelData(DashboardActivity dashboardActivity) {
        dashboardActivity.refreshLevelData();
    }

    public static int setCurrentLevel(DashboardActivity dashboardActivity, int level) {
        dashboardActivity.currentLevel = level;
        return level;
    }

    public static boolean parentKeyDown(DashboardActivity dashboardActivity, int keyCode, KeyEvent event) {
        return dashboardActivity.callSuperOnKeyDown(keyCode, event);
    }

    public final void handleIntentData(Intent data) {
        // A cancelled pick with no data returns without starting a crop.
        if (data == null)
            return;
        Uri path = data.getData();
        startImageCrop(path);
    }

    public void setProgressMax(ProgressBar pb, int max) {
        // The max is scaled by 100 so progress can move in hundredths, e.g. max 5 gives a bar
        // range of 0..500.
        pb.setMax(max * 100);
    }

    public final void openAchievements() {
        // The achievements screen opens only after the ad is dismissed.
        showAd(this, new BaseActivity.OnDismissListener() {
            @Override
            public void onDismissed() {
                final Intent intent = new Intent(DashboardActivity.this, AchievementActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The crop works on photoFile, not on the returned Intent, so the capture must have been
     * written to that file.
     */
    public final void handleCameraResult(Intent data) {
        Uri uri = Uri.fromFile(photoFile);
        startImageCrop(uri);
    }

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
            // An empty filtered list falls back to the full list. instantiateItem must pick its
            // list by the same rule, or positions will point past the end.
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
                    // If the font asset fails to load, okayFont stays null and setTypeface(null)
                    // leaves the default typeface.
                    okayFont = Typeface.createFromAsset(getAssets(), "fonts/Prestij_Regular_Demo.otf");
                } catch (Exception ignored){}

                TextView lbl2Txt = (TextView) itemView.findViewById(R.id.lbl2Txt);
                lbl2Txt.setTypeface(okayFont);
                if(filteredAchievements.size()==0) {
                    LogUtil.logInfo("**position",position+" "+achievements.size());
                    lbl1Txt.setVisibility(View.VISIBLE);
                    lbl1Txt.setText(appHelper.shortenCoinString(String.valueOf(achievements.get(position).getCoins())));
                    // Turns the stored text into past tense, e.g. "Win 5 games" becomes "Won 5
                    // games". Every occurrence is replaced.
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
                e.printStackTrace();
            }
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The item layout's root must be a LinearLayout, or this cast and the one in
            // isViewFromObject throw.
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a
            // changed filter shows up at once.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((LinearLayout) object);
        }

    }

    public class FallbackCountdown extends CountDownTimer {
        public FallbackCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            LogUtil.logError("**onfinish", "finish");
            GameUtils2.putStringPref(DashboardActivity.this, "TIMERFB", "0");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Same percent-left formula as the cooldown timer. It needs a non-zero duration too.
            int progress = (int) ((millisUntilFinished * 100) / DashboardActivity.getTimerDurationMs(DashboardActivity.this));
            long totalSeconds = millisUntilFinished / 1000;
            long minutes = totalSeconds / 60;
            int seconds = (int) totalSeconds % 60;

            LogUtil.logError("**Time remaining: ", millisUntilFinished + " " + progress+" "+minutes+" "+seconds);
            if (String.valueOf(seconds).length() != 1) {
                String.valueOf(seconds);
            }
            if (String.valueOf(minutes).length() != 1) {
                String.valueOf(minutes);
            }

            // Only the remaining time under "TIMERFB" is kept from each tick. No view is updated
            // by this timer.
            GameUtils2.putStringPref(DashboardActivity.this, "TIMERFB", String.valueOf(millisUntilFinished));
        }
    }

    public class CooldownTimer extends CountDownTimer {
        public CooldownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            LogUtil.logError("**onfinish", "finish");
            // Resets the saved time, then brings the menu back and removes the overlay that
            // covered it during the cooldown.
            GameUtils2.putStringPref(DashboardActivity.this, "TIMER", "0");
            DashboardActivity.getMenuPanel(DashboardActivity.this).setVisibility(View.VISIBLE);
            DashboardActivity.getOverlayFrame(DashboardActivity.this).setVisibility(View.GONE);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Percent of time left, multiplied before dividing to keep integer precision: 30000 ms
            // left of 60000 gives 50. The duration must not be zero.
            int progress = (int) ((millisUntilFinished * 100) / DashboardActivity.getTimerDurationMs(DashboardActivity.this));
            long totalSeconds = millisUntilFinished / 1000;
            long minutes = totalSeconds / 60;
            int seconds = (int) totalSeconds % 60;

            LogUtil.logError("**Time remaining: ", millisUntilFinished + " " + progress+" "+minutes+" "+seconds);
            // Pads to two digits: 65000 ms gives 1 minute 5 seconds and shows "01:05". Three-digit
            // minutes stay as they are.
            String secStr = String.valueOf(seconds).length() == 1 ? "0" + seconds : seconds + "";
            String minStr = String.valueOf(minutes).length() == 1 ? "0" + minutes : minutes + "";

             DashboardActivity.getTimerText(DashboardActivity.this).setText(minStr + ":" + secStr);
             DashboardActivity.getProgressRing(DashboardActivity.this).setProgress(progress);

            // Remaining milliseconds are saved on every tick, and onFinish writes "0", so the
            // "TIMER" pref holds the time left or "0" once done.
            GameUtils2.putStringPref(DashboardActivity.this, "TIMER", String.valueOf(millisUntilFinished));
        }
    }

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
            // introImageIds2 and tipIds are read at the same position, so both arrays must be the
            // same length. The count is taken from tipIds.
            imgeView.setImageResource(introImageIds2[position]);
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

    public class IntroPagerAdapter extends PagerAdapter {

        public Context context;
        public LayoutInflater inflater;

        public IntroPagerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = inflater.inflate(R.layout.intro_item, container, false);

            LinearLayout itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each intro page inflates the layout at the same index of introImageIds into
            // item_layout. The page count comes from that array's length.
            View customView = inflater.inflate(introImageIds[position], null, false);
            itemLayout.addView(customView);

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getCount() {
            return introImageIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((LinearLayout) object);
        }

    }

    public class TrimLeadingSpaceWatcher implements TextWatcher {
        public final EditText editText;

        public TrimLeadingSpaceWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String value = editText.getText().toString();
            if (value.startsWith(" ")) {
                // setText calls this watcher again, but the new text has no leading space, so the
                // second pass stops. trim also drops trailing spaces.
                editText.setText(value.trim());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    }

    /**
     * Shows the remaining time as mm:ss in the level label, then vibrates and animates the avatar
     * when time runs out.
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
            // Needs the VIBRATE permission; the lint check is suppressed on this method.
            v.vibrate(400);
            Animation anim = AnimationUtils.loadAnimation(DashboardActivity.this, R.anim.ss);
            DashboardActivity.getAvatarImage(DashboardActivity.this).startAnimation(anim);
            // The level label that showed the countdown is hidden once time runs out.
            DashboardActivity.getLevelText(DashboardActivity.this).setVisibility(View.GONE);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            long totalSeconds = millisUntilFinished / 1000;
            long minutes = totalSeconds / 60;
            int seconds = (int) totalSeconds % 60;

            LogUtil.logError("**mainTime remaining: ", millisUntilFinished + ""+" "+minutes+" "+seconds);
            String secStr = String.valueOf(seconds).length() == 1 ? "0" + seconds : seconds + "";
            String minStr = String.valueOf(minutes).length() == 1 ? "0" + minutes : minutes + "";

            DashboardActivity.getLevelText(DashboardActivity.this).setText(minStr + ":" + secStr);


        }
    }

    public class ElasticInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float input) {
            // Exact 0 and 1 are returned untouched so an animation starts and ends precisely on
            // its values.
            if (input == 0 || input == 1) return input;
            // The pow(2, -10 * input) factor shrinks the sine swing as input grows, so the curve
            // overshoots and settles on 1; at input 0.5 the swing is already cut to 1/32.
            return (float) Math.pow(2, -10 * input) * (float) Math.sin((input - 0.120000005f) * 8.482301f / 0.6f) + 1;
        }

    }

    /**
     * Goes straight to the base class's onKeyDown, skipping any override in this class. The static
     * key forwarders above all route through here.
     */
    private boolean callSuperOnKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
