/*
 * Splash screen that seeds the local database with defaults, schedules the daily transfer alarm if
 * none is pending, and then waits for connectivity broadcasts to decide where to go. A user with
 * no auth token and a first-time row gets a device login through loginWithDeviceId, watched by
 * LoginTimer. A user with a token has it verified and the dashboard scheduled. The routeStarted
 * flag is shared by the receiver and the login callbacks so routing starts once. The handler field
 * holds every delayed dashboard launch, so onDestroy can cancel them.
 */
package com.game.doteenpanch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import api.ApiClient;
import api.ApiService;

import com.facebook.CallbackManager;

import com.game.doteenpanch.apimodel.DefaultAPIModel;
import com.game.doteenpanch.apimodel.UserDetailModel;
import com.game.doteenpanch.model.FirstInstallModel;
import com.game.doteenpanch.model.GameLevelAndRoundndSelectionModel;
import com.game.doteenpanch.model.ManageNotiModel;
import com.game.doteenpanch.model.OtherPlayerModel;
import com.game.doteenpanch.model.RewardsModel;
import com.game.doteenpanch.model.StatisticsModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.model.UserTurnTimeModel;
import com.game.doteenpanch.model.csvreadModel;
import com.game.doteenpanch.util.DefaultApiCallback;
import com.game.doteenpanch.util.AppConstants;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import com.game.doteenpanch.util.TransferDataReceiver;
import com.orm.SugarRecord;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public class SplashActivity extends AppCompatActivity {
    public static SplashActivity instance;
    public static boolean launched = false;

    public CallbackManager callbackManager;


    public String deviceToken;

    /**
     * Static accessor that reads the field of the given instance; it reads the value set by
     * setDeviceToken in networkReceiver, not the token sent by loginWithDeviceId.
     */
    public static String getDeviceToken(SplashActivity instance) {
        return instance.deviceToken;
    }

    /**
     * Stores the token on the given instance and returns the same token, so a caller can assign
     * and use it in one expression.
     */
    public static String setDeviceToken(SplashActivity instance, String token) {
        instance.deviceToken = token;
        return token;
    }


    public GameUtils userManager;

    public boolean initialized = false;

    // Set while the login runs or once the dashboard launch has started, so later connectivity
    // changes start neither again; a failed login clears it, so the next change tries again.
    public boolean routeStarted = false;

    /**
     * Forwards activity results to the Facebook callbackManager. Any exception from that forward
     * is caught and printed, so the result codes are still logged afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();

        }
        LogUtil.logDebug("**fb response", requestCode + " " + resultCode);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        userManager = new GameUtils(this);

        GameUtils2.init(this);


        // The receiver is registered before instance is set and before seedDatabase runs. Its
        // onReceive runs on the main thread, so it cannot run until onCreate returns.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


        instance = this;

        GameUtils.initializeServices(this);

        LogUtil.logDebug("**ddd1", Build.MANUFACTURER + " " + Build.MODEL + " " + Build.BOARD + " " + Build.DEVICE + " " + Build.BRAND);

        // Seeding must happen here because networkReceiver later reads the FirstInstallModel row
        // with id 1, which the first run creates.
        seedDatabase();


        // schedule the data transfer when no pending broadcast for it is found
        boolean transferPending;
        // FLAG_NO_CREATE makes getBroadcast return null instead of creating an intent, so this
        // only checks for an existing one. From Android 12 (API 31) on, a mutability flag must be
        // given as well, which is why the two branches differ.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            transferPending = PendingIntent.getBroadcast(this, 0, new Intent(this, TransferDataReceiver.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE) != null;
        } else {
            transferPending = PendingIntent.getBroadcast(this, 0, new Intent(this, TransferDataReceiver.class), PendingIntent.FLAG_NO_CREATE) != null;
        }

        if (!transferPending) {
            GameUtils2.scheduleDailyAlarm(this);
        }

        Intent intent = getIntent();

        String message = intent.getStringExtra("data");


        // A non-null "data" extra leads to clearing the app's notifications through
        // GameUtils2.cancelNotifications.
        if (message != null) {

            LogUtil.logDebug("**notification intent", intent.getStringExtra("data"));
            GameUtils2.cancelNotifications(this);

        }

        LogUtil.logInfo("Dtray", "Here");

        // Reads the display size only for logging; nothing else uses it.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        LogUtil.logDebug("**h w", size.x + " " + size.y);


    }

    // Shows progress toasts while the device login is pending and gives up after 30 seconds
    public class LoginTimer extends com.game.doteenpanch.util.CountdownTimer {
        public LoginTimer(long ms, long interval) {
            super(ms, interval);
        }

        /**
         * Each check uses exact equality, so a toast appears only on a tick where getElapsedMs is
         * exactly 10000, 20000 or 30000. At 30000 the timer is cancelled and the activity
         * finishes, so the rest of the 60000 ms run is never reached.
         */
        @Override
        public void onTick() {
            LogUtil.logDebug("**seconds timer", " " + getRemainingMs() + " " + getElapsedMs());
            if (getElapsedMs() == 10000) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SplashActivity.this, getResources().getString(R.string.working_on_it), Toast.LENGTH_SHORT).show();

                    }
                });
            } else if (getElapsedMs() == 20000) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SplashActivity.this, getResources().getString(R.string.taking_little_longer), Toast.LENGTH_SHORT).show();

                    }
                });
            } else if (getElapsedMs() == 30000) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SplashActivity.this, getResources().getString(R.string.seems_there_is_a_problem), Toast.LENGTH_SHORT).show();


                        cancel();
                        finish();

                    }
                });
            }
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Starts the timer and then posts a device request built from ANDROID_ID. Every response path
     * and the failure path cancel the timer. The Firebase token passed on to syncUserDetails is
     * read here at call time.
     */
    public void loginWithDeviceId(Context context) {

        LoginTimer timer = new LoginTimer(60000, 1000);
        timer.start();

        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        ApiService service = ApiClient.getInstance(context).createService(ApiService.class);

        String device_token = FirebaseInstanceId.getInstance().getToken();

        service.postDevice(userManager.buildDeviceRequest(android_id)).enqueue(new Callback<DefaultAPIModel>() {
            @Override
            public void onResponse(Call<DefaultAPIModel> call, Response<DefaultAPIModel> response) {

                // A missing body counts like a missing data object. Both end in the else branch
                // that clears routeStarted, so the next connectivity change retries the login.
                UserDetailModel userDetailModel = response.body() != null ? response.body().getData() : null;

                if (userDetailModel != null) {

                    // A returning user has isOnNew 0 and isOnOld 1, and goes straight to the
                    // dashboard after the splash delay. Every other combination hands off to
                    // syncUserDetails, which is not shown to launch anything from here.
                    if (userDetailModel.getIsOnNew() == 0) {

                        if (userDetailModel.getIsOnOld() == 1) {

                            GameUtils.isReturningUser = true;
                            // Posted on the handler field, so onDestroy removes this Runnable.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    Intent intent = new Intent(SplashActivity.this, DashboardActivity.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_up_back, R.anim.slide_down_back);
                                    finish();

                                }
                            }, AppConstants.SPLASH_DELAY_MS);

                        } else {
                            userManager.syncUserDetails(context, device_token, true);
                        }

                    } else {
                        userManager.syncUserDetails(context, device_token, true);
                    }

                } else {
                    routeStarted = false;
                }

                timer.cancel();
            }

            @Override
            public void onFailure(Call<DefaultAPIModel> call, Throwable t) {
                timer.cancel();
                routeStarted = false;
                userManager.showSettingsDialog(SplashActivity.this, true);
                t.printStackTrace();
            }
        });
    }

    /**
     * Each section has its own try block, so a failure in one table does not stop the others from
     * being seeded. Every exception is swallowed silently. Each section only inserts when its
     * table is empty, so later launches leave existing rows alone.
     */
    public final void seedDatabase() {

        try {
            long count = SugarRecord.count(FirstInstallModel.class, null, null, null, null, null);

            DateFormat dateFormat;
            // An empty FirstInstallModel table marks the first launch. Both dates are formatted in
            // UTC with "yyyy-MM-dd HH:mm:ss", and the second one is AppConstants.retryCount days
            // after the install moment.
            if (count == 0) {


                UserTurnTimeModel userTurnTimeModel = new UserTurnTimeModel();
                userTurnTimeModel.setTurnTime(1000);
                userTurnTimeModel.setOverallTime(1000);

                userTurnTimeModel.save();


                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                String install_date = dateFormat.format(new Date());

                Calendar calendar_near_expired = Calendar.getInstance();
                calendar_near_expired.setTime(new Date());
                calendar_near_expired.add(Calendar.DATE, AppConstants.retryCount);


                String new_date = dateFormat.format(calendar_near_expired.getTime());

                LogUtil.logDebug("**datessss", install_date + " " + new_date);

                FirstInstallModel firstInstallModel = new FirstInstallModel(

                        install_date,

                        new_date,

                        true
                );

                firstInstallModel.save();

                GameLogic.trumpAllowed = true;

                if (firstInstallModel.isFirstTime()) {

                    // nextInt(19) yields 0 to 18, so default_image is stored as a value from 1 to
                    // 19.
                    GameUtils2.putIntPref(this, "default_image", new Random().nextInt(19) + 1);

                    userManager.createDefaultCoinsModel();

                }

            }

            // On later launches, row id 1 is read back and parsed with the same UTC format.
            // trumpAllowed is set to true only while the current time is before the stored new
            // date. After that date this code leaves the flag as it is.
            if (count != 0) {

                FirstInstallModel model = SugarRecord.findById(FirstInstallModel.class, 1L);

                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                Date install_date = dateFormat.parse(model.getInstallationDate());
                Date calendar_near_expired = dateFormat.parse(model.getNewDate());


                LogUtil.logDebug("**datesss  else", new Date().getTime() + " " + calendar_near_expired.getTime() + " " + calendar_near_expired + " " + install_date);

                if ((new Date().getTime() < calendar_near_expired.getTime())) {

                    GameLogic.trumpAllowed = true;
                    LogUtil.logDebug("**datesss else if", GameLogic.trumpAllowed + "");

                }

            }
        } catch (Exception e) {

        }


        try {
            // Seeds three statistics rows whose first argument is 0, 1 and 2, with every counter
            // at zero.
            if (SugarRecord.count(StatisticsModel.class, null, null, null, null, null) == 0) {

                new StatisticsModel(0, 0, 0, 0, 0, 0).save();
                new StatisticsModel(1, 0, 0, 0, 0, 0).save();
                new StatisticsModel(2, 0, 0, 0, 0, 0).save();
            }
        } catch (Exception e) {

        }

        try {
            if (SugarRecord.count(ManageNotiModel.class, null, null, null, null, null) == 0) {

                ManageNotiModel manageNotiModel = new ManageNotiModel("", 0, 0);
                manageNotiModel.save();
            }
        } catch (Exception e) {

        }


        try {
            if (SugarRecord.count(GameLevelAndRoundndSelectionModel.class, null, null, null, null, null) == 0) {


                GameLevelAndRoundndSelectionModel gameLevelAndRoundndSelectionModel =

                        new GameLevelAndRoundndSelectionModel

                                (

                                        3,
                                        0,
                                        true,
                                        true,
                                        false,
                                        true

                                );

                gameLevelAndRoundndSelectionModel.save();

            }
        } catch (Exception e) {

        }


        try {
            // Loads the bundled CSV of players. Row i gets the mipmap resource named player(i+1);
            // for example, the third row maps to player3. getIdentifier returns 0 when no such
            // resource exists.
            if (SugarRecord.count(OtherPlayerModel.class, null, null, null, null, null) == 0) {


                InputStream inputStream = getResources().openRawResource(R.raw.players_directory);
                CsvReader csvReader = new CsvReader(inputStream);
                // All rows are read before any player is saved. If readRows throws, no player rows
                // are written, and the next launch tries again because the table is still empty.
                List<csvreadModel> scores = csvReader.readRows();
                int imageId = 0;

                for (int i = 0; i < scores.size(); i++) {
                    String imageLocation = "mipmap/player" + (i + 1);
                    imageId = getResources().getIdentifier(imageLocation, "mipmap", getPackageName());

                    OtherPlayerModel otherPlayerModel = new OtherPlayerModel(scores.get(i).getName(), imageId, scores.get(i).getGender(), "false");
                    otherPlayerModel.save();

                }


            }
        } catch (Exception e) {

        }


        try {

            // Every reward whose isSync is 3 is set back to 1 and saved. Rewards with other values
            // are left unchanged.
            List<RewardsModel> listOfRewardsWithSyncTypeTwo = SugarRecord.listAll(RewardsModel.class);


            for (int i = 0; i < listOfRewardsWithSyncTypeTwo.size(); i++) {

                LogUtil.logDebug("***hkkkkk", listOfRewardsWithSyncTypeTwo.get(i).getIsSync() + "");


                if (listOfRewardsWithSyncTypeTwo.get(i).getIsSync() == 3) {


                    listOfRewardsWithSyncTypeTwo.get(i).setIsSync(1);
                    listOfRewardsWithSyncTypeTwo.get(i).save();


                }

            }

        } catch (Exception e) {

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops any pending dashboard launch so the dashboard is not started after this activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);


        // Unregistering here matches the registration in onCreate. Without it the receiver would
        // leak and keep touching a dead activity.
        unregisterReceiver(networkReceiver);
    }

    /**
     * The handler is created during activity construction on the main thread, so it posts to the
     * main looper. Both delayed launches use it, and onDestroy clears all of its pending
     * callbacks.
     */
    public Handler handler = new Handler();
    /**
     * Starts the dashboard with the slide animation and finishes the splash, so Back from the
     * dashboard does not return here.
     */
    public Runnable openDashboard = new Runnable() {
        @Override
        public void run() {

            Intent intent = new Intent(SplashActivity.this, DashboardActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_up_back, R.anim.slide_down_back);
            finish();

        }
    };


    public class CsvReader {

        public InputStream inputStream;

        public CsvReader(InputStream inputStream) {

            this.inputStream = inputStream;

        }


        /**
         * Splits every line on each comma with no quote handling, and keeps only the first two
         * fields as name and gender. A line without a comma throws ArrayIndexOutOfBoundsException.
         * I/O errors are wrapped in RuntimeException, and the stream is closed in finally either
         * way.
         */
        public List<csvreadModel> readRows() {
            List<csvreadModel> resultList = new ArrayList<csvreadModel>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            try {
                String csvLine;
                while ((csvLine = reader.readLine()) != null) {


                    String[] row = csvLine.split(",");
                    resultList.add(new csvreadModel(row[0], row[1]));


                }
            } catch (IOException ex) {
                throw new RuntimeException("Error in reading CSV file: " + ex);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    throw new RuntimeException("Error while closing input stream: " + e);
                }
            }
            return resultList;
        }
    }


    /**
     * Runs on each connectivity change. With no auth token and a first-time row: online starts the
     * device login, offline shows the login screen. With a token, it verifies the token and
     * schedules the dashboard. With no token and no first-time flag, nothing happens.
     * While the login runs, or once the dashboard launch has started, later changes do nothing.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.logDebug("**SplashActivity", "Network Changed");
            // Because of this guard, a broadcast that arrives while the login is in flight or the
            // dashboard launch is pending does nothing.
            if (routeStarted) return;


            FirstInstallModel model = SugarRecord.findById(FirstInstallModel.class, 1L);

            LogUtil.logDebug("**first time", "aaaaa");

            UserDataModel userDataModel = userManager.loadUserModel();

            if (userDataModel.getAuthToken() == null || userDataModel.getAuthToken().isEmpty()) {
                if (model.isFirstTime) {

                    LogUtil.logDebug("**first time", "bbbbb");

                    // When the device is offline, routeStarted stays false. The settings dialog is
                    // shown, and the next connectivity change re-runs this check.
                    if (GameUtils.isNetworkAvailable(SplashActivity.this)) {

                        LogUtil.logDebug("**first time", "ccccc");

                        setDeviceToken(SplashActivity.this, FirebaseInstanceId.getInstance().getToken());


                        if (userDataModel.getAuthToken() == null || userDataModel.getAuthToken().isEmpty()) {
                            LogUtil.logDebug("**dfdfdfdfdfdfdf", "login api");
                            routeStarted = true;
                            loginWithDeviceId(SplashActivity.this);

                            LogUtil.logDebug("autolog", "device_token: " + getDeviceToken(SplashActivity.this));
                        }

                    } else {

                        userManager.showSettingsDialog(SplashActivity.this, true);

                    }

                }
            } else {



                    // The verify call is made even when the device is offline. Its outcome only
                    // records the network_error preference: 1 on success, 0 on failure or if
                    // writing 1 throws.
                    ApiService service = ApiClient.getInstance(context).createService(ApiService.class);

                    service.verifyToken("", userDataModel.getAuthToken()).enqueue(new DefaultApiCallback<DefaultAPIModel>(context) {
                        @Override
                        public void handleSuccess(DefaultAPIModel data, Response rawResponse) {
                            try {
                                GameUtils2.putIntPref(SplashActivity.this, "network_error",1);
                            }
                            catch (Exception e){
                                GameUtils2.putIntPref(SplashActivity.this, "network_error",0);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void handleFailure(Call<DefaultAPIModel> call, Throwable error) {

                            GameUtils2.putIntPref(SplashActivity.this, "network_error",0);

                        }
                    });






                    LogUtil.logDebug("**SplashActivity", "not first time");
                    // The dashboard launch is scheduled right away, without waiting for the verify
                    // call. A valid-looking token always leads to the dashboard after
                    // SPLASH_DELAY_MS, unless onDestroy cancels it first.
                    routeStarted = true;
                    handler.postDelayed(openDashboard, AppConstants.SPLASH_DELAY_MS);
                }

        }
    };


}
