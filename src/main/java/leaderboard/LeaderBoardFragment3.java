/*
 * Shows a ranked leaderboard grid and, over it, a sliding profile sheet for one player with coins,
 * points, rank, game counts and achievements per period. onCreateView binds views and listeners.
 * refresh and fetchLeaderBoard load one or two pages of rows into leaderBoardData and hand them,
 * with currentRank, to the adapter, while a scroll listener shows or hides the floating rank bar.
 * showUserDetail opens the sheet and calls loadUserProfile, whose response is kept in userDetail
 * and drawn by showPeriodStats through showSummary, showGameStats and buildAchievementList, which
 * feeds showAchievements. The four period tabs draw from the stored userDetail, so they change
 * nothing until that response has arrived.
 */
package leaderboard;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.doteenpanch.LocalBaseActivity;
import com.game.doteenpanch.R;
import com.game.doteenpanch.adapter.AchievementAdapter;
import com.game.doteenpanch.adapter.LeaderBoardWeeklyAdapter;
import com.game.doteenpanch.apimodel.DefaultAPIModel;
import com.game.doteenpanch.apimodel.LeaderBoardModel;
import com.game.doteenpanch.apimodel.UserDetailModel;
import com.game.doteenpanch.model.AchievementDataModel;
import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.util.DefaultApiCallback;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LeaderBoardCallback;
import com.game.doteenpanch.util.LinearLayoutManagerWithSmoothScroller;
import com.game.doteenpanch.util.LogUtil;
import com.game.doteenpanch.util.ProgressAnimation;
import com.squareup.picasso.Picasso;

import api.ApiClient;
import api.LeaderBoardApi;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Most state is held in public fields so the anonymous listeners and network callbacks below can
 * reach it. All views are bound in onCreateView except the three summary views, which are bound in
 * showUserDetail.
 */
public class LeaderBoardFragment3 extends Fragment {
    /**
     * These three views are bound only in showUserDetail, so showSummary needs showUserDetail to
     * have run at least once.
     */
    public TextView pointsText, coinsText, rankText;
    /**
     * Per-difficulty counters written by showGameStats. buildAchievementList reads the won values
     * back as integers, so those views must always hold plain digits.
     */
    public TextView easyTotalText, easyWonText, easyLostText;
    public TextView mediumTotalText, mediumWonText, mediumLostText;
    public TextView hardTotalText, hardWonText, hardLostText;
    public TextView lastPlayedText;
    /**
     * Reloaded from the session in loadUserProfile. Its auth token signs the user-detail request.
     */
    public UserDataModel userData;
    public GameUtils session;
    /**
     * Set to the newest fragment on each onCreateView and not cleared here.
     */
    public static LeaderBoardFragment3 instance;
    /**
     * Holds only completed achievements, newest first. showAchievements replaces it with a new
     * list on every call.
     */
    public List<AchievementDataModel> achievements;
    public View rootView;
    public TextView allTimeTab, weeklyTab, monthlyTab, dailyTab;
    /**
     * The profile returned by the last user-detail request, which the tab clicks render from.
     * showUserDetail sets it to null so a newly opened player never shows the previous player's
     * periods.
     */
    public UserDetailModel userDetail;
    public LeaderBoardApi apiService;
    public View overlay;
    public NestedScrollView scrollView;
    /**
     * Offset for the first leaderboard page only. The second page's offset comes from the first
     * page's row count.
     */
    public int startOffset;
    /**
     * The user's weekly rank from the last leaderboard response, or -1 before one has loaded. The
     * scroll listener ignores both -1 and 0. The user's row sits at adapter position rank minus
     * one.
     */
    public int currentRank = -1;
    public RecyclerView recyclerView;
    /**
     * Scratch values that the sort comparator in showAchievements overwrites on every comparison.
     */
    public Date firstDate, secondDate;
    public TextView emptyMessage;
    public LeaderBoardWeeklyAdapter adapter;
    public ProgressBar progressBar;
    public TextView yourRankText;
    public LinearLayout rankLayout;
    /**
     * Holds the first page plus, for ranks 21 to 100, the second page. It is created once and
     * cleared at the start of each successful first response.
     */
    public List<UserDetailModel> leaderBoardData;


    /**
     * Opens the profile sheet for one player. It starts the profile load first, then blanks every
     * stat view and the achievement list so the previous player's numbers are not seen while
     * loading. It then scrolls the sheet to the top and grows it in over 500 ms.
     */
    public void showUserDetail(int positionRank, UserDetailModel userDetail) {

        // Cleared before the request. Tab taps made while loading then pass null to
        // showPeriodStats, whose catch blocks swallow the exception and leave the views blank.
        this.userDetail = null;
        // Fills the avatar, name, level and progress at once and enqueues the detail request. The
        // blanking below touches only the stat views.
        loadUserProfile(positionRank, userDetail);

        pointsText = rootView.findViewById(R.id.fragment_leaderboard_points_text);
        coinsText = rootView.findViewById(R.id.fragment_leaderboard_coins_text);
        rankText = rootView.findViewById(R.id.fragment_leaderboard_rank_text);

        pointsText.setText("");
        coinsText.setText("");
        rankText.setText("");

        // Reset to "0" rather than to empty text, because buildAchievementList parses these with
        // Integer.parseInt, which throws on text that is not a number.
        easyWonText.setText("0");
        mediumWonText.setText("0");
        hardWonText.setText("0");

        easyLostText.setText("0");
        mediumLostText.setText("0");
        hardLostText.setText("0");

        easyTotalText.setText("0");
        mediumTotalText.setText("0");
        hardTotalText.setText("0");

        // An empty list makes showAchievements show its empty-state text and hide the card list.
        showAchievements(new ArrayList<AchievementDataModel>());

        // Scrolled to the top before it becomes visible, so a reopened sheet does not start where
        // the last one was left.
        scrollView.scrollTo(0, 0);
        scrollView.setVisibility(View.VISIBLE);
        overlay.setVisibility(View.VISIBLE);
        // Stretched to 500 ms, the same length as the exit animation used when the overlay is
        // tapped.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_grow_fade_in_from_bottom);
        animation.setDuration(500);
        scrollView.startAnimation(animation);

        // Weekly is the default period, matching the weekly stats that loadUserProfile renders
        // when its response arrives.
        highlightTab();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,

                             Bundle savedInstanceState) {
        // Kept in rootView because several later methods look their views up from it.
        rootView = inflater.inflate(
                R.layout.fragment_leaderboard, container, false);
        instance = this;

        session = new GameUtils(getActivity());
        achievements = new ArrayList<>();
        // Created once here. fetchLeaderBoard clears and refills this same list object before
        // passing it to the adapter.
        leaderBoardData = new ArrayList<>();

        // Leaderboard spinner. Every outcome of fetchLeaderBoard that reaches a callback hides it
        // again.
        progressBar = (ProgressBar) rootView.findViewById(R.id.leaderboard_progress);
        allTimeTab = (TextView) rootView.findViewById(R.id.fragment_leaderboard_alltime);
        monthlyTab = (TextView) rootView.findViewById(R.id.fragment_leaderboard_monthly);
        dailyTab = (TextView) rootView.findViewById(R.id.fragment_leaderboard_today);
        weeklyTab = (TextView) rootView.findViewById(R.id.fragment_leaderboard_weekly);
        lastPlayedText = (TextView) rootView.findViewById(R.id.fragment_leaderboard_last_played);
        overlay = rootView.findViewById(R.id.overlay_background);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.scroll_view);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.leaderboard_rv);

        // The floating rank bar and its text, driven by showRank and the scroll listener.
        yourRankText = (TextView) rootView.findViewById(R.id.your_rank);

        rankLayout = (LinearLayout) rootView.findViewById(R.id.rankLayout);

        // The text starts as the empty-leaderboard message. handleFailure may swap it for the
        // network error, and the empty branch of handleSuccess restores it.
        emptyMessage = (TextView) rootView.findViewById(R.id.empty_queue);
        String htmltext = getResources().getString(R.string.empty_leaderboard);
        emptyMessage.setText(GameUtils2.toHtmlSpanned(htmltext));

        adapter = new LeaderBoardWeeklyAdapter(getActivity());
        // A three-span vertical grid. The scroll listener and the rank tap both work in its item
        // positions, where the user's row is at rank minus one.
        final GridLayoutManager layoutManager = new LinearLayoutManagerWithSmoothScroller(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        easyTotalText = (TextView) rootView.findViewById(R.id.fragment_leaderboard_easy_total);
        mediumTotalText = (TextView) rootView.findViewById(R.id.fragment_leaderboard_medium_total);
        hardTotalText = (TextView) rootView.findViewById(R.id.fragment_leaderboard_hard_total);
        easyWonText = (TextView) rootView.findViewById(R.id.fragment_leaderboard_easy_won);
        mediumWonText = (TextView) rootView.findViewById(R.id.fragment_leaderboard_medium_won);
        hardWonText = (TextView) rootView.findViewById(R.id.fragment_leaderboard_hard_won);
        easyLostText = (TextView) rootView.findViewById(R.id.fragment_leaderboard_easy_lost);
        mediumLostText = (TextView) rootView.findViewById(R.id.fragment_leaderboard_medium_lost);
        hardLostText = (TextView) rootView.findViewById(R.id.fragment_leaderboard_hard_lost);

        //weekly tab default
        weeklyTab.setBackgroundColor(getResources().getColor(R.color.color_theme));

        // Each tab click first runs the activity's ad hooks, then colours only the chosen tab with
        // the theme colour, then renders that period from the stored userDetail.
        dailyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                dailyTab.setBackgroundColor(getResources()
                        .getColor(R.color.color_theme));
                weeklyTab.setBackgroundColor(getResources()
                        .getColor(R.color.transparent));
                monthlyTab.setBackgroundColor(getResources()
                        .getColor(R.color.transparent));
                allTimeTab.setBackgroundColor(getResources()
                        .getColor(R.color.transparent));

                // While userDetail is still null, showPeriodStats catches the resulting exception
                // and nothing on screen changes.
                showPeriodStats("today", userDetail);

            }
        });

        weeklyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                // Reuses highlightTab because weekly is also the default highlight.
                highlightTab();
                showPeriodStats("weekly", userDetail);

            }
        });

        monthlyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                dailyTab.setBackgroundColor(getResources()
                        .getColor(R.color.transparent));
                weeklyTab.setBackgroundColor(getResources()
                        .getColor(R.color.transparent));
                monthlyTab.setBackgroundColor(getResources()
                        .getColor(R.color.color_theme));
                allTimeTab.setBackgroundColor(getResources()
                        .getColor(R.color.transparent));

                showPeriodStats("monthly", userDetail);

            }
        });

        allTimeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                dailyTab.setBackgroundColor(getResources()
                        .getColor(R.color.transparent));
                weeklyTab.setBackgroundColor(getResources()
                        .getColor(R.color.transparent));
                monthlyTab.setBackgroundColor(getResources()
                        .getColor(R.color.transparent));
                allTimeTab.setBackgroundColor(getResources()
                        .getColor(R.color.color_theme));

                showPeriodStats("alltime", userDetail);

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                // Example: currentRank 7 puts the user at position 6. If positions 3 to 11 are
                // visible the bar is hidden, and once position 6 scrolls out of that range the bar
                // is shown again.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int fvp = layoutManager.findFirstVisibleItemPosition();

                // hide the floating rank bar while the user's own row is on screen
                if (getCurrentRank() != -1 && getCurrentRank() != 0) {
                    if (getCurrentRank() - 1 >= fvp && getCurrentRank() - 1 <= lastVisibleItemPosition) {

                        // The current visibility is checked first, so the exit animation plays
                        // once per change and not on every scroll event.
                        if (getRankLayout().getVisibility() != View.INVISIBLE) {
                            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_popup_exit);
                            getRankLayout().startAnimation(animation);
                            getRankLayout().setVisibility(View.INVISIBLE);
                        }
                    } else {

                        // On the show path the bar is made visible before its enter animation
                        // starts. On the hide path above, the exit animation starts first and the
                        // bar is hidden after.
                        if (getRankLayout().getVisibility() != View.VISIBLE) {
                            getRankLayout().setVisibility(View.VISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_popup_enter);
                            getRankLayout().startAnimation(animation);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }
        });

        // Tapping the rank text scrolls the grid so the user's row sits at the top. showRank
        // removes this listener for ranks above 100, where only the first page is loaded.
        yourRankText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                layoutManager.scrollToPositionWithOffset(getCurrentRank() - 1, 0);
            }
        });

        // Tapping the dimmed overlay slides the sheet out and restores the pager underneath.
        overlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Action value 1 is MotionEvent.ACTION_UP, so the sheet closes when the finger
                // lifts, not when it goes down.
                if (1 == event.getAction()) {
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_popup_exit_bottom);
                    animation.setDuration(500);
                    // The same 500 ms as the entrance in showUserDetail.
                    getScrollView().startAnimation(animation);

                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Hiding waits for the end of the exit animation so the slide-out can
                            // be seen. The overlay and sheet are then set GONE.
                            getOverlay().setVisibility(View.GONE);
                            getScrollView().clearAnimation();
                            getScrollView().setVisibility(View.GONE);
                            // Turns the arrows and swiping back on for the achievement pager
                            // through its static instance, so that fragment must already exist
                            // when the sheet closes.
                            AchievementPagerFragment.instance.previousButton.setVisibility(View.VISIBLE);
                            AchievementPagerFragment.instance.nextButton.setVisibility(View.VISIBLE);
                            AchievementPagerFragment.instance.pager.setPagingEnabled(true);
                            // Cleared so the next player's sheet does not briefly show this
                            // player's last-played line.
                            lastPlayedText.setText("");
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });


                }
                // Returning false means the touch is not consumed here.
                return false;
            }
        });

        return rootView;
    }

    /**
     * Entry point for loading the leaderboard. Online, it shows the spinner and calls
     * fetchLeaderBoard. Offline, it hides the list and spinner and shows the empty message with
     * whatever text that view holds now.
     */
    public void refresh() {
        if (GameUtils.isNetworkAvailable(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            LogUtil.logError("**callLeaderBoardApi", "cfgdfg");
            fetchLeaderBoard();
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps only the entries whose status is true, sorts them by completion date and shows them in
     * the card list. When none qualify it shows the empty-achievement text instead. It is called
     * with an empty list to blank the sheet, and from buildAchievementList with the full computed
     * list.
     */
    public void showAchievements(List<AchievementDataModel> achievements1) {

        try {
            // A fresh list on each call, so earlier results never mix with the new input.
            achievements = new ArrayList<>();

            for (int i = 0; i < achievements1.size(); i++) {
                if (achievements1.get(i).isStatus()) {
                    LogUtil.logError("**ach data dd", i + " " + achievements1.get(i).getData());
                    achievements.add(achievements1.get(i));
                }

            }

            // Completion dates are parsed as UTC in a day, short month, year and 24-hour time
            // pattern.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "dd MMM, yyyy HH:mm:ss");

            final SimpleDateFormat outFormat = new SimpleDateFormat(
                    "dd MMM, yyyy hh:mm a");

            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            // newest completion first
            Collections.sort(achievements,
                    new Comparator<AchievementDataModel>() {
                        @Override
                        public int compare(AchievementDataModel data0,
                                           AchievementDataModel data1) {

                            try {
                                firstDate = simpleDateFormat.parse(data0.getCompletionDate());
                            } catch (ParseException e) {
                                // An unparseable date becomes the epoch, so in the descending
                                // order below it sorts after every date that parses.
                                firstDate = new Date(0);
                            }
                            try {
                                secondDate = simpleDateFormat.parse(data1
                                        .getCompletionDate());
                                LogUtil.logError("**date 1 and 2", firstDate + " " + secondDate);

                            } catch (ParseException e) {
                                secondDate = new Date(0);
                            }

                            // Comparing second against first gives descending order. Two
                            // unparseable dates are both the epoch and compare equal.
                            return secondDate.compareTo(firstDate);

                        }
                    });

        } catch (Exception e) {
            // An exception while filtering or sorting is only printed. The view code below still
            // runs with whatever the list holds at that point.
            e.printStackTrace();
        }

        RecyclerView recyclerCardView = (RecyclerView) rootView.findViewById(R.id.card_recycler_view);
        // Nested scrolling is turned off so the card list scrolls with the enclosing
        // NestedScrollView instead of on its own.
        recyclerCardView.setNestedScrollingEnabled(false);
        TextView emptyText = (TextView) rootView.findViewById(R.id.empty_achievements);

        String text = getString(R.string.empty_achievement_list);
        emptyText.setText(GameUtils2.toHtmlSpanned(text));

        // The card list and the empty text are both set on every call, so one call fully replaces
        // what the last one showed.
        if (achievements.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            recyclerCardView.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            recyclerCardView.setVisibility(View.VISIBLE);

            // A new adapter and layout manager are created on every non-empty call.
            final AchievementAdapter adapter = new AchievementAdapter(getActivity());

            final LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
            recyclerCardView.setLayoutManager(layoutManager1);

            recyclerCardView.setItemAnimator(new DefaultItemAnimator());
            recyclerCardView.setAdapter(adapter);
            adapter.setAchData(achievements, true);
        }
    }

    /**
     * Requests a first page of up to 20 rows with the stored auth token. On success, the returned
     * weekly rank decides whether a second page is needed to bring the user's row into the loaded
     * data; the rows and rank then go to the adapter. Offline, the method does nothing.
     */
    public void fetchLeaderBoard() {

        UserDataModel userDataModel = new UserDataModel();
        LogUtil.logError("**leaderboardapi", "in");
        LeaderBoardApi apiService = ApiClient.getClient(getActivity()).create(LeaderBoardApi.class);
        if (GameUtils.isNetworkAvailable(getActivity())) {
            final UserDataModel userData = session.loadUserModel();

            // A page size of 20 matches the rank cutoff below. When startOffset is 0, ranks up to
            // 20 are already in this page.
            Call<LeaderBoardModel> call = apiService.getLeaderBoard(2, startOffset, 20, userData.getAuthToken());
            call.enqueue(new LeaderBoardCallback<LeaderBoardModel>(getActivity()) {
                @Override
                public void handleFailure(Call<LeaderBoardModel> call, Throwable t) {
                    try {
                        // On failure the list is hidden and the empty message switches to the
                        // network error text. Any exception while doing so is printed and ignored.
                        progressBar.setVisibility(View.GONE);
                        getRecyclerView().setVisibility(View.GONE);
                        getEmptyMessage().setText(LeaderBoardFragment3.this.getResources().getString(R.string.network_error));
                        getEmptyMessage().setVisibility(View.VISIBLE);

                        t.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void handleSuccess(LeaderBoardModel o, Response response) {

                    // Cleared before adding so repeated refreshes do not append duplicate rows.
                    leaderBoardData.clear();

                    if (!o.getData().isEmpty()) {
                        leaderBoardData.addAll(o.getData());
                        getRecyclerView().setVisibility(View.VISIBLE);
                        getEmptyMessage().setVisibility(View.GONE);


                    } else {

                        getRecyclerView().setVisibility(View.GONE);
                        // Puts back the empty-leaderboard text in case an earlier failure replaced
                        // it with the network error.
                        getEmptyMessage().setText(GameUtils2.toHtmlSpanned(LeaderBoardFragment3.this.getResources().getString(R.string.empty_leaderboard)));
                        getEmptyMessage().setVisibility(View.VISIBLE);

                    }


                    // The weekly rank string is parsed into currentRank before branching. A value
                    // that is not a number throws here, and no row reaches the adapter.
                    setCurrentRank(Integer.parseInt(o.getRanks().getWeeklyRank()));
                    int limit = 20;
                    // Ranks up to 20, which includes 0 and negative values, take this branch, and
                    // the first page is shown as it is.
                    if (getCurrentRank() <= 20) {
                        //current rank less than equal to 20

                        showRank(Integer.parseInt(o.getRanks().getWeeklyRank()));

                        LogUtil.logError("autolog", "o.getRank(): " + Integer.parseInt(o.getRanks().getWeeklyRank()));
                        getAdapter().setleaderBoardData(leaderBoardData, getCurrentRank());
                        progressBar.setVisibility(View.GONE);

                    } else if (getCurrentRank() >= 20 && getCurrentRank() <= 100) {
                        // Rank 20 was already taken by the first branch, so only ranks 21 to 100
                        // arrive here, and they need rows past the first page.
                        if (getCurrentRank() >= 21) {
                            int position = getCurrentRank();
                        }

                        // The limit grows in steps of 20 so the second page reaches the user's
                        // rank. It becomes 40 for ranks 41 to 60, 60 for ranks 61 to 80 and 80 for
                        // ranks 81 to 100, and stays 20 for ranks 21 to 40. Example: rank 55 with
                        // a full first page of 20 rows requests offset 20 with limit 40, covering
                        // ranks 21 to 60.
                        if (getCurrentRank() >= 41 && getCurrentRank() <= 60) {

                            LogUtil.logError("autolog", "positionRank: else if " + getCurrentRank());
                            limit = 40;
                            LogUtil.logError("autolog", "limit: " + limit);

                        } else if (getCurrentRank() >= 61 && getCurrentRank() <= 80) {

                            limit = 60;

                        } else if (getCurrentRank() >= 81 && getCurrentRank() <= 100) {

                            limit = 80;

                        }

                        // The second page starts right after the rows already received, not from
                        // startOffset.
                        final int nextOffset = o.getData().size();

                        LogUtil.logError("autolog", "startOffset: " + nextOffset);


                        LeaderBoardApi apiService1 = ApiClient.getClient(LeaderBoardFragment3.this.getActivity()).create(LeaderBoardApi.class);
                        Call<LeaderBoardModel> callNew = apiService1.getLeaderBoard(2, nextOffset, limit, userData.getAuthToken());
                        callNew.enqueue(new LeaderBoardCallback<LeaderBoardModel>(LeaderBoardFragment3.this.getActivity()) {
                            @Override
                            public void handleSuccess(LeaderBoardModel o, Response response) {
                                LogUtil.logError("autolog", "handleSuccess: " + "handleSuccess");

                                if (!o.getData().isEmpty()) {
                                    // Appended after the first page's rows, which stay in the
                                    // list.
                                    leaderBoardData.addAll(o.getData());
                                }

                                // showRank runs before the adapter update, so the adapter gets
                                // this second response's rank unless that rank is 0.
                                showRank(Integer.parseInt(o.getRanks().getWeeklyRank()));

                                getAdapter().setleaderBoardData(leaderBoardData, getCurrentRank());
                                progressBar.setVisibility(View.GONE);


                            }

                            @Override
                            public void handleFailure(Call<LeaderBoardModel> call, Throwable t) {
                                // On a failed second page the first page rows are still handed to
                                // the adapter and the spinner is hidden.
                                getAdapter().setleaderBoardData(leaderBoardData, getCurrentRank());
                                progressBar.setVisibility(View.GONE);
                            }
                        });


                    } else {

                        // Ranks above 100 get only the first page, and showRank then removes the
                        // tap-to-scroll listener.
                        showRank(Integer.parseInt(o.getRanks().getWeeklyRank()));

                        getAdapter().setleaderBoardData(leaderBoardData, getCurrentRank());
                        progressBar.setVisibility(View.GONE);


                    }

                }
            });
        }

    }

    /**
     * Combines a period's achievement records with the won counts now on screen into a fixed list
     * of 30 entries. Each entry has a title, a coin value, a complete flag and a date string. The
     * list goes to showAchievements, which keeps only the completed ones.
     */
    public final void buildAchievementList(List<UserDetailModel.Achievement> achievementList) {

        CoinsAchievementModel coinsAchievementModel = new CoinsAchievementModel();


        // Date strings indexed by achievement number minus one. The 37 slots cover numbers up to
        // 37, and slots 0 to 6 are not written here.
        List<String> sentences = new ArrayList<>();
        for (int i = 0; i < 37; i++) {
            sentences.add("");
        }

        // A null list counts as no records. Every record-based entry is then built as not
        // complete, while the win-count entries still follow the counts.
        if (achievementList == null) {
            achievementList = new ArrayList<>();
        }

        for (int i = 0; i < achievementList.size(); i++) {

            // Each record's number picks a date slot. For example, "12" stores its converted date
            // at index 11 and marks three consecutive medium wins. Numbers 20 to 34 set only a
            // date, because those entries are judged from won counts further down. Other numbers
            // match no case and are skipped.
            switch (achievementList.get(i).getAchNo()) {

                case "8":
                    coinsAchievementModel.setWonfirstGameEasy(true);

                    sentences.set(7, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "9":
                    coinsAchievementModel.setWonfirstGameMedium(true);

                    sentences.set(8, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "10":
                    coinsAchievementModel.setWonfirstGameHard(true);

                    sentences.set(9, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "11":
                    coinsAchievementModel.setWon3ConGameEasy(true);

                    sentences.set(10, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "12":
                    coinsAchievementModel.setWon3ConGameMedium(true);

                    sentences.set(11, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "13":
                    coinsAchievementModel.setWon3ConGameHard(true);

                    sentences.set(12, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "14":
                    coinsAchievementModel.setWon5ConGameEasy(true);

                    sentences.set(13, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "15":
                    coinsAchievementModel.setWon5ConGameMedium(true);

                    sentences.set(14, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "16":
                    coinsAchievementModel.setWon5ConGameHard(true);

                    sentences.set(15, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "17":
                    coinsAchievementModel.setWon10ConGameEasy(true);

                    sentences.set(16, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "18":
                    coinsAchievementModel.setWon10ConGameMedium(true);

                    sentences.set(17, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "19":
                    coinsAchievementModel.setWon10ConGameHard(true);

                    sentences.set(18, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "20":

                    sentences.set(19, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "21":

                    sentences.set(20, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "22":

                    sentences.set(21, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "23":

                    sentences.set(22, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "24":

                    sentences.set(23, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "25":

                    sentences.set(24, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "26":

                    sentences.set(25, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "27":

                    sentences.set(26, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "28":

                    sentences.set(27, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "29":

                    sentences.set(28, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "30":

                    sentences.set(29, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "31":

                    sentences.set(30, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "32":

                    sentences.set(31, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "33":

                    sentences.set(32, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "34":

                    sentences.set(33, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "35":
                    coinsAchievementModel.setFullHouseEasy(true);

                    sentences.set(34, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "36":
                    coinsAchievementModel.setFullHouseMedium(true);

                    sentences.set(35, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;


                case "37":
                    coinsAchievementModel.setFullHouseHard(true);

                    sentences.set(36, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;
            }

        }

        // Won counts are read back from the views that showGameStats filled, so that call must
        // come first; showPeriodStats keeps that order. A value that is not a number throws out of
        // this method to the caller's catch.
        coinsAchievementModel.setWonGameCountEasy(Integer.parseInt(easyWonText.getText().toString()));
        coinsAchievementModel.setWonGameCountMedium(Integer.parseInt(mediumWonText.getText().toString()));
        coinsAchievementModel.setWonGameCountHard(Integer.parseInt(hardWonText.getText().toString()));

        try {
            List<AchievementDataModel> achievementLists = new ArrayList<>();
            if (coinsAchievementModel.isWonfirstGameEasy()) {
                // Each flag only chooses true or false. The title, coin value and date slot are
                // the same either way, so a date is stored even for an entry that is not complete.
                achievementLists.add(new AchievementDataModel("Win first game in easy mode",
                        true, 500l, sentences.get(7)));
            } else {
                achievementLists.add(new AchievementDataModel("Win first game in easy mode",
                        false, 500l, sentences.get(7)));
            }

            if (coinsAchievementModel.isWonfirstGameMedium()) {

                achievementLists.add(new AchievementDataModel("Win first game in medium mode",
                        true, 1000l, sentences.get(8)));

            } else {
                achievementLists.add(new AchievementDataModel("Win first game in medium mode",
                        false, 1000l, sentences.get(8)));
            }


            if (coinsAchievementModel.isWonfirstGameHard()) {
                achievementLists.add(new AchievementDataModel("Win first game in hard mode",
                        true, 2000l, sentences.get(9)));
            } else {
                achievementLists.add(new AchievementDataModel("Win first game in hard mode",
                        false, 2000l, sentences.get(9)));
            }

            if (coinsAchievementModel.isWon3ConGameEasy()) {
                achievementLists.add(new AchievementDataModel("Win 3 consecutive games in easy mode",
                        true, 2000l, sentences.get(10)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 3 consecutive games in easy mode",
                        false, 2000l, sentences.get(10)));
            }


            if (coinsAchievementModel.isWon3ConGameMedium()) {
                achievementLists.add(new AchievementDataModel("Win 3 consecutive games in medium mode",
                        true, 3000l, sentences.get(11)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 3 consecutive games in medium mode",
                        false, 3000l, sentences.get(11)));
            }


            if (coinsAchievementModel.isWon3ConGameHard()) {
                achievementLists.add(new AchievementDataModel("Win 3 consecutive games in hard mode",
                        true, 5000l, sentences.get(12)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 3 consecutive games in hard mode",
                        false, 5000l, sentences.get(12)));
            }

            if (coinsAchievementModel.isWon5ConGameEasy()) {

                achievementLists.add(new AchievementDataModel("Win 5 consecutive games in easy mode",
                        true, 5000l, sentences.get(13)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 5 consecutive games in easy mode",
                        false, 5000l, sentences.get(13)));
            }


            if (coinsAchievementModel.isWon5ConGameMedium()) {

                achievementLists.add(new AchievementDataModel("Win 5 consecutive games in medium mode",
                        true, 10000l, sentences.get(14)));

            } else {
                achievementLists.add(new AchievementDataModel("Win 5 consecutive games in medium mode",
                        false, 10000l, sentences.get(14)));
            }


            if (coinsAchievementModel.isWon5ConGameHard()) {

                achievementLists.add(new AchievementDataModel("Win 5 consecutive games in hard mode",
                        true, 25000l, sentences.get(15)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 5 consecutive games in hard mode",
                        false, 25000l, sentences.get(15)));
            }

            if (coinsAchievementModel.isWon10ConGameEasy()) {

                achievementLists.add(new AchievementDataModel("Win 10 consecutive games in easy mode",
                        true, 50000l, sentences.get(16)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 10 consecutive games in easy mode",
                        false, 50000l, sentences.get(16)));
            }


            if (coinsAchievementModel.isWon10ConGameMedium()) {

                achievementLists.add(new AchievementDataModel("Win 10 consecutive games in medium mode",
                        true, 100000l, sentences.get(17)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 10 consecutive games in medium mode",
                        false, 100000l, sentences.get(17)));
            }


            if (coinsAchievementModel.isWon10ConGameHard()) {

                achievementLists.add(new AchievementDataModel("Win 10 consecutive games in hard mode",
                        true, 300000l, sentences.get(18)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 10 consecutive games in hard mode",
                        false, 300000l, sentences.get(18)));
            }

            LogUtil.logError("**coins achieve", coinsAchievementModel.wonGameCountEasy + "");

            // Count-based entries ignore the records. With 12 easy wins, the 5 and 10 easy entries
            // are complete and the 25, 50 and 100 ones are not, whatever records numbered 20 to 34
            // contained.
            if (coinsAchievementModel.wonGameCountEasy >= 5) {

                achievementLists.add(new AchievementDataModel("Win 5 games in easy mode",
                        true, 2000l, sentences.get(19)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 5 games in easy mode",
                        false, 2000l, sentences.get(19)));
            }


            if (coinsAchievementModel.wonGameCountMedium >= 5) {

                achievementLists.add(new AchievementDataModel("Win 5 games in medium mode",
                        true, 3000l, sentences.get(20)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 5 games in medium mode",
                        false, 3000l, sentences.get(20)));
            }


            if (coinsAchievementModel.wonGameCountHard >= 5) {

                achievementLists.add(new AchievementDataModel("Win 5 games in hard mode",
                        true, 5000l, sentences.get(21)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 5 games in hard mode",
                        false, 5000l, sentences.get(21)));
            }

            if (coinsAchievementModel.wonGameCountEasy >= 10) {

                achievementLists.add(new AchievementDataModel("Win 10 games in easy mode",
                        true, 5000l, sentences.get(22)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 10 games in easy mode",
                        false, 5000l, sentences.get(22)));
            }


            if (coinsAchievementModel.wonGameCountMedium >= 10) {

                achievementLists.add(new AchievementDataModel("Win 10 games in medium mode",
                        true, 10000l, sentences.get(23)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 10 games in medium mode",
                        false, 10000l, sentences.get(23)));
            }


            if (coinsAchievementModel.wonGameCountHard >= 10) {

                achievementLists.add(new AchievementDataModel("Win 10 games in hard mode",
                        true, 25000l, sentences.get(24)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 10 games in hard mode",
                        false, 25000l, sentences.get(24)));
            }


            if (coinsAchievementModel.wonGameCountEasy >= 25) {

                achievementLists.add(new AchievementDataModel("Win 25 games in easy mode",
                        true, 10000l, sentences.get(25)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 25 games in easy mode",
                        false, 10000l, sentences.get(25)));
            }


            if (coinsAchievementModel.wonGameCountMedium >= 25) {

                achievementLists.add(new AchievementDataModel("Win 25 games in medium mode",
                        true, 20000l, sentences.get(26)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 25 games in medium mode",
                        false, 20000l, sentences.get(26)));
            }

            if (coinsAchievementModel.wonGameCountHard >= 25) {

                achievementLists.add(new AchievementDataModel("Win 25 games in hard mode",
                        true, 50000l, sentences.get(27)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 25 games in hard mode",
                        false, 50000l, sentences.get(27)));
            }

            if (coinsAchievementModel.wonGameCountEasy >= 50) {

                achievementLists.add(new AchievementDataModel("Win 50 games in easy mode",
                        true, 50000l, sentences.get(28)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 50 games in easy mode",
                        false, 50000l, sentences.get(28)));
            }


            if (coinsAchievementModel.wonGameCountMedium >= 50) {

                achievementLists.add(new AchievementDataModel("Win 50 games in medium mode",
                        true, 100000l, sentences.get(29)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 50 games in medium mode",
                        false, 100000l, sentences.get(29)));
            }


            if (coinsAchievementModel.wonGameCountHard >= 50) {

                achievementLists.add(new AchievementDataModel("Win 50 games in hard mode",
                        true, 300000l, sentences.get(30)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 50 games in hard mode",
                        false, 300000l, sentences.get(30)));
            }

            if (coinsAchievementModel.wonGameCountEasy >= 100) {

                achievementLists.add(new AchievementDataModel("Win 100 games in easy mode",
                        true, 100000l, sentences.get(31)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 100 games in easy mode",
                        false, 100000l, sentences.get(31)));
            }


            if (coinsAchievementModel.wonGameCountMedium >= 100) {

                achievementLists.add(new AchievementDataModel("Win 100 games in medium mode",
                        true, 200000l, sentences.get(32)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 100 games in medium mode",
                        false, 200000l, sentences.get(32)));
            }


            if (coinsAchievementModel.wonGameCountHard >= 100) {

                achievementLists.add(new AchievementDataModel("Win 100 games in hard mode",
                        true, 500000l, sentences.get(33)));
            } else {
                achievementLists.add(new AchievementDataModel("Win 100 games in hard mode",
                        false, 500000l, sentences.get(33)));
            }


            if (coinsAchievementModel.isFullHouseEasy()) {

                achievementLists.add(new AchievementDataModel("Full house in easy mode",
                        true, 50000l, sentences.get(34)));
            } else {
                achievementLists.add(new AchievementDataModel("Full house in easy mode",
                        false, 50000l, sentences.get(34)));
            }


            if (coinsAchievementModel.isFullHouseMedium()) {

                achievementLists.add(new AchievementDataModel("Full house in medium mode",
                        true, 100000l, sentences.get(35)));
            } else {
                achievementLists.add(new AchievementDataModel("Full house in medium mode",
                        false, 100000l, sentences.get(35)));
            }


            if (coinsAchievementModel.isFullHouseHard()) {
                achievementLists.add(new AchievementDataModel("Full house in hard mode",
                        true, 500000l, sentences.get(36)));
            } else {
                achievementLists.add(new AchievementDataModel("Full house in hard mode",
                        false, 500000l, sentences.get(36)));
            }


            LogUtil.logError("**addSentences", coinsAchievementModel.isFbLoginFstTime() + "");
            // The full list goes to showAchievements, which drops the entries that are not
            // complete and sorts the rest by date.
            showAchievements(achievementLists);
        } catch (Exception e) {
            // If building fails, the exception is printed and the achievement list keeps whatever
            // it showed before.
            e.printStackTrace();
        }

    }

    /**
     * Fills the sheet header from the given row, then asks the server for that player's full
     * detail. On success the response becomes userDetail, sets the last-played line and renders
     * the weekly period.
     */
    public void loadUserProfile(final int positionRank, final UserDetailModel userDetail) {

        userData = new UserDataModel();
        // The session's stored model supplies the auth token for the request below.
        userData = session.loadUserModel();

        ImageView userAvatar = (ImageView) rootView.findViewById(R.id.fragment_leader_avatar_img);
        TextView username = (TextView) rootView.findViewById(R.id.fragment_leader_name);
        TextView level = (TextView) rootView.findViewById(R.id.level_number);
        // A local bar for the level progress, separate from the leaderboard spinner field of the
        // same name.
        final ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.profile_progress_bar);

        // Uses the row's avatar URL when it is not empty, and otherwise a local icon resource
        // chosen by GameUtils2.
        if (!userDetail.getAvatar().isEmpty()) {
            Picasso.with(getActivity()).load(userDetail.getAvatar()).
                    into(userAvatar);
        } else {
            int avatar = GameUtils2.getPlayerIconId(getActivity());
            Picasso.with(getActivity()).load(avatar).into(userAvatar);
        }

        String name = userDetail.getName();
        String htmltext = name;
        username.setText(GameUtils2.toHtmlSpanned(htmltext));

        level.setText("Level - " + userDetail.getLevel());

        // Animates the bar from 0 up to the player's progress over 800 ms.
        ProgressAnimation progressAnimation = new ProgressAnimation(progressBar, 0.0F, userDetail.getProgress(), getActivity());
        progressAnimation.setDuration(800);
        progressBar.startAnimation(progressAnimation);

        apiService = ApiClient.getClient(getActivity()).create(LeaderBoardApi.class);
        // Offline, only the header is filled and the stats stay as blank as showUserDetail left
        // them.
        if (GameUtils.isNetworkAvailable(getActivity())) {
            final ProgressBar loader = (ProgressBar) rootView.findViewById(R.id.loader);
            loader.setVisibility(View.VISIBLE);
            // The uid string is parsed to an int for the request. A uid that is not a number
            // throws before the loader is hidden.
            Call<DefaultAPIModel> userDetailModelCall = apiService.getUserDetail(Integer.parseInt(userDetail.getUid()), 1, "", userData.getAuthToken());
            userDetailModelCall.enqueue(new DefaultApiCallback<DefaultAPIModel>(getActivity()) {
                @Override
                public void handleFailure(Call<DefaultAPIModel> call, Throwable t) {
                    // On failure only the loader is hidden, and userDetail stays null, so the tabs
                    // still change nothing.
                    loader.setVisibility(View.GONE);
                    t.printStackTrace();
                }

                @Override
                public void handleSuccess(DefaultAPIModel o, Response response) {
                    // Stored so later tab clicks can render other periods without a new request.
                    LeaderBoardFragment3.this.userDetail = o.getData();

                    lastPlayedText.setText(GameUtils2.toHtmlSpanned("Last played " + getSession().getRelativeTime(o.getData().getLast_played_time()) + " on v" +
                            o.getData().getApp_version()));

                    // Weekly matches the tab that showUserDetail highlighted.
                    showPeriodStats("weekly", o.getData());
                    loader.setVisibility(View.GONE);
                }
            });

        }

    }

    /**
     * Maps a period key (today, weekly, monthly or alltime) to the matching getters. It renders
     * the summary, the game counts and the achievements, in that order, because
     * buildAchievementList reads the won counts that showGameStats just wrote. Any other key does
     * nothing. Null data or a bad value is printed and leaves the views partly rendered.
     */
    public void showPeriodStats(String period, UserDetailModel data) {

        if (period.equals("today")) {

            try {
                showSummary(data.getDailyCoin(), data.getDaily_point(), data.getDaily_rank());
                showGameStats(data.getDaily_easy_won(), data.getDaily_easy_lost(), data.getDaily_easy_quit(), data.getDaily_medium_won(),
                        data.getDaily_medium_lost(), data.getDaily_medium_quit(), data.getDaily_hard_won(), data.getDaily_hard_lost(), data.getDaily_hard_quit());

                buildAchievementList(data.getDailyAchievement());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (period.equals("weekly")) {

            try {
                showSummary(data.getWeeklyCoin(), data.getWeekly_point(), data.getWeekly_rank());
                showGameStats(data.getWeekly_easy_won(), data.getWeekly_easy_lost(), data.getWeekly_easy_quit(), data.getWeekly_medium_won(),
                        data.getWeekly_medium_lost(), data.getWeekly_medium_quit(), data.getWeekly_hard_won(), data.getWeekly_hard_lost(), data.getWeekly_hard_quit());

                buildAchievementList(data.getWeeklyAchievement());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (period.equals("monthly")) {

            try {
                showSummary(data.getMonthlyCoin(), data.getMonthly_point(), data.getMonthly_rank());
                showGameStats(data.getMonthly_easy_won(), data.getMonthly_easy_lost(), data.getMonthly_easy_quit(), data.getMonthly_medium_won(),
                        data.getMonthly_medium_lost(), data.getMonthly_medium_quit(), data.getMonthly_hard_won(), data.getMonthly_hard_lost(), data.getMonthly_hard_quit());

                buildAchievementList(data.getMonthlyAchievement());

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (period.equals("alltime")) {

            try {
                showSummary(data.getOverallCoin(), data.getOverall_point(), data.getOverall_rank());
                showGameStats(data.getEasy_won(), data.getEasy_lost(), data.getEasy_quit(), data.getMedium_won(),
                        data.getMedium_lost(), data.getMedium_quit(), data.getHard_won(),
                        data.getHard_lost(), data.getHard_quit());

                buildAchievementList(data.getAllTimeAchievement());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows the user's rank in the floating bar. A rank of 0 is ignored entirely. Ranks of 9 and
     * up make the bar visible, ranks up to 100 are underlined as tappable, and larger ranks lose
     * the tap handler.
     */
    public void showRank(int rank) {

        if (rank == 0)
            return;

        currentRank = rank;

        // Below rank 9 this method leaves the bar's visibility as it is, though the scroll
        // listener may still toggle it.
        if (rank >= 9) {
            rankLayout.setVisibility(View.VISIBLE);
        }
        if (currentRank <= 100) {
            yourRankText.setPaintFlags(yourRankText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            // Removing the listener lasts for this view's lifetime. A later rank of 100 or less
            // only adds the underline and does not restore the listener.
            yourRankText.setOnClickListener(null);
        }

        yourRankText.setText("YOUR RANK IS " + currentRank);
    }

    /**
     * Blanks the three views and then fills them. Coins arrive as a string and are parsed as a
     * long before formatting, so a value that is not a number throws to showPeriodStats after the
     * views were blanked.
     */
    public void showSummary(String coins, int points, int rank) {
        pointsText.setText("");
        coinsText.setText("");
        rankText.setText("");

        pointsText.setText(session.formatNumber(points) + "");
        coinsText.setText((session.formatNumber(Long.parseLong(coins))) + "");
        rankText.setText(rank + "");

    }

    /**
     * Resets the tab strip to its default, with only the weekly tab in the theme colour.
     */
    public void highlightTab() {
        dailyTab.setBackgroundColor(getResources()
                .getColor(R.color.transparent));
        weeklyTab.setBackgroundColor(getResources()
                .getColor(R.color.color_theme));
        monthlyTab.setBackgroundColor(getResources()
                .getColor(R.color.transparent));
        allTimeTab.setBackgroundColor(getResources()
                .getColor(R.color.transparent));
    }

    /**
     * Quits count as losses. For example, easyWon 3, easyLost 2 and easyQuit 1 show a total of 6,
     * won 3 and lost 3, and the other difficulties use the same sums.
     */
    public final void showGameStats(int easyWon, int easyLost, int easyQuit, int mediumWon, int mediumLost, int mediumQuit, int hardWon, int hardLost, int hardQuit) {

        easyTotalText.setText((easyWon + easyLost + easyQuit) + "");
        easyWonText.setText(easyWon + "");
        easyLostText.setText((easyLost + easyQuit) + "");

        mediumTotalText.setText((mediumWon + mediumQuit + mediumLost) + "");
        mediumWonText.setText(mediumWon + "");
        mediumLostText.setText((mediumLost + mediumQuit) + "");

        hardTotalText.setText((hardWon + hardLost + hardQuit) + "");
        hardWonText.setText(hardWon + "");
        hardLostText.setText((hardLost + hardQuit) + "");

    }

    /**
     * Accessors used by the anonymous listeners and callbacks above.
     */
    public int getCurrentRank() {
        return currentRank;
    }

    /**
     * Returns the value it stores, so the call can be used inline.
     */
    public int setCurrentRank(int currentRank) {
        this.currentRank = currentRank;
        return currentRank;
    }

    public GameUtils getSession() {
        return session;
    }

    public LinearLayout getRankLayout() {
        return rankLayout;
    }

    public NestedScrollView getScrollView() {
        return scrollView;
    }

    public View getOverlay() {
        return overlay;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public TextView getEmptyMessage() {
        return emptyMessage;
    }

    public LeaderBoardWeeklyAdapter getAdapter() {
        return adapter;
    }

    /**
     * These expose the comparator's scratch dates from its most recent comparison.
     */
    public Date getFirstDate() {
        return firstDate;
    }

    public Date setFirstDate(Date firstDate) {
        this.firstDate = firstDate;
        return firstDate;
    }

    public Date getSecondDate() {
        return secondDate;
    }

    public Date setSecondDate(Date secondDate) {
        this.secondDate = secondDate;
        return secondDate;
    }
}
