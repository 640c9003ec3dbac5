/*
 * Shows a ranked list of players and a detail sheet for one chosen player. refreshLeaderBoard
 * starts fetchLeaderBoard, which loads the first 20 entries and, for a user ranked 21 to 100, a
 * second page so the user's own row is in the list. While that row is on screen, the floating rank
 * panel hides. showUserDetail blanks the sheet, slides it in and has loadUserProfile fetch the
 * player's full record. The period tabs then pass that record through showPeriodStats to
 * showSummary, showGameStats and buildAchievements, which ends in showAchievements. Touching the
 * dim overlay slides the sheet out and turns paging of AchievementPagerFragment back on.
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
import com.game.doteenpanch.adapter.LeaderBoardAdapter;
import com.game.doteenpanch.apimodel.DefaultAPIModel;
import com.game.doteenpanch.apimodel.LeaderBoardModel;
import com.game.doteenpanch.apimodel.UserDetailModel;
import com.game.doteenpanch.model.AchievementDataModel;
import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.util.DefaultApiCallback;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.LeaderBoardCallback;
import com.game.doteenpanch.util.LinearLayoutManagerWithSmoothScroller;
import com.game.doteenpanch.util.LogUtil;
import com.game.doteenpanch.util.ProgressAnimation;
import com.squareup.picasso.Picasso;

import api.ApiClient;
import api.LeaderBoardApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Keeps its views and loaded data in public fields and stores itself in the static instance so
 * code outside the fragment can reach it. Every method reads views found in onCreateView or
 * showUserDetail, so none may run before onCreateView has returned.
 */
public class LeaderBoardFragment extends Fragment {

    /**
     * Set to the newest fragment each time onCreateView runs. Nothing here clears it, so it still
     * points at this fragment after its view is gone.
     */
    public static LeaderBoardFragment instance;

    /**
     * Per-difficulty counts in the detail sheet. The three won views are also inputs:
     * buildAchievements parses their text as integers, so they must only ever hold plain numbers.
     */
    public TextView lastPlayedText, easyPlayedText, mediumPlayedText, hardPlayedText, easyWonText, mediumWonText, hardWonText,
            easyLostText, mediumLostText, hardLostText;

    /**
     * Client made by the last loadUserProfile call and kept only in this field.
     */
    public LeaderBoardApi userApi;
    /**
     * Player whose detail sheet is open. showUserDetail sets it to null and only a successful
     * getUserDetail response fills it. A tab tap before that response passes null to
     * showPeriodStats, whose try blocks catch the resulting exception, and the sheet is left
     * unchanged.
     */
    public UserDetailModel selectedUser;
    /**
     * Signed-in user, reloaded from the session on each loadUserProfile call and used there only
     * for its auth token.
     */
    public UserDataModel currentUser;
    public ProgressBar loadingBar;
    /**
     * coinsText, pointsText and rankText are looked up in showUserDetail, not in onCreateView.
     * showSummary therefore needs showUserDetail to have run at least once, or it dereferences
     * null fields.
     */
    public TextView yourRankText, coinsText, pointsText, rankText;
    /**
     * Floating panel with the user's rank. The list scroll listener fades it out while the user's
     * own row is visible and fades it back in otherwise.
     */
    public LinearLayout myRankPanel;
    public View overlay;

    public View rootView;

    public GameUtils session;

    public RecyclerView leaderBoardList;
    public LeaderBoardAdapter leaderBoardAdapter;
    public TextView offlineMessage;
    public NestedScrollView scrollView;
    /**
     * Achievements with status true, sorted newest first. Each showAchievements call replaces it
     * with a new list.
     */
    public List<AchievementDataModel> achievements;
    /**
     * Entries in board order. fetchLeaderBoard clears it on each first-page response and appends
     * the second page after it, so index i holds rank i + 1 as long as the second page starts
     * where the first one ended.
     */
    public List<UserDetailModel> leaderBoardUsers;
    public TextView todayTab, weeklyTab, monthlyTab, allTimeTab;

    /**
     * Overall rank of the signed-in user. -1 means not yet loaded. The scroll listener ignores
     * both -1 and 0, and updateRank ignores 0.
     */
    public int myRank = -1;
    /**
     * Scratch values that the date comparator in showAchievements writes on each comparison. They
     * are fields because an anonymous class cannot assign to the enclosing method's locals.
     */
    public Date firstDate, secondDate;

    /**
     * Size of the first page from the last fetch that fell in the 21 to 100 rank band. It becomes
     * the start offset of the second request.
     */
    public int loadedCount = 0;

    /**
     * Inflates the layout, binds the views, sets up the list and wires every listener. Nothing is
     * fetched here, so the list stays empty until refreshLeaderBoard runs.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_leader_board, container, false);

        overlay = rootView.findViewById(R.id.details_background);

        instance = this;

        // Session helper, used for the stored user model, the auth token, number formatting and
        // relative times.
        session = new GameUtils(getActivity());

        achievements = new ArrayList<>();
        leaderBoardUsers = new ArrayList<>();

        allTimeTab = rootView.findViewById(R.id.leader_board_all_time_tab);
        monthlyTab = rootView.findViewById(R.id.leader_board_monthly_tab);
        todayTab = rootView.findViewById(R.id.leader_board_today_tab);
        weeklyTab = rootView.findViewById(R.id.leader_board_weekly_tab);
        lastPlayedText = rootView.findViewById(R.id.last_played_text);
        scrollView = rootView.findViewById(R.id.user_scroll);

        leaderBoardList = rootView.findViewById(R.id.leader_board_list);
        loadingBar = rootView.findViewById(R.id.loading_bar);
        yourRankText = rootView.findViewById(R.id.your_rank_text);
        myRankPanel = rootView.findViewById(R.id.my_rank_panel);
        offlineMessage = rootView.findViewById(R.id.offline_message);

        // The offline text is set only once, here. fetchLeaderBoard later writes the empty-board
        // message into the same view, so an offline refresh after such a fetch shows whatever text
        // that view last held.
        String htmlText = getResources().getString(R.string.offline_message_leader_board);
        offlineMessage.setText(GameUtils2.toHtmlSpanned(htmlText));

        leaderBoardAdapter = new LeaderBoardAdapter(getActivity());
        // Final so that the scroll listener and the rank-text click listener below can use it. It
        // is a GridLayoutManager subclass built with 3 and vertical orientation. The rank checks
        // below compare adapter positions, not rows, so the span count does not change them.
        final GridLayoutManager layoutManager = new LinearLayoutManagerWithSmoothScroller(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        leaderBoardList.setLayoutManager(layoutManager);
        leaderBoardList.setItemAnimator(new DefaultItemAnimator());
        leaderBoardList.setAdapter(leaderBoardAdapter);


        easyPlayedText = rootView.findViewById(R.id.popup_easy_played);
        mediumPlayedText = rootView.findViewById(R.id.popup_medium_played);
        hardPlayedText = rootView.findViewById(R.id.popup_hard_played);
        easyWonText = rootView.findViewById(R.id.popup_easy_won);
        mediumWonText = rootView.findViewById(R.id.popup_medium_won);
        hardWonText = rootView.findViewById(R.id.popup_hard_won);
        easyLostText = rootView.findViewById(R.id.popup_easy_lost);
        mediumLostText = rootView.findViewById(R.id.popup_medium_lost);
        hardLostText = rootView.findViewById(R.id.popup_hard_lost);

        // All-time is highlighted from the start, matching the alltime stats that loadUserProfile
        // shows when its response arrives.
        allTimeTab.setBackgroundColor(getResources().getColor(R.color.tabsColorLight));

        // Each tab click first calls the two ad methods on LocalBaseActivity.current, then
        // highlights its own tab, dims the other three and shows that period for selectedUser.
        todayTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

                todayTab.setBackgroundColor(getResources().getColor(R.color.tabsColorLight));
                weeklyTab.setBackgroundColor(getResources().getColor(R.color.tabsColorNormal));
                monthlyTab.setBackgroundColor(getResources().getColor(R.color.tabsColorNormal));
                allTimeTab.setBackgroundColor(getResources().getColor(R.color.tabsColorNormal));
                showPeriodStats("today", selectedUser);
            }
        });


        weeklyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

                todayTab.setBackgroundColor(getResources().getColor(R.color.tabsColorNormal));
                weeklyTab.setBackgroundColor(getResources().getColor(R.color.tabsColorLight));
                monthlyTab.setBackgroundColor(getResources().getColor(R.color.tabsColorNormal));
                allTimeTab.setBackgroundColor(getResources().getColor(R.color.tabsColorNormal));
                showPeriodStats("weekly", selectedUser);
            }
        });


        monthlyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

                todayTab.setBackgroundColor(getResources().getColor(R.color.tabsColorNormal));
                weeklyTab.setBackgroundColor(getResources().getColor(R.color.tabsColorNormal));
                monthlyTab.setBackgroundColor(getResources().getColor(R.color.tabsColorLight));
                allTimeTab.setBackgroundColor(getResources().getColor(R.color.tabsColorNormal));
                showPeriodStats("monthly", selectedUser);
            }
        });

        // Uses resetTabColors because the all-time highlight is the same as the default tab state.
        allTimeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

                resetTabColors();
                showPeriodStats("alltime", selectedUser);
            }
        });

        // Shows or hides the floating rank panel on every scroll step, based on whether the user's
        // own row is among the visible positions.
        leaderBoardList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisible = layoutManager.findLastVisibleItemPosition();
                int firstVisible = layoutManager.findFirstVisibleItemPosition();

                // Skipped while the rank is unknown (-1) or 0, leaving the panel as it is.
                if (getMyRank() != -1 && getMyRank() != 0) {

                    // Rank r sits at adapter position r - 1. For example, rank 35 is position 34,
                    // visible when the first visible position is at most 34 and the last is at
                    // least 34. For a rank over 100 only the first page is loaded, so the row
                    // never becomes visible and the panel stays shown.
                    if (getMyRank() - 1 >= firstVisible && getMyRank() - 1 <= lastVisible) {
                        // Both visibility checks make an animation start only when the state
                        // actually changes, not on every onScrolled call.
                        if (myRankPanel.getVisibility() != View.INVISIBLE) {
                            Animation fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
                            myRankPanel.startAnimation(fadeOutAnimation);
                            myRankPanel.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (myRankPanel.getVisibility() != View.VISIBLE) {
                            myRankPanel.setVisibility(View.VISIBLE);
                            Animation fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_up);
                            myRankPanel.startAnimation(fadeInAnimation);
                        }
                    }


                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

        });

        // Scrolls the list so the user's row sits at the top with offset 0. For ranks over 100,
        // updateRank removes this listener, since that row is never loaded.
        yourRankText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

                layoutManager.scrollToPositionWithOffset(getMyRank() - 1, 0);
            }
        });

        overlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP (action value 1) closes the sheet. Returning false leaves the
                // event unconsumed, so the view's own handling still runs.
                if (1 == event.getAction()) {
                    Animation bounceOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce_out);
                    bounceOutAnimation.setDuration(500);

                    getScrollView().startAnimation(bounceOutAnimation);
                    // The sheet is hidden only when the 500 ms bounce-out ends, so it stays
                    // visible while it animates.
                    bounceOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Hides the overlay and the sheet, then clears the animation so the
                            // end state is not held over the hidden view. It turns the pager's
                            // previous button and paging back on, and blanks the last-played line
                            // so the next player's sheet does not briefly show the old value.
                            getOverlay().setVisibility(View.GONE);
                            getScrollView().clearAnimation();
                            getScrollView().setVisibility(View.GONE);

                            AchievementPagerFragment.instance.previousButton.setVisibility(View.VISIBLE);
                            AchievementPagerFragment.instance.pager.setPagingEnabled(true);
                            getLastPlayedText().setText("");
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }
                return false;
            }
        });


        return rootView;
    }

    /**
     * Loads the board. With a network it shows the spinner and calls fetchLeaderBoard, which hides
     * the spinner on each of its success and failure paths. Without a network it swaps the list
     * for the offline message and sends no request.
     */
    public void refreshLeaderBoard() {
        if (GameUtils.isNetworkAvailable(getActivity())) {
            loadingBar.setVisibility(View.VISIBLE);
            LogUtil.logError("**callLeaderBoardApi", "cfgdfg");
            fetchLeaderBoard();
        } else {
            loadingBar.setVisibility(View.GONE);
            leaderBoardList.setVisibility(View.GONE);

            offlineMessage.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Opens the detail sheet for one player. loadUserProfile fills the header at once and starts
     * the detail request. The rest of the sheet is then blanked so nothing from the previous
     * player shows while the request runs. Clearing selectedUser first means tab taps made before
     * the response find no player.
     */
    public void showUserDetail(int rank, UserDetailModel selectedUser) {

        this.selectedUser = null;
        loadUserProfile(rank, selectedUser);

        //Prepare UI
        coinsText = rootView.findViewById(R.id.overall_coins);
        // These lookups must run before showSummary, which the detail response reaches through
        // showPeriodStats.
        pointsText = rootView.findViewById(R.id.overall_points);
        rankText = rootView.findViewById(R.id.overall_rank);
        coinsText.setText("");
        pointsText.setText("");
        rankText.setText("");

        // Resetting to "0" keeps the won views parseable for buildAchievements even if the
        // response never arrives.
        hardWonText.setText("0");
        mediumWonText.setText("0");
        hardLostText.setText("0");
        easyLostText.setText("0");
        mediumLostText.setText("0");
        easyWonText.setText("0");
        easyPlayedText.setText("0");
        mediumPlayedText.setText("0");
        hardPlayedText.setText("0");

        // An empty list makes showAchievements show the zero-achievement message and hide the
        // previous player's list.
        this.showAchievements(new ArrayList<AchievementDataModel>());

        // Scrolls back to the top so the previous player's scroll position does not carry over to
        // the new sheet.
        getScrollView().scrollTo(0, 0);
        getScrollView().setVisibility(View.VISIBLE);
        getOverlay().setVisibility(View.VISIBLE);

        // Slides the sheet up over 500 ms. The overlay close handler reverses this with a
        // bounce-out of the same length.
        Animation slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_up);
        slideInAnimation.setDuration(500);
        getScrollView().startAnimation(slideInAnimation);


        // Highlights all-time to match the alltime stats the detail response will show.
        resetTabColors();
    }

    /**
     * Keeps only entries whose status is true, sorts them newest first and shows them, or shows
     * the zero-achievement message if none are left. An exception while filtering or sorting is
     * caught, and achievements keeps whatever it held at that point. A null list, for example,
     * fails on size() and leaves achievements empty, so the message is shown.
     */
    public void showAchievements(List<AchievementDataModel> myAchievements) {
        try {
            achievements = new ArrayList<AchievementDataModel>();

            for (int i = 0; i < myAchievements.size(); i++) {
                if (myAchievements.get(i).isStatus()) {
                    LogUtil.logError("**ach data dd ", i + " " + myAchievements.get(i).getData() + "");
                    achievements.add(myAchievements.get(i));
                }
            }


            // Completion dates are read with the pattern dd MMM, yyyy HH:mm:ss in UTC. The parse
            // must match that layout exactly, or the entry falls back to the epoch below.
            final SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy HH:mm:ss");
            SimpleDateFormat sdfnewformat = new SimpleDateFormat("dd MMM, yyyy hh:mm a");
            // Set UTC time zone
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

            // Each comparison parses both dates again and stores them in the shared fields. An
            // entry whose date fails to parse counts as the epoch and sorts after every entry with
            // a valid date.
            Collections.sort(achievements, new Comparator<AchievementDataModel>() {
                public int compare(AchievementDataModel o1, AchievementDataModel o2) {
                    try {
                        firstDate = sdf.parse(o1.getCompletionDate());
                    } catch (ParseException e) {
                        firstDate = new Date(0);
                    }
                    try {
                        secondDate = sdf.parse(o2.getCompletionDate());
                        LogUtil.logError("**date 1 and 2", firstDate + " " + secondDate);
                    } catch (ParseException e) {
                        secondDate = new Date(0);
                    }
                    // Comparing the second date to the first reverses the natural order, so later
                    // completion dates come first.
                    return secondDate.compareTo(firstDate);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        RecyclerView achRecyclerView = rootView.findViewById(R.id.achievement_log_recycler_view);
        achRecyclerView.setNestedScrollingEnabled(false);
        TextView achievementMessage = rootView.findViewById(R.id.achievement_message);

        // The message text is set on every call, whether or not it ends up shown.
        achievementMessage.setText(GameUtils2.toHtmlSpanned(getString(R.string.zero_achievement_message)));
        if (achievements.size() == 0) {
            achievementMessage.setVisibility(View.VISIBLE);
            achRecyclerView.setVisibility(View.GONE);
        } else {
            achievementMessage.setVisibility(View.GONE);
            achRecyclerView.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are made on each call, so the list holds only this
            // call's entries and nothing from the previous player.
            AchievementAdapter achievementAdapter = new AchievementAdapter(getActivity());
            achRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            achRecyclerView.setItemAnimator(new DefaultItemAnimator());
            achRecyclerView.setAdapter(achievementAdapter);
            achievementAdapter.setAchData(achievements, true);
        }
    }

    /**
     * Requests the first 20 entries together with the user's overall rank. If the rank is 21 to
     * 100, it then requests more entries so the user's row is in the list. The adapter gets the
     * list and rank only after the last request of the chain has ended, and the spinner is hidden
     * on every path. Without a network it does nothing.
     */
    public void fetchLeaderBoard() {
        LogUtil.logError("**leaderboardapi", "in");
        final LeaderBoardApi api = ApiClient.getClient(getActivity()).create(LeaderBoardApi.class);
        if (GameUtils.isNetworkAvailable(getActivity())) {
            final UserDataModel user = session.loadUserModel();
            api.getLeaderBoard(0, 0, 20, user.getAuthToken())
                    .enqueue(new LeaderBoardCallback<LeaderBoardModel>(getActivity()) {
                        @Override
                        public void handleSuccess(final LeaderBoardModel o, Response response) {
                            // Cleared on each first-page response, so repeated refreshes do not
                            // stack pages.
                            leaderBoardUsers.clear();

                            // An empty first page replaces the list with the empty-board message,
                            // written into the same view that holds the offline text.
                            if (!o.getData().isEmpty()) {
                                leaderBoardUsers.addAll(o.getData());
                                leaderBoardList.setVisibility(View.VISIBLE);
                                offlineMessage.setVisibility(View.GONE);
                            } else {
                                leaderBoardList.setVisibility(View.GONE);
                                offlineMessage.setText(R.string.zero_leader_board_message);
                                offlineMessage.setVisibility(View.VISIBLE);
                            }

                            // The rank is stored before branching so the scroll listener and
                            // adapter read the new value. updateRank runs separately in each
                            // branch to update the rank text.
                            setMyRank(Integer.parseInt(o.getRanks().getOverallRank()));

                            // Ranks up to 20 fit in the first page, so no second request is made.
                            // 0 and negative values also take this path, and updateRank leaves the
                            // text unchanged for 0.
                            if (getMyRank() <= 20) {
                                int rank = Integer.parseInt(o.getRanks().getOverallRank());
                                updateRank(rank);
                                LogUtil.logError("autolog", "o.getRank(): " + Integer.parseInt(o.getRanks().getOverallRank()));
                                leaderBoardAdapter.setleaderBoardData(leaderBoardUsers, getMyRank());
                                loadingBar.setVisibility(View.GONE);

                            } else {

                                // Ranks up to 100: load the following entries so the user's own row is in the list
                                if (getMyRank() >= 20 && getMyRank() <= 100) {
                                    int positionRank = 0, limit = 0;
                                    if (getMyRank() >= 21) {
                                        positionRank = getMyRank();
                                    }
                                    // The limit is chosen by rank band: 21 to 40 → 20, 41 to 60 →
                                    // 40, 61 to 80 → 60, 81 to 100 → 80. Rank 20 never reaches
                                    // this point, since the branch above takes it.
                                    if (getMyRank() >= 41 && getMyRank() <= 60) {
                                        LogUtil.logError("autolog", "positionRank: else if " + getMyRank());
                                        limit = 40;
                                        LogUtil.logError("autolog", "limit: " + limit);
                                    } else {
                                        if (getMyRank() >= 61 && getMyRank() <= 80) {
                                            limit = 60;
                                        } else if (getMyRank() >= 81 && getMyRank() <= 100) {
                                            limit = 80;
                                        } else {
                                            limit = 20;
                                        }
                                    }

                                    // The offset is the size of the first page rather than a
                                    // constant, so a short first page shifts the second request.
                                    // loadedCount stays in the field; the first request always
                                    // starts at offset 0.
                                    loadedCount = (o.getData()).size();
                                    LogUtil.logError("autolog", "startOffset: " + loadedCount);

                                    // The second request passes loadedCount and the chosen limit.
                                    // Example: rank 55 with a full first page gives offset 20 and
                                    // limit 40, covering positions 20 to 59, so position 54 is
                                    // loaded.
                                    ApiClient.getClient(getActivity()).create(LeaderBoardApi.class)
                                            .getLeaderBoard(0, loadedCount, limit, user.getAuthToken())
                                            .enqueue(new LeaderBoardCallback<LeaderBoardModel>(getActivity()) {
                                                @Override
                                                public void handleSuccess(LeaderBoardModel o, Response response) {
                                                    LogUtil.logError("autolog", "handleSuccess: handleSuccess");

                                                    if (!o.getData().isEmpty()) {
                                                        leaderBoardUsers.addAll(o.getData());
                                                    }
                                                    updateRank(Integer.parseInt(o.getRanks().getOverallRank()));
                                                    leaderBoardAdapter.setleaderBoardData(leaderBoardUsers, getMyRank());
                                                    loadingBar.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void handleFailure(Call<LeaderBoardModel> call, Throwable t) {
                                                    leaderBoardAdapter.setleaderBoardData(leaderBoardUsers, getMyRank());
                                                    loadingBar.setVisibility(View.GONE);
                                                }
                                            });
                                } else {
                                    int rank = Integer.parseInt(o.getRanks().getOverallRank());
                                    updateRank(rank);
                                    leaderBoardAdapter.setleaderBoardData(leaderBoardUsers, getMyRank());
                                    loadingBar.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void handleFailure(Call<LeaderBoardModel> call, Throwable t) {
                            try {
                                loadingBar.setVisibility(View.GONE);
                                leaderBoardList.setVisibility(View.GONE);

                                offlineMessage.setText(getResources().getString(R.string.zero_leader_board_message));
                                offlineMessage.setVisibility(View.VISIBLE);
                                t.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        }
    }

    /**
     * Ignores 0 and stores any other rank. For ranks up to 100 it underlines the rank text. For
     * higher ranks it removes the text's click listener: rank 150, for example, shows "YOUR RANK
     * IS 150" and tapping it does nothing.
     */
    public void updateRank(int rank) {
        if (rank != 0) {
            myRank = rank;

            if (rank <= 100) {
                yourRankText.setPaintFlags(yourRankText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                yourRankText.setOnClickListener(null);
            }
            yourRankText.setText("YOUR RANK IS " + myRank);
        }
    }

    /**
     * Turns the server's list of earned achievements into a fixed list of 30 entries, earned or
     * not, and passes it to showAchievements, which keeps only the earned ones. Achievement flags
     * come from the switch; the win-count entries come from the won views that showGameStats has
     * just written.
     */
    public final void buildAchievements(List<UserDetailModel.Achievement> achievements) {
        final CoinsAchievementModel achievementModel = new CoinsAchievementModel();

        // 37 blank date slots, indexes 0 to 36, so every dates.get below is in range even when
        // nothing was earned.
        List<String> dates = new ArrayList<>();
        for (int i = 0; i <= 36; i++) {
            dates.add("");
        }
        // Null means nothing was earned in this period. The loop then does nothing and every entry
        // comes out unearned.
        if (achievements == null) {
            achievements = new ArrayList<>();
        }

        for (int i = 0; i < achievements.size(); i++) {
            // Achievement numbers 8 to 37 go to date slots 7 to 36, the number minus one. Slots 0
            // to 6 are never filled, numbers outside the cases are ignored, and a repeated number
            // keeps the date of its last occurrence.
            switch (achievements.get(i).getAchNo()) {
                case "8": {
                    achievementModel.setWonfirstGameEasy(true);
                    dates.set(7, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "9": {
                    achievementModel.setWonfirstGameMedium(true);
                    dates.set(8, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "10": {
                    achievementModel.setWonfirstGameHard(true);
                    dates.set(9, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "11": {
                    achievementModel.setWon3ConGameEasy(true);
                    dates.set(10, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "12": {
                    achievementModel.setWon3ConGameMedium(true);
                    dates.set(11, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "13": {
                    achievementModel.setWon3ConGameHard(true);
                    dates.set(12, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "14": {
                    achievementModel.setWon5ConGameEasy(true);
                    dates.set(13, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "15": {
                    achievementModel.setWon5ConGameMedium(true);
                    dates.set(14, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "16": {
                    achievementModel.setWon5ConGameHard(true);
                    dates.set(15, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "17": {
                    achievementModel.setWon10ConGameEasy(true);
                    dates.set(16, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "18": {
                    achievementModel.setWon10ConGameMedium(true);
                    dates.set(17, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "19": {
                    achievementModel.setWon10ConGameHard(true);
                    dates.set(18, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                // Numbers 20 to 34 record only a date. Whether their entries below count as earned
                // depends only on the won counts, not on their presence in this list.
                case "20": {
                    dates.set(19, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "21": {
                    dates.set(20, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "22": {
                    dates.set(21, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "23": {
                    dates.set(22, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "24": {
                    dates.set(23, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "25": {
                    dates.set(24, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "26": {
                    dates.set(25, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "27": {
                    dates.set(26, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "28": {
                    dates.set(27, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "29": {
                    dates.set(28, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "30": {
                    dates.set(29, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "31": {
                    dates.set(30, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "32": {
                    dates.set(31, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "33": {
                    dates.set(32, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "34": {
                    dates.set(33, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "35": {
                    achievementModel.setFullHouseEasy(true);
                    dates.set(34, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
                case "36": {
                    achievementModel.setFullHouseMedium(true);
                    dates.set(35, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));

                }
                break;
                case "37": {
                    achievementModel.setFullHouseHard(true);
                    dates.set(36, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
                }
                break;
            }

        }

        // The win counts are read back from the text views that showGameStats filled, so those
        // views must hold plain integers; that is why showUserDetail resets them to "0". The
        // reads sit after the loop, so they run even with an empty achievement list.
        achievementModel.setWonGameCountEasy(Integer.parseInt(easyWonText.getText().toString()));
        achievementModel.setWonGameCountMedium(Integer.parseInt(mediumWonText.getText().toString()));
        achievementModel.setWonGameCountHard(Integer.parseInt(hardWonText.getText().toString()));


        // If building the list throws, the exception is caught and showAchievements is not called,
        // so the achievement section keeps what it showed before.
        try {
            List<AchievementDataModel> dataList = new ArrayList<>();

            // Each entry is added whether earned or not, with its fixed reward and its date slot.
            // Order here does not matter for display, because showAchievements drops unearned
            // entries and re-sorts the rest by date.
            if (achievementModel.isWonfirstGameEasy()) {
                dataList.add(new AchievementDataModel("Win first game in easy mode", true, 500, dates.get(7)));
            } else {
                dataList.add(new AchievementDataModel("Win first game in easy mode", false, 500, dates.get(7)));
            }

            if (achievementModel.isWonfirstGameMedium()) {
                dataList.add(new AchievementDataModel("Win first game in medium mode", true, 1000, dates.get(8)));
            } else {
                dataList.add(new AchievementDataModel("Win first game in medium mode", false, 1000, dates.get(8)));
            }

            if (achievementModel.isWonfirstGameHard()) {
                dataList.add(new AchievementDataModel("Win first game in hard mode", true, 2000, dates.get(9)));
            } else {
                dataList.add(new AchievementDataModel("Win first game in hard mode", false, 2000, dates.get(9)));
            }

            if (achievementModel.isWon3ConGameEasy()) {
                dataList.add(new AchievementDataModel("Win 3 consecutive games in easy mode", true, 2000, dates.get(10)));
            } else {
                dataList.add(new AchievementDataModel("Win 3 consecutive games in easy mode", false, 2000, dates.get(10)));
            }

            if (achievementModel.isWon3ConGameMedium()) {
                dataList.add(new AchievementDataModel("Win 3 consecutive games in medium mode", true, 3000, dates.get(11)));
            } else {
                dataList.add(new AchievementDataModel("Win 3 consecutive games in medium mode", false, 3000, dates.get(11)));
            }

            if (achievementModel.isWon3ConGameHard()) {
                dataList.add(new AchievementDataModel("Win 3 consecutive games in hard mode", true, 5000, dates.get(12)));
            } else {
                dataList.add(new AchievementDataModel("Win 3 consecutive games in hard mode", false, 5000, dates.get(12)));
            }

            if (achievementModel.isWon5ConGameEasy()) {
                dataList.add(new AchievementDataModel("Win 5 consecutive games in easy mode", true, 5000, dates.get(13)));
            } else {
                dataList.add(new AchievementDataModel("Win 5 consecutive games in easy mode", false, 5000, dates.get(13)));
            }

            if (achievementModel.isWon5ConGameMedium()) {
                dataList.add(new AchievementDataModel("Win 5 consecutive games in medium mode", true, 10000, dates.get(14)));
            } else {
                dataList.add(new AchievementDataModel("Win 5 consecutive games in medium mode", false, 10000, dates.get(14)));
            }

            if (achievementModel.isWon5ConGameHard()) {
                dataList.add(new AchievementDataModel("Win 5 consecutive games in hard mode", true, 25000, dates.get(15)));
            } else {
                dataList.add(new AchievementDataModel("Win 5 consecutive games in hard mode", false, 25000, dates.get(15)));
            }

            if (achievementModel.isWon10ConGameEasy()) {
                dataList.add(new AchievementDataModel("Win 10 consecutive games in easy mode", true, 50000, dates.get(16)));
            } else {
                dataList.add(new AchievementDataModel("Win 10 consecutive games in easy mode", false, 50000, dates.get(16)));
            }

            if (achievementModel.isWon10ConGameMedium()) {
                dataList.add(new AchievementDataModel("Win 10 consecutive games in medium mode", true, 100000, dates.get(17)));
            } else {
                dataList.add(new AchievementDataModel("Win 10 consecutive games in medium mode", false, 100000, dates.get(17)));
            }

            if (achievementModel.isWon10ConGameHard()) {
                dataList.add(new AchievementDataModel("Win 10 consecutive games in hard mode", true, 300000, dates.get(18)));
            } else {
                dataList.add(new AchievementDataModel("Win 10 consecutive games in hard mode", false, 300000, dates.get(18)));
            }

            LogUtil.logError("**coins achieve", "" + achievementModel.wonGameCountEasy);

            // Thresholds are inclusive. An easy won count of 12, for example, marks the easy "Win
            // 5" and "Win 10" entries as earned and the 25, 50 and 100 entries as not.
            if (achievementModel.wonGameCountEasy >= 5) {
                dataList.add(new AchievementDataModel("Win 5 games in easy mode", true, 2000, dates.get(19)));
            } else {
                dataList.add(new AchievementDataModel("Win 5 games in easy mode", false, 2000, dates.get(19)));
            }

            if (achievementModel.wonGameCountMedium >= 5) {
                dataList.add(new AchievementDataModel("Win 5 games in medium mode", true, 3000, dates.get(20)));
            } else {
                dataList.add(new AchievementDataModel("Win 5 games in medium mode", false, 3000, dates.get(20)));
            }

            if (achievementModel.wonGameCountHard >= 5) {
                dataList.add(new AchievementDataModel("Win 5 games in hard mode", true, 5000, dates.get(21)));
            } else {
                dataList.add(new AchievementDataModel("Win 5 games in hard mode", false, 5000, dates.get(21)));
            }

            if (achievementModel.wonGameCountEasy >= 10) {
                dataList.add(new AchievementDataModel("Win 10 games in easy mode", true, 5000, dates.get(22)));
            } else {
                dataList.add(new AchievementDataModel("Win 10 games in easy mode", false, 5000, dates.get(22)));
            }

            if (achievementModel.wonGameCountMedium >= 10) {
                dataList.add(new AchievementDataModel("Win 10 games in medium mode", true, 10000, dates.get(23)));
            } else {
                dataList.add(new AchievementDataModel("Win 10 games in medium mode", false, 10000, dates.get(23)));
            }

            if (achievementModel.wonGameCountHard >= 10) {
                dataList.add(new AchievementDataModel("Win 10 games in hard mode", true, 25000, dates.get(24)));
            } else {
                dataList.add(new AchievementDataModel("Win 10 games in hard mode", false, 25000, dates.get(24)));
            }

            if (achievementModel.wonGameCountEasy >= 25) {
                dataList.add(new AchievementDataModel("Win 25 games in easy mode", true, 10000, dates.get(25)));
            } else {
                dataList.add(new AchievementDataModel("Win 25 games in easy mode", false, 10000, dates.get(25)));
            }

            if (achievementModel.wonGameCountMedium >= 25) {
                dataList.add(new AchievementDataModel("Win 25 games in medium mode", true, 20000, dates.get(26)));
            } else {
                dataList.add(new AchievementDataModel("Win 25 games in medium mode", false, 20000, dates.get(26)));
            }

            if (achievementModel.wonGameCountHard >= 25) {
                dataList.add(new AchievementDataModel("Win 25 games in hard mode", true, 50000, dates.get(27)));
            } else {
                dataList.add(new AchievementDataModel("Win 25 games in hard mode", false, 50000, dates.get(27)));
            }

            if (achievementModel.wonGameCountEasy >= 50) {
                dataList.add(new AchievementDataModel("Win 50 games in easy mode", true, 50000, dates.get(28)));
            } else {
                dataList.add(new AchievementDataModel("Win 50 games in easy mode", false, 50000, dates.get(28)));
            }

            if (achievementModel.wonGameCountMedium >= 50) {
                dataList.add(new AchievementDataModel("Win 50 games in medium mode", true, 100000, dates.get(29)));
            } else {
                dataList.add(new AchievementDataModel("Win 50 games in medium mode", false, 100000, dates.get(29)));
            }

            if (achievementModel.wonGameCountHard >= 50) {
                dataList.add(new AchievementDataModel("Win 50 games in hard mode", true, 300000, dates.get(30)));
            } else {
                dataList.add(new AchievementDataModel("Win 50 games in hard mode", false, 300000, dates.get(30)));
            }

            if (achievementModel.wonGameCountEasy >= 100) {
                dataList.add(new AchievementDataModel("Win 100 games in easy mode", true, 100000, dates.get(31)));
            } else {
                dataList.add(new AchievementDataModel("Win 100 games in easy mode", false, 100000, dates.get(31)));
            }

            if (achievementModel.wonGameCountMedium >= 100) {
                dataList.add(new AchievementDataModel("Win 100 games in medium mode", true, 200000, dates.get(32)));
            } else {
                dataList.add(new AchievementDataModel("Win 100 games in medium mode", false, 200000, dates.get(32)));
            }

            if (achievementModel.wonGameCountHard >= 100) {
                dataList.add(new AchievementDataModel("Win 100 games in hard mode", true, 500000, dates.get(33)));
            } else {
                dataList.add(new AchievementDataModel("Win 100 games in hard mode", false, 500000, dates.get(33)));
            }

            // Full-house entries depend only on numbers 35 to 37 in the server list. The flags set
            // for 8 to 19 work the same way for the entries above.
            if (achievementModel.isFullHouseEasy()) {
                dataList.add(new AchievementDataModel("Full house in easy mode", true, 50000, dates.get(34)));
            } else {
                dataList.add(new AchievementDataModel("Full house in easy mode", false, 50000, dates.get(34)));
            }

            if (achievementModel.isFullHouseMedium()) {
                dataList.add(new AchievementDataModel("Full house in medium mode", true, 100000, dates.get(35)));
            } else {
                dataList.add(new AchievementDataModel("Full house in medium mode", false, 100000, dates.get(35)));
            }

            if (achievementModel.isFullHouseHard()) {
                dataList.add(new AchievementDataModel("Full house in hard mode", true, 500000, dates.get(36)));
            } else {
                dataList.add(new AchievementDataModel("Full house in hard mode", false, 500000, dates.get(36)));
            }
            LogUtil.logError("**addSentences", "" + achievementModel.isFbLoginFstTime());

            showAchievements(dataList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the header from the list entry at once. With a network it then fetches the player's
     * full record; on success that record becomes selectedUser and the all-time stats are shown.
     * Without a network only the header is filled and selectedUser stays null, so the tabs show
     * nothing new.
     */
    public void loadUserProfile(int rank, UserDetailModel selectedUser) {
        currentUser = new UserDataModel();
        currentUser = session.loadUserModel();

        ImageView avatarImage = rootView.findViewById(R.id.leaderboard_detail_avatar);
        TextView avatarName = rootView.findViewById(R.id.leaderboard_detail_name);
        TextView avatarRank = rootView.findViewById(R.id.leaderboard_detail_rank);
        ProgressBar avatarProgress = rootView.findViewById(R.id.leaderboard_detail_progress);

        // An empty avatar string falls back to the local player icon from GameUtils2.
        if (!selectedUser.getAvatar().isEmpty()) {
            Picasso.with(getActivity())
                    .load(selectedUser.getAvatar())
                    .into(avatarImage);
        } else {
            Picasso.with(getActivity())
                    .load(GameUtils2.getPlayerIconId(getActivity()))
                    .into(avatarImage);
        }

        avatarName.setText(GameUtils2.toHtmlSpanned(selectedUser.getName()));
        avatarRank.setText("Level - " + selectedUser.getLevel());

        // Animates the level bar from 0 to the player's progress over 800 ms, each time a sheet
        // opens.
        ProgressAnimation progressAnimation = new ProgressAnimation(avatarProgress, 0, selectedUser.getProgress(), getActivity());
        progressAnimation.setDuration(800);
        avatarProgress.startAnimation(progressAnimation);

        userApi = ApiClient.getClient(getActivity()).create(LeaderBoardApi.class);
        if (GameUtils.isNetworkAvailable(getActivity())) {
            // A separate spinner inside the sheet, hidden again on both success and failure of the
            // request.
            final ProgressBar userProgress = rootView.findViewById(R.id.user_progress);
            userProgress.setVisibility(View.VISIBLE);
            // The player's id arrives as a string and is parsed to int here. A non-numeric id
            // throws before the request is sent.
            userApi.getUserDetail(Integer.parseInt(selectedUser.getUid()), 1, "", currentUser.getAuthToken())
                    .enqueue(new DefaultApiCallback<DefaultAPIModel>(getActivity()) {
                        @Override
                        public void handleSuccess(DefaultAPIModel o, Response response) {
                            // Replaces the list-entry model with the full record, which is the
                            // model the tab handlers read.
                            LeaderBoardFragment.this.selectedUser = o.getData();
                            // The last-played time is turned into a relative phrase by the session
                            // helper. The overlay close handler blanks this line again.
                            lastPlayedText.setText(GameUtils2.toHtmlSpanned("Last played " + session.getRelativeTime(o.getData().getLast_played_time()) + " on v" + o.getData().getApp_version()));
                            // Shows all-time stats, matching the tab that showUserDetail
                            // highlighted.
                            showPeriodStats("alltime", o.getData());
                            userProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void handleFailure(Call<DefaultAPIModel> call, Throwable t) {
                            userProgress.setVisibility(View.GONE);
                            t.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Restores the default tab state: all-time highlighted and the other three normal.
     */
    public void resetTabColors() {
        todayTab.setBackgroundColor(getResources().getColor(R.color.tabsColorNormal));
        weeklyTab.setBackgroundColor(getResources().getColor(R.color.tabsColorNormal));
        monthlyTab.setBackgroundColor(getResources().getColor(R.color.tabsColorNormal));
        allTimeTab.setBackgroundColor(getResources().getColor(R.color.tabsColorLight));
    }

    /**
     * Chooses one of four field sets by period name; any other name does nothing. Each branch runs
     * summary, counts, then achievements, in that order because buildAchievements reads the won
     * counts that showGameStats just wrote. An exception in a branch, such as from a null user or
     * bad coin text, is caught and stops that branch, so the sheet may show values from two
     * periods.
     */
    public void showPeriodStats(String period, UserDetailModel user) {

        if (period.equals("today")) {
            try {
                this.showSummary(user.getDailyCoin(), user.getDaily_point(), user.getDaily_rank());
                this.showGameStats(user.getDaily_easy_won(), user.getDaily_easy_lost(), user.getDaily_easy_quit(),
                        user.getDaily_medium_won(), user.getDaily_medium_lost(), user.getDaily_medium_quit(),
                        user.getDaily_hard_won(), user.getDaily_hard_lost(), user.getDaily_hard_quit());
                buildAchievements(user.getDailyAchievement());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (period.equals("weekly")) {
            try {
                this.showSummary(user.getWeeklyCoin(), user.getWeekly_point(), user.getWeekly_rank());
                this.showGameStats(user.getWeekly_easy_won(), user.getWeekly_easy_lost(), user.getWeekly_easy_quit(),
                        user.getWeekly_medium_won(), user.getWeekly_medium_lost(), user.getWeekly_medium_quit(),
                        user.getWeekly_hard_won(), user.getWeekly_hard_lost(), user.getWeekly_hard_quit());
                buildAchievements(user.getWeeklyAchievement());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (period.equals("monthly")) {
            try {
                this.showSummary(user.getMonthlyCoin(), user.getMonthly_point(), user.getMonthly_rank());
                this.showGameStats(user.getMonthly_easy_won(), user.getMonthly_easy_lost(), user.getMonthly_easy_quit(),
                        user.getMonthly_medium_won(), user.getMonthly_medium_lost(), user.getMonthly_medium_quit(),
                        user.getMonthly_hard_won(), user.getMonthly_hard_lost(), user.getMonthly_hard_quit());
                buildAchievements(user.getMonthlyAchievement());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (period.equals("alltime")) {
            try {
                this.showSummary(user.getOverallCoin(), user.getOverall_point(), user.getOverall_rank());
                this.showGameStats(user.getEasy_won(), user.getEasy_lost(), user.getEasy_quit(), user.getMedium_won(), user.getMedium_lost(), user.getMedium_quit(),
                        user.getHard_won(), user.getHard_lost(), user.getHard_quit());
                buildAchievements(user.getAllTimeAchievement());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Coins arrive as a string and are parsed as long before formatting, points as an int, and
     * rank is shown unformatted. Non-numeric coins throw NumberFormatException before points and
     * rank are set. showPeriodStats catches it, so counts and achievements are not updated either.
     */
    public void showSummary(String coins, int points, int rank) {


        coinsText.setText("");
        pointsText.setText("");
        rankText.setText("");

        coinsText.setText("" + session.formatNumber(Long.parseLong(coins)));
        pointsText.setText("" + session.formatNumber(points));
        rankText.setText("" + rank);
    }

    /**
     * Played counts include quits, and the lost view shows lost plus quit. Example: easy with 4
     * won, 2 lost and 1 quit shows played 7, won 4, lost 3.
     */
    public final void showGameStats(int easyWin, int easyLost, int easyQuit, int mediumWin, int mediumLost, int mediumQuit,
                                    int hardWin, int hardLost, int hardQuit) {

        int easyPlayed = easyWin + easyLost + easyQuit;
        int mediumPlayed = mediumWin + mediumLost + mediumQuit;
        int hardPlayed = hardWin + hardLost + hardQuit;

        easyPlayedText.setText("" + easyPlayed);
        easyWonText.setText("" + easyWin);
        easyLostText.setText("" + (easyLost + easyQuit));
        mediumPlayedText.setText("" + mediumPlayed);
        mediumWonText.setText("" + mediumWin);
        mediumLostText.setText("" + (mediumLost + mediumQuit));
        hardPlayedText.setText("" + hardPlayed);
        hardWonText.setText("" + hardWin);
        hardLostText.setText("" + (hardLost + hardQuit));

    }


    public NestedScrollView getScrollView() {
        return scrollView;
    }

    public View getOverlay() {
        return overlay;
    }

    public TextView getLastPlayedText() {
        return lastPlayedText;
    }

    /**
     * Read by the scroll listener on every scroll step and by fetchLeaderBoard to choose its
     * branch.
     */
    public int getMyRank() {
        return myRank;
    }

    /**
     * Stores the rank without touching the rank text; fetchLeaderBoard calls updateRank separately
     * for that.
     */
    public void setMyRank(int myRank) {
        this.myRank = myRank;
    }
}
