package com.game.doteenpanch;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.augustopicciani.drawablepageindicator.widget.DrawablePagerIndicator;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.game.doteenpanch.model.AchievementDataModel;
import com.game.doteenpanch.model.FirstInstallModel;
import com.game.doteenpanch.util.CircularProgressBar;
import com.game.doteenpanch.util.CoinButtonView;
import com.game.doteenpanch.util.FileUtils;
import com.game.doteenpanch.util.FloatingActionMenu;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.t_2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardActivity extends LocalBaseActivity {
    public static DashboardActivity instance3;
    public static boolean isActive = true;
    public FrameLayout adContainer;
    public GameUtils appHelper;
    public CoinButtonView coinButton;
    public TextView scoreText;
    public LinearLayout buttonLayout;
    public ViewPager introPager;
    public AchievementPagerAdapter cardPagerAdapter;
    public CallbackManager callbackManager;
    public FallbackCountdown feedbackTimer;
    public Dialog introDialog;
    public ViewPager tutorialPager;
    public IntroPagerAdapter autoPlayTask;
    public TextView actionText;
    public ImageView dimOverlay;
    public ImageView menuIcon;
    public FirstInstallModel firstInstall;
    public ImageView avatarImage;
    public ImageView overlay;
    public FloatingActionMenu floatingMenu;
    public w4.f_2 facebookHelper;
    public ArrayList<AchievementDataModel> achievements;
    public TextView coinText;
    public ArrayList<AchievementDataModel> filteredAchievements;
    public LinearLayout boardLayout;
    public Dialog photoDialog;
    public NavigationView navigationView;
    public EditText nameEdit;
    public DrawerLayout drawerLayout;
    public LinearLayout profileLayout;
    public LinearLayout rootLayout;
    public LinearLayout drawerPanel;
    public CircularProgressBar progressRing;
    public TextView tv_Timer;
    public ImageView avatarImage2;
    public FrameLayout overlayFrame;
    public LinearLayout contentLayout;
    public LinearLayout cameraOption;
    public boolean soundEnabled = true;
    public boolean keyLocked = false;
    public String imagePath = "";
    public String fileUrl = "";
    /**
     * These are indexed by pager position, so there must be at least as many entries as
     * introImageIds. Repeated entries give consecutive pages the same heading.
     */
    public String[] introTitles = {"INTRODUCTION",
            "HOW TO START?",
            "CARDS IN GAMEPLAY",
            "RULES TO PLAY THE GAME",
            "RULES TO PLAY THE GAME",
            "USE 7S AS TRUMPS",
            "USE 7S AS TRUMPS"};
    public boolean isFbProfile = false;
    /**
     * This is the start value used only when "TIMERFB" holds nothing.
     */
    public long rewardDurationMs;
    public String pendingTag;
    public int selectedPosition;
    public boolean profileChanged;
    public String playerName;
    public ExecutorService executor;
    public final BroadcastReceiver broadcastReceiver;

    /**
     * A countdown whose remaining time is kept in the "TIMERFB" preference as a decimal string of
     * milliseconds.
     */
    public class FallbackCountdown extends CountDownTimer {
        public FallbackCountdown(long countDownMillis, long interval) {
            super(countDownMillis, interval);
        }

        @Override
        public void onFinish() {
            LogUtil.logError("**onfinish", "finish");

            // "0" is the value restoreRewardTimer treats as no countdown pending, so a finished
            // timer is not restarted.
            GameUtils2.putStringPref(DashboardActivity.this, "TIMERFB", "0");

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The factor 100 is applied before dividing so the integer percentage does not
            // truncate to zero. For example, 90000 ms left of a 180000 ms duration gives 100 *
            // 90000 / 180000 = 50, while dividing first would give 0.
            int progress = (int) (100l * millisUntilFinished / DashboardActivity.getTimerDurationMs(DashboardActivity.this));
            // Calculate minutes and seconds
            long totalSeconds = millisUntilFinished / 1000;
            long minutes = totalSeconds / 60;
            int seconds = (int) totalSeconds % 60;
            LogUtil.logError("**Time remaining: ", millisUntilFinished + " " + progress + " " + minutes + " " + seconds);
            String secondsStr = String.valueOf(seconds);
            String minutesStr = String.valueOf(minutes);

            if (secondsStr.length() != 1) {
                secondsStr = String.valueOf(seconds);
            }
            if (minutesStr.length() != 1) {
                minutesStr = String.valueOf(minutes);
            }
            // The remaining milliseconds are saved on every tick so restoreRewardTimer can resume
            // from this point after the dialog is closed and reopened.
            GameUtils2.putStringPref(DashboardActivity.this, "TIMERFB", String.valueOf(millisUntilFinished));


        }

    }

    /**
     * The page count is introImageIds.length, and each page inflates the layout id at its
     * position.
     */
    public class IntroPagerAdapter extends j2.a_2 {
        public Context context;
        public LayoutInflater inflater;

        public IntroPagerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object g(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.pager_intro_layout, container, false);
            LinearLayout setImage = (LinearLayout) view.findViewById(R.id.pagerItemView);
            LayoutInflater pageInflater = (LayoutInflater) DashboardActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            setImage.addView(pageInflater.inflate(DashboardActivity.this.introImageIds[position], null, false));
            // The page is added to the container here, and the same object is returned. Both h and
            // a rely on that object being the page's root LinearLayout.
            container.addView(view);
            return view;
        }

        @Override
        public void a(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);

        }

        @Override
        public int d() {
            return DashboardActivity.this.introImageIds.length;
        }

        @Override
        public boolean h(View view, Object object) {
            // A page matches its key object only when they are the same instance.
            return view == ((LinearLayout) object);
        }
    }

    /**
     * A full screen reward dialog. While it is open the dim overlay is visible. Every close path
     * hides the overlay and calls updateTimerState(false), and any dismissal clears the running
     * flag and refreshes the coin text.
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
                LocalBaseActivity.current.stop();
                LocalBaseActivity.current.reset();
                DashboardActivity.this.debounceClick();
                DashboardActivity.getAppHelper(DashboardActivity.this).playSound(2131689477);
                dialog.dismiss();
                overlay.setVisibility(View.GONE);
                updateTimerState(false);
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // If the loading dialog is showing, back closes only that, and the reward dialog
                // stays open.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Dialog loadingDialog = DashboardActivity.this.loadingDialog;
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        DashboardActivity.this.loadingDialog.dismiss();
                    } else {
                        dialog.dismiss();
                        overlay.setVisibility(View.GONE);
                        updateTimerState(false);
                    }
                }

                // Volume keys are delegated, and the delegate's return value decides whether the
                // key is consumed.
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    return DashboardActivity.onVolumeUpKey(DashboardActivity.this, keyCode, event);
                }

                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    return DashboardActivity.onVolumeDownKey(DashboardActivity.this, keyCode, event);
                }

                // Returning true consumes every key that reaches this point, including back.
                // Because the dialog's own cancel handling does not run, a showing loadingDialog
                // is the only thing closed by back.
                return true;
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                DashboardActivity.setTimerRunning(DashboardActivity.this, false);
                coinText.setText(DashboardActivity.getAppHelper(DashboardActivity.this).formatCoins(
                        DashboardActivity.getAppHelper(DashboardActivity.this).calculateTotalCoins()));
            }
        });

        // Showing a dialog for a finishing activity would fail with a bad window token, so it is
        // skipped then. It is also not shown a second time.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * This requests only public_profile. The results arrive through callbackManager, fed from
     * onActivityResult.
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
                                            DashboardActivity.setPendingText(DashboardActivity.this, id);
                                            // The last error is cleared only on this login path;
                                            // fetchFacebookProfile leaves it as it was.
                                            DashboardActivity.setLastError(DashboardActivity.this, "");
                                            DashboardActivity.setPendingTag(DashboardActivity.this, name);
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

                                                    t_2.p(DashboardActivity.this)
                                                            .k(pictureUrl.trim())
                                                            .f(GameUtils2.getPlayerIconId(DashboardActivity.this))
                                                            .b(GameUtils2.getPlayerIconId(DashboardActivity.this))
                                                            .d(avatarImage);


                                                }


                                                // The pending title briefly holds the remote URL.
                                                // The background thread below replaces it with the
                                                // local file path once the download finishes, so
                                                // anything reading it in between sees the URL.
                                                DashboardActivity.setPendingTitle(DashboardActivity.this, pictureUrl);
                                                isFbProfile = true;

                                                // The download runs off the main thread because
                                                // network I/O there throws
                                                // NetworkOnMainThreadException. saveUserProfile runs
                                                // on this thread only after the local path has been
                                                // stored.
                                                new Thread(new Runnable() {

                                                    public void run() {

                                                        DashboardActivity.setPendingTitle(DashboardActivity.this,
                                                                FileUtils.getPath(DashboardActivity.this,
                                                                        Uri.fromFile(DashboardActivity.getAppHelper(DashboardActivity.this).downloadFile(pictureUrl))));

                                                        DashboardActivity.setPendingMessage(DashboardActivity.this, DashboardActivity.getPendingTitle(DashboardActivity.this));

                                                        LogUtil.logError("**filepath fbbbb", DashboardActivity.getPendingTitle(DashboardActivity.this));
                                                        DashboardActivity.setSyncing(DashboardActivity.this, true);
                                                        saveUserProfile();

                                                    }
                                                }).start();
                                                // This runs right away on the callback thread and
                                                // does not wait for the download started above.
                                                DashboardActivity.getAppHelper(DashboardActivity.this).refreshProfile();

                                                // A non-empty pending id means a Facebook account is
                                                // linked. In that case the reward panel is hidden
                                                // and the popup is resized.
                                                if (!DashboardActivity.getPendingText(DashboardActivity.this).isEmpty()) {
                                                    if (DashboardActivity.getRewardPanel(DashboardActivity.this) != null) {

                                                        DashboardActivity.getRewardPanel(DashboardActivity.this).setVisibility(View.GONE);
                                                        // This converts 210 dp to pixels, and the added 0.5
                                                        // rounds to the nearest pixel. A density of 2.75
                                                        // gives 578 px, and 1.5 gives 315.5, which truncates
                                                        // to 315.
                                                        int heightPx = (int) (210 * getResources().getDisplayMetrics().density + 0.5f);

                                                        DashboardActivity.getPopupPanel(DashboardActivity.this).getLayoutParams().height = heightPx;
                                                        DashboardActivity.getPopupPanel(DashboardActivity.this).requestLayout();

                                                    }

                                                }

                                            } else {
                                                // Without a picture the callback returns here, so
                                                // the coin text is not refreshed, although the name
                                                // and id are already stored.
                                                return;
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            // A missing name, id or url key throws here and skips
                                            // the coin refresh. Values stored before the failing
                                            // key stay set.
                                            return;
                                        }

                                        // The coin refresh has its own try, so a failure in it
                                        // cannot escape the Graph callback.
                                        try {
                                            long l = DashboardActivity.getAppHelper(DashboardActivity.this).calculateTotalCoins();
                                            coinText.setText(DashboardActivity.getAppHelper(DashboardActivity.this).formatCoins(l));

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
     * This stores the same profile data as the login callback. It requests email and gender as
     * well, but reads only id, name and picture.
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

                            DashboardActivity.setPendingText(DashboardActivity.this, id);
                            DashboardActivity.setPendingTag(DashboardActivity.this, name);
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

                                    t_2.p(DashboardActivity.this)
                                            .k(pictureUrl.trim())
                                            .f(GameUtils2.getPlayerIconId(DashboardActivity.this))
                                            .b(GameUtils2.getPlayerIconId(DashboardActivity.this))
                                            .d(avatarImage);


                                }


                                DashboardActivity.setPendingTitle(DashboardActivity.this, pictureUrl);
                                isFbProfile = true;

                                new Thread(new Runnable() {

                                    public void run() {

                                        DashboardActivity.setPendingTitle(DashboardActivity.this,
                                                FileUtils.getPath(DashboardActivity.this,
                                                        Uri.fromFile(DashboardActivity.getAppHelper(DashboardActivity.this).downloadFile(pictureUrl))));

                                        DashboardActivity.setPendingMessage(DashboardActivity.this, DashboardActivity.getPendingTitle(DashboardActivity.this));

                                        LogUtil.logError("**filepath fbbbb", DashboardActivity.getPendingTitle(DashboardActivity.this));

                                        DashboardActivity.setSyncing(DashboardActivity.this, true);
                                        saveUserProfile();

                                    }
                                }).start();
                                DashboardActivity.getAppHelper(DashboardActivity.this).refreshProfile();

                                if (!DashboardActivity.getPendingText(DashboardActivity.this).isEmpty()) {
                                    if (DashboardActivity.getRewardPanel(DashboardActivity.this) != null) {
                                        DashboardActivity.getRewardPanel(DashboardActivity.this).setVisibility(View.GONE);
                                        int heightPx = (int) (210 * getResources().getDisplayMetrics().density + 0.5f);

                                        DashboardActivity.getPopupPanel(DashboardActivity.this).getLayoutParams().height = heightPx;
                                        DashboardActivity.getPopupPanel(DashboardActivity.this).requestLayout();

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
                            coinText.setText(DashboardActivity.getAppHelper(DashboardActivity.this).formatCoins(l));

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


    public int getTotalPoints() {
        int totalPoints = appHelper.getTotalPoints();
        LogUtil.logError("autolog", "totalPoints: " + totalPoints);
        return totalPoints;
    }

    /**
     * On success the picked image is shown, and its path becomes both imagePath and fileUrl.
     * Afterwards the profile no longer counts as a Facebook one.
     */
    public final void handleImagePickResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                t_2.p(this)
                        .j(hb.a_2.d(data))
                        .f(GameUtils2.getPlayerIconId(this))
                        .b(GameUtils2.getPlayerIconId(this))
                        .d(avatarImage);
                isFbProfile = false;
                imagePath = FileUtils.getPath(this, hb.a_2.d(data));
                fileUrl = imagePath;
                photoDialog.dismiss();
                dimOverlay.setVisibility(View.GONE);
            } else {
                Throwable error = hb.a_2.b(data);
                Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == 404) {
            Throwable error = hb.a_2.b(data);
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A tutorial dialog with one page per intro image. On the first install, the close button and
     * the back key lead to different next steps for users who are not new: updateLevelDisplay from
     * the button, and showProfileDialog(true) from back.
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
                LocalBaseActivity.current.stop();
                LocalBaseActivity.current.reset();
                DashboardActivity.this.debounceClick();


                DashboardActivity.getAppHelper(DashboardActivity.this).playSound(R.raw.v_click);

                DashboardActivity.getIntroDialog(DashboardActivity.this).dismiss();

                overlay.setVisibility(View.GONE);

                // Row 1 is read again on every close, so a change made elsewhere to the first time
                // flag is seen here.
                firstInstall = db.d_2.findById(FirstInstallModel.class, 1L);
                if (firstInstall.isFirstTime()) {

                    if (GameUtils.newUserFlag) {

                        DashboardActivity.showNewUserFlow(DashboardActivity.this);
                    } else {
                        updateLevelDisplay();
                    }

                }
            }
        });
        tutorialPager.b(new ViewPager.j_2() {
            @Override
            public void a(final int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost page currently visible, so the heading changes once a
                // swipe passes the page boundary.
                DashboardActivity.getActionText(DashboardActivity.this).setText(introTitles[position]);

            }


            @Override
            public void b(int i) {

            }

            @Override
            public void c(int i) {

            }

        });


        introDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    DashboardActivity.getIntroDialog(DashboardActivity.this).dismiss();
                    overlay.setVisibility(View.GONE);

                    firstInstall = db.d_2.findById(FirstInstallModel.class, 1L);
                    if (firstInstall.isFirstTime()) {

                        if (GameUtils.newUserFlag) {

                            DashboardActivity.showNewUserFlow(DashboardActivity.this);
                        } else {

                            showProfileDialog(true);
                        }


                    }


                }

                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {


                    return DashboardActivity.onIntroVolumeUpKey(DashboardActivity.this, keyCode, event);

                }

                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {


                    return DashboardActivity.onIntroVolumeDownKey(DashboardActivity.this, keyCode, event);

                }

                // Consuming every remaining key keeps the dialog's default cancel from running
                // alongside the handling above.
                return true;
            }
        });

        if (!isFinishing() && !introDialog.isShowing())
            introDialog.show();


    }


    /**
     * A stored value of "0" means no countdown is pending. Any other value restarts the countdown
     * with that many milliseconds left.
     */
    public final void restoreRewardTimer() {
        Long tm = Long.valueOf(GameUtils2.getStringPref(this, "TIMERFB", "0"));
        LogUtil.logError("**timervallll", tm + "");
        if (tm == 0l) {
            LogUtil.logError("**tm 0", "0" );
        } else {
            LogUtil.logError("**tm >0", tm + "");

            // Any running timer is cancelled first, so two timers never write "TIMERFB" at the
            // same time.
            if (feedbackTimer != null)
                feedbackTimer.cancel();


            // The default rewardDurationMs only applies if the key is absent. That cannot be the
            // case on this branch, because a nonzero value was just read. For example, a stored
            // "45000" resumes as a 45 second countdown ticking every second.
            feedbackTimer = new FallbackCountdown(Long.valueOf(GameUtils2.getStringPref(DashboardActivity.this, "TIMERFB", String.valueOf(rewardDurationMs))), 1000L);

            feedbackTimer.start();


        }
    }


    @Override
    public void onActivityResult(
            final int requestCode,
            final int resultCode,
            final Intent data) {

        // Facebook login results are forwarded first, so the callback registered in
        // loginWithFacebook receives them.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);

        // Result code 0 is RESULT_CANCELED, and nothing is handled for it. Request codes 1 and 2
        // are handled only on RESULT_OK, while 6709 receives any nonzero code, including 404.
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

    @Override
    public void onBackPressed() {
        // Back closes the board first, then the drawer at gravity 8388613, which equals
        // Gravity.END. Only when neither is open does the default back run.
        if (boardLayout.getVisibility() == View.VISIBLE) {
            introPager.setVisibility(View.INVISIBLE);
            boardLayout.setVisibility(View.GONE);
        } else if (drawerLayout.C(8388613)) {
            drawerLayout.d(8388613);
        } else {
            super.onBackPressed();
        }
    }


}
