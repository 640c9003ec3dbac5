package com.game.doteenpanch;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;
import com.game.doteenpanch.apimodel.DefaultAPIModel;
import com.game.doteenpanch.model.AchievementDataModel;
import com.game.doteenpanch.model.Data;
import com.game.doteenpanch.model.FirstInstallModel;
import com.game.doteenpanch.model.GameLevelAndRoundndSelectionModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.util.ApiCallback;
import com.game.doteenpanch.util.CircularProgressBar;
import com.game.doteenpanch.util.CoinButtonView;
import com.game.doteenpanch.util.FloatingActionMenu;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.InterstitialAds;
import api.ApiClient;
import api.LeaderBoardApi;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class DashboardActivity extends LocalBaseActivity {

    private static final int PERMISSION_REQUEST_CODE = 101;

    /**
     * Stores the remaining milliseconds under "TIMERFB" on every tick and "0" when finished, so
     * the stored value always holds the latest remaining time.
     */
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
            // Multiplying by 100L before dividing keeps the percentage and avoids truncating to
            // zero. For example, 30000 ms left of 60000 gives 3000000 / 60000 = 50. The duration
            // returned by getTimerDurationMs must not be zero.
            int progress = (int) (100L * millisUntilFinished / DashboardActivity.getTimerDurationMs(DashboardActivity.this));
            long totalSeconds = millisUntilFinished / 1000L;
            long minutes = totalSeconds / 60L;
            // The cast binds before the modulo, so totalSeconds is narrowed to int first. For
            // example, 125000 ms gives 125 s, which is 2 minutes and 5 seconds.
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
     * Builds one page per entry of introImageIds. Each page inflates a holder layout, and that
     * entry's layout is added inside R.id.im.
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
            View itemView = inflater.inflate(2131427415, container, false);

            LinearLayout imageHolder = (LinearLayout) itemView.findViewById(R.id.im);
            LayoutInflater layoutInflater = (LayoutInflater) DashboardActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            imageHolder.addView(layoutInflater.inflate(DashboardActivity.this.introImageIds[position], null, false));
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // destroyItem and isViewFromObject cast the page object to LinearLayout, so the root
            // of the page layout must be a LinearLayout.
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

    public static DashboardActivity instance;
    public static boolean isActive = true;
    public LinearLayout profileLayout;
    public FrameLayout bonusFrame;
    public LinearLayout headerLayout;
    public TextView rewardText;
    public FrameLayout boardFrame;
    public TextView timerText;
    public GameUtils appHelper;
    public TextView bonusText;
    public List<GameLevelAndRoundndSelectionModel> levelList;
    public TextView bonusTimerText;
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
    public DownloadManager downloadManager;
    public ImageView menuButton;
    public long downloadId;
    public ImageView closeButton;
    public ImageView overlayImage;
    public ImageView profileImage;
    public LinearLayout bonusLayout;
    public ImageView soundButton;
    public FirstInstallModel firstInstall;
    public ImageView vibrationButton;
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
    public ArrayList<AchievementDataModel> achievements;
    public TextView coinsText;
    public ArrayList<AchievementDataModel> filteredAchievements;
    public Handler uiHandler;
    public TextView entryFeeText;
    public LinearLayout levelLayout;
    public Dialog profileDialog;
    public NavigationView navigationView;
    public EditText nameEdit;
    public DrawerLayout drawerLayout;
    public LinearLayout playLayout;
    public int pageCount;
    public LinearLayout practiceLayout;
    public TextView levelNameText;
    public LinearLayout leaderboardLayout;
    public LinearLayout achievementsLayout;
    public LinearLayout settingsLayout;
    public CircularProgressBar progressRing;
    public LinearLayout shareLayout;
    public TextView progressText;
    public LinearLayout rateLayout;
    public LinearLayout moreLayout;
    public TextView scoreText;
    public ProgressBar loadingBar;
    public ImageView bonusImage;
    public LinearLayout overlayLayout;
    public FrameLayout profileFrame;
    public LinearLayout footerLayout;
    public LinearLayout timerLayout;
    public LinearLayout drawerPanel;
    public LinearLayout rewardLayout;
    public long lastClickTime = 0L;
    public boolean musicEnabled = true;
    public boolean soundEnabled = true;
    public boolean isPaused = false;
    public boolean isDialogShowing = false;
    public boolean isLoading = false;
    public boolean vibrationEnabled = true;
    public boolean notificationEnabled = true;
    public int maxRounds = 2;
    public String imagePath = "";
    public String fileUrl = "";
    /**
     * One layout per intro page; getCount returns this length, which keeps positions in range.
     */
    public int[] introImageIds = {2131427417, 2131427418, 2131427423, 2131427419, 2131427420, 2131427421, 2131427422};
    public String[] introTitles = {
            "INTRODUCTION",
            "HOW TO START?",
            "CARDS IN GAMEPLAY",
            "RULES TO PLAY THE GAME",
            "RULES TO PLAY THE GAME",
            "USE 7S AS TRUMPS",
            "USE 7S AS TRUMPS"
    };
    public boolean isFbProfile = false;
    public File photoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            + File.separator + new Date().getTime() + ".jpg");
    public int selectedAvatar = -1;
    public int currentPage = 0;
    public boolean photoSelected = false;
    public boolean isDashboardActive = true;
    public String fbUrl = "";
    public final String levelPrefix;
    public long timerDuration;
    public String shareLink;
    public int selectedPosition;
    public boolean isRewardSyncing;
    public int retryCount;
    public String fcmToken;
    public String fbEmail;
    public boolean profileSynced;
    public boolean adLoaded;
    public boolean adShown;
    public boolean bonusClaimed;
    public String pendingTag;
    public ExecutorService executor;
    public final BroadcastReceiver networkReceiver;

    public DashboardActivity() {
        levelPrefix = "Level - ";
        // The timer length is one minute, 60000 ms.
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
        // A single thread runs submitted tasks one at a time, in the order they were submitted.
        executor = Executors.newSingleThreadExecutor();
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtil.logError("**mainActivity", "Network Changed");
                DashboardActivity.this.updateNetworkStatus();
                if (GameUtils.isNetworkAvailable(DashboardActivity.this)) {
                    // Remove before re-posting so that a burst of network broadcasts leaves only
                    // one pending run, 2000 ms after the last broadcast, instead of one run per
                    // broadcast.
                    DashboardActivity.getUiHandler(DashboardActivity.this)
                            .removeCallbacks(DashboardActivity.getPendingTask(DashboardActivity.this));
                    DashboardActivity.getUiHandler(DashboardActivity.this)
                            .postDelayed(DashboardActivity.getPendingTask(DashboardActivity.this), 2000L);
                }
            }
        };
    }

    /**
     * Returns null when the directory cannot be created or any exception occurs, so callers must
     * handle null. When external storage is not mounted, the system root directory is used
     * instead.
     */
    public static File createUserPhotoFile() {
        File destination;
        try {
            if (isExternalStorageMounted()) {
                destination = new File(Environment.getExternalStorageDirectory(), "UserPhoto");
            } else {
                destination = new File(Environment.getRootDirectory(), "UserPhoto");
            }
            if (!destination.exists()) {
                if (!destination.mkdirs()) {
                    return null;
                }
            }
            // The file name is the current time in milliseconds, e.g. "1700000000000.jpg".
            return new File(destination.getPath() + File.separator + (new Date()).getTime() + ".jpg");
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    private void callEditProfileApi(String imagePath, String email, int loginType, String name,
                                    String authToken, String fileUrl, String fbUrl,
                                    Task<String> task) {

        // Runs as the completion of the FCM token request. A failed token fetch ends here without
        // any profile request.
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
            // An empty path, or one containing "http:/", sends no avatar part. In that case
            // imagePart stays null.
            if (!imagePath.isEmpty() && !imagePath.contains("http:/")) {
                File file = new File(imagePath);
                RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
                imagePart = MultipartBody.Part.createFormData("avatar", file.getName(), reqFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        appHelper.calculateTotalCoins();
        appHelper.getUserModel();

        // The settings row with id 1 must exist. Its level, rounds and toggles are read below and
        // sent as ints, with 1 for on and 0 for off.
        GameLevelAndRoundndSelectionModel settings =
                db.Database.findById(GameLevelAndRoundndSelectionModel.class, 1L);
        settings.save();

        // Both entries are parsed with Integer.parseInt below, so they must be numeric strings.
        // Index 1 is sent before index 0.
        String[] levelData = appHelper.getLevelProgress(getTotalPoints());

        LogUtil.logError("**data login api",
                levelData[0] + " " + levelData[1] + " " + imagePart + " " +
                        appHelper.toTextBody(email) + " " + appHelper.toTextBody(deviceId) + " " +
                        loginType + " " + appHelper.toTextBody(name) + " ");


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

    private void syncProfileWithToken(Context context, Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w("TAG", "Fetching FCM registration token failed", task.getException());
            return;
        }

        // Got the FCM token
        String token = task.getResult();
        LogUtil.logError("callEditProfileAp9999999", token);
        UserDataModel userModel = appHelper.getUserModel();

        LogUtil.logError("callEditProfileAp101010101010", token);

        LogUtil.logError("**data model", userModel.getName() + " " + userModel.getPic());

        FirstInstallModel firstInstall = db.Database.findById(FirstInstallModel.class, 1L);
        // The whole sync is skipped only while both flags say this is a first launch still in
        // progress. If either one is false, the sync runs.
        if (!firstInstall.isFirstTime || !GameUtils.firstLaunchPending) {
            // With no auth token the user is not registered yet. In that case syncUserDetails is
            // called and the leaderboard, achievement and reward syncs below are skipped.
            if (userModel.getAuthToken() == null || userModel.getAuthToken().isEmpty()) {
                appHelper.syncUserDetails(context, token, false);
                return;
            }

            if (GameUtils.isNetworkAvailable(context)) {
                // A missing key defaults to "true", meaning nothing is pending. "false" is written
                // by saveUserProfile when a profile change was saved offline, and this call
                // re-sends that change.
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
     * Matches DialogInterface.OnClickListener. The settings screen returns with
     * PERMISSION_REQUEST_CODE.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        dialog.cancel();
        // Open this app's details page in the system settings
        Intent permissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri permissionUri = Uri.fromParts("package", getPackageName(), null);
        permissionIntent.setData(permissionUri);
        startActivityForResult(permissionIntent, PERMISSION_REQUEST_CODE);
    }

    public void openCamera() {
        try {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Below Q, the photo goes to a new timestamped file in the app cache directory. From Q
            // on, the public Pictures path set when the field was initialised is kept.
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
                // The photo result comes back with request code 1. Any exception is only logged,
                // and the camera does not open.
                startActivityForResult(camera, 1);
            }
        } catch (Exception e) {
            LogUtil.logError("**mainActivity", "Exception in camera start- " + e.getMessage());
        }
    }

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
        if (bonusLayout.getVisibility() == View.VISIBLE) {
            bonusLayout.startAnimation(bonusAnimation);
        }
        overlayLayout.startAnimation(overlayAnimation);
        // Only the board animation's end starts the table screen. It runs 700 ms, as long as the
        // longest of the others, so every animation has finished first.
        boardAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    DashboardActivity.this.overlayImage.setVisibility(View.GONE);
                    DashboardActivity.this.overlayLayout.setVisibility(View.GONE);
                    // Mode 1 starts a fresh game and drops the saved one
                    if (mode == 1) {
                        GameUtils2.setElapsedTime(0L);
                        db.Database.deleteAll(Data.class);
                    }
                    DashboardActivity.instance.isDashboardActive = false;
                    Intent intent = new Intent(DashboardActivity.this, TableActivity.class);
                    DashboardActivity.this.startActivity(intent);
                    DashboardActivity.this.finish();
                    // The transition override must come right after startActivity/finish to apply
                    // to this switch.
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

    public final void startGameIfAffordable() {
        try {
            String coinBalance = appHelper.getCoinBalance();
            // A balance equal to the entry fee is enough to start. If parsing throws, the
            // exception is only printed and neither branch runs.
            if (appHelper.parseAmount(coinBalance) >= appHelper.parseAmount(entryFeeText.getText().toString())) {
                startGameWithAnimation(1);
            } else {
                showSettingsDialog2();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void throttleClick() {
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the 1000 ms
        // window. A call inside the window leaves lastClickTime unchanged, so the window counts
        // from the last accepted call.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
    }

    public final void requestCameraPermission() {
        DashboardActivity activity = this;
        Dexter.withActivity(this).withPermissions("android.permission.CAMERA")
                .withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Grant and permanent denial are checked separately. A denial that is not
                // permanent does neither.
                if (report.areAllPermissionsGranted()) {
                    DashboardActivity.this.openCamera();
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    DashboardActivity.showPermissionSettingsDialog(DashboardActivity.this);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                // No rationale is shown; the request simply continues.
                token.continuePermissionRequest();
            }
        }).withErrorListener(error -> activity.onPermissionError(error)).onSameThread().check();
    }

    public void uploadRewards(String rewards, Context context) {
        // Offline calls do nothing and schedule no retry.
        if (GameUtils.isNetworkAvailable(context)) {
            LeaderBoardApi apiInterface = ApiClient.getInstance(context).create(LeaderBoardApi.class);
            new UserDataModel();
            UserDataModel model = appHelper.getUserModel();
            new ArrayList<>();
            apiInterface.updateRewards(appHelper.toTextBody(rewards),
                            appHelper.toTextBody(GameUtils2.formatDate(new Date())), "", model.getAuthToken())
                    .enqueue(new ApiCallback<DefaultAPIModel>(context) {
                @Override
                public void onSuccess(DefaultAPIModel result, Response response) {
                    // The stored rewards string is cleared only after the server accepts it.
                    GameUtils2.putStringPref(context, "rewaards", "");
                    // Rows in state 0 or 2 are marked as synced (1). On failure nothing changes,
                    // so those rows stay pending for a later upload.
                    db.Database.executeQuery("UPDATE  REWARDS_MODEL SET IS_SYNC=1 where IS_SYNC=0 or IS_SYNC=2 ");
                    DashboardActivity.setShareBusy(DashboardActivity.this, false);
                }

                @Override
                public void onFailure(Call<DefaultAPIModel> call, Throwable t) {}
            });
        }
    }

    public void saveUserProfile() {
        String name = pendingTag;

        LogUtil.logError("**ssdsdsdsd", "fdsfdsf");
        if (nameEdit != null) {
            if (!nameEdit.getText().toString().trim().isEmpty()) {
                name = nameEdit.getText().toString().trim();
            }
            // This check uses the untrimmed length, so "ab " raises no toast. The trimmed "ab" is
            // still rejected by the length check below, which is what stops the save.
            if (nameEdit.getText().toString().length() <= 2) {
                name = nameEdit.getText().toString().trim();
                nameEdit.requestFocus();
                Toast.makeText(DashboardActivity.this, "Please enter at least 3 characters", Toast.LENGTH_SHORT).show();
            }
        }

        if (imagePath != null) {
            LogUtil.logError("DahsboerImage___00", isFbProfile + " " + imagePath);
        } else {
            LogUtil.logError("DahsboerImage___11:", isFbProfile + " " + imagePath);
            Picasso.with(DashboardActivity.this)
                    .load(GameUtils2.getPlayerIconId(DashboardActivity.this))
                    .placeholder(GameUtils2.getPlayerIconId(DashboardActivity.this)).error(GameUtils2.getPlayerIconId(DashboardActivity.this)).into(profileImage);
        }

        LogUtil.logError("DahsboerImage___22", name.length() + " " + name);

        // Names shorter than 3 characters stop here, before anything is written to the model or
        // sent to the server.
        if (name.length() < 3) {
            return;
        }
        LogUtil.logError("DahsboerImage___33", name.length() + " " + name);

        UserDataModel model = new UserDataModel();
        model = appHelper.getUserModel();

        if ((imagePath != null && model.getFileUrl() == null) || (model.getFileUrl() != null && !model.getFileUrl().equals(imagePath != null)) || (!model.getName().equals(name))) {
            model.setName(name);
            model.setPic(imagePath);
            model.setFileUrl(fileUrl);
            // The Facebook fields are only overwritten when fbUrl is set, so a plain save keeps
            // any earlier Facebook data.
            if (!fbUrl.isEmpty()) {
                model.setFb(isFbProfile);
                model.setFbUrl(fbUrl);
                model.setFbEmail(fbEmail);
            }
            // The model is stored with sync off before any network request is made.
            model.setSync(false);
            model.save();

            loadUserProfile();

            if (GameUtils.isNetworkAvailable(this)) {
                UserDataModel userModel = appHelper.getUserModel();
                userModel.setSync(false);
                userModel.save();

                // Login type 3 marks a Facebook profile and 1 any other, the same codes
                // syncProfileWithToken sends.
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
                // The "isSyncData" flag set just above is what syncProfileWithToken checks to
                // re-send this profile once a token is available.
                profileSynced = false;
            }
        }
    }

}
