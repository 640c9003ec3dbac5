package com.game.doteenpanch;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import app.lightx.AdUtils;
import ads.InterstitialAds;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.game.doteenpanch.model.FirstInstallModel;
import com.game.doteenpanch.model.GameLevelAndRoundndSelectionModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.model.WallAppResponseModel;
import com.game.doteenpanch.util.ApiCallingService;
import com.game.doteenpanch.util.AppConstants;
import com.game.doteenpanch.util.FloatingActionMenu;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import com.game.doteenpanch.util.MusicService;
import com.google.android.material.navigation.NavigationView;
import crash.CrashHandler;
import db.Database;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import permission.PermissionHelper;

/**
 * Main menu screen. onCreate sets the static instance3, registers networkReceiver and a call-state
 * listener, and creates retryTask; onDestroy releases all of them.
 */
public class DashboardActivity extends LocalBaseActivity  {
    public static DashboardActivity instance3;
    public static boolean isActive = true;
    public LinearLayout headerLayout;
    public FrameLayout adFrame;
    public LinearLayout profileLayout;
    public FrameLayout adContainer;
    public GameUtils appHelper;
    public List<GameLevelAndRoundndSelectionModel> levelList;
    public LinearLayout trumpCounterValue;
    public LinearLayout rewardLayout;
    public ShareDialog shareDialog;
    public CallbackManager callbackManager;
    public CooldownTimer cooldownTimer;
    public ViewPager viewPager;
    public LinearLayout timerLayout;
    public TextView coinSingle;
    public TextView coinDouble;
    public ImageView backgroundImage;
    public ImageView menuButton;
    public ImageView shopButton;
    public ImageView avatarImage;
    public LinearLayout tutorialButton;
    public ImageView rewardButton;
    public ImageView bannerImage;
    public int currentIndex;
    public ImageView profileImageSmall;
    public ImageView badgeImage;
    public Runnable retryTask;
    public TextView tv_name;
    public List<Integer> avatars;
    public TextView tv_level;
    public FloatingActionMenu rightLowerMenu;
    public InterstitialAds facebookAds1;
    public TextView levelCounterView;
    public TextView titleText;
    public Handler handler;
    public TextView amountText;
    public LinearLayout topLayout;
    public NavigationView navigationView;
    public DrawerLayout drawer;
    public LinearLayout ly_mode;
    public int pageCount;
    public LinearLayout rateLayout;
    public TextView networkSettingsButton;
    public LinearLayout bonusButton;
    public LinearLayout levelLayout;
    public LinearLayout boardLayout;
    public LinearLayout mode1Layout;
    public LinearLayout mode3Layout;
    public LinearLayout bottomLayout;
    public TextView distributionCounterView;
    public ProgressBar progressBar;
    public ImageView profileImage;
    public LinearLayout coinsLayout;
    public LinearLayout contentLayout;
    public LinearLayout modeLayout;
    public long lastClickTime = 0L;
    public int interstitialPosition = -1;
    public boolean dataLoaded = false;
    public boolean animationsEnabled = true;
    public long rewardDurationMs;
    public int errorCode;
    public boolean timerRunning;
    public final BroadcastReceiver networkReceiver;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The SDK is initialised before CallbackManager and ShareDialog are created below, and
        // both depend on it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(2131427366);

        facebookAds1 = new InterstitialAds(this);

        if (AdUtils.shouldShowAds(this)) {
            loadBanner(2131230808);
        }
        Log.e("TAG", "onCreate: 00000");

        // This replaces the handler for the whole process, not just this screen. An uncaught
        // exception on any thread from here on goes to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        // Set full screen & initialise control
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bindMusicService();
        try {
            Intent intent = new Intent();
            intent.setClass(DashboardActivity.this, MusicService.class);
            // From Android O, starting a service while the app is in the background throws
            // IllegalStateException. That failure is swallowed here, so the menu still opens
            // without music.
            startService(intent);
        } catch (Exception ignore) {
        }
        //This receiver is to capture network changes after app starts.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // From Android S, LISTEN_CALL_STATE needs READ_PHONE_STATE, and listen() throws
        // SecurityException without it. Before S no permission is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PermissionHelper.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (null != telephonyManager) {
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            }
        } else {
            if (null != telephonyManager) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
        // Static handle to the most recently created instance. It is set after the receiver and
        // listener are registered.
        instance3 = this;
        appHelper = new GameUtils(DashboardActivity.this) ;
        // This boolean resource decides two things: whether cached server values overwrite the
        // AppConstants limits, and which reward duration applies further down.
        dataLoaded = (getResources().getBoolean(2130968581));
        avatars = new ArrayList<>();
        // Remote config is fetched only when online and checkWallAppsForDay allows it. Otherwise
        // the cached wall-app detail, if any, is applied.
        if (GameUtils.isNetworkAvailable(this) && GameUtils2.checkWallAppsForDay(this)) {
            fetchAppConfig();
        }
        else {
            if (appHelper.hasWallAppDetail()) {
                WallAppResponseModel appDetail = appHelper.getWallAppDetail();
                LogUtil.logError("**update detailll", appDetail.meta_values.update_app + " " + appDetail.msg);
                // interstitial_position arrives as a string. A non-numeric value makes parseInt
                // throw NumberFormatException, and nothing here catches it.
                interstitialPosition = Integer.parseInt(appDetail.meta_values.interstitial_position);
                currentIndex = appDetail.meta_values.rate_us_count;
                if(!dataLoaded){
                    // retryCount takes exchange_days. Below it becomes the number of days added to
                    // the install date before trump play is switched off.
                    AppConstants.retryCount = appDetail.meta_values.exchange_days;
                    AppConstants.defaultMode = appDetail.meta_values.exchange_cards;
                    AppConstants.maxItems = appDetail.meta_values.exchange_if_less_than;
                    AppConstants.minItems = appDetail.meta_values.exchange_tries;
                }
                LogUtil.logError("**EXCHANGE_CARDS_DEBUG", "5 ");

                // The static flag limits the rate prompt to one check per process.
                if(!FirstActivity.sessionActive){
                    FirstActivity.sessionActive = true;
                    if (appHelper.incrementRateCount(currentIndex) && appHelper.isActiveNetworkConnected()) {
                        // Show the popup window
                        appHelper.showRateDialog(this);
                    }
                }
                // update_app 1 and 2 both show the dialog, but only 2 passes true. The dialog
                // appears only when the server's version code is strictly higher than the
                // installed one.
                if ((appDetail.meta_values.update_app == 1 || appDetail.meta_values.update_app == 2) && appDetail.meta_values.current_version_code > appHelper.getPackageInfo2().versionCode) {
                    appHelper.showUpdateDialog(this, appDetail.meta_values.update_app == 2 ? true : false);
                }
            }
        }

        levelCounterView = (TextView) findViewById(2131231350);
        distributionCounterView = (TextView) findViewById(2131231061);
        trumpCounterValue = (LinearLayout) findViewById(2131231062);
        tutorialButton = (LinearLayout) findViewById(2131231563);
        profileImage = (ImageView) findViewById(2131231060);
        titleText = (TextView) findViewById(2131230924);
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
        badgeImage = (ImageView) findViewById(2131231298);
        menuButton = (ImageView) findViewById(2131231208);
        avatarImage = (ImageView) findViewById(2131231632);
        contentLayout = (LinearLayout) findViewById(2131231149);
        tv_name = (TextView) findViewById(2131231633);
        tv_level = (TextView) findViewById(2131231156);
        amountText = (TextView) findViewById(2131230919);
        topLayout = (LinearLayout) findViewById(2131230721);
        coinSingle = (TextView) findViewById(2131230920);
        coinDouble = (TextView) findViewById(2131230921);
        bottomLayout = (LinearLayout) findViewById(2131231259);
        networkSettingsButton = (TextView) findViewById(2131230901);
        progressBar = (ProgressBar) findViewById(2131231151);
        adContainer = (FrameLayout) findViewById(2131231093);
        profileLayout = (LinearLayout) findViewById(2131231628);
        coinsLayout = (LinearLayout) findViewById(2131230892);
        modeLayout = (LinearLayout) findViewById(2131231171);
        backgroundImage = (ImageView) findViewById(2131231209);
        headerLayout = (LinearLayout) findViewById(2131231126);

        // distributionCounterView starts hidden.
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
                current.beginClick();
                current.endClick();
                debounceClick();
                current.beginClick();current.endClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);
                // The flag is set before the screen opens, so further taps are ignored while it
                // stays true.
                if (!isTimerRunning(DashboardActivity.this)) {
                    setTimerRunning(DashboardActivity.this, true);
                    openProfileScreen(DashboardActivity.this);
                }
            }
        });

        networkSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current.beginClick();current.endClick();
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                // Request code 999 marks the return from the system settings screen.
                startActivityForResult(intent, 999);
            }
        });


        // Both branches show boardLayout. INVISIBLE keeps levelCounterView's space in the layout,
        // while GONE removes it. The reward duration is 60000 ms (1 minute) in one branch and
        // 3600000 ms (1 hour) in the other.
        if (dataLoaded) {
            levelCounterView.setVisibility(View.INVISIBLE);
            rewardDurationMs = 60000L;
            boardLayout.setVisibility(View.VISIBLE);
        } else {
            levelCounterView.setVisibility(View.GONE);
            rewardDurationMs = 3600000L;
            boardLayout.setVisibility(View.VISIBLE);
        }

        // IF CURRENT DATE AND TIME ARE LESS THEN ALOOW THE USER ELSE NOT ALLOW
        try {
            // Only ParseException is caught. A missing row with id 1 throws NullPointerException
            // out of onCreate.
            FirstInstallModel firstInstallModel = Database.findById(FirstInstallModel.class, Long.valueOf(1L));
            // UTC makes parsing and formatting independent of the device time zone, so the stored
            // strings compare consistently.
            @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));

            // The stored install date is always replaced by the "createdDate" preference. If that
            // preference is empty, parse throws ParseException, the rest is skipped and
            // trumpAllowed keeps its previous value.
            firstInstallModel.setInstallationDate(GameUtils2.getStringPref(this, "createdDate", ""));
            Date newDate = null;
            newDate = df.parse(firstInstallModel.getInstallationDate());
            final Calendar cal = Calendar.getInstance();
            cal.setTime(newDate);
            // Add the configured number of days
            cal.add(Calendar.DATE, AppConstants.retryCount);

            firstInstallModel.setNewDate(df.format(cal.getTime()));
            // Formatting and parsing back drops the milliseconds, so the limit is compared at
            // whole-second precision.
            Date originalDate = df.parse(df.format(cal.getTime()));
            firstInstallModel.save();
            LogUtil.logError("**datesss login  else", originalDate + " " + newDate);
            // The comparison is strict, so trump is off from the exact limit instant onward.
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
        // The count check keeps the second findById from running on an empty table.
        if (Database.count(FirstInstallModel.class, null, null, null, null, null) != 0L) {
            FirstInstallModel model = Database.findById(FirstInstallModel.class, Long.valueOf(1L));
            amountText.setText(appHelper.formatCoinsLac(model.getBootAmount()));

            // First-time users get one of two dialogs, and GameUtils.unusedFlag picks which.
            if (model.isFirstTime()) {
                if (GameUtils.unusedFlag)
                    showFirstTimeDialog();
                else
                    showTutorialDialog2();
            } else {

                UserDataModel u_model = new UserDataModel();
                u_model = appHelper.getUserData();
                LogUtil.logError("autolog", "userDataModel: " + u_model.getFbUrl());
                try {
                    // Sync runs once per FirstActivity instance, and only when no profile URL is
                    // stored. If FirstActivity.instance4 is null, the NullPointerException is
                    // caught here.
                    if ((u_model.getFbUrl() == null || u_model.getFbUrl().equals("")) && (FirstActivity.instance4.syncRequested == false)) {
                        LogUtil.logError("autolog", "userDataModel: if " + u_model.getFbUrl());
                        FirstActivity.instance4.syncRequested = true;
                        syncPointsAndRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        try {
            // A failure in the daily-open update is logged and does not stop the rest of onCreate.
            appHelper.updateDailyAppOpen();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            levelList = Database.listAll(GameLevelAndRoundndSelectionModel.class);
            // Only the first stored row is applied. An empty table leaves the GameLogic values as
            // they were.
            if (levelList.size() != 0) {
                LogUtil.logError("**main activity data", levelList.get(0).getLevel() + " " + levelList.get(0).getRounds());
                GameLogic.currentLevel = levelList.get(0).getLevel();
                GameLogic.totalRounds = levelList.get(0).getRounds();
                // The fields are filled by getter as written, for example gameOver from isSound.
                // Match them by the getter, not by the field name.
                GameLogic.gameOver = levelList.get(0).isSound();
                GameLogic.trumpSwapped = levelList.get(0).isVibration();
                GameLogic.sevenTrump = levelList.get(0).isSevenTrump();
            }
        } catch (Exception ignore) {
        }

        
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.beginClick();current.endClick();
                drawer.closeDrawer(GravityCompat.END);
                debounceClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);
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

                current.beginClick();current.endClick();

                debounceClick();


                getAppHelper(DashboardActivity.this).playSound(2131689473);
                if (!isTimerRunning(DashboardActivity.this)) {
                    setTimerRunning(DashboardActivity.this, true);
                    openShop(DashboardActivity.this);
                }
            }
        });

        rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current.beginClick();current.endClick();

                debounceClick();

                getAppHelper(DashboardActivity.this).playSound(2131689473);
                if (!isTimerRunning(DashboardActivity.this)) {
                    setTimerRunning(DashboardActivity.this, true);
                    openRewards(DashboardActivity.this);
                }
            }
        });
        tutorialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.beginClick(); current.endClick();
                debounceClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);

                if (!isTimerRunning(DashboardActivity.this))
                {
                    setTimerRunning(DashboardActivity.this, true);
                    showTutorialDialog();

                }
            }
        });
        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current.beginClick();
                current.endClick();
                debounceClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);
                if (!isTimerRunning(DashboardActivity.this)) {
                    setTimerRunning(DashboardActivity.this, true);
                    showProfileDialog(false);
                }

            }
        });
        ly_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current.beginClick();current.endClick();
                drawer.closeDrawer(GravityCompat.END);
                debounceClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);
                openModeSelection(DashboardActivity.this);



            }
        });
        bonusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current.beginClick();current.endClick();
                drawer.closeDrawer(GravityCompat.END);
                debounceClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);
                openBonus(DashboardActivity.this);


            }
        });

        coinSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.beginClick(); current.endClick();
                debounceClick();
                getAppHelper(DashboardActivity.this).playSound(2131689489);
                animateStep(DashboardActivity.this, 0, GameLogic.currentLevel);
            }
        });

        coinDouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.beginClick(); current.endClick();
                debounceClick();
                getAppHelper(DashboardActivity.this).playSound(2131689489);
                animateStep(DashboardActivity.this, 1, GameLogic.currentLevel);
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.beginClick(); current.endClick();
                debounceClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);
                drawer.openDrawer(GravityCompat.END);

            }
        });
        navCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.beginClick(); current.endClick();
                getAppHelper(DashboardActivity.this).playSound(2131689477);
                getAppHelper(DashboardActivity.this).playSound(2131689473);
                drawer.closeDrawer(GravityCompat.END);
            }
        });
        mode1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.beginClick(); current.endClick();
                // Each drawer entry sets its own pageCount before showPagerDialog is called: board
                // 0, mode1 1, level 2, mode3 3.
                pageCount = 1;
                animationsEnabled = false;
                drawer.closeDrawer(GravityCompat.END);
                debounceClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);
                showPagerDialog(DashboardActivity.this);
            }
        });
        mode3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.beginClick(); current.endClick();
                pageCount = 3;
                animationsEnabled = false;
                drawer.closeDrawer(GravityCompat.END);
                debounceClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);
                showPagerDialog(DashboardActivity.this);
            }
        });
        levelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.beginClick(); current.endClick();
                pageCount = 2;
                animationsEnabled = false;
                drawer.closeDrawer(GravityCompat.END);
                debounceClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);
                showPagerDialog(DashboardActivity.this);
            }
        });
        boardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.beginClick(); current.endClick();
                // Only the board entry resets errorCode.
                errorCode =0;
                pageCount = 0;
                animationsEnabled = false;
                drawer.closeDrawer(GravityCompat.END);
                debounceClick();
                getAppHelper(DashboardActivity.this).playSound(2131689473);

                showPagerDialog(DashboardActivity.this);
            }
        });

        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                LogUtil.logError("**got rewarderd fb", "rewarded");
                // The timer duration is stored as a string under "TIMERFB" before applyIndex(2)
                // runs.
                GameUtils2.putStringPref(DashboardActivity.this, "TIMERFB", String.valueOf(getTimerDurationMs(DashboardActivity.this)));

                applyIndex(DashboardActivity.this, 2);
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

        // Reward timers are refreshed before the timer state is applied.
        refreshRewardTimers();
        updateTimerState(false);
        // The handler is bound to the main looper. retryTask is only created here, and onDestroy
        // removes any pending run of it.
        handler = new Handler(Looper.getMainLooper());
        retryTask = new Runnable() {
            @Override
            public void run() {
                // The service is started only when the "network_error" preference equals 1.
                if (GameUtils2.getIntPref(DashboardActivity.this, "network_error", 0) == 1) {
                    // From O onward, a service started from the background must go through
                    // startForegroundService. The service then has to call startForeground within
                    // the system time limit, or the app is stopped.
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

    @Override
    public void onDestroy() {
        // Pending retryTask runs are dropped so the service is not started after this screen is
        // gone.
        handler.removeCallbacks(retryTask);
        LogUtil.logError("**destroy", "destroy");

        try {
            // Music is paused and unbound only when a service connection exists.
            if (null != musicService) {
                //stop music
                musicService.pausePlayback();
                unbindMusicService();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This pairs with the registration in onCreate. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(networkReceiver);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (null != telephonyManager) {
            // LISTEN_NONE ends the call-state callbacks registered in onCreate.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // This also finishes every activity below this one in the task that shares its affinity,
        // before super.onDestroy runs.
        finishAffinity();
        finish();
        super.onDestroy();
    }
}
