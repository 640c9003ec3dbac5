/*
 * Gathers the game's shared helpers behind one instance per context: connectivity checks and store
 * links, coin and point bookkeeping in the local Sugar ORM tables, achievement and reward
 * awarding, number and time formatting, and Retrofit calls to the leaderboard API. Most award
 * paths load CoinsAchievementModel row 1, decode its two Gson lists (completion dates by position,
 * and newly earned ids), change counters, coins and score, then write the lists back and save the
 * row. Achievement and reward rows carry a sync state: 0 when unsent, 2 when queued for upload,
 * and 1 once the server accepts them. syncUserDetails registers the device, then rebuilds
 * statistics, history, achievements, rewards, balance and settings from the server reply. Static
 * flags, the mediaPlayer field and three preference files are the state shared through this class.
 */
package com.game.doteenpanch.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.example.adsmodule.activity.BaseActivity;
import com.facebook.login.widget.ProfilePictureView;
import com.game.doteenpanch.DashboardActivity;
import com.game.doteenpanch.GameLogic;
import com.game.doteenpanch.LocalBaseActivity;
import com.game.doteenpanch.R;
import com.game.doteenpanch.SplashActivity;
import com.game.doteenpanch.TableActivity;
import com.game.doteenpanch.apimodel.AchievementsModel;
import com.game.doteenpanch.apimodel.DefaultAPIModel;
import com.game.doteenpanch.apimodel.UserDetailModel;
import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.FirstInstallModel;
import com.game.doteenpanch.model.GameDataAchievementModel;
import com.game.doteenpanch.model.GameLevelAndRoundndSelectionModel;
import com.game.doteenpanch.model.GamedtsLeaderBoardAPIModel;
import com.game.doteenpanch.model.RewardsModel;
import com.game.doteenpanch.model.StatisticsModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.model.WallAppResponseModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.orm.SugarRecord;
import com.orm.query.Condition;
import com.orm.query.Select;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import api.ApiClient;
import api.LeaderBoardApi;
import database.DatabaseHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Silences the lint check that warns getColumnIndex can return -1. calculateTotalCoins and
 * getTotalPoints pass its result straight to getLong and getInt, and each of their queries names
 * the alias column it looks up.
 */
@SuppressLint("Range")
public class GameUtils {
    /**
     * In this class it is written only by setInternetAvailable, from the worker thread in
     * checkInternetConnection, and read back by that method. It starts false, so checks made
     * before any probe has finished return false.
     */
    public static boolean isInternetReachable = false;
    /**
     * Kept for the instance's whole life and used for preferences, the database helper, resources,
     * the API client and the media player. Anonymous callbacks reach it through the static
     * getContext.
     */
    public final Context context;

    /**
     * Five interchangeable share messages. The array is static, so every instance sees the same
     * one. Each entry ends with a dash and a space, so text appended to an entry follows the dash.
     */
    public static String[] appShareText = {
            "Are you up to the challenge? Let\u2019s play \u201cDo Teen Paanch\u201d (2-3-5) The ultimate Indian Poker - ",
            "It\u2019s not just a game; it\u2019s an irresistible addiction. It\u2019s \u201cDo Teen Paanch\u201d (2-3-5) The new generation Indian Poker - ",
            "Life is short, play more. Get into the action with \u201cDo Teen Paanch\u201d (2-3-5) The coolest Indian Poker - ",
            "Time is a terrible thing to waste, why not waste it with us? Try \u201cDo Teen Paanch\u201d (2-3-5) The addictive Indian Poker - ",
            "If you've got the Time, We've got the Poker game. Let\u2019s roll in with \u201cDo Teen Paanch\u201d (2-3-5) The modern Indian Poker - "};
    public static String playStoreUrl = "https://goo.gl/dHCxE5";

    /**
     * Instance copy of five win-share messages, built anew for each GameUtils, in the same
     * dash-terminated form as appShareText.
     */
    public String[] winShareText = {
            "Victory comes to those who make the least mistakes. I am a winner; I made no mistakes. Checkout my scoreboard for \u201cDo Teen Paanch\u201d (2-3-5) The ultimate Indian Poker - ",
            "Winning isn\u2019t everything, it\u2019s the only thing. I am proud that I just made it to win a game at \u201cDo Teen Paanch\u201d (2-3-5) The new generation Indian Poker - ",
            "Winning isn\u2019t everything, but it beats anything that comes in second. I beat everything that came my way at \u201cDo Teen Paanch\u201d (2-3-5) The coolest Indian Poker - ",
            "Winning takes precedence over all. There\u2019s no gray area. No almosts. I have complete dominance over \u201cDo Teen Paanch\u201d (2-3-5) The addictive Indian Poker - ",
            "The secret to winning is constant, consistent management. I made it to both at \u201cDo Teen Paanch\u201d (2-3-5) The modern Indian Poker - "};

    /**
     * Preference file "updateDetail". It holds one JSON value under "detail": saveWallAppDetail
     * writes it, getWallAppDetail and hasWallAppDetail read it, and clearUpdatePrefs wipes it.
     */
    public SharedPreferences updatePrefs;
    public SharedPreferences.Editor updatePrefsEditor;
    /**
     * countPrefs keeps "count" and "randomVal" for the ad pacing in shouldShowAd and
     * resetAdCounter. ratePrefs keeps "ratecount" for incrementRateCount and "ratecountChecker"
     * for showRateDialog. Each editor is made once in the constructor, and every write path here
     * ends with commit, which writes synchronously.
     */
    public SharedPreferences countPrefs, ratePrefs;
    public SharedPreferences.Editor countPrefsEditor, ratePrefsEditor;
    /**
     * Set by syncUserDetails: true when the account is at most ten minutes old and has zero
     * overall points, false once it is older, and otherwise left unchanged. Being static, the
     * value outlives the instance that set it.
     */
    public static boolean newUserFlag = false;
    public static boolean statusFlag = false;
    /**
     * Set by SplashActivity when the server already keeps a user for this device.
     */
    public static boolean isReturningUser = false;
    /**
     * Read by DashboardActivity; nothing sets these, so they stay false.
     */
    public static boolean firstLaunchPending = false;
    public static boolean unusedFlag = false;
    /**
     * Collects the achievement rows made in one award pass. updateAchievementsForGame and
     * awardFullHouse start it empty, their prize steps reach the latest row through its last
     * index, and the list is then handed to syncAchievements.
     */
    public List<GameDataAchievementModel> pendingAchievements = new ArrayList<>();
    /**
     * The latest player made by playSound. Each call replaces it, and it is cleared by stopSound
     * or by the completion listener of that same player.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Mode 0 is Context.MODE_PRIVATE. The three editors are taken here once and reused, so writes
     * from different methods on one instance go through the same editor objects.
     */
    public GameUtils(Context context) {
        this.context = context;
        this.updatePrefs = context.getSharedPreferences("updateDetail", 0);
        this.updatePrefsEditor = this.updatePrefs.edit();
        this.countPrefs = context.getSharedPreferences("countDetail", 0);
        this.countPrefsEditor = this.countPrefs.edit();
        this.ratePrefs = context.getSharedPreferences("ratecountDetail", 0);
        this.ratePrefsEditor = this.ratePrefs.edit();
    }

    /**
     * Static form of loadUserModel that returns only the token. With no user rows, it returns the
     * token of a freshly constructed, unsaved UserDataModel; otherwise it returns the token of the
     * row with id 1, so it relies on the single user record having that id. It also logs the
     * user's fields.
     */
    public static String getAuthToken2() {
        UserDataModel userDataModel = new UserDataModel();
        long count = SugarRecord.count(UserDataModel.class, null, null, null, null, null);
        if (count != 0) {
            userDataModel = SugarRecord.findById(UserDataModel.class, 1L);
            LogUtil.logError("**count and record", count + " " + userDataModel.getName() + " " + userDataModel.getPic() + " " + userDataModel.isFb() + " " + userDataModel.getFbUrl() + " " + userDataModel.getAuthToken());
        }
        return userDataModel.getAuthToken();
    }

    /**
     * Starts from true and turns false only when some process at IMPORTANCE_FOREGROUND lists a
     * package whose name contains this app's package name. A null process list leaves the answer
     * at true. So does a SecurityException, which is printed and swallowed.
     */
    public static boolean isAppInBackground(Context context) {
        boolean isInBackground = true;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses;
            runningProcesses = am.getRunningAppProcesses();
            if (runningProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses)
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : processInfo.pkgList)
                            if (activeProcess.contains(context.getPackageName())) isInBackground = false;
                    }
            }
        } catch (SecurityException securityException) {
            securityException.printStackTrace();
        }
        return isInBackground;
    }

    /**
     * Static accessor for an instance's context. The anonymous callbacks in showRateDialog and
     * syncUserDetails call it as GameUtils.getContext(GameUtils.this).
     */
    public static Context getContext(GameUtils utils) {
        return utils.context;
    }

    // Starts a background reachability check and returns the result of the previous check
    public static boolean checkInternetConnection(Context context) {
        if (GameUtils.isNetworkAvailable(context)) {
            // The probe runs on its own thread because Android throws NetworkOnMainThreadException
            // for network access on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url = new URL("http://www.google.com");
                        HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                        urlc.setRequestProperty("User-Agent", "Test");
                        urlc.setRequestProperty("Connection", "close");
                        // Only the connect phase is limited, to 500 ms; no read timeout is set. A
                        // timeout or any other exception is printed and leaves isInternetReachable
                        // at its previous value.
                        urlc.setConnectTimeout(500);
                        urlc.connect();
                        Log.e(ProfilePictureView.TAG, "check internet connection" + urlc.getResponseCode());
                        // Only HTTP 200 counts as reachable; any other status code stores false.
                        setInternetAvailable(urlc.getResponseCode() == 200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else Log.d(ProfilePictureView.TAG, "cInternet not available!");

        // When isNetworkAvailable is false, no probe starts and only a log line is written, so the
        // flag returned is whatever an earlier probe stored.
        return isInternetReachable;
    }

    /**
     * Checks the legacy network type ids 0 and 1 (ConnectivityManager.TYPE_MOBILE and TYPE_WIFI)
     * and returns true when either is connected; other transports are not consulted.
     * "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A missing manager or any
     * exception gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isAvailable = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
            if (manager != null) {
                // Returns false only when both types are absent or disconnected; one connected
                // type is enough for true.
                if ((manager.getNetworkInfo(0) == null || !manager.getNetworkInfo(0).isConnected()) && (manager.getNetworkInfo(1) == null || !manager.getNetworkInfo(1).isConnected()))
                    return false;
                else return true;
            }
        } catch (Exception e) {
            LogUtil.logException(context, ProfilePictureView.TAG, e);
        }
        return isAvailable;
    }

    /**
     * Tries the market: scheme first. When no app handles it, startActivityForResult throws
     * ActivityNotFoundException, which is logged before the web listing is tried; a failure there
     * is only logged. Request code 888 comes back to the activity's onActivityResult.
     */
    public static void openPlayStore(Activity activity) {
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())), 888);
        } catch (Exception e) {
            LogUtil.logException(activity, ProfilePictureView.TAG, e);
            try {
                activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())), 888);
            } catch (Exception ex) {
                LogUtil.logException(activity, ProfilePictureView.TAG, ex);
            }
        }
    }

    /**
     * Uploads a backup of the local database as the multipart field "database_csv", with the token
     * from getAuthToken2. The client is built before the connectivity check, and an offline call
     * does nothing more. Both callbacks are empty, so the outcome is dropped.
     */
    public static void uploadDatabase(final Context context) {
        LeaderBoardApi leaderboardAPI = ApiClient.getClient(context).create(LeaderBoardApi.class);
        if (isNetworkAvailable(context)) {
            MultipartBody.Part file = null;
            // If GameUtils2.backupDatabase or building the part throws, the exception is printed,
            // file stays null, and the upload below is still made with that null part.
            try {
                File f = GameUtils2.backupDatabase(context);
                RequestBody requestFile = RequestBody.create(MultipartBody.FORM, f);
                file = MultipartBody.Part.createFormData("database_csv", f.getName(), requestFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            leaderboardAPI.uploadDatabase(file, getAuthToken2()).enqueue(new DefaultApiCallback<DefaultAPIModel>(context) {
                @Override
                public void handleSuccess(DefaultAPIModel defaultAPIModel, Response response) {

                }

                @Override
                public void handleFailure(Call<DefaultAPIModel> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Rounds dp times the display density to the nearest pixel. For example, 16 dp at density 2.75
     * gives 44 px, and 10 dp at 1.5 gives 15 px.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Adds getY of the view and of each ancestor until the parent is the root view, so the result
     * is the offset inside the root, without the root's own y. getY includes translationY, so
     * animated offsets count. The cast expects every parent up to that point to be a View.
     */
    public float getAbsoluteY(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getY();
        } else {
            return view.getY() + getAbsoluteY((View) view.getParent());
        }
    }

    /**
     * Pays the win-based achievements for one finished game in three passes, in this order: first
     * win of a difficulty (getWon() equal to 1), winning streaks of 3, 5 or 10 read from the
     * AppConGameWonCount counters, and total wins of 5, 10, 25, 50 or 100. Each pass that fires
     * adds an id to newlyAchievements, stamps a date at a fixed index of completedDatesAll, adds
     * the prize to coins and a tenth of it to score, and fills an achievement row. Row 1 is saved
     * after each pass, and any exception ends the method in the catch, keeping what was already
     * saved.
     */
    public void updateAchievementsForGame(StatisticsModel gameDts) {
        GameLogic gameLogic = new GameLogic(context);
        int ww_score = 0;
        pendingAchievements = new ArrayList<>();

        try {
            // Loads the single CoinsAchievementModel row. If it is absent, the first dereference
            // throws and the catch ends the method with nothing changed.
            CoinsAchievementModel coinAchieveModel = SugarRecord.findById(CoinsAchievementModel.class, 1L);
            List<String> completedDatesAll;
            List<String> newlyAchievements;
            LogUtil.logError("**CCwinnnig coins before", coinAchieveModel.getCoins() + " ");

            Gson gsonDate = new Gson();
            String jsonDate = coinAchieveModel.getCompletedDatesArray();
            Type collectionDate = new TypeToken<List<String>>() {
            }.getType();
            // A positional list: index k holds the completion text of achievement number k+1. For
            // example, ach_no 8 (first easy win) lives at index 7, and the ids put into
            // newlyAchievements are those same indices as strings. set throws
            // IndexOutOfBoundsException if the stored list is shorter than an index used here; the
            // largest index in this method is 33.
            completedDatesAll = gsonDate.fromJson(jsonDate, collectionDate);

            // An empty string is handled before Gson, because Gson returns null for empty input
            // and the add calls below need a list.
            if (coinAchieveModel.getAchievementsNew().isEmpty()) {
                newlyAchievements = new ArrayList<>();
            } else {
                Gson gson = new Gson();
                String json = coinAchieveModel.getAchievementsNew();
                Type collection = new TypeToken<List<String>>() {
                }.getType();
                newlyAchievements = gson.fromJson(json, collection);
            }

            //For first won game
            int easyPrize = 0;
            int mediumPrize = 0;
            int hardPrize = 0;

            // getWon() is the statistics row's total wins for the game's difficulty, so this pass
            // fires only on the win that brings that total to exactly 1. Game types 0, 1 and 2
            // carry the easy, medium and hard prizes of 500, 1000 and 2000 coins.
            if (gameDts.getWon() == 1) {
                LogUtil.logError("**CCC1", 0 + " " + coinAchieveModel.isWonfirstGameHard());
                if (gameDts.getGameType() == 0) {
                    completedDatesAll.set(7, getFormattedDate());
                    newlyAchievements.add("7");
                    coinAchieveModel.setWonfirstGameEasy(true);
                    easyPrize = 500;
                } else if (gameDts.getGameType() == 1) {
                    completedDatesAll.set(8, getFormattedDate());
                    newlyAchievements.add("8");
                    coinAchieveModel.setWonfirstGameMedium(true);
                    mediumPrize = 1000;
                } else if (gameDts.getGameType() == 2) {
                    coinAchieveModel.setWonfirstGameHard(true);
                    newlyAchievements.add("9");
                    completedDatesAll.set(9, getFormattedDate());
                    LogUtil.logError("**CCC3", 2000 + " " + coinAchieveModel.isWonfirstGameHard());
                    hardPrize = 2000;
                }

                LogUtil.logError("**winning fst game ", gameDts.getPlayed() + " " + gameDts.getWon() + " game type: " + gameDts.getGameType());
            }

            // Only the prize for the game's own type can be nonzero, so one branch at most pays.
            // The score gains a tenth of the coins; for example, a first hard win adds 2000 coins
            // and 200 points. ww_score feeds only the log line.
            if (gameDts.getGameType() == 0) {
                if (easyPrize != 0) {

                    coinAchieveModel.setCoins(coinAchieveModel.getCoins() + easyPrize);
                    LogUtil.logError("autolog", "coinsAchievementModel.getScore() easy: " + coinAchieveModel.getScore());
                    coinAchieveModel.setScore(coinAchieveModel.getScore() + easyPrize / 10);
                    ww_score = coinAchieveModel.getScore() + easyPrize / 10;
                    LogUtil.logError("autolog", "coinsAchievementModel.getScore() easy after: " + coinAchieveModel.getScore());

                    // The log reads the last entry of
                    // TableActivity.activeTable.leaderboardEntries. With no active table or an
                    // empty list it throws, and the catch ends the method before the achievement
                    // row below is saved.
                    LogUtil.logError("**ww score winningcoin", ww_score + " " + easyPrize / 10 + " " + ((GamedtsLeaderBoardAPIModel) TableActivity.activeTable.leaderboardEntries.get(TableActivity.activeTable.leaderboardEntries.size() - 1)).getPoints());
                    GameDataAchievementModel model = new GameDataAchievementModel();
                    model.setAch_no(8);
                    model.setName("Won First Easy game");
                    model.setCoins(easyPrize);
                    model.setPoints(easyPrize / 10);
                    model.setReason("won game easy");

                    model.setCompletion_date(GameUtils2.formatUtc(new Date()));
                    // The row is saved with its coins and points at once, so the sums in
                    // calculateTotalCoins and getTotalPoints, which read
                    // GAME_DATA_ACHIEVEMENT_MODEL, include it.
                    model.save();
                    pendingAchievements.add(model);

                    gameDts.save();
                }
            } else if (gameDts.getGameType() == 1) {
                if (mediumPrize != 0) {

                    coinAchieveModel.setCoins(coinAchieveModel.getCoins() + mediumPrize);
                    coinAchieveModel.setScore((coinAchieveModel.getScore() + (mediumPrize / 10)));

                    ww_score = coinAchieveModel.getScore() + mediumPrize / 10;
                    LogUtil.logError("**ww2 score winningcoin", ww_score + " " + mediumPrize / 10 + " " + ((GamedtsLeaderBoardAPIModel) TableActivity.activeTable.leaderboardEntries.get(TableActivity.activeTable.leaderboardEntries.size() - 1)).getPoints());

                    GameDataAchievementModel model = new GameDataAchievementModel();
                    model.setAch_no(9);
                    model.setName("Won First medium game");
                    model.setCoins(mediumPrize);
                    model.setPoints(mediumPrize / 10);
                    model.setReason("won game medium");

                    model.setCompletion_date(GameUtils2.formatUtc(new Date()));
                    model.save();
                    pendingAchievements.add(model);

                    gameDts.save();
                }
            } else if (gameDts.getGameType() == 2) {
                if (hardPrize != 0) {

                    LogUtil.logError("**CCC4", hardPrize + " " + coinAchieveModel.isWonfirstGameHard() + " " + coinAchieveModel.getCoins());
                    coinAchieveModel.setCoins(coinAchieveModel.getCoins() + hardPrize);
                    LogUtil.logError("**CCC5", hardPrize + " " + coinAchieveModel.isWonfirstGameHard() + " " + coinAchieveModel.getCoins());

                    coinAchieveModel.setScore(coinAchieveModel.getScore() + (hardPrize / 10));
                    ww_score = coinAchieveModel.getScore() + (hardPrize / 10);
                    LogUtil.logError("**ww3 score winningcoin", ww_score + " " + hardPrize / 10 + " " + ((GamedtsLeaderBoardAPIModel) TableActivity.activeTable.leaderboardEntries.get(TableActivity.activeTable.leaderboardEntries.size() - 1)).getPoints());
                    GameDataAchievementModel model = new GameDataAchievementModel();
                    model.setAch_no(10);
                    model.setName("Won First hard game");
                    model.setCoins(hardPrize);
                    model.setPoints(hardPrize / 10);
                    model.setReason("won game hard");

                    model.setCompletion_date(GameUtils2.formatUtc(new Date()));
                    model.save();
                    pendingAchievements.add(model);

                    gameDts.save();
                }

            }

            // First checkpoint: the two lists and row 1 are saved before the streak pass, so the
            // first-win award persists even if a later step throws.
            gsonDate = new Gson();
            coinAchieveModel.setAchievementsNew(gsonDate.toJson(newlyAchievements));
            LogUtil.logError("**newlyAchievements first won", (newlyAchievements.toString()));
            gsonDate = new Gson();
            coinAchieveModel.setCompletedDatesArray(gsonDate.toJson(completedDatesAll));
            coinAchieveModel.save();


            // One row object serves the whole streak pass. At most one streak award can fire per
            // call, because only the counter of this game's type is paid and that counter equals a
            // single threshold at a time. The row is saved later, by the prize step that finds it
            // at the end of pendingAchievements.
            GameDataAchievementModel model = new GameDataAchievementModel();
            //for 3 consecutive wins
            easyPrize = 0;
            mediumPrize = 0;
            hardPrize = 0;

            // The streak counters are only read in this method; resetConsecutiveWins clears them.
            // Each threshold is paid once per difficulty, because its isWon…Con flag is checked
            // first and set when paid, until restoreCompletedAchievements clears the flags.
            if (coinAchieveModel.getAppConGameWonCountEasy() == 3 || coinAchieveModel.getAppConGameWonCountMedium() == 3 || coinAchieveModel.getAppConGameWonCountHard() == 3) {

                // Three-win streaks pay 2000, 3000 or 5000 coins for easy, medium or hard. Their
                // ids and date indices are 10 to 12, matching ach_no 11 to 13.
                if (!coinAchieveModel.isWon3ConGameEasy() && coinAchieveModel.getAppConGameWonCountEasy() == 3) {
                    if (gameDts.getGameType() == 0) {
                        newlyAchievements.add("10");
                        completedDatesAll.set(10, getFormattedDate());
                        coinAchieveModel.setWon3ConGameEasy(true);

                        model.setAch_no(11);
                        model.setName("Won 3 con easy game");
                        model.setReason("won 3 con easy game");
                        model.setCompletion_date(GameUtils2.formatUtc(new Date()));
                        pendingAchievements.add(model);
                        easyPrize = 2000;
                    }
                    LogUtil.logError("**gamees easy if", coinAchieveModel.isWon3ConGameEasy() + " " + gameDts.getGameType());
                }


                if (!coinAchieveModel.isWon3ConGameMedium() && coinAchieveModel.getAppConGameWonCountMedium() == 3) {
                    if (gameDts.getGameType() == 1) {
                        newlyAchievements.add("11");
                        completedDatesAll.set(11, getFormattedDate());

                        coinAchieveModel.setWon3ConGameMedium(true);

                        model.setAch_no(12);
                        model.setName("Won 3 con medium game");
                        model.setReason("won 3 con medium game");
                        model.setCompletion_date(GameUtils2.formatUtc(new Date()));
                        pendingAchievements.add(model);
                        mediumPrize = 3000;
                    }
                    LogUtil.logError("**gamees medium if", coinAchieveModel.isWon3ConGameMedium() + " " + gameDts.getGameType());
                }


                if (!coinAchieveModel.isWon3ConGameHard() && coinAchieveModel.getAppConGameWonCountHard() == 3) {
                    if (gameDts.getGameType() == 2) {
                        coinAchieveModel.setWon3ConGameHard(true);
                        newlyAchievements.add("12");
                        completedDatesAll.set(12, getFormattedDate());

                        model.setAch_no(13);
                        model.setName("Won 3 con hard game");
                        model.setReason("won 3 con hard game");
                        model.setCompletion_date(GameUtils2.formatUtc(new Date()));
                        pendingAchievements.add(model);
                        hardPrize = 5000;
                    }
                    LogUtil.logError("**gamees hard if", coinAchieveModel.isWon3ConGameHard() + " " + gameDts.getGameType());
                }

                LogUtil.logError("**winning 3 games consecutive ", gameDts.getPlayed() + " " + gameDts.getWon() + " game type: " + gameDts.getGameType());

            }


            //for 5 consecutive wins
            if (coinAchieveModel.getAppConGameWonCountEasy() == 5 || coinAchieveModel.getAppConGameWonCountMedium() == 5 || coinAchieveModel.getAppConGameWonCountHard() == 5) {

                // Five-win streaks pay 5000, 10000 or 25000 coins for easy, medium or hard, with
                // ach_no 14 to 16 and ids and date indices 13 to 15.
                if (!coinAchieveModel.isWon5ConGameEasy() && coinAchieveModel.getAppConGameWonCountEasy() == 5) {
                    if (gameDts.getGameType() == 0) {
                        newlyAchievements.add("13");
                        completedDatesAll.set(13, getFormattedDate());

                        coinAchieveModel.setWon5ConGameEasy(true);

                        model.setAch_no(14);
                        model.setName("Won 5 con easy game");
                        model.setReason("won 5 con easy game");
                        model.setCompletion_date(GameUtils2.formatUtc(new Date()));
                        pendingAchievements.add(model);
                        easyPrize = 5000;
                    }
                }

                if (!coinAchieveModel.isWon5ConGameMedium() && coinAchieveModel.getAppConGameWonCountMedium() == 5) {
                    if (gameDts.getGameType() == 1) {
                        newlyAchievements.add("14");
                        completedDatesAll.set(14, getFormattedDate());

                        coinAchieveModel.setWon5ConGameMedium(true);

                        model.setAch_no(15);
                        model.setName("Won 5 con medium game");
                        model.setReason("won 5 con medium game");
                        model.setCompletion_date(GameUtils2.formatUtc(new Date()));
                        pendingAchievements.add(model);
                        mediumPrize = 10000;
                    }
                }

                if (!coinAchieveModel.isWon5ConGameHard() && coinAchieveModel.getAppConGameWonCountHard() == 5) {
                    if (gameDts.getGameType() == 2) {
                        coinAchieveModel.setWon5ConGameHard(true);
                        newlyAchievements.add("15");
                        completedDatesAll.set(15, getFormattedDate());

                        model.setAch_no(16);
                        model.setName("Won 5 con hard game");
                        model.setReason("won 5 con hard game");
                        model.setCompletion_date(GameUtils2.formatUtc(new Date()));
                        pendingAchievements.add(model);
                        hardPrize = 25000;
                    }
                }

                LogUtil.logError("**winning 5 games consecutive ", gameDts.getPlayed() + " " + gameDts.getWon() + " game type: " + gameDts.getGameType());

            }

            //for 10 consecutive wins
            if (coinAchieveModel.getAppConGameWonCountEasy() == 10 || coinAchieveModel.getAppConGameWonCountMedium() == 10 || coinAchieveModel.getAppConGameWonCountHard() == 10) {

                // Ten-win streaks pay 50000, 100000 or 300000 coins, with ach_no 17 to 19 and ids
                // and date indices 16 to 18.
                if (!coinAchieveModel.isWon10ConGameEasy() && coinAchieveModel.getAppConGameWonCountEasy() == 10) {
                    if (gameDts.getGameType() == 0) {
                        newlyAchievements.add("16");
                        completedDatesAll.set(16, getFormattedDate());

                        coinAchieveModel.setWon10ConGameEasy(true);

                        model.setAch_no(17);
                        model.setName("Won 10 con easy game");
                        model.setReason("won 10 con easy game");
                        model.setCompletion_date(GameUtils2.formatUtc(new Date()));
                        pendingAchievements.add(model);
                        easyPrize = 50000;
                    }
                }

                if (!coinAchieveModel.isWon10ConGameMedium() && coinAchieveModel.getAppConGameWonCountMedium() == 10) {
                    if (gameDts.getGameType() == 1) {
                        newlyAchievements.add("17");
                        completedDatesAll.set(17, getFormattedDate());

                        coinAchieveModel.setWon10ConGameMedium(true);

                        model.setAch_no(18);
                        model.setName("Won 10 con medium game");
                        model.setReason("won 10 con medium game");
                        model.setCompletion_date(GameUtils2.formatUtc(new Date()));
                        pendingAchievements.add(model);
                        mediumPrize = 100000;
                    }
                }

                if (!coinAchieveModel.isWon10ConGameHard() && coinAchieveModel.getAppConGameWonCountHard() == 10) {
                    if (gameDts.getGameType() == 2) {
                        newlyAchievements.add("18");
                        completedDatesAll.set(18, getFormattedDate());

                        coinAchieveModel.setWon10ConGameHard(true);

                        model.setAch_no(19);
                        model.setName("Won 10 con hard game");
                        model.setReason("won 10 con hard game");
                        model.setCompletion_date(GameUtils2.formatUtc(new Date()));
                        pendingAchievements.add(model);
                        hardPrize = 300000;
                    }
                }

                LogUtil.logError("**winning 10 games consecutive ", gameDts.getPlayed() + " " + gameDts.getWon() + " game type: " + gameDts.getGameType());

            }

            // Pays the streak prize, if any, for the game's type. For example, a fifth straight
            // medium win adds 10000 coins and 1000 points, and the same figures are written to the
            // row before it is saved.
            if (gameDts.getGameType() == 0) {
                if (easyPrize != 0) {

                    coinAchieveModel.setCoins(coinAchieveModel.getCoins() + easyPrize);
                    coinAchieveModel.setScore(coinAchieveModel.getScore() + (easyPrize / 10));
                    ww_score = coinAchieveModel.getScore() + (easyPrize / 10);
                    LogUtil.logError("**ww score winningcoin", ww_score + " " + easyPrize / 10 + " " + ((GamedtsLeaderBoardAPIModel) TableActivity.activeTable.leaderboardEntries.get(TableActivity.activeTable.leaderboardEntries.size() - 1)).getPoints());
                    // The last list entry is the streak row, because a nonzero prize is set only
                    // in the same branch that appended it.
                    GameDataAchievementModel modelPrevious = pendingAchievements.get(pendingAchievements.size() - 1);
                    modelPrevious.setCoins(easyPrize);
                    modelPrevious.setPoints(easyPrize / 10);
                    modelPrevious.save();
                    gameDts.save();
                }
            } else if (gameDts.getGameType() == 1) {
                if (mediumPrize != 0) {

                    coinAchieveModel.setCoins(coinAchieveModel.getCoins() + mediumPrize);
                    coinAchieveModel.setScore(coinAchieveModel.getScore() + (mediumPrize / 10));
                    ww_score = coinAchieveModel.getScore() + (mediumPrize / 10);
                    LogUtil.logError("**ww2 score winningcoin", ww_score + " " + mediumPrize / 10 + " " + ((GamedtsLeaderBoardAPIModel) TableActivity.activeTable.leaderboardEntries.get(TableActivity.activeTable.leaderboardEntries.size() - 1)).getPoints());
                    GameDataAchievementModel modelPrevious = pendingAchievements.get(pendingAchievements.size() - 1);
                    modelPrevious.setCoins(mediumPrize);
                    modelPrevious.setPoints(mediumPrize / 10);
                    modelPrevious.save();
                    gameDts.save();

                }
            } else if (gameDts.getGameType() == 2) {
                if (hardPrize != 0) {

                    LogUtil.logError("**CCC4", hardPrize + " " + coinAchieveModel.isWonfirstGameHard() + " " + coinAchieveModel.getCoins());
                    coinAchieveModel.setCoins(coinAchieveModel.getCoins() + hardPrize);
                    LogUtil.logError("**CCC5", hardPrize + " " + coinAchieveModel.isWonfirstGameHard() + " " + coinAchieveModel.getCoins());
                    coinAchieveModel.setScore(coinAchieveModel.getScore() + (hardPrize / 10));
                    ww_score = coinAchieveModel.getScore() + (hardPrize / 10);
                    LogUtil.logError("**ww3 score winningcoin", ww_score + " " + hardPrize / 10 + " " + ((GamedtsLeaderBoardAPIModel) TableActivity.activeTable.leaderboardEntries.get(TableActivity.activeTable.leaderboardEntries.size() - 1)).getPoints());

                    GameDataAchievementModel modelPrevious = pendingAchievements.get(pendingAchievements.size() - 1);
                    modelPrevious.setCoins(hardPrize);
                    modelPrevious.setPoints(hardPrize / 10);
                    modelPrevious.save();
                    gameDts.save();

                }

            }

            LogUtil.logError("**newlyAchievements consecutive", (newlyAchievements.toString()));
            gsonDate = new Gson();
            coinAchieveModel.setAchievementsNew(gsonDate.toJson(newlyAchievements));
            gsonDate = new Gson();
            coinAchieveModel.setCompletedDatesArray(gsonDate.toJson(completedDatesAll));
            coinAchieveModel.save();

            // A second row object, so the streak row keeps its own values. The total-wins checks
            // compare getWon() for exact equality, so each milestone fires on the win that makes
            // the total equal to it.
            GameDataAchievementModel model2 = new GameDataAchievementModel();
            //for total won games
            easyPrize = 0;
            mediumPrize = 0;
            hardPrize = 0;
            // Milestones 5, 10, 25, 50 and 100 map to ids and date indices 19 to 33 and to ach_no
            // 20 to 34, three per milestone in easy, medium, hard order. For example, a 25th hard
            // win gives id "27", ach_no 28 and 50000 coins. setWonGameCount records the milestone
            // just reached.
            if (gameDts.getWon() == 5) {
                if (gameDts.getGameType() == 0) {
                    coinAchieveModel.setWonGameCountEasy(5);
                    newlyAchievements.add("19");
                    completedDatesAll.set(19, getFormattedDate());
                    model2.setAch_no(20);
                    model2.setName("Won 5  easy game");
                    model2.setReason("won 5 easy game");
                    model2.setCompletion_date(GameUtils2.formatUtc(new Date()));
                    pendingAchievements.add(model2);
                    easyPrize = 2000;

                } else if (gameDts.getGameType() == 1) {

                    completedDatesAll.set(20, getFormattedDate());
                    newlyAchievements.add("20");
                    coinAchieveModel.setWonGameCountMedium(5);
                    model2.setAch_no(21);
                    model2.setName("Won 5  medium game");
                    model2.setReason("won 5 medium game");
                    model2.setCompletion_date(GameUtils2.formatUtc(new Date()));
                    pendingAchievements.add(model2);
                    mediumPrize = 3000;

                } else if (gameDts.getGameType() == 2) {
                    completedDatesAll.set(21, getFormattedDate());
                    newlyAchievements.add("21");
                    coinAchieveModel.setWonGameCountHard(5);
                    model2.setAch_no(22);
                    model2.setName("Won 5  hard game");
                    model2.setReason("won 5 hard game");
                    model2.setCompletion_date(GameUtils2.formatUtc(new Date()));
                    pendingAchievements.add(model2);
                    hardPrize = 5000;
                }

                LogUtil.logError("**winning 5 games ", gameDts.getPlayed() + " " + gameDts.getWon() + " game type: " + gameDts.getGameType());

            } else if (gameDts.getWon() == 10) {
                if (gameDts.getGameType() == 0) {
                    coinAchieveModel.setWonGameCountEasy(10);
                    newlyAchievements.add("22");
                    completedDatesAll.set(22, getFormattedDate());

                    model2.setAch_no(23);
                    model2.setName("Won 10  easy game");
                    model2.setReason("won 10 easy game");
                    model2.setCompletion_date(GameUtils2.formatUtc(new Date()));
                    pendingAchievements.add(model2);
                    easyPrize = 5000;

                } else if (gameDts.getGameType() == 1) {
                    coinAchieveModel.setWonGameCountMedium(10);
                    newlyAchievements.add("23");
                    completedDatesAll.set(23, getFormattedDate());

                    model2.setAch_no(24);
                    model2.setName("Won 10  medium game");
                    model2.setReason("won 10 medium game");
                    model2.setCompletion_date(GameUtils2.formatUtc(new Date()));
                    pendingAchievements.add(model2);
                    mediumPrize = 10000;
                } else if (gameDts.getGameType() == 2) {
                    completedDatesAll.set(24, getFormattedDate());
                    newlyAchievements.add("24");
                    coinAchieveModel.setWonGameCountHard(10);
                    model2.setAch_no(25);
                    model2.setName("Won 10  hard game");
                    model2.setReason("won 10 hard game");
                    model2.setCompletion_date(GameUtils2.formatUtc(new Date()));
                    pendingAchievements.add(model2);
                    hardPrize = 25000;
                }

                LogUtil.logError("**winning 10 games ", gameDts.getPlayed() + " " + gameDts.getWon() + " game type: " + gameDts.getGameType());
            } else if (gameDts.getWon() == 25) {
                if (gameDts.getGameType() == 0) {
                    newlyAchievements.add("25");
                    completedDatesAll.set(25, getFormattedDate());
                    coinAchieveModel.setWonGameCountEasy(25);
                    model2.setAch_no(26);
                    model2.setName("Won 25  easy game");
                    model2.setReason("won 25 easy game");
                    model2.setCompletion_date(GameUtils2.formatUtc(new Date()));
                    pendingAchievements.add(model2);
                    easyPrize = 10000;

                } else if (gameDts.getGameType() == 1) {
                    newlyAchievements.add("26");
                    completedDatesAll.set(26, getFormattedDate());
                    coinAchieveModel.setWonGameCountMedium(25);
                    model2.setAch_no(27);
                    model2.setName("Won 25  medium game");
                    model2.setReason("won 25 medium game");
                    model2.setCompletion_date(GameUtils2.formatUtc(new Date()));
                    pendingAchievements.add(model2);
                    mediumPrize = 20000;

                } else if (gameDts.getGameType() == 2) {
                    newlyAchievements.add("27");
                    completedDatesAll.set(27, getFormattedDate());
                    coinAchieveModel.setWonGameCountHard(25);
                    model2.setAch_no(28);
                    model2.setName("Won 25  hard game");
                    model2.setReason("won 25 hard game");
                    model2.setCompletion_date(GameUtils2.formatUtc(new Date()));
                    pendingAchievements.add(model2);
                    hardPrize = 50000;
                }

                LogUtil.logError("**winning 25 games ", gameDts.getPlayed() + " " + gameDts.getWon() + " game type: " + gameDts.getGameType());
            } else if (gameDts.getWon() == 50) {
                if (gameDts.getGameType() == 0) {
                    newlyAchievements.add("28");
                    completedDatesAll.set(28, getFormattedDate());
                    coinAchieveModel.setWonGameCountEasy(50);
                    model2.setAch_no(29);
                    model2.setName("Won 50  easy game");
                    model2.setReason("won 50 easy game");
                    model2.setCompletion_date(GameUtils2.formatUtc(new Date()));
                    pendingAchievements.add(model2);
                    easyPrize = 50000;

                } else if (gameDts.getGameType() == 1) {
                    newlyAchievements.add("29");
                    completedDatesAll.set(29, getFormattedDate());
                    coinAchieveModel.setWonGameCountMedium(50);
                    model2.setAch_no(30);
                    model2.setName("Won 50  medium game");
                    model2.setReason("won 50 medium game");
                    model2.setCompletion_date(GameUtils2.formatUtc(new Date()));
                    pendingAchievements.add(model2);
                    mediumPrize = 100000;

                } else if (gameDts.getGameType() == 2) {
                    newlyAchievements.add("30");
                    completedDatesAll.set(30, getFormattedDate());
                    coinAchieveModel.setWonGameCountHard(50);
                    model2.setAch_no(31);
                    model2.setName("Won 50  hard game");
                    model2.setReason("won 50 hard game");
                    model2.setCompletion_date(GameUtils2.formatUtc(new Date()));
                    pendingAchievements.add(model2);
                    hardPrize = 300000;
                }

                LogUtil.logError("**winning 50 games ", gameDts.getPlayed() + " " + gameDts.getWon() + " game type: " + gameDts.getGameType());
            } else if (gameDts.getWon() == 100) {
                if (gameDts.getGameType() == 0) {
                    newlyAchievements.add("31");
                    completedDatesAll.set(31, getFormattedDate());
                    coinAchieveModel.setWonGameCountEasy(100);
                    model2.setAch_no(32);
                    model2.setName("Won 100  easy game");
                    model2.setReason("won 100 easy game");
                    model2.setCompletion_date(GameUtils2.formatUtc(new Date()));
                    pendingAchievements.add(model2);
                    easyPrize = 100000;

                } else if (gameDts.getGameType() == 1) {
                    newlyAchievements.add("32");
                    completedDatesAll.set(32, getFormattedDate());
                    coinAchieveModel.setWonGameCountMedium(100);
                    model2.setAch_no(33);
                    model2.setName("Won 100  medium game");
                    model2.setReason("won 100 medium game");
                    model2.setCompletion_date(GameUtils2.formatUtc(new Date()));
                    pendingAchievements.add(model2);
                    mediumPrize = 200000;

                } else if (gameDts.getGameType() == 2) {
                    newlyAchievements.add("33");
                    completedDatesAll.set(33, getFormattedDate());
                    coinAchieveModel.setWonGameCountHard(100);
                    model2.setAch_no(34);
                    model2.setName("Won 100  hard game");
                    model2.setReason("won 100 hard game");
                    model2.setCompletion_date(GameUtils2.formatUtc(new Date()));
                    pendingAchievements.add(model2);
                    hardPrize = 500000;
                }

                LogUtil.logError("**winning 100 games ", gameDts.getPlayed() + " " + gameDts.getWon() + " game type: " + gameDts.getGameType());
            }

            // Pays the total-wins prize for the game's type. For example, a 100th easy win adds
            // 100000 coins and 10000 points, and the same figures are written to model2.
            if (gameDts.getGameType() == 0) {
                if (easyPrize != 0) {

                    coinAchieveModel.setCoins(coinAchieveModel.getCoins() + easyPrize);

                    coinAchieveModel.setScore(coinAchieveModel.getScore() + (easyPrize / 10));

                    // Here the last entry is model2, appended in the same branch that set the
                    // prize.
                    GameDataAchievementModel modelPrevious = pendingAchievements.get(pendingAchievements.size() - 1);
                    modelPrevious.setCoins(easyPrize);
                    modelPrevious.setPoints(easyPrize / 10);
                    modelPrevious.save();
                    gameDts.save();
                }
            } else if (gameDts.getGameType() == 1) {
                if (mediumPrize != 0) {

                    coinAchieveModel.setCoins(coinAchieveModel.getCoins() + mediumPrize);

                    coinAchieveModel.setScore(coinAchieveModel.getScore() + (mediumPrize / 10));
                    GameDataAchievementModel modelPrevious = pendingAchievements.get(pendingAchievements.size() - 1);
                    modelPrevious.setCoins(mediumPrize);
                    modelPrevious.setPoints(mediumPrize / 10);
                    modelPrevious.save();
                    gameDts.save();

                }
            } else if (gameDts.getGameType() == 2) {
                if (hardPrize != 0) {

                    LogUtil.logError("**CCC4", hardPrize + " " + coinAchieveModel.isWonfirstGameHard() + " " + coinAchieveModel.getCoins());
                    coinAchieveModel.setCoins(coinAchieveModel.getCoins() + hardPrize);
                    LogUtil.logError("**CCC5", hardPrize + " " + coinAchieveModel.isWonfirstGameHard() + " " + coinAchieveModel.getCoins());
                    coinAchieveModel.setScore(coinAchieveModel.getScore() + (hardPrize / 10));

                    GameDataAchievementModel modelPrevious = pendingAchievements.get(pendingAchievements.size() - 1);
                    modelPrevious.setCoins(hardPrize);
                    modelPrevious.setPoints(hardPrize / 10);
                    modelPrevious.save();
                    gameDts.save();

                }

            }

            // The rows collected in this call, at most three, are queued and sent with
            // DashboardActivity.instance3 as the activity. syncAchievements also picks up older
            // unsent rows.
            if (pendingAchievements.size() != 0) {
                syncAchievements(pendingAchievements, DashboardActivity.instance3);
            }
            LogUtil.logError("autolog winning coin", "gameDataAchievementModels: " + pendingAchievements.size());
            // The list is emptied so that the next award pass starts clean.
            pendingAchievements = new ArrayList<>();

            // Final save of the lists and of the coins and score changed by the streak and
            // total-wins passes.
            gsonDate = new Gson();
            coinAchieveModel.setAchievementsNew(gsonDate.toJson(newlyAchievements));
            gsonDate = new Gson();
            coinAchieveModel.setCompletedDatesArray(gsonDate.toJson(completedDatesAll));
            coinAchieveModel.save();
            LogUtil.logError("**newlyAchievements remain games ", (newlyAchievements.toString()));
            LogUtil.logError("**CCwinnnig coins before", coinAchieveModel.getCoins() + " " + hardPrize);

            LogUtil.logError("**winningGameCoins ", gameDts.getPlayed() + " " + gameDts.getWon() + " " + coinAchieveModel.getCoins() + " " + gameDts.getGameType());
            // Appends a summary line through GameLogic.appendLog, next to the logcat line.
            gameLogic.appendLog("**winningGameCoins " + gameDts.getPlayed() + " " + gameDts.getWon() + " " + coinAchieveModel.getCoins() + " " + gameDts.getGameType());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the coin balance from the ledgers: coins won minus bets over game rows, plus the
     * coins of achievement rows and of reward rows. For example, 12000 won, 3000 bet, 2500 in
     * achievements and 1000 in rewards give 12500. The total is written to row 1, and that row's
     * coins are returned, so balance and ledger agree after the call.
     */
    public long calculateTotalCoins() {

        Cursor cursor2 = null, cursor3 = null;
        SQLiteDatabase db9 = null;

        long sumValue = 0;
        try {
            DatabaseHelper db_help9 = new DatabaseHelper(context);
            db9 = db_help9.getDatabase();

            // SUM without GROUP BY returns exactly one row, so each cursor holds one row. The
            // alias "coin" is the name getColumnIndex looks up.
            cursor2 = db9.rawQuery("Select Sum(COINSWON)-Sum(BETAMOUNT) as coin from GAMEDTS_LEADER_BOARD_API_MODEL", null);

            if (cursor2.getCount() != 0 && cursor2.moveToFirst()) {
                sumValue = cursor2.getLong(cursor2.getColumnIndex("coin"));
            }
            cursor2.close();

            cursor2 = db9.rawQuery("SELECT sum(COINS) AS coin  FROM 'GAME_DATA_ACHIEVEMENT_MODEL'", null);

            if (cursor2.getCount() != 0 && cursor2.moveToFirst()) {
                sumValue += cursor2.getLong(cursor2.getColumnIndex("coin"));
            }
            cursor2.close();

            cursor3 = db9.rawQuery("SELECT sum(COINS) AS coin  FROM 'REWARDS_MODEL' ", null);

            if (cursor3.getCount() != 0 && cursor3.moveToFirst()) {
                sumValue += cursor3.getLong(cursor3.getColumnIndex("coin"));
            }
            cursor3.close();

            // On success the database is closed here, and the finally block closes it only if it
            // is still open. After an exception partway, the partial sum is still written by
            // setCoins.
            db9.close();
            LogUtil.logError("autolog", "sumValue: " + sumValue);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor2 != null && !cursor2.isClosed()) {
                cursor2.close();
            }
            if (cursor3 != null && !cursor3.isClosed()) {
                cursor3.close();
            }
            if (db9 != null && db9.isOpen()) {
                db9.close();
            }
        }

        setCoins(sumValue);
        return SugarRecord.findById(CoinsAchievementModel.class, 1L).getCoins();
    }

    /**
     * Picks a display form by size. The band is chosen on the absolute value, so negative amounts
     * fall in the same band and keep their sign. At least one crore (10,000,000) gives crores with
     * " Cr"; at least one lakh (100,000) gives lakhs with " L"; smaller amounts give a
     * comma-grouped whole number. For example, 12,345,678 becomes 1.2345678 Cr and then 1.23 Cr
     * through formatCoinString, and -99,999 stays -99,999.
     */
    public String addCurrencySymbol(long coin) {
        String s;
        if ((long) (Math.abs(coin) / 10000000.00) >= 1) {
            s = "" + coin / 10000000.00;
            s = s + " Cr";
        } else if ((long) (Math.abs(coin) / 100000.00) >= 1) {
            s = "" + coin / 100000.00;
            s = s + " L";
            LogUtil.logError("**getFormattedValueOfCoins", s + " " + coin + " ");
        } else {
            // DecimalFormat uses only the interval after the last grouping separator, so
            // "#,##,###" groups in threes; 99999 prints as 99,999. Locale.US fixes the comma as
            // the separator.
            DecimalFormat formatterDecimal = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.US);
            formatterDecimal.applyPattern("#,##,###");
            return formatterDecimal.format(coin);
        }
        LogUtil.logError("**getnumberstring s ", s);

        return formatCoinString(s);
    }

    /**
     * Like addCurrencySymbol but without the lakh band: below one crore the full grouped number is
     * returned. For example, 5,000,000 prints as 5,000,000, while 30,000,000 becomes "3 Cr" after
     * formatCoinString.
     */
    public String addCurrencySymbol2(long coin) {
        String s = "";
        if ((long) (Math.abs(coin) / 10000000.00) >= 1) {
            s = "" + coin / 10000000.00;
            s = s + " Cr";
            LogUtil.logError("**getnumberstring", s);
            return formatCoinString(s);

        } else {
            DecimalFormat formatterDecimal = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.US);
            formatterDecimal.applyPattern("#,##,###");
            return formatterDecimal.format(coin);
        }
    }

    /**
     * Formats row 1's coins with formatCoinsLac, whose " Lac" spelling parseCoinValue reads back.
     */
    public String getUserCoinString() {
        CoinsAchievementModel coinsAchievementModel = SugarRecord.findById(CoinsAchievementModel.class, 1L);
        return formatCoinsLac(coinsAchievementModel.getCoins());
    }

    /**
     * Applies the same three-digit grouping as the small band of the formatters above, for any
     * size; for example, 1234567 gives 1,234,567.
     */
    public String formatNumber(long coin) {
        DecimalFormat formatterDecimal = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.US);
        formatterDecimal.applyPattern("#,##,###");
        return formatterDecimal.format(coin);
    }

    /**
     * Returns whole days since the account's creation time, which syncUserDetails stores under
     * "createdDate" in yyyy-MM-dd HH:mm:ss. The time is read in the device zone and truncated, so
     * 47 hours give 1. The default used when nothing is stored is written in dd/MM/yyyy form,
     * which the yyyy-MM-dd parser rejects, and the catch then returns 0.
     */
    public long getDaysSinceCreated() {

        long diffInMillisec = 0;
        try {
            // Formatting and reparsing through the same pattern drops the milliseconds, so both
            // ends of the difference are whole seconds.
            DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            sdf.setTimeZone(TimeZone.getDefault());
            Date currentDate = sdf.parse(sdf.format(new Date()));

            String forma = GameUtils2.getStringPref(context, "createdDate", sdf.format(new Date()));
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getDefault());
            Date firstDate = sdf.parse(forma);

            sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            sdf.setTimeZone(TimeZone.getDefault());
            // The stored time is read again through the local pattern, for the same truncation to
            // whole seconds. Unlike in getRelativeTime, it is treated as local time, not UTC.
            firstDate = sdf.parse(sdf.format(firstDate));

            long diff = currentDate.getTime() - firstDate.getTime();

            LogUtil.logError("**dateee check", currentDate + " " + firstDate + " " + diff + "  " + TimeUnit.MILLISECONDS.toMinutes(diff));
            diffInMillisec = TimeUnit.MILLISECONDS.toDays(diff);

            LogUtil.logError("**date time", " " + diffInMillisec + " ");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return diffInMillisec;
    }

    /**
     * Returns null when nothing is stored, since Gson gives null for a null string.
     */
    public WallAppResponseModel getWallAppDetail() {
        Gson gson = new Gson();
        String json = updatePrefs.getString("detail", null);
        WallAppResponseModel detail = gson.fromJson(json, WallAppResponseModel.class);
        return detail;
    }

    /**
     * Gives the local date and time in the pattern "dd MMM, yyyy HH:mm:ss", with the month
     * abbreviated in the default locale. This is the text written into completedDatesAll when an
     * achievement is earned on the device.
     */
    public String getFormattedDate() {
        Date date = null;
        String dateFormatted = "";
        try {
            date = new Date();

            SimpleDateFormat df = new SimpleDateFormat("dd MMM, yyyy HH:mm:ss");
            dateFormatted = df.format(date);
            LogUtil.logError("**formatted stringggg", dateFormatted);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError("**formatted stringggg catch", dateFormatted);
        }

        return dateFormatted;
    }

    /**
     * Like addCurrencySymbol, but with no rounding and the suffix " Lac". A trailing ".0" is
     * dropped, and the lakh band goes through float. For example, 2,500,000 gives "25 Lac",
     * 150,000 gives 1.5 Lac, and 20,000,000 gives "2 Cr"; below one lakh the grouped number is
     * returned as is.
     */
    public String formatCoinsLac(long coin) {
        String s;
        if ((long) (Math.abs(coin) / 10000000.00) >= 1) {
            s = "" + coin / 10000000.00;
            if (s.endsWith(".0")) {
                s = s.replace(".0", "");
            }
            s = s + " Cr";

        } else if ((long) (Math.abs(coin) / 100000.00) >= 1) {
            // A float keeps about seven significant digits, so a lakh value prints in its shortest
            // float form; for example, 123,456 becomes 1.23456.
            float value_float = (float) (coin / 100000.00);
            s = "" + value_float;
            if (s.endsWith(".0")) {
                s = s.replace(".0", "");
            }
            s = s + " Lac";
            LogUtil.logError("**getFormattedValueOfCoins", s + " " + coin + " ");

        } else {
            DecimalFormat formatterDecimal = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.US);
            formatterDecimal.applyPattern("#,##,###");
            return formatterDecimal.format(coin);
        }
        LogUtil.logError("**getnumberstring", s);
        // The dot becomes U+2024, the one-dot leader, which parseCoinValue turns back into a dot.
        // Html.fromHtml followed by toString yields plain text.
        return Html.fromHtml(s.replace(".", "\u2024")).toString();
    }


    /**
     * Turns a UTC time in yyyy-MM-dd HH:mm:ss into text relative to now. Under a day gives minutes
     * or hours, under 30 days gives days, and 30 days or more gives the local date in dd/MM/yyyy
     * HH:mm:ss. For example, 90 minutes ago gives "1 hour ago", and 2 days 5 hours gives "2 days
     * ago". An input that can't be parsed leaves the empty string.
     */
    public String getRelativeTime(String isoTime) {

        long min, hour, day;
        String timeDisplay;
        LogUtil.logError("**date", isoTime + " ");
        timeDisplay = "";
        try {
            DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            sdf.setTimeZone(TimeZone.getDefault());
            Date currentDate = sdf.parse(sdf.format(new Date()));

            DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            // Parsing in UTC and reformatting through the local pattern turns the instant into
            // local clock time and drops milliseconds, matching how currentDate was built.
            Date date = sdf.parse(sdf.format(utcFormat.parse(isoTime)));

            long diff = currentDate.getTime() - date.getTime();

            LogUtil.logError("**dateee check", currentDate + " " + date + " " + diff + "  " + TimeUnit.MILLISECONDS.toMinutes(diff));
            min = TimeUnit.MILLISECONDS.toMinutes(diff);
            hour = TimeUnit.MILLISECONDS.toHours(diff);
            day = TimeUnit.MILLISECONDS.toDays(diff);

            if (day >= 30) {
                timeDisplay = sdf.format(utcFormat.parse(isoTime));
            } else if (day == 0) {
                // Within the first hour the minute count is used, so anything under a minute reads
                // "0 mins ago"; only exactly 1 takes the singular.
                if (hour == 0) {
                    if (min == 1)
                        timeDisplay = min + " min ago";
                    else
                        timeDisplay = min + " mins ago";
                } else {
                    if (hour == 1)
                        timeDisplay = hour + " hour ago";
                    else
                        timeDisplay = hour + " hours ago";
                }
            } else {
                if (day == 1) {
                    timeDisplay = day + " day ago";
                } else {
                    timeDisplay = day + " days ago";
                }
            }
            LogUtil.logError("**date time", min + " " + hour + " " + day + " " + timeDisplay);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeDisplay;
    }

    // Returns the level for the given points and the progress percentage within that level
    public String[] getLevelProgress(int level) {
        String[] levelPer;
        int min2 = 0, level2 = 0, max2 = 0;
        // Levels are fixed bands, each about three times the size of the one before: 0–999 is
        // level 1, 1000–2999 is level 2, and so on up to 10,000,000–29,999,999 for level 10.
        if (level >= 0 && level <= 999) {
            min2 = 0;
            max2 = 999;
            level2 = 1;
        } else if (level >= 1000 && level <= 2999) {
            min2 = 1000;
            max2 = 2999;
            level2 = 2;
        } else if (level >= 3000 && level <= 9999) {
            min2 = 3000;
            max2 = 9999;
            level2 = 3;
        } else if (level >= 10000 && level <= 29999) {
            min2 = 10000;
            max2 = 29999;
            level2 = 4;
        } else if (level >= 30000 && level <= 99999) {
            min2 = 30000;
            max2 = 99999;
            level2 = 5;
        } else if (level >= 100000 && level <= 299999) {
            min2 = 100000;
            max2 = 299999;
            level2 = 6;
        } else if (level >= 300000 && level <= 999999) {
            min2 = 300000;
            max2 = 999999;
            level2 = 7;
        } else if (level >= 1000000 && level <= 2999999) {
            min2 = 1000000;
            max2 = 2999999;
            level2 = 8;
        } else if (level >= 3000000 && level <= 9999999) {
            min2 = 3000000;
            max2 = 9999999;
            level2 = 9;
        } else if (level >= 10000000 && level <= 29999999) {
            min2 = 10000000;
            max2 = 29999999;
            level2 = 10;
        }

        // Progress is the integer percent of the way through the band. For example, 4500 points
        // lie in level 3 (3000–9999): 1500×100/6999 = 21, giving {"3", "21"}. The product stays
        // within int, the largest being 19,999,999×100. The two values are returned as strings,
        // which sendGameStats parses back.
        levelPer = (level2 + " " + (((level - min2) * 100) / (max2 - min2))).split(" ");

        return levelPer;
    }

    /**
     * Turns the display forms back into a number. A comma marks a grouped whole number. For the
     * suffixes " K", " Lac" and " Cr", the one-dot leader is turned back into a dot, and the value
     * is multiplied by 1,000, 100,000 or 10,000,000 and truncated toward zero. For example, 1.5
     * Lac gives 150,000, and "12,500" gives 12500. Only the Lac spelling of lakh is recognised
     * here; formatCoinDifference also accepts " L" and " C".
     */
    public long parseCoinValue(String value) {
        long valueInC = 0;

        if (value.contains(",")) {
            value = value.replace(",", "");
            valueInC = Long.parseLong(value);
        } else if (value.contains("K")) {
            value = value.replace("\u2024", ".");
            value = Html.fromHtml(value).toString();
            value = value.replace(" K", "");
            double kValue = Double.parseDouble(value);
            valueInC = (long) (kValue * 1000);
        } else if (value.contains("Lac")) {
            value = value.replace("\u2024", ".");
            value = Html.fromHtml(value).toString();
            value = value.replace(" Lac", "");
            double kValue = Double.parseDouble(value);
            valueInC = (long) (kValue * 100000);
        } else if (value.contains("Cr")) {
            value = value.replace("\u2024", ".");
            value = Html.fromHtml(value).toString();
            value = value.replace(" Cr", "");
            double kValue = Double.parseDouble(value);
            valueInC = (long) (kValue * 10000000);
        } else {
            // Anything else is parsed as an int, so plain values must fit in int range; other text
            // throws NumberFormatException to the caller.
            valueInC = Integer.parseInt(value);
        }
        return valueInC;
    }

    /**
     * Returns null, after printing the stack trace, if the package lookup fails.
     */
    public android.content.pm.PackageInfo getPackageInfo2() {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return pInfo;
    }

    /**
     * Wraps a string as a text/plain request body for the multipart API calls; null input gives
     * null.
     */
    public RequestBody toTextBody(String string) {

        if (string != null)
            return RequestBody
                    .create(MediaType.parse("text/plain"), string);

        return null;
    }

    /**
     * Rebuilds the score from the ledgers: POINTS summed over game rows plus achievement rows,
     * since reward rows carry no points here. For example, 3200 + 1500 gives 4700. The sum is
     * written to row 1 through setScore, and row 1's score is returned. After an exception
     * partway, the partial sum is still stored.
     */
    public int getTotalPoints() {
        int sum_table = 0, sum_achievement;
        Cursor cursor2 = null;
        SQLiteDatabase db9 = null;
        try {
            DatabaseHelper db_help9 = new DatabaseHelper(context);
            db9 = db_help9.getDatabase();

            cursor2 = db9.rawQuery("Select Sum(POINTS) as point from GAMEDTS_LEADER_BOARD_API_MODEL", null);

            if ((cursor2.getCount() != 0)) {
                cursor2.moveToFirst();
                sum_table = cursor2.getInt(cursor2.getColumnIndex("point"));
            }
            cursor2.close();

            cursor2 = db9.rawQuery("SELECT sum(POINTS) AS point  FROM 'GAME_DATA_ACHIEVEMENT_MODEL'", null);

            if ((cursor2.getCount() != 0)) {
                cursor2.moveToFirst();
                sum_achievement = cursor2.getInt(cursor2.getColumnIndex("point"));
                sum_table += sum_achievement;
            }
            cursor2.close();

            db9.close();
            LogUtil.logError("autolog", "sumValue: " + sum_table);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor2 != null && !cursor2.isClosed()) {
                cursor2.close();
            }
            if (db9 != null && db9.isOpen()) {
                db9.close();
            }
        }
        setScore(sum_table);

        CoinsAchievementModel coinsAchievementModel = SugarRecord.findById(CoinsAchievementModel.class, 1L);
        Log.e("autolog", "coinsAchievementModel.getScore(): " + coinsAchievementModel.getScore());
        return coinsAchievementModel.getScore();
    }

    /**
     * Returns the user row with id 1 when any user rows exist. Otherwise it returns a new unsaved
     * UserDataModel, which becomes a stored row only when a caller such as syncUserDetails saves
     * it.
     */
    public UserDataModel loadUserModel() {
        UserDataModel userDataModel = new UserDataModel();
        long count = SugarRecord.count(UserDataModel.class, null, null, null, null, null);
        if (count != 0) {
            userDataModel = SugarRecord.findById(UserDataModel.class, 1L);
            LogUtil.logError("**count and record", count + " " + userDataModel.getName() + " " + userDataModel.getPic() + " " + userDataModel.isFb() + " " + userDataModel.getFbUrl() + " " + userDataModel.getAuthToken());
        }
        return userDataModel;

    }

    /**
     * Parses the text with parseCoinValue and keeps only the whole number of the largest unit,
     * truncated. For example, 1.5 Lac becomes 150,000 and then "1L", 2,345 becomes "2K",
     * 25,000,000 becomes "2C", and values under 1000 stay plain.
     */
    public String shortenCoinString(String coin) {
        long valueInC = parseCoinValue(coin);
        if ((long) (Math.abs(valueInC) / 10000000) >= 1) {
            coin = valueInC / 10000000 + "C";

        } else if ((long) (Math.abs(valueInC) / 100000) >= 1) {
            coin = valueInC / 100000 + "L";

        } else if ((long) (Math.abs(valueInC) / 1000) >= 1) {
            coin = valueInC / 1000 + "K";

        } else {
            coin = valueInC + "";
        }

        return coin;
    }

    /**
     * Asks for the active network rather than fixed type ids, so any connected transport counts;
     * no active network gives false.
     */
    public boolean isActiveNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        return isConnected;
    }

    /**
     * True only when stored JSON exists, parses, and has a non-null msg.
     */
    public boolean hasWallAppDetail() {
        Gson gson = new Gson();
        String json = updatePrefs.getString("detail", null);
        WallAppResponseModel detailWallApp = gson.fromJson(json, WallAppResponseModel.class);
        return detailWallApp != null && detailWallApp.msg != null;
    }

    /**
     * Writes the bitmap as PNG into a folder under the app's internal files directory. The file
     * name carries the day and the minute, so two saves in the same minute write the same file.
     * After an IOException the same File is still returned, so it may be absent or incomplete. PNG
     * is lossless, so the quality value 100 has no effect.
     */
    public File saveBitmapToFile(Bitmap bitmap, Activity activity) {

        Log.e("TAG", "GetFileFromAvatarImage00: " + bitmap);
        File direct = new File(activity.getFilesDir() + "/SpendingApp");

        if (!direct.exists()) {
            direct.mkdir();
        }
        String dateTemp = "SpendingApp_";
        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("ddMMyyyy_HHmm");
        File file = new File(direct.getAbsolutePath().toString(),
                dateTemp + df.format(Calendar.getInstance().getTime()) + ".png");
        Log.e("TAG", "GetFileFromAvatarImage111: " + file.getAbsolutePath());

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            return file;
        } catch (IOException e) {
            Log.e("app", e.getMessage());
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return file;
        }
    }

    /**
     * Shows a non-cancelable two-button dialog; both buttons first run the ad hooks on
     * LocalBaseActivity.current. The left button dismisses the dialog and, when isExit is true,
     * also finishes the activity. The right button opens system settings with request code 999 and
     * dismisses the dialog only when isExit is false, so in exit mode the dialog is still up when
     * the user returns.
     */
    public void showSettingsDialog(Activity activity, boolean isExit) {
        try {
            Dialog dialog = new Dialog(createDialogContext(activity));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_common_layout, null);
            TextView tvTitle = dialogView.findViewById(R.id.title);
            TextView tvDesc = dialogView.findViewById(R.id.description);

            TextView tvSettings = dialogView.findViewById(R.id.right_button);
            TextView tvExit = dialogView.findViewById(R.id.left_button);

            tvSettings.setText(R.string.settings_symbols);
            tvDesc.setText(activity.getString(R.string.cancel_and_settings));
            tvTitle.setText(activity.getString(R.string.font_disabled));
            tvExit.setHint(R.string.settings_symbols);
            tvExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalBaseActivity.current.processProgressAd();
                    LocalBaseActivity.current.rotateAd();
                    dialog.dismiss();

                    if (isExit)
                        activity.finish();
                }
            });
            tvSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalBaseActivity.current.processProgressAd();
                    LocalBaseActivity.current.rotateAd();
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    activity.startActivityForResult(intent, 999);
                    if (!isExit)
                        dialog.dismiss();

                }
            });

            dialog.setContentView(dialogView);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // These attributes are applied after show and replace the earlier full-screen
            // setLayout, leaving the dialog as wide as the screen and as tall as its content.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
            wlp.copyFrom(window.getAttributes());
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);

        } catch (Exception e) {
            LogUtil.logException(activity, ProfilePictureView.TAG, e);
        }
    }

    /**
     * Copies the URL's response body, in 1 KB chunks, into the file from
     * DashboardActivity.createUserPhotoFile. No timeouts are set, and the network read means it
     * must run off the main thread. Any failure is printed; the return is then null if the file
     * was not yet created, or a partly written file otherwise.
     */
    public File downloadFile(String url) {

        String strFullPathToMyFile = "";
        File temp = null;
        BufferedInputStream is = null;
        OutputStream output = null;
        try {
            URL myImageUrl = new URL(url);
            URLConnection ucon = myImageUrl.openConnection();
            ucon.connect();

            is = new BufferedInputStream(ucon.getInputStream());

            temp = DashboardActivity.createUserPhotoFile();
            output = new FileOutputStream(temp);
            byte data[] = new byte[1024];

            int count;
            while ((count = is.read(data)) != -1) {
                output.write(data, 0, count);
            }

            // The streams are closed here and again in finally; a second close on these streams
            // does nothing.
            output.close();
            is.close();
            strFullPathToMyFile = temp.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        LogUtil.logError("filepath:", " " + strFullPathToMyFile);

        return temp;
    }

    /**
     * Each call creates a new player and replaces mediaPlayer, so stopSound acts only on the
     * latest one. With sound off, the new player is released at once.
     */
    public void playSound(int soundName) {
        try {
            // MediaPlayer.create returns null when the resource can't be loaded; setLooping then
            // throws, and the catch leaves mediaPlayer null.
            mediaPlayer = MediaPlayer.create(context, soundName);
            mediaPlayer.setLooping(false);
            if (GameLogic.soundEnabled) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mp != null) {
                            mp.reset();
                            mp.release();
                            // Clears the field only when it still refers to this player, so a
                            // newer player from a later call is kept.
                            if (mediaPlayer == mp) {
                                mediaPlayer = null;
                            }

                        }
                    }
                });
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }
                    }
                });
            } else {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            LogUtil.logError("*soundd : ", "" + GameLogic.soundEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the rating prompt only while "ratecountChecker" is 0. The yes button stores 100 and
     * opens the store, so later calls skip the prompt. The other button only dismisses it, leaving
     * 0, so a later call shows it again. Both buttons run the ad hooks on
     * LocalBaseActivity.current first.
     */
    public void showRateDialog(Activity activity) {
        int count = ratePrefs.getInt("ratecountChecker", 0);

        if (count == 0) {
            try {
                Dialog dialog = new Dialog(createDialogContext(activity));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_common_layout, null);
                TextView tvTitle = dialogView.findViewById(R.id.title);
                TextView tvDesc = dialogView.findViewById(R.id.description);

                TextView tvSettings = dialogView.findViewById(R.id.right_button);
                TextView tvExit = dialogView.findViewById(R.id.left_button);

                tvExit.setTextColor(Color.parseColor("#c0ffffff"));
                tvExit.setBackgroundResource(R.drawable.selector_700366);
                tvExit.setText(R.string.lable_rate_us);

                tvSettings.setTextColor(Color.parseColor("#c0ffffff"));
                tvSettings.setText(R.string.btn_yes);
                tvExit.setHint(R.string.lable_rate_us);
                tvSettings.setHint(R.string.lable_rate_us);
                tvDesc.setText("");
                tvDesc.setBackgroundResource(R.drawable.ic_star);
                tvTitle.setText(activity.getString(R.string.msg_rate_us));
                tvExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalBaseActivity.current.processProgressAd();
                        LocalBaseActivity.current.rotateAd();

                        dialog.dismiss();

                    }
                });
                tvSettings.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalBaseActivity.current.processProgressAd();
                        LocalBaseActivity.current.rotateAd();

                        // The flag is committed before the store is started, so it is kept even if
                        // opening the store fails.
                        ratePrefsEditor.putInt("ratecountChecker", 100);
                        ratePrefsEditor.commit();

                        Uri uri = Uri.parse("market://details?id=" + getContext(GameUtils.this).getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // NO_HISTORY keeps the store screen out of the back stack once the user
                        // leaves it; MULTIPLE_TASK together with NEW_DOCUMENT opens it as a
                        // separate task document.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        try {
                            activity.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            // Without a market handler, the web listing for the same package is
                            // opened instead.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getContext(GameUtils.this).getPackageName())));
                        }

                        dialog.dismiss();

                    }
                });

                dialog.setContentView(dialogView);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                wlp.copyFrom(window.getAttributes());
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(wlp);

            } catch (Exception e) {
                LogUtil.logException(activity, ProfilePictureView.TAG, e);
            }
        }
    }

    /**
     * Counts calls in "ratecount" and returns true on the call that reaches maxShow, resetting the
     * count to 0. For example, with maxShow 5, calls 1 to 4 return false, call 5 returns true, and
     * the cycle restarts. A maxShow of 1 or less returns true on every call.
     */
    public boolean incrementRateCount(int maxShow) {
        int rateCount = ratePrefs.getInt("ratecount", 0) + 1;
        ratePrefsEditor.putInt("ratecount", rateCount);
        LogUtil.logError("**ratecounttt", rateCount + " " + maxShow);
        ratePrefsEditor.commit();

        if (rateCount >= maxShow) {
            resetRateCount();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Restarts ad pacing: "count" goes to 0, and "randomVal" gets the next threshold. For count
     * above 3 the threshold is uniform over 2..count-1; count 6 gives nextInt(4)+2, so 2 to 5. For
     * count 1 to 3 it is 0..count-1, and shouldShowAd turns a 0 into count. count must be at least
     * 1, since Random.nextInt needs a positive bound.
     */
    public void resetAdCounter(int count) {
        LogUtil.logError("**display ad3", count + "");
        countPrefsEditor.putInt("count", 0);
        if (count > 3) {
            countPrefsEditor.putInt("randomVal", new Random().nextInt(count - 2) + 2);
            // The logged values are fresh random draws, not the value stored.
            LogUtil.logError("**display ad4", new Random().nextInt(count - 2) + 2 + "");
        } else {
            countPrefsEditor.putInt("randomVal", new Random().nextInt(count));
            LogUtil.logError("**display ad5", new Random().nextInt(count) + "");
        }

        countPrefsEditor.commit();
    }

    public void resetRateCount() {
        ratePrefsEditor.putInt("ratecount", 0);
        ratePrefsEditor.commit();
    }

    /**
     * Zeroes the streak counter of one type (0 easy, 1 medium, 2 hard) and saves row 1. Other
     * values save the row unchanged, and any exception is swallowed.
     */
    public void resetConsecutiveWins(int gametype) {

        try {
            CoinsAchievementModel coinAchieveModel = SugarRecord.findById(CoinsAchievementModel.class, 1L);

            if (gametype == 0) {
                coinAchieveModel.setAppConGameWonCountEasy(0);
            } else if (gametype == 1) {
                coinAchieveModel.setAppConGameWonCountMedium(0);
            } else if (gametype == 2) {
                coinAchieveModel.setAppConGameWonCountHard(0);
            }
            coinAchieveModel.save();
        } catch (Exception e) {
        }
    }

    /**
     * Marks the given rows, then sweeps older unsent ones. Online, each given row gets state 2 and
     * a sync date; offline, it gets state 0. Then every row at 0 or 2 is queued: rows at 0 are
     * raised to 2 when online and are dated either way. Online, the queue is sent as one JSON text
     * part. Success sets state 1 on exactly those rows; a failure leaves them at 2, so the next
     * call sends them again.
     */
    public void syncAchievements(List<GameDataAchievementModel> gameDataAchievementModels, final Activity context) {
        final LeaderBoardApi api = ApiClient.getClient(context).create(LeaderBoardApi.class);

        for (int i = 0; i < gameDataAchievementModels.size(); i++) {
            GameDataAchievementModel dataAchievementModel = gameDataAchievementModels.get(i);
            if (isNetworkAvailable(context)) {
                dataAchievementModel.setSync(2);
                dataAchievementModel.setAchSyncDate(GameUtils2.formatUtc(new Date()));

            } else {
                dataAchievementModel.setSync(0);
            }
            dataAchievementModel.save();
        }

        List<GameDataAchievementModel> allusers = Select.from(GameDataAchievementModel.class)
                .whereOr(Condition.prop("IS_SYNC").eq(0), Condition.prop("IS_SYNC").eq("2"))
                .list();

        List<GameDataAchievementModel> allUsersPending = new ArrayList<>();
        for (int k = 0; k < allusers.size(); k++) {
            if (allusers.get(k).isSync() == 2) {
                allUsersPending.add(allusers.get(k));
            }
            if (allusers.get(k).isSync() == 0) {
                if (isNetworkAvailable(context)) {
                    allusers.get(k).setSync(2);

                }

                allusers.get(k).setAchSyncDate(GameUtils2.formatUtc(new Date()));
                allusers.get(k).save();
                allUsersPending.add(allusers.get(k));
            }
        }
        if (isNetworkAvailable(context)) {
            UserDataModel userDataModel = loadUserModel();
            getLevelProgress(SugarRecord.findById(CoinsAchievementModel.class, 1L).getScore());
            api.syncAchievements(toTextBody(new Gson().toJson(allUsersPending)), "", userDataModel.getAuthToken()).enqueue(new DefaultApiCallback<DefaultAPIModel>(context) {
                @Override
                public void handleSuccess(DefaultAPIModel deckAPIModel, Response response) {
                    // Only the rows in the list sent become 1.
                    for (GameDataAchievementModel sent : allUsersPending) {
                        SugarRecord.executeQuery("UPDATE  GAME_DATA_ACHIEVEMENT_MODEL SET IS_SYNC=1 where ID=?", String.valueOf(sent.getId()));
                    }

                    LogUtil.logError("**userdetail", "success ");
                }

                @Override
                public void handleFailure(Call<DefaultAPIModel> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Inserts each achievement from the server as a new row at state 1, so it counts in the sums
     * but is not uploaded again; rows already stored are not checked. A parse failure stops the
     * loop, keeps the rows saved so far, and skips restoreCompletedAchievements.
     */
    public final void saveAchievementsFromServer(List<AchievementsModel.Data> data, String lastAppOpenDate, int appOpenAchievement, int appOpenCount, int easywon, int mediumwon, int hardwon) {
        try {
            for (int i = 0; i < data.size(); i++) {
                GameDataAchievementModel gameDataAchievementModel = new GameDataAchievementModel();
                gameDataAchievementModel.setAch_no(Integer.parseInt(data.get(i).getAchNo()));
                gameDataAchievementModel.setName(data.get(i).getName());
                gameDataAchievementModel.setCompletion_date(data.get(i).getCompletionDate());
                gameDataAchievementModel.setReason(data.get(i).getReason());
                gameDataAchievementModel.setCoins(Long.parseLong(data.get(i).getCoins()));
                gameDataAchievementModel.setPoints(Integer.parseInt(data.get(i).getPoints()));
                gameDataAchievementModel.setSync(1);
                gameDataAchievementModel.save();
            }
            // Once the rows are in, the flags and dates of row 1 are rebuilt from the same list.
            restoreCompletedAchievements("ach", data, lastAppOpenDate, appOpenAchievement, appOpenCount, easywon, mediumwon, hardwon);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Records one reward row and, when allowed, uploads every pending reward. The new row starts
     * at state 2 with a sync date only when online and isSync is true; otherwise it starts at 0.
     * Rows already at 2 are queued only when isSync is true. Rows at 0 are re-marked the same way,
     * dated, and always queued.
     */
    public void saveReward(int achType, int coinswon, String reason, Activity activity, boolean isSync) {
        RewardsModel rewardsModel = new RewardsModel(achType, coinswon, reason, GameUtils2.formatUtc(new Date()));
        if (isNetworkAvailable(activity) && isSync) {
            rewardsModel.setIsSync(2);
            rewardsModel.setRewardSyncDate(GameUtils2.formatUtc(new Date()));
        } else {
            rewardsModel.setIsSync(0);
        }
        rewardsModel.save();

        List<RewardsModel> allusers = Select.from(RewardsModel.class)
                .whereOr(Condition.prop("IS_SYNC").eq(0), Condition.prop("IS_SYNC").eq("2"))
                .list();

        List<RewardsModel> allUsersPending = new ArrayList<>();
        for (int k = 0; k < allusers.size(); k++) {
            if (allusers.get(k).getIsSync() == 2 && isSync) {
                allUsersPending.add(allusers.get(k));
            }
            if (allusers.get(k).getIsSync() == 0) {

                if (isNetworkAvailable(activity) && isSync) {
                    allusers.get(k).setIsSync(2);
                } else {
                    allusers.get(k).setIsSync(0);
                }
                allusers.get(k).setRewardSyncDate(GameUtils2.formatUtc(new Date()));
                allusers.get(k).save();
                allUsersPending.add(allusers.get(k));
            }
        }
        LogUtil.logError("**all size", allusers.size() + " " + allUsersPending.size());

        // The upload also needs the "network_error" preference at 1, which a successful verifyUser
        // in syncUserDetails sets. With isSync false, as updateDailyAppOpen passes, nothing is
        // sent and the rows stay at 0.
        if (GameUtils2.getIntPref(context, "network_error", 0) == 1) {
            final LeaderBoardApi api = ApiClient.getClient(activity).create(LeaderBoardApi.class);
            UserDataModel userDataModel = loadUserModel();
            if (isSync && isNetworkAvailable(activity)) {
                api.syncRewards(toTextBody(new Gson().toJson(allUsersPending)), toTextBody(GameUtils2.formatUtc(new Date())), "", userDataModel.getAuthToken()).enqueue(new DefaultApiCallback<DefaultAPIModel>(activity) {
                    @Override
                    public void handleSuccess(DefaultAPIModel deckAPIModel, Response response) {

                        // Success sets state 1 only on the rows in the list sent; rows added after
                        // the list was built stay pending.
                        for (RewardsModel sent : allUsersPending) {
                            SugarRecord.executeQuery("UPDATE  REWARDS_MODEL SET IS_SYNC=1 where ID=?", String.valueOf(sent.getId()));
                        }
                    }

                    @Override
                    public void handleFailure(Call<DefaultAPIModel> call, Throwable t) {

                    }
                });
            }
        }
    }

    /**
     * Maps each game in the server history to a new local row at state 1, parsing the numeric
     * strings. A parse failure stops the loop and keeps the rows already saved.
     */
    public final void saveGameHistory(List<AchievementsModel.Data> data) {
        try {
            for (int i = 0; i < data.size(); i++) {
                GamedtsLeaderBoardAPIModel gamedtsAchApiModel = new GamedtsLeaderBoardAPIModel();
                // Boolean.parseBoolean is true only for "true" in any case, so a "1" here gives
                // false.
                gamedtsAchApiModel.setIs_continue_game(Boolean.parseBoolean(data.get(i).getIsContinueGame()));
                gamedtsAchApiModel.setMax_turn_time(Long.parseLong(data.get(i).getMaxTurnTime()));
                gamedtsAchApiModel.setAvg_turn_time(Long.parseLong(data.get(i).getAvgTurnTime()));
                gamedtsAchApiModel.setBet_amount(Long.parseLong(data.get(i).getBetAmount()));
                gamedtsAchApiModel.setCoins(Long.parseLong(data.get(i).getCoins_won()));
                gamedtsAchApiModel.setPoints(Integer.parseInt(data.get(i).getPoints()));
                String continueGame = data.get(i).getIsContinueGame();
                // The internet flag comes from the same isContinueGame string: "true" gives 1,
                // "false" gives 0, and anything else is parsed as an int.
                gamedtsAchApiModel.setIsInternet("true".equalsIgnoreCase(continueGame) ? 1 : "false".equalsIgnoreCase(continueGame) ? 0 : Integer.parseInt(continueGame));
                gamedtsAchApiModel.setGame_winners(Integer.parseInt(data.get(i).getGameWinners()));
                gamedtsAchApiModel.setSevenAsTrump(data.get(i).getIs_seven_trump() != 0);
                gamedtsAchApiModel.setStart_date(data.get(i).getStartDate());
                gamedtsAchApiModel.setEnd_date(data.get(i).getEndDate());
                gamedtsAchApiModel.setGame_type(Integer.parseInt(data.get(i).getGameType()));
                gamedtsAchApiModel.setNo_of_round(Integer.parseInt(data.get(i).getNoOfRound()));
                gamedtsAchApiModel.setStatus(data.get(i).getStatus());
                gamedtsAchApiModel.setSync(1);
                gamedtsAchApiModel.save();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like saveAchievementsFromServer, but for rewards: rows go in at state 1 without a
     * duplicate check, and then restoreCompletedAchievements runs in its reward mode.
     */
    public final void saveRewardsFromServer(List<AchievementsModel.Data> data, String lastAppOpenDate, int appOpenAchievement, int appOpenCount, int easywon, int mediumwon, int hardwon) {
        try {
            for (int i = 0; i < data.size(); i++) {
                RewardsModel rewardsModel = new RewardsModel();
                rewardsModel.setRwd_no(Integer.parseInt(data.get(i).getRwdNo()));
                rewardsModel.setCompletion_date(data.get(i).getCompletionDate());
                rewardsModel.setReason(data.get(i).getReason());
                rewardsModel.setCoins(Long.parseLong(data.get(i).getCoins()));
                rewardsModel.setIsSync(1);
                rewardsModel.save();
            }
            restoreCompletedAchievements("reward", data, lastAppOpenDate, appOpenAchievement, appOpenCount, easywon, mediumwon, hardwon);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds row 1 from server history. With "ach", it takes the app-open and streak counters
     * given, clears the first-win, streak, full-house and fb first-login flags, then sets the
     * flags and dates named in the list. Any other type runs the reward mode, which changes flags
     * only through reward numbers. Dates go to index ach_no − 1 or rwd_no − 1 after
     * GameUtils2.formatUtcToLocal; entries of completedDatesAll that are not named keep their old
     * text.
     */
    public void restoreCompletedAchievements(String type, List<AchievementsModel.Data> data, String lastAppOpenDate, int appOpenAchievement, int appOpenCount, int easywon, int mediumwon, int hardwon) {

        CoinsAchievementModel coinsAchievementModel;
        if (type.equals("ach")) {
            coinsAchievementModel = SugarRecord.findById(CoinsAchievementModel.class, 1L);
            try {
                // The server's yyyy-MM-dd HH:mm:ss time becomes dd/MM/yyyy, the form
                // updateDailyAppOpen parses. A ParseException keeps the old date.
                coinsAchievementModel.setLastAppOpenDate(new SimpleDateFormat("dd/MM/yyyy").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(lastAppOpenDate)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            coinsAchievementModel.setAppOpenAchievement(appOpenAchievement);
            coinsAchievementModel.setAppOpenCount(appOpenCount);
            coinsAchievementModel.setAppConGameWonCountEasy(easywon);
            coinsAchievementModel.setAppConGameWonCountMedium(mediumwon);
            coinsAchievementModel.setAppConGameWonCountHard(hardwon);
            coinsAchievementModel.setFbLoginFstTime(false);

            coinsAchievementModel.setWonfirstGameEasy(false);
            coinsAchievementModel.setWonfirstGameMedium(false);
            coinsAchievementModel.setWonfirstGameHard(false);

            coinsAchievementModel.setWon3ConGameEasy(false);
            coinsAchievementModel.setWon3ConGameMedium(false);
            coinsAchievementModel.setWon3ConGameHard(false);

            coinsAchievementModel.setWon5ConGameEasy(false);
            coinsAchievementModel.setWon5ConGameMedium(false);
            coinsAchievementModel.setWon5ConGameHard(false);

            coinsAchievementModel.setWon10ConGameEasy(false);
            coinsAchievementModel.setWon10ConGameMedium(false);
            coinsAchievementModel.setWon10ConGameHard(false);

            //full house easy/medium/hard
            coinsAchievementModel.setFullHouseEasy(false);
            coinsAchievementModel.setFullHouseMedium(false);
            coinsAchievementModel.setFullHouseHard(false);

            List<String> completedDatesAll;

            Gson gsonDate = new Gson();
            String jsonDate = coinsAchievementModel.getCompletedDatesArray();
            Type collectionDate = new TypeToken<List<String>>() {
            }.getType();
            completedDatesAll = gsonDate.fromJson(jsonDate, collectionDate);


            for (int i = 0; i < data.size(); i++) {
                LogUtil.logError("**data", data.get(i).getAchNo() + " " + data.get(i).getCompletionDate() + " " + data.size());


                // Achievement numbers 8 to 19 and 35 to 37 also restore their flag. Numbers 20 to
                // 34, the total-win milestones, restore only the date, while the won counts are
                // copied from the statistics rows below. Unknown numbers are ignored.
                switch (data.get(i).getAchNo()) {
                    default:
                        break;
                    case "8":
                        coinsAchievementModel.setWonfirstGameEasy(true);
                        completedDatesAll.set(7, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "9":
                        coinsAchievementModel.setWonfirstGameMedium(true);
                        completedDatesAll.set(8, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "10":
                        coinsAchievementModel.setWonfirstGameHard(true);
                        completedDatesAll.set(9, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "11":
                        coinsAchievementModel.setWon3ConGameEasy(true);
                        completedDatesAll.set(10, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "12":
                        coinsAchievementModel.setWon3ConGameMedium(true);
                        completedDatesAll.set(11, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "13":
                        coinsAchievementModel.setWon3ConGameHard(true);
                        completedDatesAll.set(12, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "14":
                        coinsAchievementModel.setWon5ConGameEasy(true);
                        completedDatesAll.set(13, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "15":
                        coinsAchievementModel.setWon5ConGameMedium(true);
                        completedDatesAll.set(14, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "16":
                        coinsAchievementModel.setWon5ConGameHard(true);
                        completedDatesAll.set(15, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "17":
                        coinsAchievementModel.setWon10ConGameEasy(true);
                        completedDatesAll.set(16, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "18":
                        coinsAchievementModel.setWon10ConGameMedium(true);
                        completedDatesAll.set(17, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "19":
                        coinsAchievementModel.setWon10ConGameHard(true);
                        completedDatesAll.set(18, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "35":
                        coinsAchievementModel.setFullHouseEasy(true);
                        completedDatesAll.set(34, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));

                        break;
                    case "36":
                        coinsAchievementModel.setFullHouseMedium(true);
                        completedDatesAll.set(35, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "37":
                        coinsAchievementModel.setFullHouseHard(true);
                        completedDatesAll.set(36, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "20":
                        completedDatesAll.set(19, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "21":
                        completedDatesAll.set(20, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "22":
                        completedDatesAll.set(21, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "23":
                        completedDatesAll.set(22, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "24":
                        completedDatesAll.set(23, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "25":
                        completedDatesAll.set(24, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "26":
                        completedDatesAll.set(25, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "27":
                        completedDatesAll.set(26, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "28":
                        completedDatesAll.set(27, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "29":
                        completedDatesAll.set(28, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "30":
                        completedDatesAll.set(29, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "31":
                        completedDatesAll.set(30, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "32":
                        completedDatesAll.set(31, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "33":
                        completedDatesAll.set(32, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "34":
                        completedDatesAll.set(33, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                }
            }
            // Statistics rows 1, 2 and 3 hold easy, medium and hard, so they must already be
            // filled; syncUserDetails runs initStatistics on them before it calls
            // saveAchievementsFor.
            StatisticsModel easy = SugarRecord.findById(StatisticsModel.class, 1L);
            StatisticsModel medium = SugarRecord.findById(StatisticsModel.class, 2L);
            StatisticsModel hard = SugarRecord.findById(StatisticsModel.class, 3L);

            coinsAchievementModel.setWonGameCountEasy(easy.getWon());
            coinsAchievementModel.setWonGameCountMedium(medium.getWon());
            coinsAchievementModel.setWonGameCountHard(hard.getWon());

            gsonDate = new Gson();
            coinsAchievementModel.setCompletedDatesArray(gsonDate.toJson(completedDatesAll));
            LogUtil.logError("**completedDates array", coinsAchievementModel.getCompletedDatesArray());

            coinsAchievementModel.save();
            LogUtil.logError("**data setmodel", "" + coinsAchievementModel);
        } else {
            coinsAchievementModel = SugarRecord.findById(CoinsAchievementModel.class, 1L);
            Gson gsonDate = new Gson();
            String jsonDate = coinsAchievementModel.getCompletedDatesArray();
            Type collectionDate = new TypeToken<List<String>>() {
            }.getType();
            List<String> completedDatesAll = gsonDate.fromJson(jsonDate, collectionDate);
            for (int i = 0; i < data.size(); i++) {
                LogUtil.logError("**data", data.get(i).getAchNo() + " " + data.get(i).getCompletionDate() + " " + data.size());


                // Reward numbers 3 to 7 all store the same appOpenAchievement value that was
                // passed in, plus their own date. Number 2 sets the fb first-login flag, and
                // number 1 restores only its date.
                switch (data.get(i).getRwdNo()) {
                    case "7":
                        coinsAchievementModel.setAppOpenAchievement(appOpenAchievement);
                        completedDatesAll.set(6, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "6":
                        coinsAchievementModel.setAppOpenAchievement(appOpenAchievement);
                        completedDatesAll.set(5, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "5":
                        coinsAchievementModel.setAppOpenAchievement(appOpenAchievement);
                        completedDatesAll.set(4, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "4":
                        coinsAchievementModel.setAppOpenAchievement(appOpenAchievement);
                        completedDatesAll.set(3, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "3":
                        coinsAchievementModel.setAppOpenAchievement(appOpenAchievement);
                        completedDatesAll.set(2, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "2":
                        coinsAchievementModel.setFbLoginFstTime(true);
                        completedDatesAll.set(1, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    case "1":
                        completedDatesAll.set(0, GameUtils2.formatUtcToLocal(data.get(i).getCompletionDate()));
                        break;
                    default:
                        break;

                }
            }

            coinsAchievementModel.setCompletedDatesArray(new Gson().toJson(completedDatesAll));
            coinsAchievementModel.save();
        }
    }

    /**
     * Registers this device with the app version, the device id, the constant 1 and the given push
     * token. In the success callback it rebuilds local state from the returned user: verification
     * flag, level text, creation date and trump window, statistics, game, achievement and reward
     * history, profile, balance and score, and settings. With ownerChanged true from the splash,
     * it also moves on to the dashboard. A failure shows a toast.
     */
    public void syncUserDetails(final Context context, String token, boolean ownerChanged) {
        final LeaderBoardApi api = ApiClient.getClient(context).create(LeaderBoardApi.class);
        // Settings.Secure.ANDROID_ID is the device id sent; since Android 8 it differs per app
        // signing key and per user.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        GameUtils2.getStringPref(this.context.getApplicationContext(), "olderUname", "");
        GameUtils2.getStringPref(this.context.getApplicationContext(), "olderPic", "");
        GameUtils2.getStringPref(this.context.getApplicationContext(), "olderPicfileUrl", "");

        api.registerUser(toTextBody(GameUtils2.getAppVersion(this.context)), toTextBody(deviceId), 1,

                toTextBody(token)).enqueue(new DefaultApiCallback<DefaultAPIModel>(context) {
            @Override
            public void handleSuccess(DefaultAPIModel deckAPIModel, Response response) {

                UserDetailModel userDetailModel = deckAPIModel.getData();

                // A second call verifies the new token. Its success stores "network_error" as 1
                // and its failure as 0; that flag gates the reward and full-house uploads. The
                // call is asynchronous, so the rest of this callback does not wait for it.
                ApiClient.getClient(GameUtils.getContext(GameUtils.this)).create(LeaderBoardApi.class).verifyUser("", userDetailModel.getAuthToken()).enqueue(new DefaultApiCallback<DefaultAPIModel>(GameUtils.getContext(GameUtils.this)) {
                    @Override
                    public void handleSuccess(DefaultAPIModel deckAPIModel, Response response) {
                        try {
                            GameUtils2.putIntPref(GameUtils.getContext(GameUtils.this), "network_error", 1);
                        } catch (Exception e) {
                            GameUtils2.putIntPref(GameUtils.getContext(GameUtils.this), "network_error", 0);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void handleFailure(Call<DefaultAPIModel> call, Throwable t) {
                        GameUtils2.putIntPref(GameUtils.getContext(GameUtils.this), "network_error", 0);
                    }
                });
                // The level text is stored only for a numeric level above 0.
                if (Integer.parseInt(userDetailModel.getLevel()) > 0) {
                    GameUtils2.putStringPref(GameUtils.getContext(GameUtils.this), "level_text", "Level - " + userDetailModel.getLevel());

                }

                try {

                    // getDaysSinceCreated reads back this raw server creation time.
                    GameUtils2.putStringPref(GameUtils.this.context, "createdDate", userDetailModel.getCreatedDate());

                    FirstInstallModel firstInstallModel = SugarRecord.findById(FirstInstallModel.class, 1L);
                    // The install date and the end of the trump window are both written in UTC
                    // with yyyy-MM-dd HH:mm:ss. trumpAllowed is compared against the current
                    // instant, so the zone does not change the outcome.
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    firstInstallModel.setInstallationDate(userDetailModel.getCreatedDate());
                    Date installDate = sdf.parse(firstInstallModel.getInstallationDate());
                    Calendar c = Calendar.getInstance();

                    c.setTime(installDate);
                    // The initial period ends AppConstants.retryCount days after the account was
                    // created. trumpAllowed stays true until then.
                    c.add(Calendar.DATE, AppConstants.retryCount);

                    firstInstallModel.setNewDate(sdf.format(c.getTime()));

                    Date firstDate = sdf.parse(sdf.format(c.getTime()));
                    firstInstallModel.save();
                    LogUtil.logError("**datesss login  else", firstDate + " " + installDate);

                    if (new Date().getTime() < firstDate.getTime()) {
                        GameLogic.trumpAllowed = true;
                        LogUtil.logError("**datesss else if splash", "" + GameLogic.trumpAllowed);
                    } else {
                        GameLogic.trumpAllowed = false;
                        LogUtil.logError("**datesss else else", "" + GameLogic.trumpAllowed);

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Minutes since creation. It stays -1 when parsing fails, which falls in the
                // at-most-ten-minutes branch below.
                long min = -1;

                try {
                    DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    sdf.setTimeZone(TimeZone.getDefault());
                    Date currentDate = sdf.parse(sdf.format(new Date()));

                    DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                    // As in getRelativeTime, the UTC creation time is moved to local clock time
                    // and truncated to whole seconds before the difference is taken.
                    Date date = sdf.parse(sdf.format(utcFormat.parse(userDetailModel.getCreatedDate())));

                    long diff = currentDate.getTime() - date.getTime();

                    LogUtil.logError("**dateee check", currentDate + " " + date + " " + diff + "  " + TimeUnit.MILLISECONDS.toMinutes(diff));
                    min = TimeUnit.MILLISECONDS.toMinutes(diff);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                LogUtil.logError("**mins", min + "");
                StatisticsModel easy = SugarRecord.findById(StatisticsModel.class, 1L);
                StatisticsModel medium = SugarRecord.findById(StatisticsModel.class, 2L);
                StatisticsModel hard = SugarRecord.findById(StatisticsModel.class, 3L);
                // initStatistics fills a row only if it has never been played, so counts already
                // on the device win over the server's, and only filled rows are saved.
                boolean easySave = initStatistics(easy, userDetailModel.getEasy_won(), userDetailModel.getEasy_lost(), userDetailModel.getEasy_quit(), 0);
                if (easySave) {
                    easy.save();
                }
                boolean mediumSave = initStatistics(medium, userDetailModel.getMedium_won(), userDetailModel.getMedium_lost(), userDetailModel.getMedium_quit(), 1);
                if (mediumSave) {
                    medium.save();
                }

                boolean hardSave = initStatistics(hard, userDetailModel.getHard_won(), userDetailModel.getHard_lost(), userDetailModel.getHard_quit(), 2);

                if (hardSave) {
                    hard.save();
                }

                try {

                    // The history goes in before the achievements, and the statistics above go in
                    // before both, because restoreCompletedAchievements reads the won counts from
                    // those statistics rows.
                    saveGameHistoryFor(GameUtils.this, userDetailModel.getGameHistory());
                    saveAchievementsFor(GameUtils.this, userDetailModel.getAchievementHistory(), userDetailModel.getLast_app_open_date(), userDetailModel.getApp_open_achievement(), userDetailModel.getApp_open_count(), userDetailModel.getEasy_won_count(), userDetailModel.getMedium_won_count(), userDetailModel.getHard_won_count());
                    saveRewardsFor(GameUtils.this, userDetailModel.getRewardHistory(), userDetailModel.getLast_app_open_date(), userDetailModel.getApp_open_achievement(), userDetailModel.getApp_open_count(), userDetailModel.getEasy_won_count(), userDetailModel.getMedium_won_count(), userDetailModel.getHard_won_count());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }


                // Name and avatar are taken only when non-empty, so blank server values keep the
                // local ones. The fb id and email are copied as given, and the fb flag can only be
                // raised here, not cleared.
                UserDataModel userDataModel = loadUserModel();
                if (!userDetailModel.getName().isEmpty()) {
                    userDataModel.setName(userDetailModel.getName());
                }
                if (!userDetailModel.getAvatar().isEmpty()) {
                    userDataModel.setPic(userDetailModel.getAvatar());

                    userDataModel.setFileUrl(userDetailModel.getFile_url());

                }

                LogUtil.logError("**userDetailModel.getFacebookId()", userDetailModel.getFacebookId() + "");
                if (userDetailModel.getFacebookId() != null) {
                    LogUtil.logError("**userDetailModel.getFacebookId() in", userDetailModel.getFacebookId() + "");
                    userDataModel.setFb(true);
                }
                userDataModel.setFbUrl(userDetailModel.getFacebookId());
                userDataModel.setFbEmail(userDetailModel.getEmail());
                // The token from the reply is stored; loadUserModel and getAuthToken2 hand it to
                // later API calls.
                userDataModel.setAuthToken(deckAPIModel.getData().getAuthToken());
                userDataModel.setSync(true);
                userDataModel.save();
                LogUtil.logError("**saved all", userDataModel.getFbEmail() + " " + userDataModel.getFbUrl());

                if (min <= 10) {
                    if (userDetailModel.getOverall_point() == 0) {
                        newUserFlag = true;
                    }
                } else {
                    newUserFlag = false;
                }
                try {
                    // A non-zero overall coin value from the server becomes the balance, along
                    // with the server's points. "0" makes both be rebuilt from the local tables
                    // instead. The check is a string compare, so a value like "00" counts as
                    // non-zero.
                    if (!userDetailModel.getOverallCoin().equals("0")) {
                        setCoins(Long.parseLong(userDetailModel.getOverallCoin()));
                        setScore(userDetailModel.getOverall_point());

                    } else {
                        setCoins(calculateTotalCoins());
                        setScore(getTotalPoints());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    GameLevelAndRoundndSelectionModel gameLevelAndRoundndSelectionModel = SugarRecord.findById(GameLevelAndRoundndSelectionModel.class, 1L);
                    // Sound is set on GameLogic at once; applySettings then copies all settings
                    // into the model and into GameLogic.
                    GameLogic.soundEnabled = userDetailModel.isIs_sound() != 0;

                    applySettings(gameLevelAndRoundndSelectionModel, userDetailModel.getGame_type(), userDetailModel.getRounds(), userDetailModel.isIs_sound() != 0, userDetailModel.isIs_seven_trump() != 0, userDetailModel.isIs_vibration() != 0, userDetailModel.isIs_notification() != 0);
                    gameLevelAndRoundndSelectionModel.save();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // From the splash (ownerChanged), the registered or restored user goes on to the dashboard.
                if (ownerChanged && context instanceof SplashActivity) {
                    ((SplashActivity) context).handler.postDelayed(((SplashActivity) context).openDashboard, AppConstants.SPLASH_DELAY_MS);
                }
            }

            @Override
            public void handleFailure(Call<DefaultAPIModel> call, Throwable t) {
                // Clears routeStarted when called from the splash; the request is not retried from
                // here.
                Toast.makeText(GameUtils.this.context, R.string.msg_sever_problem, Toast.LENGTH_SHORT).show();
                if (context instanceof SplashActivity) {
                    ((SplashActivity) context).routeStarted = false;
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends the app-open and streak counters, with the level and progress from getLevelProgress.
     * getTotalPoints also rewrites row 1's score from the ledgers. The response is ignored.
     */
    public void sendGameStats(Activity activity, int app_open_achievement, int app_open_count, int easy_won_count, int medium_won_count, int hard_won_count) {
        final LeaderBoardApi api = ApiClient.getClient(activity).create(LeaderBoardApi.class);
        UserDataModel userDataModel = loadUserModel();
        int totalPoint = getTotalPoints();
        String[] levelPoints = getLevelProgress(totalPoint);


        // levelPoints[1] is the progress percent, and levelPoints[0] is the level.
        api.updateAppOpenStats(app_open_achievement, app_open_count, easy_won_count, medium_won_count, hard_won_count, Integer.parseInt(levelPoints[1]), Integer.parseInt(levelPoints[0]), userDataModel.getAuthToken(), toTextBody(GameUtils2.getAppVersion(activity))).enqueue(new DefaultApiCallback<DefaultAPIModel>(activity) {
            @Override
            public void handleSuccess(DefaultAPIModel deckAPIModel, Response response) {
            }

            @Override
            public void handleFailure(Call<DefaultAPIModel> call, Throwable t) {

            }
        });
    }

    /**
     * Overwrites row 1's coins with the given value and saves the row; callers that award a delta
     * add it to the current coins themselves.
     */
    public void setCoins(long coins) {
        CoinsAchievementModel getCoinModel = SugarRecord.findById(CoinsAchievementModel.class, 1L);
        getCoinModel.setCoins(coins);
        getCoinModel.save();
    }

    /**
     * Tracks a run of app opens on consecutive calendar days. Dates are local midnights in
     * dd/MM/yyyy, the form written by createDefaultCoinsModel and restoreCompletedAchievements. An
     * open on the next day extends the run, a gap of two or more days restarts it at 1, and a
     * second open on the same day changes nothing.
     */
    public void updateDailyAppOpen() {
        GameLogic gameLogic = new GameLogic(context);

        try {
            DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date date = null;
            Date lastAppOpenDate = null;

            String strDate = sdf.format(new Date());
            date = sdf.parse(strDate);
            CoinsAchievementModel coinsAchievementModel = SugarRecord.findById(CoinsAchievementModel.class, 1L);

            // lastAppOpenDate must be in dd/MM/yyyy form; any other form throws here, and the
            // catch leaves everything unchanged.
            lastAppOpenDate = sdf.parse(coinsAchievementModel.getLastAppOpenDate());
            // Both dates are midnight, so rounding the millisecond gap in days gives whole days,
            // also across a daylight saving change; yesterday gives 1.
            int days = (int) Math.round((date.getTime() - lastAppOpenDate.getTime()) / (double) (1000 * 60 * 60 * 24));
            LogUtil.logError("**setCoinsOnDailyAppOpen before ", days + " " + strDate + " " + coinsAchievementModel.getLastAppOpenDate() + " " + coinsAchievementModel.getAppOpenCount() + " " + coinsAchievementModel.getCoins() + " " + coinsAchievementModel.isFbLoginFstTime());
            List<String> completedDatesAll;

            Gson gsonDate = new Gson();
            String jsonDate = coinsAchievementModel.getCompletedDatesArray();
            Type collectionDate = new TypeToken<List<String>>() {
            }.getType();
            completedDatesAll = gsonDate.fromJson(jsonDate, collectionDate);


            List<String> newlyAchievements;
            if (coinsAchievementModel.getAchievementsNew().isEmpty()) {
                newlyAchievements = new ArrayList<>();
            } else {
                Gson gson = new Gson();
                String json = coinsAchievementModel.getAchievementsNew();
                Type collection = new TypeToken<List<String>>() {
                }.getType();
                newlyAchievements = gson.fromJson(json, collection);
            }
            // Only an open exactly one day after the last one extends the run. A negative gap,
            // after the clock moves back, falls through like a same-day open.
            if (days == 1) {
                int count = coinsAchievementModel.getAppOpenCount();
                count++;
                coinsAchievementModel.setLastAppOpenDate(strDate);
                coinsAchievementModel.setAppOpenCount(count);
                String uname = "";
                int rewardNo = 0, coins = 0;
                gameLogic.appendLog("**setCoinsOnDailyAppOpen " + days + " " + count);
                // Tiers at 3, 5, 10, 15 and 30 straight days pay 1000, 3000, 10000, 25000 and
                // 100000 coins as reward numbers 3 to 7, with ids and date indices 2 to 6. The
                // guard compares only with the last tier paid, so a lower tier is paid again when
                // a run restarts after a higher tier was reached.
                if (count == 3 && coinsAchievementModel.getAppOpenAchievement() != 3) {
                    uname = "open app 3 times";
                    rewardNo = 3;
                    coins = 1000;
                    coinsAchievementModel.setAppOpenAchievement(3);
                    coinsAchievementModel.setCoins(coinsAchievementModel.getCoins() + coins);
                    completedDatesAll.set(2, getFormattedDate());
                    newlyAchievements.add("2");
                    gameLogic.appendLog("**setCoinsOnDailyAppOpen " + coinsAchievementModel.getAppOpenAchievement() + " " + coinsAchievementModel.getCoins());
                } else if (count == 5 && coinsAchievementModel.getAppOpenAchievement() != 5) {
                    uname = "open app 5 times";
                    rewardNo = 4;
                    coins = 3000;
                    coinsAchievementModel.setAppOpenAchievement(5);
                    coinsAchievementModel.setCoins(coinsAchievementModel.getCoins() + coins);
                    newlyAchievements.add("3");
                    completedDatesAll.set(3, getFormattedDate());
                    gameLogic.appendLog("**setCoinsOnDailyAppOpen " + coinsAchievementModel.getAppOpenAchievement() + " " + coinsAchievementModel.getCoins());
                } else if (count == 10 && coinsAchievementModel.getAppOpenAchievement() != 10) {
                    uname = "open app 10 times";
                    rewardNo = 5;
                    coins = 10000;
                    coinsAchievementModel.setAppOpenAchievement(10);
                    coinsAchievementModel.setCoins(coinsAchievementModel.getCoins() + coins);
                    newlyAchievements.add("4");
                    completedDatesAll.set(4, getFormattedDate());
                    gameLogic.appendLog("**setCoinsOnDailyAppOpen " + coinsAchievementModel.getAppOpenAchievement() + " " + coinsAchievementModel.getCoins());
                } else if (count == 15 && coinsAchievementModel.getAppOpenAchievement() != 15) {
                    uname = "open app 15 times";
                    coins = 25000;
                    rewardNo = 6;
                    coinsAchievementModel.setAppOpenAchievement(15);
                    completedDatesAll.set(5, getFormattedDate());
                    coinsAchievementModel.setCoins(coinsAchievementModel.getCoins() + coins);
                    newlyAchievements.add("5");
                    gameLogic.appendLog("**setCoinsOnDailyAppOpen " + coinsAchievementModel.getAppOpenAchievement() + " " + coinsAchievementModel.getCoins());
                } else if (count == 30 && coinsAchievementModel.getAppOpenAchievement() != 30) {
                    uname = "open app 30 times";
                    rewardNo = 7;
                    coins = 100000;
                    coinsAchievementModel.setAppOpenAchievement(30);
                    coinsAchievementModel.setCoins(coinsAchievementModel.getCoins() + coins);
                    newlyAchievements.add("6");
                    completedDatesAll.set(6, getFormattedDate());
                    gameLogic.appendLog("**setCoinsOnDailyAppOpen " + coinsAchievementModel.getAppOpenAchievement() + " " + coinsAchievementModel.getCoins());
                }
                // Stats are sent on every next-day open, whether or not a tier was reached,
                // through DashboardActivity.instance3, which must be set.
                sendGameStats(DashboardActivity.instance3, coinsAchievementModel.getAppOpenAchievement(), coinsAchievementModel.getAppOpenCount(), coinsAchievementModel.getAppConGameWonCountEasy(), coinsAchievementModel.getAppConGameWonCountMedium(), coinsAchievementModel.getAppConGameWonCountHard());
                if (coins > 0) {
                    // The coins were already added to row 1 above. The reward row records them
                    // with isSync false, so it stays at state 0 and nothing is uploaded from here.
                    saveReward(rewardNo, coins, uname, DashboardActivity.instance3, false);
                }
                gsonDate = new Gson();
                coinsAchievementModel.setAchievementsNew(gsonDate.toJson(newlyAchievements));
                gsonDate = new Gson();
                coinsAchievementModel.setCompletedDatesArray(gsonDate.toJson(completedDatesAll));
                coinsAchievementModel.save();
            } else if (days >= 2) {
                coinsAchievementModel.setAppOpenCount(1);
                coinsAchievementModel.setLastAppOpenDate(strDate);
                coinsAchievementModel.save();
                gameLogic.appendLog("**setCoinsOnDailyAppOpen days>1 " + coinsAchievementModel.getAppOpenCount() + " " + coinsAchievementModel.getAppOpenAchievement() + " " + coinsAchievementModel.getCoins());
            }
            LogUtil.logError("**setCoinsOnDailyAppOpen after ", days + " " + coinsAchievementModel.getLastAppOpenDate() + " " + coinsAchievementModel.getAppOpenCount() + " " + coinsAchievementModel.getCoins() + " " + coinsAchievementModel.isFbLoginFstTime());
            gameLogic.appendLog("**setCoinsOnDailyAppOpen after " + days + " " + coinsAchievementModel.getLastAppOpenDate() + " " + coinsAchievementModel.getAppOpenCount() + " " + coinsAchievementModel.getCoins() + " " + coinsAchievementModel.isFbLoginFstTime());

        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Builds a CoinsAchievementModel with 500 and today's date in dd/MM/yyyy, the form
     * updateDailyAppOpen parses, and saves it. Each call saves a new object, and the award methods
     * read only row 1.
     */
    public void createDefaultCoinsModel() {

        try {
            DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String strDate = sdf.format(new Date());
            CoinsAchievementModel coinsAchievementModel = new CoinsAchievementModel(this, 500, false, strDate, 0, true);
            coinsAchievementModel.save();

            LogUtil.logError("**setDefaultCoin", coinsAchievementModel.getCompletedDatesArray() + " " + coinsAchievementModel.getLastAppOpenDate() + " " + coinsAchievementModel.getAppOpenCount() + " " + coinsAchievementModel.getCoins() + " " + coinsAchievementModel.isFbLoginFstTime());


        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Clears every key in "updateDetail" and commits; afterwards getWallAppDetail returns null and
     * hasWallAppDetail returns false.
     */
    public void clearUpdatePrefs() {
        updatePrefsEditor.clear();
        updatePrefsEditor.commit();
    }

    /**
     * Pays a full house for the given type on every call; the flag, the date and the
     * new-achievement id are set only the first time. Coins are fixed at 50000, 100000 or 500000
     * for easy, medium or hard. Points are 1000, 2000 or 5000, times 1.25 with seven as trump;
     * hard with seven as trump adds 6250. The new row uses ach_no 35 to 37, while its date index
     * and id are 34 to 36.
     */
    public void awardFullHouse(int gametype) {
        pendingAchievements = new ArrayList<>();
        CoinsAchievementModel coinsAchievementModel;
        List<String> completedDatesAll;
        GameLogic gameLogic = new GameLogic(context);
        try {
            coinsAchievementModel = SugarRecord.findById(CoinsAchievementModel.class, 1L);
            Gson gsonDate = new Gson();
            String jsonDate = coinsAchievementModel.getCompletedDatesArray();
            Type collectionDate = new TypeToken<List<String>>() {
            }.getType();
            completedDatesAll = gsonDate.fromJson(jsonDate, collectionDate);

            List<String> newlyAchievements;

            if (coinsAchievementModel.getAchievementsNew().isEmpty()) {
                newlyAchievements = new ArrayList<>();
            } else {
                Gson gson = new Gson();
                String json = coinsAchievementModel.getAchievementsNew();
                Type collection = new TypeToken<List<String>>() {
                }.getType();
                newlyAchievements = gson.fromJson(json, collection);
            }

            // The statistics row id is the type plus one, so type 0 loads row 1 (easy); the row is
            // saved without changes.
            StatisticsModel gameDts = SugarRecord.findById(StatisticsModel.class, (long) (gametype + 1));
            double percentageWin = 1;
            if (GameLogic.sevenTrump) {
                percentageWin = 1.25;
            }

            LogUtil.logError("**ww score congame if", "" + coinsAchievementModel.getScore());
            gameDts.save();
            if (gametype == 0) {
                if (!coinsAchievementModel.isFullHouseEasy()) {
                    coinsAchievementModel.setFullHouseEasy(true);
                    newlyAchievements.add("34");
                    gameDts.save();
                    completedDatesAll.set(34, getFormattedDate());

                }
                coinsAchievementModel.setCoins(coinsAchievementModel.getCoins() + 50000);
                coinsAchievementModel.setScore((int) (coinsAchievementModel.getScore() + percentageWin * 1000.0));

                GameDataAchievementModel model2 = new GameDataAchievementModel();
                model2.setPoints((int) (percentageWin * 1000.0));
                model2.setCoins(50000);
                model2.setReason("full  house easy");
                model2.setCompletion_date(GameUtils2.formatUtc(new Date()));
                model2.setName("full house easy");
                model2.setAch_no(35);
                model2.save();
                pendingAchievements.add(model2);
            } else if (gametype == 1) {
                if (!coinsAchievementModel.isFullHouseMedium()) {
                    coinsAchievementModel.setFullHouseMedium(true);
                    newlyAchievements.add("35");
                    gameDts.save();
                    completedDatesAll.set(35, getFormattedDate());
                }
                coinsAchievementModel.setCoins(coinsAchievementModel.getCoins() + 100000);
                coinsAchievementModel.setScore((int) (coinsAchievementModel.getScore() + percentageWin * 2000.0));

                GameDataAchievementModel model2 = new GameDataAchievementModel();
                model2.setPoints((int) (percentageWin * 2000.0));
                model2.setCoins(100000);
                model2.setReason("full  house medium");
                model2.setCompletion_date(GameUtils2.formatUtc(new Date()));
                model2.setName("full house medium");
                model2.setAch_no(36);
                model2.save();
                pendingAchievements.add(model2);
            } else if (gametype == 2) {
                if (!coinsAchievementModel.isFullHouseHard()) {
                    coinsAchievementModel.setFullHouseHard(true);
                    newlyAchievements.add("36");
                    gameDts.save();
                    completedDatesAll.set(36, getFormattedDate());

                }

                coinsAchievementModel.setCoins(coinsAchievementModel.getCoins() + 500000);
                coinsAchievementModel.setScore((int) (coinsAchievementModel.getScore() + 5000.0 * percentageWin));


                GameDataAchievementModel model2 = new GameDataAchievementModel();
                model2.setPoints((int) (percentageWin * 5000.0));
                model2.setCoins(500000);
                model2.setReason("full house hard");
                model2.setCompletion_date(GameUtils2.formatUtc(new Date()));
                model2.setName("full house hard");
                model2.setAch_no(37);
                model2.save();
                pendingAchievements.add(model2);
            }
            // The upload needs the "network_error" flag at 1 as well as pending rows; otherwise
            // the new row is only stored locally here.
            if (pendingAchievements.size() != 0 && GameUtils2.getIntPref(context, "network_error", 0) == 1) {
                syncAchievements(pendingAchievements, DashboardActivity.instance3);
            }
            LogUtil.logError("autolog", "gameDataAchievementModels: " + pendingAchievements.size() + " " + coinsAchievementModel.getScore());

            LogUtil.logError("**newlyAchievements full house", (newlyAchievements.toString()));

            // The lists and row 1 are saved together at the end. An exception earlier drops the
            // coin and score changes, although the achievement row may already be saved.
            gsonDate = new Gson();
            coinsAchievementModel.setCompletedDatesArray(gsonDate.toJson(completedDatesAll));
            gsonDate = new Gson();
            coinsAchievementModel.setAchievementsNew(gsonDate.toJson(newlyAchievements));

            coinsAchievementModel.save();
            LogUtil.logError("**setFullHouseCoins ", coinsAchievementModel.getCoins() + " " + gametype);
            gameLogic.appendLog("**setFullHouseCoins " + coinsAchievementModel.getCoins() + " " + gametype);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Overwrites row 1's score and saves the row; getTotalPoints and syncUserDetails use it to
     * store rebuilt totals.
     */
    public void setScore(int score) {
        CoinsAchievementModel getCoinModel = SugarRecord.findById(CoinsAchievementModel.class, 1L);
        getCoinModel.setScore(score);
        getCoinModel.save();
    }

    /**
     * Counts calls in "count" and returns true on the call that reaches the stored threshold
     * "randomVal"; resetAdCounter then draws the next threshold. A count of -1 turns pacing off
     * and changes nothing. For example, count 5 with nothing stored: calls 1 to 4 return false,
     * call 5 returns true, and the next threshold is 2, 3 or 4.
     */
    public boolean shouldShowAd(int adType, int count) {
        int currentCount = countPrefs.getInt("count", 0);
        if (count != -1) {

            int newCount = currentCount + 1;
            // A missing, 0 or -1 threshold is replaced by count, so before any reset the first
            // threshold equals count.
            int randomVal = countPrefs.getInt("randomVal", count);
            if (randomVal == 0 || randomVal == -1) {
                randomVal = count;
            }

            countPrefsEditor.putInt("count", newCount);
            countPrefsEditor.putInt("randomVal", randomVal);
            countPrefsEditor.commit();
            LogUtil.logError("**display ads1", newCount + " " + randomVal + " " + count + " ");

            if (newCount >= randomVal && randomVal != -1 && count != -1) {
                LogUtil.logError("**display ads2", newCount + " " + count + " ");
                resetAdCounter(count);
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }

    }

    /**
     * Copies the six settings into the model and then into GameLogic's static fields; the caller
     * saves the model, as syncUserDetails does. An exception while copying into GameLogic is
     * swallowed.
     */
    public void applySettings(GameLevelAndRoundndSelectionModel model, int gameType, int round, boolean isSound, boolean isSevenTrump, boolean isVibration, boolean isNotification) {

        model.setLevel(gameType);
        model.setRounds(round);
        model.setSevenTrump(isSevenTrump);
        model.setSound(isSound);
        model.setVibration(isVibration);
        model.setNotification(isNotification);
        try {
            GameLogic.strategyMode = model.getLevel();
            GameLogic.totalRounds = model.getRounds();
            GameLogic.soundEnabled = model.isSound();
            GameLogic.vibrationEnabled = model.isVibration();
            GameLogic.sevenTrump = model.isSevenTrump();
            GameLogic.notificationEnabled = model.isNotification();
        } catch (Exception e) {
        }

    }

    /**
     * Parses a bet shown in any display form and returns its difference from initialBetMultiplied
     * through addCurrencySymbol. For example, 2.5 L minus 50,000 gives 200,000, shown as "2 L".
     * Suffixes are tested in the order K, L, Cr, C, so " Cr" is handled before the bare C test. A
     * negative difference keeps its sign.
     */
    public String formatCoinDifference(String openBet, long initialBetMultiplied) {
        long dbFinalbet = 0;

        if (openBet.contains(",")) {
            openBet = openBet.replace(",", "");
            dbFinalbet = Long.parseLong(openBet);
        } else if (openBet.contains("K")) {
            openBet = openBet.replace("\u2024", ".");
            openBet = Html.fromHtml(openBet).toString();
            openBet = openBet.replace(" K", "");
            double kValue = Double.parseDouble(openBet);
            dbFinalbet = (long) (kValue * 1000);
        } else if (openBet.contains("L")) {
            openBet = openBet.replace("\u2024", ".");
            openBet = Html.fromHtml(openBet).toString();
            openBet = openBet.replace(" L", "");
            double kValue = Double.parseDouble(openBet);
            dbFinalbet = (long) (kValue * 100000);
        } else if (openBet.contains("Cr")) {
            openBet = openBet.replace("\u2024", ".");
            openBet = Html.fromHtml(openBet).toString();
            openBet = openBet.replace(" Cr", "");
            double kValue = Double.parseDouble(openBet);
            dbFinalbet = (long) (kValue * 10000000);
        } else if (openBet.contains("C")) {
            openBet = openBet.replace("\u2024", ".");
            openBet = Html.fromHtml(openBet).toString();
            openBet = openBet.replace(" C", "");
            double kValue = Double.parseDouble(openBet);
            dbFinalbet = (long) (kValue * 10000000);
        } else {
            dbFinalbet = Long.parseLong(openBet);
        }

        long finalVal = dbFinalbet - initialBetMultiplied;
        return addCurrencySymbol(finalVal);
    }

    /**
     * Fills a statistics row from server counts only when the row is untouched, with played, won
     * and lost all 0. played becomes won + lost + quit; for example, 4, 3 and 1 give 8. The return
     * value tells the caller whether to save.
     */
    public boolean initStatistics(StatisticsModel model, int won, int lost, int quit, int gameType) {
        if (model.getPlayed() == 0 && model.getWon() == 0 && model.getLost() == 0) {
            model.setPlayed(won + lost + quit);
            model.setWon(won);
            model.setGameType(gameType);
            model.setLost(lost);
            model.setQuit(quit);
            return true;
        }
        return false;
    }

    /**
     * Stores the object as JSON under "detail" with a synchronous commit, so the read-back in the
     * log already sees it.
     */
    public void saveWallAppDetail(WallAppResponseModel detail) {
        LogUtil.logError("**before ", detail.msg + "");
        Gson gson = new Gson();
        String json = gson.toJson(detail);
        updatePrefsEditor.putString("detail", json);
        updatePrefsEditor.commit();
        LogUtil.logError("**set update detail", getWallAppDetail().msg + "");

    }

    // Rounds the number to two decimals and replaces the dot with a one-dot leader
    public String formatCoinString(String value) {
        // The input must be a number, a space and a unit, as the formatters above build it. The
        // number is parsed as a float and rounded to at most two decimals with DecimalFormat's
        // default half-even rounding; for example, 1.2345678 Cr becomes 1.23 Cr.
        String[] values = value.split(" ");
        DecimalFormat formatterDecimal = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.US);
        formatterDecimal.applyPattern("#.##");
        value = formatterDecimal.format(Float.parseFloat(values[0])) + " " + values[1];
        value = value.replace(".", "\u2024");
        return Html.fromHtml(value).toString();
    }

    /**
     * Sends row 1's level, rounds and four switches, each as 0 or 1, with the stored token. When
     * offline, nothing is sent and "isSyncData" is set to "false". The response is ignored.
     */
    public void syncGameSettings(final Activity activity) {
        final LeaderBoardApi api = ApiClient.getClient(activity).create(LeaderBoardApi.class);
        if (isNetworkAvailable(activity)) {
            UserDataModel userDataModel = loadUserModel();
            GameLevelAndRoundndSelectionModel gameLevelAndRoundndSelectionModel = SugarRecord.findById(GameLevelAndRoundndSelectionModel.class, 1L);

            Gson gson = new Gson();
            String settings = gson.toJson(gameLevelAndRoundndSelectionModel);

            api.updateSettings(gameLevelAndRoundndSelectionModel.getLevel(), gameLevelAndRoundndSelectionModel.getRounds(),
                    gameLevelAndRoundndSelectionModel.isSevenTrump() ? 1 : 0, gameLevelAndRoundndSelectionModel.isSound() ? 1
                            : 0, gameLevelAndRoundndSelectionModel.isVibration() ? 1 : 0, gameLevelAndRoundndSelectionModel.isNotification() ? 1 : 0, "", userDataModel.getAuthToken()).enqueue(new DefaultApiCallback<DefaultAPIModel>(activity) {
                @Override
                public void handleSuccess(DefaultAPIModel deckAPIModel, Response response) {

                }

                @Override
                public void handleFailure(Call<DefaultAPIModel> call, Throwable t) {

                }
            });
        } else {
            GameUtils2.putStringPref(activity, "isSyncData", "false");
        }
    }

    /**
     * Logs only for the view passed in; the rest of the parent chain goes through getAbsoluteX,
     * which does not log.
     */
    public float getAbsoluteXWithLog(View view) {
        if (view.getParent() == view.getRootView()) {
            LogUtil.logError("**cx", "slide_rl_anim_bghands");
            return view.getX();
        } else {
            LogUtil.logError("**cx", "bbb");
            return view.getX() + getAbsoluteX((View) view.getParent());
        }
    }

    /**
     * Acts only while the latest player is playing. A paused player stays allocated, and a
     * finished one was already released by its completion listener.
     */
    public void stopSound() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Same as getAbsoluteXWithLog for the y axis: it logs for the view passed in and walks the
     * parent chain through getAbsoluteY.
     */
    public float getAbsoluteYWithLog(View view) {
        if (view.getParent() == view.getRootView()) {
            LogUtil.logError("**cy", "slide_rl_anim_bghands");
            return view.getY();
        } else {
            LogUtil.logError("**cy", "bbb");
            return view.getY() + getAbsoluteY((View) view.getParent());
        }
    }

    /**
     * Like uploadDatabase, but adds name and email and uses the token from the stored user row. A
     * failed backup leaves the file part null, and the call is still made.
     */
    public void uploadDatabaseWithData(String name, String email, Activity activity) {
        final LeaderBoardApi api = ApiClient.getClient(activity).create(LeaderBoardApi.class);
        if (isNetworkAvailable(activity)) {
            UserDataModel userDataModel = loadUserModel();
            MultipartBody.Part file = null;
            try {
                File f = GameUtils2.backupDatabase(activity);
                RequestBody requestFile = RequestBody.create(MultipartBody.FORM, f);
                file = MultipartBody.Part.createFormData("database_csv", f.getName(), requestFile);
            } catch (Exception e) {
                e.printStackTrace();
            }

            getLevelProgress(SugarRecord.findById(CoinsAchievementModel.class, 1L).getScore());
            api.uploadUserDatabase(name, email, file, userDataModel.getAuthToken()).enqueue(new DefaultApiCallback<DefaultAPIModel>(activity) {
                @Override
                public void handleSuccess(DefaultAPIModel deckAPIModel, Response response) {

                }

                @Override
                public void handleFailure(Call<DefaultAPIModel> call, Throwable t) {
                    t.printStackTrace();

                }
            });
        }

    }

    /**
     * X counterpart of getAbsoluteY: the sum of getX from the view up to, but not including, the
     * root view.
     */
    public float getAbsoluteX(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getX();
        } else {
            return view.getX() + getAbsoluteX((View) view.getParent());
        }
    }

    /**
     * In force mode the dialog can't be dismissed with back or an outside touch, and its button
     * opens the store and then finishes the activity. Otherwise the dialog is cancelable, the
     * question mark is shown and dismisses it, and the button, labelled with the another-time
     * text, also opens the store. Every tap runs the ad hooks on LocalBaseActivity.current.
     */
    public void showUpdateDialog(Activity activity, boolean forceUpdate) {
        try {
            Dialog dialog = new Dialog(createDialogContext(activity));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_common_layout, null);
            TextView tvTitle = dialogView.findViewById(R.id.title);
            TextView tvDesc = dialogView.findViewById(R.id.description);
            TextView tvYes = dialogView.findViewById(R.id.right_button);
            TextView tvNo = dialogView.findViewById(R.id.left_button);
            ImageView ivQuestion = dialogView.findViewById(R.id.question_mark);
            // The left button is hidden, leaving the right button as the only button.
            tvNo.setVisibility(View.GONE);

            ivQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalBaseActivity.current.processProgressAd();
                    LocalBaseActivity.current.rotateAd();

                }
            });

            tvTitle.setText(context.getResources().getString(R.string.msg_update));
            ivQuestion.setVisibility(View.GONE);
            if (forceUpdate) {
                tvDesc.setText(GameUtils2.toHtmlSpanned(context.getResources().getString(R.string.msg_force_update_desc)));
                tvYes.setText(context.getString(R.string.btn_update));
            } else {
                tvDesc.setText(GameUtils2.toHtmlSpanned(context.getResources().getString(R.string.msg_update_desc)));
                tvYes.setHint(context.getString(R.string.lable_no));
                ivQuestion.setVisibility(View.VISIBLE);
                tvYes.setText(context.getString(R.string.btn_another_time));
            }
            // This listener replaces the one set above, since a view keeps only its last click
            // listener.
            ivQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalBaseActivity.current.processProgressAd();
                    LocalBaseActivity.current.rotateAd();
                    dialog.dismiss();

                }
            });
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalBaseActivity.current.processProgressAd();
                    LocalBaseActivity.current.rotateAd();

                    GameUtils.openPlayStore(activity);
                    if (forceUpdate)
                        activity.finish();
                    dialog.dismiss();
                }
            });

            dialog.setContentView(dialogView);
            dialog.setCanceledOnTouchOutside(false);

            if (forceUpdate)
                dialog.setCancelable(false);
            else
                dialog.setCancelable(true);

            dialog.show();

            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
            wlp.copyFrom(window.getAttributes());
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);

        } catch (Exception e) {
            LogUtil.logException(activity, ProfilePictureView.TAG, e);
        }
    }

    public static boolean isFeatureEnabled() {
        return true;
    }

    public static boolean isDebugEnabled() {
        return true;
    }

    /**
     * Wraps the activity in the Holo light dialog theme without an action bar, so the three
     * dialogs here look the same whatever the activity's theme.
     */
    public static ContextThemeWrapper createDialogContext(Activity activity) {
        return new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
    }

    /**
     * These three static wrappers forward to the instance methods with raw List types;
     * syncUserDetails passes its server lists through them.
     */
    public static void saveGameHistoryFor(GameUtils utils, List list) {
        utils.saveGameHistory(list);
    }

    public static void saveAchievementsFor(GameUtils utils, List list, String value, int value2, int value3, int value4, int value5, int value6) {
        utils.saveAchievementsFromServer(list, value, value2, value3, value4, value5, value6);
    }

    public static void saveRewardsFor(GameUtils utils, List list, String value, int value2, int value3, int value4, int value5, int value6) {
        utils.saveRewardsFromServer(list, value, value2, value3, value4, value5, value6);
    }

    /**
     * The form fields of the device check-in, ApiService.postDevice.
     */
    public Map<String, String> buildDeviceRequest(String androidId) {
        Map<String, String> deviceRequest = new HashMap<>();
        deviceRequest.put("device_id", androidId);
        return deviceRequest;
    }

    /**
     * Shows the interstitial over the current activity when one is loaded; play goes on either
     * way.
     */
    public void showAd() {
        LocalBaseActivity.current.processDirectAd(LocalBaseActivity.current, new BaseActivity.OnDismissListener() {
            @Override
            public void onDismissed() {
            }
        });
    }

    /**
     * Stores the probe result and also returns it.
     */
    public static boolean setInternetAvailable(boolean value) {
        isInternetReachable = value;
        return value;
    }

    /**
     * If the token task failed, it logs and stops. On success it passes the token to
     * syncUserDetails with ownerChanged false, so the splash is not advanced from here.
     */
    private void onFcmTokenReceived(Context context, Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w("TAG", "Fetching FCM registration token failed", task.getException());
            return;
        }
        String deviceToken = (String) task.getResult();
        UserDataModel userData = loadUserModel();
        Log.d("TAG", "**data model: " + userData.getName() + " " + userData.getPic());
        LeaderBoardApi leaderBoardApi = ApiClient.getClient(context).create(LeaderBoardApi.class);
        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        syncUserDetails(context, deviceToken, false);

    }

    /**
     * Runs GameUtils2.init and swallows any exception it throws.
     */
    public static void initializeServices(Context context) {
        try {
            GameUtils2.init(context);
        } catch (Exception e) {
        }
    }

    /**
     * Requests the push token asynchronously. When the task completes, onFcmTokenReceived gets it
     * on the main thread, since no executor is given, and that leads into syncUserDetails.
     */
    public void fetchFcmToken(Context context) {
        GameUtils utils = this;
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        firebaseMessaging.getToken().addOnCompleteListener(task -> utils.onFcmTokenReceived(context, task));
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED, so each check is true only when the permission is
     * granted.
     */
    public boolean hasWriteStoragePermission() {
        return (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0);
    }

    public boolean hasReadMediaPermission() {
        return (ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") == 0);
    }

}
