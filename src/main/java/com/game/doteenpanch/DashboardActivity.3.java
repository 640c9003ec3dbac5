package com.game.doteenpanch;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.FirstInstallModel;
import com.game.doteenpanch.model.GameLevelAndRoundndSelectionModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import db.Database;
import java.util.List;

/**
 * Home screen activity. The settings dialog edits one settings row (id 1) and mirrors the saved
 * values into GameLogic's static fields.
 */
public class DashboardActivity extends LocalBaseActivity {

    public List<GameLevelAndRoundndSelectionModel> levelList;
    public Dialog rateDialog;
    public ImageView menuIcon;
    public FirstInstallModel firstInstall;
    public ImageView overlay;
    public TextView amountText;
    public LinearLayout headerLayout;
    public LinearLayout footerLayout;
    public ProgressBar progressBar;
    public long lastClickTime = 0L;
    public boolean isMusicEnabled = true;
    public boolean soundEnabled = true;
    public boolean sevenTrumpEnabled = false;
    public boolean bronzeSelected = false;
    public boolean silverSelected = false;
    public boolean goldSelected = true;
    public boolean notificationEnabled = true;
    public int maxRounds = 2;
    public int counter = 0;
    public boolean isLoaded = false;
    public boolean isFirstLoad = true;
    public int currentLevel;

    /**
     * Builds and shows the settings dialog. Toggles are kept in fields and written only on save,
     * except sound, which is saved as soon as it is tapped.
     */
    public final void showSettingsDialog() {
        // Reset before loading, so currentLevel stays 0 if the stored settings cannot be read.
        currentLevel = 0;
        // The overlay is hidden again by close, back and a successful save. A rejected save keeps
        // both the dialog and the overlay showing.
        overlay.setVisibility(View.VISIBLE);

        // A fullscreen theme plus the transparent background set below lets the dialog layout draw
        // its own frame over the dimmed overlay.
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
            // Only the first row is used. An empty table throws at get(0) and is caught below, so
            // the fields keep their defaults (gold, maxRounds 2, toggles on except seven trump)
            // and the views keep their layout images.
            levelList = Database.listAll(GameLevelAndRoundndSelectionModel.class);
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
            // The vibration flag is held in isMusicEnabled and saved back through setVibration.
            if (levelList.get(0).isVibration()) {
                vibration.setImageResource(2131165639);
                isMusicEnabled = true;
            } else {
                vibration.setImageResource(2131165638);
                isMusicEnabled = false;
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

        // Every handler first calls the ad hooks, debounceClick and a click sound, and only then
        // changes any state.
        vibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                debounceClick();
                getTextFormatter(DashboardActivity.this).playSound(2131689489);
                if (isMusicEnabled) {
                    vibration.setImageResource(2131165638);
                    isMusicEnabled = false;
                } else {
                    vibration.setImageResource(2131165639);
                    isMusicEnabled = true;
                }
            }
        });
        // Sound is written to row 1 at once and pushed to the music service. Because of this,
        // closing the dialog without saving still keeps the sound choice.
        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                debounceClick();
                getTextFormatter(DashboardActivity.this).playSound(2131689489);
                if (soundEnabled) {
                    sound.setImageResource(2131165638);
                    soundEnabled = false;
                    // findById has no null check here, so row 1 must already exist before this
                    // dialog is used.
                    GameLevelAndRoundndSelectionModel model = Database.findById(GameLevelAndRoundndSelectionModel.class, 1L);
                    model.setSound(soundEnabled);
                    model.save();
                    DashboardActivity activity = DashboardActivity.this;
                    // GameLogic.gameOver takes the sound flag, the same mapping used on save.
                    boolean soundOn = GameLogic.gameOver = activity.soundEnabled;
                    // A failure in the music service is logged so that the settings sync below
                    // still runs.
                    try {
                        activity.musicService.setEnabled(soundOn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getTextFormatter(DashboardActivity.this).syncGameSettings(DashboardActivity.this);
                } else {
                    sound.setImageResource(2131165639);
                    soundEnabled = true;
                    GameLevelAndRoundndSelectionModel model = Database.findById(GameLevelAndRoundndSelectionModel.class, 1L);
                    model.setSound(soundEnabled);
                    model.save();
                    DashboardActivity activity = DashboardActivity.this;
                    boolean soundOn = GameLogic.gameOver = activity.soundEnabled;
                    try {
                        activity.musicService.setEnabled(soundOn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getTextFormatter(DashboardActivity.this).syncGameSettings(DashboardActivity.this);
                }
            }
        });

        flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                debounceClick();
                getTextFormatter(DashboardActivity.this).playSound(2131689489);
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
                debounceClick();
                getTextFormatter(DashboardActivity.this).playSound(2131689489);
                if (notificationEnabled) {
                    alert.setImageResource(2131165638);
                    notificationEnabled = false;
                } else {
                    alert.setImageResource(2131165639);
                    notificationEnabled = true;
                }
            }
        });

        // facebook, instagram and google_plus2 act as the level selectors for levels 0, 1 and 2.
        // The selected one gets one image, and the other two get the other image.
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                debounceClick();
                getTextFormatter(DashboardActivity.this).playSound(2131689489);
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
                debounceClick();
                getTextFormatter(DashboardActivity.this).playSound(2131689489);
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
                debounceClick();
                getTextFormatter(DashboardActivity.this).playSound(2131689489);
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
        // Dismissing here also fires the dismiss listener below, which stops the timer.
        closedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                debounceClick();
                getTextFormatter(DashboardActivity.this).playSound(2131689477);
                getRateDialog(DashboardActivity.this).dismiss();
                overlay.setVisibility(View.GONE);
            }
        });
        // Lowers the round count in steps of 3 and stops at "3". For example, 9 becomes 6, then 3,
        // then stays 3.
        youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                debounceClick();
                getTextFormatter(DashboardActivity.this).playSound(2131689489);
                String val = rounds_val.getText().toString();
                LogUtil.logError("**val", val + " ");
                // The test is a string comparison, so the floor holds only while the text steps
                // through multiples of 3 from a value at or above 3.
                if (!val.equals("3")) {
                    int valId = Integer.parseInt(val);
                    valId -= 3;
                    val = "" + valId;
                    LogUtil.logError("**val inside", val + " ");
                    rounds_val.setText(val);
                }
            }
        });

        // Save checks the coin balance against the chosen level before anything is written.
        save_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                debounceClick();
                getTextFormatter(DashboardActivity.this).playSound(2131689477);
                // Row 1 of the coins table must exist. A null result here is not caught.
                CoinsAchievementModel coin2 = Database.findById(CoinsAchievementModel.class, 1L);
                // Not enough coins for the chosen league: fall back to the previous selection
                if (coin2.getCoins() <= 100000L && maxRounds == 1) {
                    // getLastPosition decides which level to fall back to. A value of 2 changes no
                    // selection views and leaves maxRounds as it is.
                    if (getLastPosition(DashboardActivity.this) == 0) {
                        facebook.setImageResource(2131165629);
                        instagram.setImageResource(2131165636);
                        google_plus2.setImageResource(2131165636);
                        silverSelected = false;
                        goldSelected = false;
                        maxRounds = 0;
                        txtLeague.setText(getResources().getString(2131755052));
                    } else if (getLastPosition(DashboardActivity.this) == 1) {
                        instagram.setImageResource(2131165629);
                        facebook.setImageResource(2131165636);
                        google_plus2.setImageResource(2131165636);
                        bronzeSelected = false;
                        goldSelected = false;
                        maxRounds = 1;
                        txtLeague.setText(getResources().getString(2131755054));
                    }
                    // The save stops here. Nothing is written and the dialog stays open, but the
                    // boot amount code below still runs.
                    Toast.makeText(DashboardActivity.this, 2131755145, Toast.LENGTH_SHORT).show();
                } else if (coin2.getCoins() <= 10000000L && maxRounds == 2) {
                    Toast.makeText(DashboardActivity.this, 2131755144, Toast.LENGTH_SHORT).show();
                    if (getLastPosition(DashboardActivity.this) == 0) {
                        facebook.setImageResource(2131165629);
                        instagram.setImageResource(2131165636);
                        google_plus2.setImageResource(2131165636);
                        silverSelected = false;
                        goldSelected = false;
                        maxRounds = 0;
                        txtLeague.setText(getResources().getString(2131755052));
                    } else if (getLastPosition(DashboardActivity.this) == 1) {
                        instagram.setImageResource(2131165629);
                        facebook.setImageResource(2131165636);
                        google_plus2.setImageResource(2131165636);
                        bronzeSelected = false;
                        goldSelected = false;
                        maxRounds = 1;
                        txtLeague.setText(getResources().getString(2131755054));
                    }
                } else {
                    // The coin checks passed, so every pending toggle, the level and the rounds
                    // are written together to row 1.
                    GameLevelAndRoundndSelectionModel model = Database.findById(GameLevelAndRoundndSelectionModel.class, 1L);
                    model.setSound(soundEnabled);
                    model.setSevenTrump(sevenTrumpEnabled);
                    model.setVibration(isMusicEnabled);
                    model.setLevel(maxRounds);
                    model.setNotification(notificationEnabled);
                    // The rounds shown on screen are the only source for the saved value. A
                    // non-numeric text would throw out of this handler.
                    model.setRounds(Integer.parseInt(rounds_val.getText().toString()));
                    model.save();
                    getRateDialog(DashboardActivity.this).dismiss();
                    overlay.setVisibility(View.GONE);
                    // Syncs settings and user data only when there is a network. Otherwise it
                    // records isSyncData as "false".
                    if (GameUtils.isNetworkAvailable(DashboardActivity.this)) {
                        new UserDataModel();
                        getTextFormatter(DashboardActivity.this).syncUserData();
                        getTextFormatter(DashboardActivity.this).syncGameSettings(DashboardActivity.this);
                    } else {
                        GameUtils2.putStringPref(DashboardActivity.this, "isSyncData", "false");
                    }
                    try {
                        // The static GameLogic fields are set only on a successful save. The boot
                        // amount check below reads GameLogic.levelType, so after a rejected save
                        // it works from the previously saved level, not the rejected maxRounds.
                        GameLogic.levelType = maxRounds;
                        GameLogic.totalRounds = Integer.parseInt(rounds_val.getText().toString());
                        GameLogic.gameOver = soundEnabled;
                        GameLogic.trumpSwapped = isMusicEnabled;
                        GameLogic.sevenTrump = sevenTrumpEnabled;
                        GameLogic.firstGame = notificationEnabled;
                    } catch (Exception e) {
                    }
                }
                // Move the boot amount into the range of the current level
                if (getTextFormatter(DashboardActivity.this).parseCoinValue(amountText.getText().toString()) <= 50000L) {
                    // The bands are: up to 50,000 for level 0, 100,000 to 5,000,000 for level 1,
                    // and 10,000,000 to 500,000,000 for level 2. A boot amount already in the
                    // current level's band is left unchanged.
                    if (GameLogic.levelType == 1) {
                        try {
                            firstInstall = Database.findById(FirstInstallModel.class, 1L);
                            firstInstall.setBootAmount(100000L);
                            firstInstall.save();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (GameLogic.levelType == 2) {
                        try {
                            firstInstall = Database.findById(FirstInstallModel.class, 1L);
                            firstInstall.setBootAmount(10000000L);
                            firstInstall.save();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (getTextFormatter(DashboardActivity.this).parseCoinValue(amountText.getText().toString()) <= 5000000L &&
                        getTextFormatter(DashboardActivity.this).parseCoinValue(amountText.getText().toString()) >= 100000L) {
                    // A level 1 band amount is reset to the base of the level now in force: 50,000
                    // for level 0 or 10,000,000 for level 2.
                    if (GameLogic.levelType == 0) {
                        try {
                            firstInstall = Database.findById(FirstInstallModel.class, 1L);
                            firstInstall.setBootAmount(50000L);
                            firstInstall.save();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (GameLogic.levelType == 2) {
                        try {
                            firstInstall = Database.findById(FirstInstallModel.class, 1L);
                            firstInstall.setBootAmount(10000000L);
                            firstInstall.save();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (getTextFormatter(DashboardActivity.this).parseCoinValue(amountText.getText().toString()) <= 500000000L &&
                        getTextFormatter(DashboardActivity.this).parseCoinValue(amountText.getText().toString()) >= 10000000L) {
                    // A level 2 band amount is lowered to 50,000 for level 0 or 100,000 for level
                    // 1.
                    if (GameLogic.levelType == 0) {
                        try {
                            firstInstall = Database.findById(FirstInstallModel.class, 1L);
                            firstInstall.setBootAmount(50000L);
                            firstInstall.save();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (GameLogic.levelType == 1) {
                        try {
                            firstInstall = Database.findById(FirstInstallModel.class, 1L);
                            firstInstall.setBootAmount(100000L);
                            firstInstall.save();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Amounts that fall between bands, such as 60,000 or 6,000,000, change nothing. In
                // that case firstInstall keeps whatever was loaded before. If it was never loaded,
                // the null is caught here and the label stays as it was.
                try {
                    amountText.setText(getTextFormatter(DashboardActivity.this).formatCoinsLac(firstInstall.getBootAmount()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Raises the round count in steps of 3 and stops at "12". For example, 6 becomes 9, then
        // 12, then stays 12.
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                debounceClick();
                getTextFormatter(DashboardActivity.this).playSound(2131689489);
                String val = rounds_val.getText().toString();
                // This is also a string test. A value that skips past 12 would keep rising.
                if (!val.equals("12")) {
                    int valId = Integer.parseInt(val);
                    valId += 3;
                    val = "" + valId;
                    rounds_val.setText(val);
                }
            }
        });

        // Every way the dialog closes ends here, so the timer flag is cleared for all of them.
        rateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setTimerRunning(DashboardActivity.this, false);
            }
        });

        // The back key dismisses the dialog and hides the overlay. The volume keys are handed to
        // the activity's own key handling.
        rateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getRateDialog(DashboardActivity.this).dismiss();
                    overlay.setVisibility(View.GONE);
                }
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    return dispatchKeyDown6(DashboardActivity.this, KeyEvent.KEYCODE_VOLUME_UP, event);
                }
                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    return dispatchKeyDown7(DashboardActivity.this, KeyEvent.KEYCODE_VOLUME_DOWN, event);
                }
                // Every other key is reported as handled, so the dialog takes no default key
                // action.
                return true;
            }
        });

        // Showing a dialog on a finishing activity can fail with a window token error. The
        // isShowing check keeps a second call from showing the dialog twice.
        if (!isFinishing() && !rateDialog.isShowing()) {
            rateDialog.show();
        }
    }

}
