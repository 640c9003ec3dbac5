/*
 * Handles the response of a profile sync request and copies the server's user record into local
 * state. On status code 1 it clears the syncing flag, stores the user id and recomputes the
 * install-based trump window. It then copies profile fields once, rewrites the three difficulty
 * statistics rows, sets coins and score, refreshes the dashboard labels and applies the saved game
 * settings. Any other status only shows the server's message as a toast. A failed call only prints
 * its stack trace.
 */
package com.game.doteenpanch;

import android.content.Context;
import android.widget.Toast;

import com.game.doteenpanch.apimodel.DefaultAPIModel;
import com.game.doteenpanch.apimodel.UserDetailModel;
import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.FirstInstallModel;
import com.game.doteenpanch.model.GameLevelAndRoundndSelectionModel;
import com.game.doteenpanch.model.StatisticsModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.util.AppConstants;
import com.game.doteenpanch.util.DefaultApiCallback;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import com.google.gson.JsonSyntaxException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import com.orm.SugarRecord;
import retrofit2.Call;
import retrofit2.Response;

public class ProfileSyncCallback extends DefaultApiCallback<DefaultAPIModel> {
    public final DashboardActivity activity;
    public final String tag;

    /**
     * The DashboardActivity is kept for UI and preference work, while the separate Context goes to
     * the base callback; the tag is used only in a log line.
     */
    public ProfileSyncCallback(DashboardActivity context, Context activity, String str) {
        super(activity);
        this.activity = context;
        this.tag = str;
    }

    @Override
    public void handleSuccess(DefaultAPIModel defaultAPIModelSend, Response response) {
        LogUtil.logError("callEditProfileApi1222222", defaultAPIModelSend.getMsg());
        LogUtil.logError("callEditProfileApi333333", defaultAPIModelSend.getStatuscode() + "");
        // Status code 1 is treated as success; every other code falls to the toast in the else
        // branch.
        if (defaultAPIModelSend.getStatuscode().intValue() == 1) {
            DashboardActivity.setIsSyncing(this.activity, false);
            GameUtils2.putStringPref(this.activity, "isSyncData", "true");
            final UserDetailModel data = defaultAPIModelSend.getData();
            GameUtils2.putStringPref(this.activity, "UID", data.getUid());
            try {
                FirstInstallModel first = SugarRecord.findById(FirstInstallModel.class, (long) 1);
                // Dates are read and written as UTC in the yyyy-MM-dd HH:mm:ss pattern, so the
                // server's creation date must have that exact shape. Otherwise the ParseException
                // handler skips the rest of this block and the record is left unsaved.
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                first.setInstallationDate(data.getCreatedDate());
                Date converted = simpleDateFormat.parse(first.getInstallationDate());
                Calendar cal = Calendar.getInstance();
                cal.setTime(converted);
                // The window end is the creation date plus AppConstants.retryCount days; Calendar
                // rolls over month and year boundaries.
                cal.add(Calendar.DATE, AppConstants.retryCount);
                first.setNewDate(simpleDateFormat.format(cal.getTime()));
                // Formatting and parsing again gives the instant the stored string represents,
                // with milliseconds dropped.
                Date newDate = simpleDateFormat.parse(simpleDateFormat.format(cal.getTime()));
                first.save();
                LogUtil.logError("**datesss login  else", newDate + " " + converted);
                // Trump is allowed only while the current time is strictly before the window end.
                // With a window of 7 days, an account created 3 days ago gets true, and one
                // created 7 or more days ago gets false.
                if (new Date().getTime() < newDate.getTime()) {
                    GameLogic.trumpAllowed = true;
                    LogUtil.logError("**datesss else if", GameLogic.trumpAllowed + "");
                } else {
                    GameLogic.trumpAllowed = false;
                    LogUtil.logError("**datesss else else", GameLogic.trumpAllowed + "");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            UserDataModel m = DashboardActivity.getAppHelper(this.activity).loadUserModel();
            // Profile fields are copied only while the local model is unsynced; setting the sync
            // flag below means later responses leave the name, picture and Facebook data alone.
            if (!m.isSync()) {
                // Empty server values keep the local name and picture instead of blanking them.
                if (!data.getName().isEmpty()) {
                    m.setName(data.getName());
                }
                if (!data.getAvatar().isEmpty()) {
                    m.setPic(data.getAvatar());
                    m.setFileUrl(data.getFile_url());
                }
                if (data.getFacebookId() != null) {
                    m.setFb(true);
                    this.activity.isFbProfile = m.isFb();
                    m.setFbUrl(data.getFacebookId());
                    m.setFbEmail(data.getEmail());
                }
                m.setSync(true);
                m.save();
                LogUtil.logError("**dddd api", this.activity.isFbProfile + " " + this.tag + " " + m.isSync() + " " + m.getName() + " " + m.getPic());
                this.activity.loadUserProfile();
            }
            StatisticsModel m1 = SugarRecord.findById(StatisticsModel.class, (long) 1);
            StatisticsModel m2 = SugarRecord.findById(StatisticsModel.class, (long) 2);
            StatisticsModel m3 = SugarRecord.findById(StatisticsModel.class, (long) 3);
            // Rows 1, 2 and 3 hold the easy, medium and hard counts, passed with indices 0, 1 and
            // 2.
            DashboardActivity.getAppHelper(this.activity).initStatistics(m1, data.getEasy_won(), data.getEasy_lost(), data.getEasy_quit(), 0);
            DashboardActivity.getAppHelper(this.activity).initStatistics(m2, data.getMedium_won(), data.getMedium_lost(), data.getMedium_quit(), 1);
            DashboardActivity.getAppHelper(this.activity).initStatistics(m3, data.getHard_won(), data.getHard_lost(), data.getHard_quit(), 2);
            m1.save();
            m2.save();
            m3.save();
            try {
                try {
                    // A non-numeric coin string is logged and skipped, so the score, labels and
                    // settings are still updated.
                    DashboardActivity.getAppHelper(this.activity).setCoins(Long.parseLong(data.getOverallCoin()));
                } catch (NumberFormatException e3) {
                    e3.printStackTrace();
                }
                DashboardActivity.getAppHelper(this.activity).setScore(data.getOverall_point());
                this.activity.coinText.setText(DashboardActivity.getAppHelper(this.activity).addCurrencySymbol(DashboardActivity.getAppHelper(this.activity).calculateTotalCoins()));
                this.activity.updateLevelDisplay();
                this.activity.levelTitleText.setText(this.activity.getResources().getString(R.string.score) + " " + this.activity.getTotalPoints());
                SugarRecord.findById(CoinsAchievementModel.class, (long) 1).save();
                GameLevelAndRoundndSelectionModel g = SugarRecord.findById(GameLevelAndRoundndSelectionModel.class, (long) 1);
                // The server sends the sound, seven-trump, vibration and notification flags as
                // numbers; any non-zero value counts as enabled.
                DashboardActivity.getAppHelper(this.activity).applySettings(g, data.getGame_type(), data.getRounds(), data.isIs_sound() != 0, data.isIs_seven_trump() != 0, data.isIs_vibration() != 0, data.isIs_notification() != 0);
                g.save();
            } catch (JsonSyntaxException e2) {
                e2.printStackTrace();
            }
        } else {
            Toast.makeText(this.activity, defaultAPIModelSend.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleFailure(Call<DefaultAPIModel> call, Throwable th) {
        th.printStackTrace();
    }
}
