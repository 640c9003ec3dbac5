/*
 * Shows the achievements screen, with a four-page pager of leader and achievement fragments over a
 * set of achievement data. onCreate loads every achievement from
 * AchievementDataModel().addSentences() and splits it into four lists. Indices 0–6 count as
 * "recent" and the rest as "other", each list split again into completed and pending. Completed
 * lists are sorted newest first and pending lists by progress. The starting page and the visible
 * tab come from DashboardActivity.instance3.pageCount, and finish() and onBackPressed() write back
 * into that same dashboard instance, so it must exist whenever this activity runs.
 */
package com.game.doteenpanch;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.game.doteenpanch.model.AchievementDataModel;
import com.game.doteenpanch.model.FirstInstallModel;
import com.game.doteenpanch.model.GamedtsLeaderBoardAPIModel;
import com.game.doteenpanch.util.AppConstants;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.LogUtil;
import com.game.doteenpanch.util.MusicService;
import com.game.doteenpanch.util.GameUtils2;

import com.orm.SugarRecord;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import leaderboard.AchievementListFragment;
import leaderboard.AchievementListFragmentAlt;
import leaderboard.AchievementPagerFragment;
import leaderboard.StatisticsFragment;

public class AchievementActivity extends LocalBaseActivity {

    /**
     * Static handle to the most recently created instance, assigned in onCreate so other classes
     * can reach this activity.
     */
    public static AchievementActivity instance2;
    public LinearLayout dailyLayout;
    public ImageView backButton;
    public LinearLayout weeklyLayout, monthlyLayout;
    public LinearLayout allTimeLayout;
    public TextView titleText, subtitleText, emptyText;
    public TextView headerText, scoreText;
    public ViewPager viewPager;
    public int tabLayoutIds[] = {
            2131427358,
            2131427356,
            2131427360,
            2131427359,
    };
    public GameUtils toaster;
    /**
     * Indexed by the pager's current item in getItem; its length of four also sets the adapter's
     * page count.
     */
    public String[] leaderTitles = new String[]{
            "DAILY LEADERS",
            "WEEKLY LEADERS",
            "MONTHLY LEADERS",
            "ALL TIME LEADERS"
    };
    /**
     * Parallel to leaderTitles, one subtitle per page index.
     */
    public String[] leaderSubtitles = new String[]{
            "(Last 24 hours from now)",
            "(Last 7 days from now)",
            "(Last 30 days from now)",
            "(Since Beginning)"
    };
    public LeaderPagerAdapter pagerAdapter;
    /**
     * Holds every achievement in its original order; the four lists below are filled from it in
     * onCreate.
     */
    public List<AchievementDataModel> allAchievements;
    public List<AchievementDataModel> completedOtherList;
    public List<AchievementDataModel> pendingOtherList;
    public ArrayList<AchievementDataModel> pendingRecentList;
    public ArrayList<AchievementDataModel> completedRecentList;

    @Override
    public void finish() {
        super.finish();
        // Zero means no enter animation; only the exit uses the shrink-out animation.
        overridePendingTransition(0, R.anim.anim_shrink_out);
        // Counts all stored leaderboard rows, because every filter argument is null.
        long likeCount = SugarRecord.count(GamedtsLeaderBoardAPIModel.class, null, null, null, null, null);
        LogUtil.logError("**ahievement activity", likeCount + " " + GameUtils2.getIntPref(this, AppConstants.tipsShowKey, 0));
        // On a first install with at least two rows, the tips flag is set to 1 first, so the next
        // branch only shows the panel and skips the tutorial. Example: 3 rows and isFirstTime true
        // give flag 1 and panel only; 3 rows, not first time and flag 0 give flag 1 plus the
        // tutorial; 1 row does nothing.
        if (SugarRecord.findById(FirstInstallModel.class, 1L).isFirstTime && likeCount >= 2) {
            GameUtils2.putIntPref(this, AppConstants.tipsShowKey, 1);
        }
        if (likeCount >= 2 && GameUtils2.getIntPref(this, AppConstants.tipsShowKey, 0) == 0) {
            GameUtils2.putIntPref(this, AppConstants.tipsShowKey, 1);
            DashboardActivity.instance3.layoutPanel.setVisibility(View.VISIBLE);
            DashboardActivity.instance3.showTutorialDialog();
        } else if (likeCount >= 2 && GameUtils2.getIntPref(this, AppConstants.tipsShowKey, 0) == 1) {
            DashboardActivity.instance3.layoutPanel.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shared by every comparator call in sortByCompletionDate and overwritten on each comparison.
     */
    public Date firstDate, secondDate;

    /**
     * Sorts the list in place, most recent completion first, by parsing each completion date as
     * UTC with the pattern "dd MMM, yyyy HH:mm:ss".
     */
    public void sortByCompletionDate(List<AchievementDataModel> list) {

        try {
            final SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy HH:mm:ss");
            SimpleDateFormat outputFormatter = new SimpleDateFormat("dd MMM, yyyy hh:mm a");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Collections.sort(list, new Comparator<AchievementDataModel>() {
                @Override
                public int compare(AchievementDataModel o1, AchievementDataModel o2) {
                    // Reset to the epoch so that a failed parse compares as the oldest possible
                    // date, instead of reusing the previous comparison's value.
                    firstDate = new Date(0);
                    secondDate = new Date(0);
                    try {

                        firstDate = formatter.parse(o1.getCompletionDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        secondDate = formatter.parse(o2.getCompletionDate());
                        LogUtil.logError("**date 1 and 2", firstDate + " " + secondDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Arguments are swapped to give descending order, so newer dates come first.
                    return secondDate.compareTo(firstDate);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Puts items with nonzero progress ahead of items with zero progress, then rewrites the given
     * list in place. Progress is compared as an integer percentage, progress * 100 / main
     * progress. Example: 1 of 2 gives 50, which sorts before 3 of 10 at 30. With integer division,
     * 1 of 3 and 33 of 100 both give 33 and tie.
     */
    public void sortByProgress(List<AchievementDataModel> list) {
        List<AchievementDataModel> first = new ArrayList<>();
        List<AchievementDataModel> last = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getProgressStatus() != 0)
                first.add(list.get(i));
            else
                last.add(list.get(i));
        }
        Collections.sort(first, new Comparator<AchievementDataModel>() {
            @Override
            public int compare(AchievementDataModel o1, AchievementDataModel o2) {

                LogUtil.logError("**ddddd", o1.getProgressStatus() * 100 / o1.getMainProgressStatus() + " " + o2.getProgressStatus() * 100 / o2.getMainProgressStatus());


                return Integer.valueOf(o2.getProgressStatus() * 100 / o2.getMainProgressStatus()).compareTo(o1.getProgressStatus() * 100 / o1.getMainProgressStatus());
            }
        });
        // This ordering decides the final order of the started items: higher percentage first, and
        // for equal percentages fewer coins first.
        Collections.sort(first, new Comparator<AchievementDataModel>() {
            @Override
            public int compare(AchievementDataModel o1, AchievementDataModel o2) {
                LogUtil.logError("**ddddd", o1.getProgressStatus() * 100 / o1.getMainProgressStatus() + " " + o2.getProgressStatus() * 100 / o2.getMainProgressStatus());

                if (Integer.valueOf(o2.getProgressStatus() * 100 / o2.getMainProgressStatus()).equals(o1.getProgressStatus() * 100 / o1.getMainProgressStatus())) {

                    return Long.valueOf(o1.getCoins()).compareTo(o2.getCoins());
                } else {
                    return Integer.valueOf(o2.getProgressStatus() * 100 / o2.getMainProgressStatus()).compareTo(o1.getProgressStatus() * 100 / o1.getMainProgressStatus());
                }

            }
        });

        // Items not yet started are ordered by coin count, smallest first.
        Collections.sort(last, new Comparator<AchievementDataModel>() {
            @Override
            public int compare(AchievementDataModel o1, AchievementDataModel o2) {

                return Long.valueOf(o1.getCoins()).compareTo(o2.getCoins());
            }
        });
        // The list is refilled rather than replaced, so the caller's field sees the new order.
        list.clear();
        list.addAll(first);
        list.addAll(last);
    }


    @Override
    public void onBackPressed() {

        // Hides the dashboard overlay before the activity closes.
        DashboardActivity.instance3.overlay.setVisibility(View.GONE);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must run before setContentView; called afterwards, Android throws an
        // exception.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.achievement_layout);
        instance2 = this;

        Window window = getWindow();

        // Copies the current window attributes, stretches width and height to match the parent,
        // and applies them with setAttributes below.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        layoutParams.copyFrom(window.getAttributes());

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        DashboardActivity.isActive = false;

        window.setAttributes(layoutParams);
        toaster = new GameUtils(AchievementActivity.this);
        bindMusicService();
        TelephonyManager mgr =
                (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // From Android 12 on, listening for call state needs READ_PHONE_STATE, so the listener is
        // registered only when that permission is granted; older versions register directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(AchievementActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Without the phone state permission the call state is not tracked
            } else {
                if (mgr != null) {
                    mgr.listen(phoneStateListener,
                            PhoneStateListener.LISTEN_CALL_STATE);
                }
            }
        } else {
            if (mgr != null) {

                mgr.listen(phoneStateListener,
                        PhoneStateListener.LISTEN_CALL_STATE);
            }
        }

        backButton = (ImageView) findViewById(R.id.back_button);
        dailyLayout = (LinearLayout) findViewById(R.id.tabDaily);
        weeklyLayout = (LinearLayout) findViewById(R.id.tabWeekly);
        monthlyLayout = (LinearLayout) findViewById(R.id.tabMonthly);
        allTimeLayout = (LinearLayout) findViewById(R.id.tabAll);
        // Only three tabs are hidden here; the page chosen from pageCount below shows its own tab.
        dailyLayout.setVisibility(View.GONE);
        weeklyLayout.setVisibility(View.GONE);
        monthlyLayout.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.title);
        headerText = findViewById(R.id.header_text);
        emptyText = findViewById(R.id.empty_text_v);
        scoreText = findViewById(R.id.score_text);
        subtitleText = (TextView) findViewById(R.id.subtitle);
//        UNLOCKED ACHIEVEMENTS, IN PROCESS ACHIEVEMENTS

        allAchievements = new ArrayList<>();
        completedOtherList = new ArrayList<>();
        pendingOtherList = new ArrayList<>();
        pendingRecentList = new ArrayList<>();
        completedRecentList = new ArrayList<>();
        allAchievements.addAll(new AchievementDataModel().addSentences());
        // An achievement's index, not its data, decides whether it goes to a recent list (0 to 6)
        // or an other list; isStatus() picks completed or pending.
        for (int i = 0; i < allAchievements.size(); i++) {
            if (allAchievements.get(i).isStatus()) {
                if (i >= 0 && i <= 6) {
                    completedRecentList.add(allAchievements.get(i));
                    LogUtil.logError("**ach data", i + " " + completedRecentList.size() + " " + allAchievements.get(i).getData() + allAchievements.get(i).getCompletionDate());
                } else {
                    LogUtil.logError("**ach datadd", i + " " + allAchievements.get(i).getData());
                    completedOtherList.add(allAchievements.get(i));
                }
            } else {
                if (i >= 0 && i <= 6) {
                    pendingRecentList.add(allAchievements.get(i));
                } else {
                    pendingOtherList.add(allAchievements.get(i));

                }
            }
        }
        // Completed lists are ordered by date, pending lists by progress.
        sortByCompletionDate(completedOtherList);
        sortByCompletionDate(completedRecentList);
        sortByProgress(pendingOtherList);
        sortByProgress(pendingRecentList);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current.processProgressAd();
                current.rotateAd();

                toaster.playSound(R.raw.whoosh);
                // Setting this flag keeps onPause from pausing music during this back navigation.
                DashboardActivity.instance3.animationsEnabled = true;
                onBackPressed();

            }
        });

        viewPager = findViewById(R.id.viewPager_2);
        // Passes the title count, four, as the page count, so pages 0 to 3 exist.
        pagerAdapter = new LeaderPagerAdapter(getSupportFragmentManager(), leaderTitles.length);

        viewPager.setAdapter(pagerAdapter);

        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);

        // Picks the starting page from the dashboard's pageCount. Values outside 0 to 3 make no
        // tab visible and leave the pager on page 0.
        int i = DashboardActivity.instance3.pageCount;
        if (i == 0) {
            titleText.setText("WEEKLY LEADERS");
            dailyLayout.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(0);
        } else if (i == 1) {
            weeklyLayout.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(1);
        } else if (i == 2) {
            monthlyLayout.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(2);
        } else if (i == 3) {
            allTimeLayout.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(3);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Music pauses only if the back button did not set animationsEnabled, as in a real leave
        // or a screen-off.
        if (DashboardActivity.instance3.animationsEnabled != true) {
            try {
                if (musicService != null)
                    musicService.pausePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Playback resumes only when isRinging is not set.
        if (!isRinging)
            try {
                if (musicService != null)
                    musicService.resumePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }



    /**
     * Supplies a fixed fragment type for each of the four positions; pageCount limits the
     * positions the pager asks for.
     */
    public class LeaderPagerAdapter extends FragmentPagerAdapter {
        public int pageCount;

        public LeaderPagerAdapter(FragmentManager fm, int fragmentCount) {
            super(fm);
            pageCount = fragmentCount;
        }

        // Builds the page fragment for the given position and updates the header texts
        @Override
        public Fragment getItem(int position) {
            // Reads the pager's current item, not position, because getItem also runs for
            // neighbouring pages being preloaded. The header texts change only when a new fragment
            // is created.
            titleText.setText(leaderTitles[viewPager.getCurrentItem()]);
            subtitleText.setText(leaderSubtitles[viewPager.getCurrentItem()]);
            switch (position) {
                case 0:
                    LogUtil.logError("**position0", position + "");

                    return new AchievementPagerFragment();
                case 1:
                    LogUtil.logError("**position1", position + "");

                    return new AchievementListFragment();
                case 2:
                    LogUtil.logError("**position2", position + "");

                    return new StatisticsFragment();
                case 3:
                    LogUtil.logError("**position3", position + "");

                    return new AchievementListFragmentAlt();

            }
            // Reached only for positions outside 0 to 3, which getCount excludes while pageCount
            // is four.
            return null;
        }

        // Number of pages
        @Override
        public int getCount() {
            return pageCount;
        }
    }

}
