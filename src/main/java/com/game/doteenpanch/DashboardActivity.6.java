package com.game.doteenpanch;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import api.ApiClient;
import api.LeaderBoardApi;
import com.game.doteenpanch.model.FirstInstallModel;
import com.game.doteenpanch.model.WallAppResponseModel;
import com.game.doteenpanch.util.AppConstants;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import db.Database;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Main menu screen. Every dialog it opens first shows overlayImg and must hide it again on every
 * exit path, or the overlay stays over the menu.
 */
public class DashboardActivity extends LocalBaseActivity {

    public GameUtils appHelper;
    public ImageView headerIcon;
    //Download manager
    public DownloadManager downloadManager;
    public long downloadId;
    public LinearLayout footerLayout;
    public ImageView soundIcon;
    public FirstInstallModel firstInstall;
    public ImageView profileIcon;
    public ImageView settingsIcon;
    public ImageView overlayImg;
    public int counter;
    public LinearLayout playLayout;
    public TextView statusText;
    public LinearLayout profileLayout;
    public LinearLayout moreLayout;
    public ProgressBar loadingBar;
    public LinearLayout settingsLayout;
    public LinearLayout rulesLayout;
    public LinearLayout shareLayout;
    /**
     * Stays -1 until a config response with status 1 or 2 supplies interstitial_position.
     */
    public int interstitialPosition = -1;
    /**
     * While false, each accepted config response overwrites the exchange values in AppConstants.
     * Once true, those values are left as they are.
     */
    public boolean dataLoaded = false;
    public String messageText = "";
    public boolean firstRunDone;
    public boolean isSyncing;
    public boolean dialogShown;
    public boolean profileShown;

    // Loads the remote settings and offers an update when a newer version is published
    public void fetchAppConfig() {
        // Sends device and version details to the config endpoint. Only statuscode 1 or 2 is acted
        // on. Any other code, a null body or a failed call leaves everything unchanged.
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

                            // parseInt throws on a null or non-numeric value. The catch below then
                            // skips every later step, including the rate and update dialogs.
                            interstitialPosition = Integer.parseInt(wallAppResponse2.meta_values.interstitial_position);
                            setCurrentIndex(DashboardActivity.this, wallAppResponse2.meta_values.rate_us_count);
                            LogUtil.logError("**update data before", wallAppResponse2.statuscode + " " + getCurrentIndex(DashboardActivity.this));
                            // Runs before saveWallAppDetail, so getWallAppDetail below reads the
                            // response just saved.
                            getTextFormatter(DashboardActivity.this).clearUpdatePrefs();
                            if (!dataLoaded) {
                                // Each field is copied as paired here (exchange_days into
                                // retryCount, and so on). The AppConstants names do not match the
                                // server keys.
                                AppConstants.retryCount = wallAppResponse2.meta_values.exchange_days;
                                AppConstants.defaultMode = wallAppResponse2.meta_values.exchange_cards;
                                AppConstants.maxItems = wallAppResponse2.meta_values.exchange_if_less_than;
                                AppConstants.minItems = wallAppResponse2.meta_values.exchange_tries;
                            }
                            LogUtil.logError("**EXCHANGE_CARDS_DEBUG app", "5 ");
                            getTextFormatter(DashboardActivity.this).saveWallAppDetail(wallAppResponse2);
                            // incrementRateCount runs on every accepted response, even offline.
                            // The network check is made only when it returns true.
                            if (getTextFormatter(DashboardActivity.this).incrementRateCount(getCurrentIndex(DashboardActivity.this)) && getTextFormatter(DashboardActivity.this).isActiveNetworkConnected()) {
                                getTextFormatter(DashboardActivity.this).showRateDialog(DashboardActivity.this);
                            }
                            LogUtil.logError("**update data", getTextFormatter(DashboardActivity.this).getWallAppDetail().msg);
                            // An update is offered only when update_app is 1 or 2 and the server
                            // version code is higher. Example: installed 40, server 41 gives the
                            // flag true for update_app 2 and false for update_app 1. A server
                            // value of 40 shows nothing.
                            if ((wallAppResponse2.meta_values.update_app == 1 || wallAppResponse2.meta_values.update_app == 2) && wallAppResponse2.meta_values.current_version_code > appVersionCode) {
                                getTextFormatter(DashboardActivity.this).showUpdateDialog(DashboardActivity.this, wallAppResponse2.meta_values.update_app == 2 && wallAppResponse2.meta_values.current_version_code > appVersionCode);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Failures are ignored. There is no retry, and earlier settings stay in place.
            @Override
            public void onFailure(Call<WallAppResponseModel> call, Throwable t) {

            }
        });

    }

    /**
     * Asks for notification permission above the dialog passed as base. Not cancelable, so only
     * the buttons or the key listener close it.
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
        // An INVISIBLE view takes no taps, so the close listener below is unreachable while this
        // holds.
        btnPositive.setVisibility(View.INVISIBLE);
        btn_yes.setText(getResources().getString(R.string.allow));
        btn_no.setText(getResources().getString(R.string.dont_allow));
        btn_yes.setHint(getResources().getString(R.string.dont_allow));
        btn_no.setHint(getResources().getString(R.string.dont_allow));

        txt_dialog.setText(GameUtils2.toHtmlSpanned(getResources().getString(R.string.rate_us_conformation3)));
        labelText.setTextSize(14.0F);
        labelText.setText(GameUtils2.toHtmlSpanned(getResources().getString(R.string.notification_message)));


        btn_yes.setOnClickListener(new View.OnClickListener() {
            // A failed token fetch only logs. No user sync happens and profile setup is not
            // opened.
            private void onTokenTask(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();
                getTextFormatter(DashboardActivity.this).syncUserDetails(DashboardActivity.this, token, false);
                showProfileSetup(DashboardActivity.this);
            }

            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.beginClick();
                LocalBaseActivity.current.endClick();
                debounceClick();
                getTextFormatter(DashboardActivity.this).playSound(R.raw.buttonclicksound);
                // Allow closes both dialogs and both overlays before the asynchronous token fetch.
                // Profile setup opens only when the token arrives.
                base.dismiss();
                dialogkk.dismiss();
                overlayImg.setVisibility(View.GONE);
                overlay.setVisibility(View.GONE);
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(this::onTokenTask);
            }
        });


        // Don't-allow closes only this dialog and its overlay. base and overlayImg stay as they
        // are.
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.beginClick();
                LocalBaseActivity.current.endClick();
                debounceClick();
                getTextFormatter(DashboardActivity.this).playSound(R.raw.buttonclicksound);
                dialogkk.dismiss();
                overlay.setVisibility(View.GONE);

            }
        });

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.beginClick();
                LocalBaseActivity.current.endClick();
                debounceClick();
                getTextFormatter(DashboardActivity.this).playSound(R.raw.buttonclicksound);
                dialogkk.dismiss();
                overlayImg.setVisibility(View.GONE);
                showProfileSetup(DashboardActivity.this);
            }
        });

        // Consumes every key except the volume keys, which are forwarded. The back key therefore
        // goes through this listener, not the default cancel.
        dialogkk.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog,
                                 int event, KeyEvent keyevent) {
                if (event == KeyEvent.KEYCODE_BACK) {
                    dialogkk.dismiss();
                    overlayImg.setVisibility(View.GONE);
                }
                if ((event == KeyEvent.KEYCODE_VOLUME_UP)) {
                    return superKeyDownThree(DashboardActivity.this, KeyEvent.KEYCODE_VOLUME_UP, keyevent);
                }
                if ((event == KeyEvent.KEYCODE_VOLUME_DOWN)) {
                    return superKeyDownFour(DashboardActivity.this, KeyEvent.KEYCODE_VOLUME_DOWN, keyevent);
                }
                return true;
            }
        });

        // Skipped while the activity is finishing, because a dialog cannot be attached to a window
        // that is closing.
        if (!isFinishing()) {
            dialogkk.show();
        }
    }

    /**
     * Shows the intro message once per install. The flag lives in FirstInstallModel row 1.
     */
    public final void showFirstRunDialog() {
        overlayImg.setVisibility(View.VISIBLE);
        final Dialog dialogkk = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogkk.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, but the key listener returns true for back, so back is handled there.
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
                LocalBaseActivity.current.beginClick();
                LocalBaseActivity.current.endClick();
                debounceClick();
                dialogkk.dismiss();
                overlayImg.setVisibility(View.GONE);
                // Expects row 1 to exist. A null result throws on the next line.
                firstInstall = Database.findById(FirstInstallModel.class, 1L);
                // The OK path only clears the flag. The back path below also opens the profile
                // dialog before clearing it.
                if (firstInstall.isFirstTime()) {

                    firstInstall.setFirstTime(false);
                    firstInstall.save();
                }
            }
        });
        dialogkk.show();


        dialogkk.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog,
                                 int event, KeyEvent keyevent) {
                if (event == KeyEvent.KEYCODE_BACK) {
                    dialogkk.dismiss();
                    overlayImg.setVisibility(View.GONE);
                    firstInstall = Database.findById(FirstInstallModel.class, 1L);
                    if (firstInstall.isFirstTime()) {

                        // Called before the flag is saved, so the profile dialog opens while the
                        // row still reads first time.
                        showProfileDialog(true);
                        firstInstall.setFirstTime(false);
                        firstInstall.save();
                    }
                }
                if (event == KeyEvent.KEYCODE_VOLUME_UP) {
                    return superKeyDownOne(DashboardActivity.this, KeyEvent.KEYCODE_VOLUME_UP, keyevent);
                }
                if (event == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    return superKeyDownTwo(DashboardActivity.this, KeyEvent.KEYCODE_VOLUME_DOWN, keyevent);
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

    public void updateNetworkStatus() {
        // Shows moreLayout only while no network is available.
        LogUtil.logError("**isnetconnected", GameUtils.isNetworkAvailable(DashboardActivity.this) + " -- internet " + GameUtils2.getStringPref(DashboardActivity.this, "isSyncData", "true"));
        if (GameUtils.isNetworkAvailable(DashboardActivity.this)) {
            moreLayout.setVisibility(View.GONE);
        } else {
            moreLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enqueues the update download and then shows the exit prompt. If anything throws, the calling
     * dialog stays open and no prompt appears.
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
            // The system notification stays visible after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // An app-specific external folder, so no storage permission is needed. The file is
            // overwritten or renamed by DownloadManager under this fixed name.
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "235 app.apk");


            // The id identifies this download in later DownloadManager queries.
            downloadId = downloadManager.enqueue(request);

            dialog.dismiss();
            showUpdateRequiredDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the user to close the app while the system finishes the download.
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
                LocalBaseActivity.current.beginClick();
                LocalBaseActivity.current.endClick();
                debounceClick();
                getTextFormatter(DashboardActivity.this).playSound(R.raw.buttonclicksound);
                dialogkk.dismiss();
                overlayImg.setVisibility(View.GONE);
                // Closes every activity in the task, not just this one. The download keeps running
                // in DownloadManager.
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
                    // Back closes only this activity.
                    finish();
                }
                if ((event == KeyEvent.KEYCODE_VOLUME_UP)) {
                    return superKeyDownFive(DashboardActivity.this, KeyEvent.KEYCODE_VOLUME_UP, keyevent);
                }
                if ((event == KeyEvent.KEYCODE_VOLUME_DOWN)) {
                    return superKeyDownSix(DashboardActivity.this, KeyEvent.KEYCODE_VOLUME_DOWN, keyevent);
                }
                return true;
            }
        });

        if (!isFinishing()) {
            dialogkk.show();
        }
    }

}
