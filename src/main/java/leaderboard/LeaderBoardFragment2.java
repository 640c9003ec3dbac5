/*
 * Shows a leaderboard list and a profile panel that slides in for one player, with today, weekly,
 * monthly and all-time tabs that rebind that panel's stats and achievements. refreshLeaderBoard
 * leads to fetchLeaderBoard, which loads 20 rows and, for a monthly rank from 21 to 100, a second
 * page, then records the rank that drives the floating rank bar. showUserDetail resets the panel
 * and slides it in, and populateProfile's request fills userDetail and calls bindPeriodStats.
 * bindPeriodStats runs showSummary, bindGameStats and setAchievementDates in that order. The
 * static instance field and AchievementPagerFragment.instance link this fragment with its pager.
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

import api.ApiClient;
import api.LeaderBoardApi;

import com.game.doteenpanch.LocalBaseActivity;
import com.game.doteenpanch.R;
import com.game.doteenpanch.adapter.AchievementAdapter;
import com.game.doteenpanch.adapter.LeaderBoardMonthlyAdapter;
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
 * Most state lives in public fields that onCreateView fills from the inflated layout. Every other
 * method reads those view fields, so it needs onCreateView to have run first on the current view.
 */
public class LeaderBoardFragment2 extends Fragment {

    /**
     * Assigned in onCreateView and not cleared anywhere in this class, so it points at the
     * fragment whose view was created most recently.
     */
    public static LeaderBoardFragment2 instance;
    public View rootView, overlayView;
    public GameUtils userPrefs;
    /**
     * Receives the combined list of leaderboard rows together with the user's rank through
     * setleaderBoardData each time a leaderboard response finishes loading.
     */
    public LeaderBoardMonthlyAdapter leaderBoardAdapter;
    public TextView easyTotalText, mediumTotalText, hardTotalText, easyWonText, mediumWonText, hardWonText, easyLostText, mediumLostText, hardLostText, coinsText,
            pointsText, rankText, monthlyTab, todayTab, weeklyTab, allTimeTab, lastPlayedText, emptyText, yourRankText;
    public LinearLayout yourRankLayout;
    public RecyclerView leaderBoardView;
    /**
     * Holds the first page's rows, plus the second page's rows when that page is requested. It is
     * cleared at the start of each successful first-page response so that a refresh does not add
     * the same rows twice.
     */
    public List<UserDetailModel> leaderBoardEntries;
    public LeaderBoardApi apiService;
    public UserDataModel userData;
    /**
     * Offset of the latest leaderboard request. It is 0 for the first page and equals the first
     * page's row count for the second page, for example 20 when the first page came back full.
     */
    public int startOffset;
    public NestedScrollView scrollView;
    public ProgressBar progressBar;
    /**
     * Replaced on every showAchievements call and then filtered down to the entries whose status
     * is true. Only this filtered list reaches the achievement adapter.
     */
    public List<AchievementDataModel> achievements;
    /**
     * Scratch values that the achievement comparator writes during each comparison. They have no
     * meaning between sorts, and no other method reads them.
     */
    public Date firstDate, secondDate;
    /**
     * -1 means no rank has arrived yet. assignUserRank can also store 0, which setUserRank
     * ignores. The scroll listener skips both -1 and 0, and a tap on the rank text scrolls to
     * position userRank - 1.
     */
    public int userRank = -1;
    /**
     * The detail object for the player currently in the panel. showUserDetail sets it to null, and
     * only a successful user-detail response sets it again, so tab taps before that response bind
     * nothing.
     */
    public UserDetailModel userDetail;

    /**
     * When there is no network, shows only the empty-state text. That text carries the leaderboard
     * empty message set in onCreateView, or the error message if a failed request replaced it
     * earlier.
     */
    public void refreshLeaderBoard() {
        if (!GameUtils.isNetworkAvailable(getActivity())) {
            progressBar.setVisibility(View.GONE);
            leaderBoardView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            // Only the callbacks in fetchLeaderBoard hide the progress bar again, so it stays
            // visible until a response or a failure arrives.
            progressBar.setVisibility(View.VISIBLE);
            LogUtil.logError("**callLeaderBoardApi", "cfgdfg");
            fetchLeaderBoard();
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, so the fragment framework adds the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_leaderboard2, container, false);

        // Published before the listeners are set, so AchievementPagerFragment and other classes
        // can reach this fragment as soon as its view exists.
        instance = this;
        overlayView = rootView.findViewById(R.id.overlay);
        userPrefs = new GameUtils(getActivity());

        // Both lists start empty here, so refreshLeaderBoard and showAchievements can run before
        // any data has been received.
        leaderBoardEntries = new ArrayList<>();
        achievements = new ArrayList<>();

        progressBar = rootView.findViewById(R.id.loader);
        allTimeTab = rootView.findViewById(R.id.alltime_tab);
        monthlyTab = rootView.findViewById(R.id.monthly_tab);
        todayTab = rootView.findViewById(R.id.today_tab);
        weeklyTab = rootView.findViewById(R.id.weekly_tab);
        lastPlayedText = rootView.findViewById(R.id.last_played);

        scrollView = rootView.findViewById(R.id.scroll_view);
        leaderBoardView = rootView.findViewById(R.id.leaderboard_recycler_view);
        yourRankText = rootView.findViewById(R.id.yourRank);
        yourRankLayout = rootView.findViewById(R.id.yourRankLayout);
        emptyText = rootView.findViewById(R.id.emptyText2);

        // Sets the leaderboard empty message as the default empty-state text. fetchLeaderBoard's
        // failure path may later replace it with the error message.
        String emptyString = getResources().getString(R.string.leaderboard_empty_message);
        emptyText.setText(GameUtils2.toHtmlSpanned(emptyString));

        leaderBoardAdapter = new LeaderBoardMonthlyAdapter(getActivity());

        // The same layout manager instance is captured by the scroll listener and the rank tap
        // listener, which read visible positions from it and scroll through it.
        GridLayoutManager layoutManager = new LinearLayoutManagerWithSmoothScroller(getActivity(), 3, 1, false);

        leaderBoardView.setLayoutManager(layoutManager);
        leaderBoardView.setItemAnimator(new DefaultItemAnimator());
        leaderBoardView.setAdapter(leaderBoardAdapter);

        easyTotalText = rootView.findViewById(R.id.easy_total_text);
        mediumTotalText = rootView.findViewById(R.id.medium_total_text);
        hardTotalText = rootView.findViewById(R.id.hard_total_text);

        easyWonText = rootView.findViewById(R.id.easy_won_text);
        mediumWonText = rootView.findViewById(R.id.medium_won_text);
        hardWonText = rootView.findViewById(R.id.hard_won_text);

        easyLostText = rootView.findViewById(R.id.easy_lost_text);
        mediumLostText = rootView.findViewById(R.id.medium_lost_text);
        hardLostText = rootView.findViewById(R.id.hard_lost_text);

        // Requires AchievementPagerFragment.instance and its nextButton to exist before this view
        // is created; otherwise this line throws a NullPointerException.
        AchievementPagerFragment.instance.nextButton.setVisibility(View.GONE);
        // Monthly starts highlighted because the first bind in populateProfile uses monthly stats.
        monthlyTab.setBackgroundColor(getResources().getColor(R.color.darkPurple));

        // Each tab does the same steps in the same order: it calls the two ad methods, marks
        // itself darkPurple and the other tabs colorAccent, then rebinds the panel for its period
        // from userDetail.
        todayTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                todayTab.setBackgroundColor(getResources().getColor(R.color.darkPurple));
                weeklyTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                monthlyTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                allTimeTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                // If userDetail is still null, bindPeriodStats throws inside its try block and
                // prints the error, so only the tab colors change.
                bindPeriodStats("today", userDetail);
            }
        });
        weeklyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                todayTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                weeklyTab.setBackgroundColor(getResources().getColor(R.color.darkPurple));
                monthlyTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                allTimeTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                bindPeriodStats("weekly", userDetail);
            }
        });
        monthlyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                // resetTabColors produces exactly the monthly highlight, so this tab does not set
                // the colors itself.
                resetTabColors();
                bindPeriodStats("monthly", userDetail);
            }
        });
        allTimeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                todayTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                weeklyTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                monthlyTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                allTimeTab.setBackgroundColor(getResources().getColor(R.color.darkPurple));
                bindPeriodStats("alltime", userDetail);
            }
        });

        // hide the "your rank" bar while the user's own row is on screen
        leaderBoardView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                int lastItem = layoutManager.findLastVisibleItemPosition();
                int firstItem = layoutManager.findFirstVisibleItemPosition();
                // Skips the work until a real rank is known: -1 before any response and 0 when the
                // server sent zero.
                if (getUserRank() == -1 || getUserRank() == 0) {
                    return;
                }
                // The user's row is taken to be adapter position rank - 1. For example, rank 12 is
                // position 11, and the bar hides while 11 lies between the first and last visible
                // positions.
                if ((getUserRank() - 1) >= firstItem && (getUserRank() - 1) <= lastItem) {
                    // The visibility checks ensure that each slide animation starts once per
                    // change, not on every scroll event.
                    if (getYourRankLayout().getVisibility() != View.INVISIBLE) {
                        Animation slide_in_left = AnimationUtils.loadAnimation(getActivity(), R.anim.slidedown_animation);
                        getYourRankLayout().startAnimation(slide_in_left);
                        getYourRankLayout().setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (getYourRankLayout().getVisibility() != View.VISIBLE) {
                        getYourRankLayout().setVisibility(View.VISIBLE);
                        Animation slide_in_left = AnimationUtils.loadAnimation(getActivity(), R.anim.slidein_animation);
                        getYourRankLayout().startAnimation(slide_in_left);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        yourRankText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                // Brings position rank - 1 to the top edge of the list. For ranks above 100,
                // setUserRank removes this listener, because only the first page is loaded and
                // that row does not exist.
                layoutManager.scrollToPositionWithOffset((getUserRank() - 1), 0);
            }
        });

        overlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Reacts only to the finger lifting, so a single touch on the overlay starts one
                // slide-out.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    Animation slideToRight = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_to_left);
                    slideToRight.setDuration(500);

                    getScrollView().startAnimation(slideToRight);

                    slideToRight.setAnimationListener(new Animation.AnimationListener() {

                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        // The panel is hidden only after the 500 ms slide ends. Then the pager's
                        // back button and paging are restored, and the last-played text is cleared
                        // for the next player.
                        public void onAnimationEnd(Animation animation) {
                            getOverlayView().setVisibility(View.GONE);
                            getScrollView().clearAnimation();
                            getScrollView().setVisibility(View.GONE);
                            AchievementPagerFragment.instance.previousButton.setVisibility(View.VISIBLE);
                            AchievementPagerFragment.instance.pager.setPagingEnabled(true);
                            getLastPlayedText().setText("");
                        }
                    });
                }
                // Returning false leaves the touch unconsumed, so the overlay does not swallow the
                // event.
                return false;
            }
        });

        return rootView;
    }


    /**
     * Fills the three difficulty rows from raw counts. Quits count as losses, so the lost column
     * is lose plus quit, and the total is all three added together.
     */
    public final void bindGameStats(int easyWon, int easyLose, int easyQuit, int mediumWon, int mediumLose, int mediumQuit, int hardWon, int hardLose
            , int hardQuit) {
        // Java's + works left to right, so the integer sum is computed before "" turns it into
        // text. For example, 4 won, 2 lost and 1 quit shows 7 as the total and 3 as lost.
        easyTotalText.setText(easyWon + easyLose + easyQuit + "");
        easyWonText.setText(easyWon + "");
        easyLostText.setText(easyLose + easyQuit + "");

        mediumTotalText.setText(mediumWon + mediumQuit + mediumLose + "");
        mediumWonText.setText(mediumWon + "");
        mediumLostText.setText(mediumLose + mediumQuit + "");

        hardTotalText.setText(hardWon + hardLose + hardQuit + "");
        hardWonText.setText(hardWon + "");
        hardLostText.setText(hardLose + hardQuit + "");
    }

    /**
     * Resets the panel, slides it in and starts loading the chosen player's details. The itemCount
     * argument is passed on to populateProfile, which does not use it.
     */
    public void showUserDetail(int itemCount, UserDetailModel ud) {
        // Cleared first so that tab taps cannot show the previous player's stats while the new
        // details are loading.
        userDetail = null;
        populateProfile(itemCount, ud);
        // These three views are first looked up here. showSummary writes to them, so it only works
        // after showUserDetail has run at least once.
        pointsText = rootView.findViewById(R.id.points_text);
        coinsText = rootView.findViewById(R.id.coins_text);
        rankText = rootView.findViewById(R.id.rank_text);
        pointsText.setText("");
        coinsText.setText("");
        rankText.setText("");

        // The counts are reset to "0" and not to empty text because setAchievementDates parses the
        // won values with Integer.parseInt, which fails on an empty string.
        easyWonText.setText("0");
        mediumWonText.setText("0");
        hardWonText.setText("0");

        easyLostText.setText("0");
        mediumLostText.setText("0");
        hardLostText.setText("0");

        easyTotalText.setText("0");
        mediumTotalText.setText("0");
        hardTotalText.setText("0");

        // An empty list makes showAchievements show its "no achievements" message until the real
        // data arrives.
        showAchievements(new ArrayList<AchievementDataModel>());

        // Scrolls back to the top so every player's panel opens at its header, then starts the 500
        // ms slide-in under the overlay.
        scrollView.scrollTo(0, 0);
        scrollView.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);

        Animation slideToLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_to_right);
        slideToLeft.setDuration(500);

        scrollView.startAnimation(slideToLeft);

        // Matches the monthly bind that populateProfile performs when the user detail arrives.
        resetTabColors();
    }

    /**
     * Keeps only the entries whose status is true and sorts them newest first. It then shows
     * either the list or the empty message, so locked achievements built by setAchievementDates
     * never reach the adapter.
     */
    public void showAchievements(List<AchievementDataModel> achData) {

        try {
            // The list is replaced before the loop. If achData is null, the loop's exception is
            // caught and the empty list leads to the empty message.
            achievements = new ArrayList<AchievementDataModel>();

            for (int i = 0; i < achData.size(); i++) {
                if (achData.get(i).isStatus()) {
                    LogUtil.logError("**ach data", i + " " + achData.get(i).getData());
                    achievements.add(achData.get(i));
                }
            }

            // Completion dates are parsed as UTC with this pattern. The month names are read in
            // the device's default locale, as SimpleDateFormat does when no locale is given.
            @SuppressLint("SimpleDateFormat") final SimpleDateFormat format = new SimpleDateFormat("dd MMM, yyyy HH:mm:ss");
            @SuppressLint("SimpleDateFormat") SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM, yyyy hh:mm a");

            format.setTimeZone(TimeZone.getTimeZone("UTC"));

            // newest completion first
            Collections.sort(achievements, new Comparator<AchievementDataModel>() {
                @Override
                public int compare(AchievementDataModel o1, AchievementDataModel o2) {
                    try {
                        // A date that fails to parse becomes the epoch, so it compares as older
                        // than any parsed date and sorts to the end.
                        firstDate = format.parse(o1.getCompletionDate());
                    } catch (ParseException e) {
                        firstDate = new Date(0);
                    }
                    try {
                        secondDate = format.parse(o2.getCompletionDate());
                        LogUtil.logError("**date 1 and 2", firstDate + " " + secondDate);
                    } catch (ParseException e) {
                        secondDate = new Date(0);
                    }
                    // Comparing second against first reverses the natural order, which gives
                    // newest first. For example, a March date sorts before a January date.
                    return secondDate.compareTo(firstDate);
                }
            });

        } catch (Exception e) {
            // Any failure while filtering or sorting is printed, and the method still goes on to
            // bind whatever is now in achievements.
            e.printStackTrace();
        }


        RecyclerView rv = rootView.findViewById(R.id.achievement_recycler_view);
        // Nested scrolling is turned off so the list scrolls together with the surrounding
        // NestedScrollView and does not scroll on its own.
        rv.setNestedScrollingEnabled(false);
        TextView emptyTextView = rootView.findViewById(R.id.emptyText);

        String emptyString = getString(R.string.no_achievements_message);
        emptyTextView.setText(GameUtils2.toHtmlSpanned(emptyString));

        // With no achieved entries, only the message shows. The recycler is hidden, not emptied,
        // so its old adapter stays attached.
        if (achievements.size() == 0) {
            emptyTextView.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);

        } else {

            emptyTextView.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are created on every call, so nothing from the
            // previous player's list is carried over.
            AchievementAdapter achievementAdapter = new AchievementAdapter(getActivity());
            rv.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv.setItemAnimator(new DefaultItemAnimator());
            rv.setAdapter(achievementAdapter);
            achievementAdapter.setAchData(achievements, true);


        }
    }

    /**
     * Requests page one and, depending on the rank in the response, a second page. Every
     * successful path ends by giving the adapter the collected rows with the rank and hiding the
     * progress bar.
     */
    public void fetchLeaderBoard() {
        LogUtil.logError("**leaderboardapi", "in");

        LeaderBoardApi api = ApiClient.getClient(getActivity()).create(LeaderBoardApi.class);
        // When offline, nothing is requested and the progress bar is not changed.
        // refreshLeaderBoard handles the offline case before calling this method.
        if (GameUtils.isNetworkAvailable(getActivity())) {
            final UserDataModel ud = userPrefs.loadUserModel();
            // First page: 20 rows from offset 0. The 3 is passed unchanged to both requests.
            startOffset = 0;
            api.getLeaderBoard(3, startOffset, 20, ud.getAuthToken()).enqueue(new LeaderBoardCallback<LeaderBoardModel>(getActivity()) {
                @Override
                public void handleFailure(Call<LeaderBoardModel> call, Throwable t) {
                    // The UI updates are wrapped in a try block so that a failure while showing
                    // the error does not escape the callback.
                    try {
                        progressBar.setVisibility(View.GONE);
                        getLeaderBoardView().setVisibility(View.GONE);
                        getEmptyText().setText(getResources().getString(R.string.error_message));
                        getEmptyText().setVisibility(View.VISIBLE);
                        t.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void handleSuccess(final LeaderBoardModel o, Response response) {

                    // Clearing here, and not when the request is made, keeps the old rows in the
                    // list until new data replaces them.
                    leaderBoardEntries.clear();

                    if (!o.getData().isEmpty()) {

                        leaderBoardEntries.addAll(o.getData());
                        getLeaderBoardView().setVisibility(View.VISIBLE);
                        getEmptyText().setVisibility(View.GONE);

                    } else {
                        getLeaderBoardView().setVisibility(View.GONE);
                        getEmptyText().setText(GameUtils2.toHtmlSpanned(getResources().getString(R.string.leaderboard_empty_message)));
                        getEmptyText().setVisibility(View.VISIBLE);
                    }

                    // Stores the monthly rank without touching any views. The string must be
                    // numeric, because Integer.parseInt throws otherwise.
                    assignUserRank(Integer.parseInt(o.getRanks().getMonthlyRank()));

                    int positionRank = getUserRank();
                    // Ranks up to 20 fit in the first page, so no second request is made. This
                    // branch also takes 0 and negative ranks, and setUserRank ignores 0.
                    if (positionRank <= 20) {
                        setUserRank(Integer.parseInt(o.getRanks().getMonthlyRank()));

                        LogUtil.logError("autolog", "o.getRank(): " + Integer.parseInt(o.getRanks().getMonthlyRank()));

                        getLeaderBoardAdapter().setleaderBoardData(leaderBoardEntries, getUserRank());
                        progressBar.setVisibility(View.GONE);


                    } else if (getUserRank() >= 20 && getUserRank() <= 100) {

                        // load a second page so the user's own row is in the list
                        int limit = 20;

                        // Rank 20 is already handled by the first branch, so this block covers 21
                        // to 100. The limit grows in steps of 20: 21-40 gets 20, 41-60 gets 40,
                        // 61-80 gets 60 and 81-100 gets 80. For example, rank 55 with offset 20
                        // and limit 40 covers rows 21 to 60.
                        if (getUserRank() >= 41 && getUserRank() <= 60) {
                            LogUtil.logError("autolog", "positionRank: else if " + getUserRank());
                            LogUtil.logError("autolog", "limit: " + 40);
                            limit = 40;

                        } else if (getUserRank() >= 61 && getUserRank() <= 80) {
                            limit = 60;

                        } else if (getUserRank() >= 81 && getUserRank() <= 100) {
                            limit = 80;
                        }

                        // The second request starts right after the rows already received, so the
                        // two pages join without overlap.
                        startOffset = o.getData().size();
                        LogUtil.logError("autolog", "startOffset: " + (startOffset));
                        // Nests the second request inside the first page's success, so the second
                        // page can only be appended after the first page's rows are in the list.
                        ApiClient.getClient(getActivity()).create(LeaderBoardApi.class).getLeaderBoard(3, startOffset, limit, ud.getAuthToken()).enqueue(new LeaderBoardCallback<LeaderBoardModel>(getActivity()) {
                            @Override
                            public void handleSuccess(LeaderBoardModel o, Response response) {
                                LogUtil.logError("autolog", "handleSuccess: handleSuccess");
                                if (!o.getData().isEmpty()) {
                                    leaderBoardEntries.addAll(o.getData());
                                }

                                // The rank shown comes from the second response, and it overwrites
                                // the value stored from the first response.
                                setUserRank(Integer.parseInt(o.getRanks().getMonthlyRank()));
                                getLeaderBoardAdapter().setleaderBoardData(leaderBoardEntries, getUserRank());
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void handleFailure(Call<LeaderBoardModel> call, Throwable t) {
                                // If the second page fails, the first page is still shown with the
                                // rank from the first response.
                                getLeaderBoardAdapter().setleaderBoardData(leaderBoardEntries, getUserRank());
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        // Ranks above 100 get only the first page. setUserRank then removes the
                        // rank tap, because position rank - 1 is not loaded.
                        setUserRank(Integer.parseInt(o.getRanks().getMonthlyRank()));
                        getLeaderBoardAdapter().setleaderBoardData(leaderBoardEntries, getUserRank());
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });


        }
    }

    /**
     * Turns one period's completed achievements into the 30 entries the panel can show, then
     * passes them to showAchievements. Flags for streak, first-win and full-house achievements
     * come from the server list. The win-count achievements come from the won counts already on
     * screen.
     */
    public final void setAchievementDates(List<UserDetailModel.Achievement> achievementList) {
        CoinsAchievementModel coinsAchievementModel = new CoinsAchievementModel();

        List<String> achievementDates = new ArrayList<>();

        // A 37-slot date table, where achievement number n is stored at index n - 1. Slots 0 to 6
        // are never filled here and stay empty.
        for (int i = 0; i < 37; i++) {
            achievementDates.add("");
        }
        // A null list is treated as empty, so every entry is built as not achieved unless the win
        // counts unlock it.
        if (achievementList == null) {
            achievementList = new ArrayList<>();
        }
        for (int i = 0; i < achievementList.size(); i++) {
            // Numbers not listed here are skipped. If a number repeats, the later entry's date
            // overwrites the earlier one. For example, "12" sets the medium three-in-a-row flag
            // and writes its local date into slot 11.
            switch (achievementList.get(i).getAchNo()) {
                case "8":
                    coinsAchievementModel.setWonfirstGameEasy(true);
                    achievementDates.set(7, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "9":
                    coinsAchievementModel.setWonfirstGameMedium(true);
                    achievementDates.set(8, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "10":
                    coinsAchievementModel.setWonfirstGameHard(true);
                    achievementDates.set(9, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "11":
                    coinsAchievementModel.setWon3ConGameEasy(true);
                    achievementDates.set(10, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "12":
                    coinsAchievementModel.setWon3ConGameMedium(true);
                    achievementDates.set(11, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "13":
                    coinsAchievementModel.setWon3ConGameHard(true);
                    achievementDates.set(12, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "14":
                    coinsAchievementModel.setWon5ConGameEasy(true);
                    achievementDates.set(13, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "15":
                    coinsAchievementModel.setWon5ConGameMedium(true);
                    achievementDates.set(14, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "16":
                    coinsAchievementModel.setWon5ConGameHard(true);
                    achievementDates.set(15, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "17":
                    coinsAchievementModel.setWon10ConGameEasy(true);
                    achievementDates.set(16, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "18":
                    coinsAchievementModel.setWon10ConGameMedium(true);
                    achievementDates.set(17, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "19":
                    coinsAchievementModel.setWon10ConGameHard(true);
                    achievementDates.set(18, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                // Numbers 20 to 34 only record a date. Whether these are achieved depends on the
                // win counts further down, so an entry can count as achieved with an empty date.
                case "20":
                    achievementDates.set(19, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "21":
                    achievementDates.set(20, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "22":
                    achievementDates.set(21, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "23":
                    achievementDates.set(22, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "24":
                    achievementDates.set(23, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "25":
                    achievementDates.set(24, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "26":
                    achievementDates.set(25, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "27":
                    achievementDates.set(26, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "28":
                    achievementDates.set(27, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "29":
                    achievementDates.set(28, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "30":
                    achievementDates.set(29, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "31":
                    achievementDates.set(30, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "32":
                    achievementDates.set(31, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "33":
                    achievementDates.set(32, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "34":
                    achievementDates.set(33, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                // Numbers 35 to 37 set the full-house flags and fill the last three date slots.
                case "35":
                    coinsAchievementModel.setFullHouseEasy(true);
                    achievementDates.set(34, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "36":
                    coinsAchievementModel.setFullHouseMedium(true);
                    achievementDates.set(35, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;

                case "37":
                    coinsAchievementModel.setFullHouseHard(true);
                    achievementDates.set(36, GameUtils2.formatUtcToLocal(achievementList.get(i).getCompletionDate()));
                    break;
            }
        }
        // Reads the won counts back from the text views, so bindGameStats must run first. Text
        // that is not a number throws here, outside the try block below, and the exception reaches
        // the caller's catch.
        coinsAchievementModel.setWonGameCountEasy(Integer.parseInt(easyWonText.getText().toString()));
        coinsAchievementModel.setWonGameCountMedium(Integer.parseInt(mediumWonText.getText().toString()));
        coinsAchievementModel.setWonGameCountHard(Integer.parseInt(hardWonText.getText().toString()));

        try {
            // Entries are added in a fixed order that matches date slots 7 to 36. Each entry pairs
            // its title with true or false, a fixed number and the date from its slot.
            List<AchievementDataModel> achievementData = new ArrayList();

            if (coinsAchievementModel.isWonfirstGameEasy()) {
                achievementData.add(new AchievementDataModel("Win first game in easy mode", true, 500, achievementDates.get(7)));
            } else {

                AchievementDataModel data = new AchievementDataModel("Win first game in easy mode", false, 500, achievementDates.get(7));
                achievementData.add(data);
            }

            if (coinsAchievementModel.isWonfirstGameMedium()) {
                achievementData.add(new AchievementDataModel("Win first game in medium mode", true, 1000, achievementDates.get(8)));
            } else {
                achievementData.add(new AchievementDataModel("Win first game in medium mode", false, 1000, achievementDates.get(8)));
            }
            if (coinsAchievementModel.isWonfirstGameHard()) {
                achievementData.add(new AchievementDataModel("Win first game in hard mode", true, 2000, achievementDates.get(9)));

            } else {
                achievementData.add(new AchievementDataModel("Win first game in hard mode", false, 2000, achievementDates.get(9)));
            }
            if (coinsAchievementModel.isWon3ConGameEasy()) {
                achievementData.add(new AchievementDataModel("Win 3 consecutive games in easy mode", true, 2000, achievementDates.get(10)));

            } else {

                achievementData.add(new AchievementDataModel("Win 3 consecutive games in easy mode", false, 2000, achievementDates.get(10)));
            }
            if (coinsAchievementModel.isWon3ConGameMedium()) {
                achievementData.add(new AchievementDataModel("Win 3 consecutive games in medium mode", true, 3000, achievementDates.get(11)));

            } else {
                achievementData.add(new AchievementDataModel("Win 3 consecutive games in medium mode", false, 3000, achievementDates.get(11)));
            }
            if (coinsAchievementModel.isWon3ConGameHard()) {
                achievementData.add(new AchievementDataModel("Win 3 consecutive games in hard mode", true, 5000, achievementDates.get(12)));

            } else {
                achievementData.add(new AchievementDataModel("Win 3 consecutive games in hard mode", false, 5000, achievementDates.get(12)));
            }
            if (coinsAchievementModel.isWon5ConGameEasy()) {
                achievementData.add(new AchievementDataModel("Win 5 consecutive games in easy mode", true, 5000, achievementDates.get(13)));

            } else {
                achievementData.add(new AchievementDataModel("Win 5 consecutive games in easy mode", false, 5000, achievementDates.get(13)));
            }
            if (coinsAchievementModel.isWon5ConGameMedium()) {
                achievementData.add(new AchievementDataModel("Win 5 consecutive games in medium mode", true, 10000, achievementDates.get(14)));

            } else {
                achievementData.add(new AchievementDataModel("Win 5 consecutive games in medium mode", false, 10000, achievementDates.get(14)));
            }
            if (coinsAchievementModel.isWon5ConGameHard()) {
                achievementData.add(new AchievementDataModel("Win 5 consecutive games in hard mode", true, 25000, achievementDates.get(15)));

            } else {
                achievementData.add(new AchievementDataModel("Win 5 consecutive games in hard mode", false, 25000, achievementDates.get(15)));
            }
            if (coinsAchievementModel.isWon10ConGameEasy()) {
                achievementData.add(new AchievementDataModel("Win 10 consecutive games in easy mode", true, 50000, achievementDates.get(16)));

            } else {
                achievementData.add(new AchievementDataModel("Win 10 consecutive games in easy mode", false, 50000, achievementDates.get(16)));
            }
            if (coinsAchievementModel.isWon10ConGameMedium()) {
                achievementData.add(new AchievementDataModel("Win 10 consecutive games in medium mode", true, 100000, achievementDates.get(17)));

            } else {
                achievementData.add(new AchievementDataModel("Win 10 consecutive games in medium mode", false, 100000, achievementDates.get(17)));
            }
            if (coinsAchievementModel.isWon10ConGameHard()) {
                achievementData.add(new AchievementDataModel("Win 10 consecutive games in hard mode", true, 300000, achievementDates.get(18)));

            } else {
                achievementData.add(new AchievementDataModel("Win 10 consecutive games in hard mode", false, 300000, achievementDates.get(18)));
            }

            LogUtil.logError("**coins achieve", "" + coinsAchievementModel.wonGameCountEasy);
            // The count achievements use the selected period's won count. For example, 12 easy
            // wins unlocks the 5 and 10 game entries but not 25, 50 or 100.
            if (coinsAchievementModel.wonGameCountEasy >= 5) {
                achievementData.add(new AchievementDataModel("Win 5 games in easy mode", true, 2000, achievementDates.get(19)));

            } else {
                achievementData.add(new AchievementDataModel("Win 5 games in easy mode", false, 2000, achievementDates.get(19)));

            }
            if (coinsAchievementModel.wonGameCountMedium >= 5) {
                achievementData.add(new AchievementDataModel("Win 5 games in medium mode", true, 3000, achievementDates.get(20)));

            } else {
                achievementData.add(new AchievementDataModel("Win 5 games in medium mode", false, 3000, achievementDates.get(20)));

            }
            if (coinsAchievementModel.wonGameCountHard >= 5) {
                achievementData.add(new AchievementDataModel("Win 5 games in hard mode", true, 5000, achievementDates.get(21)));

            } else {
                achievementData.add(new AchievementDataModel("Win 5 games in hard mode", false, 5000, achievementDates.get(21)));

            }
            if (coinsAchievementModel.wonGameCountEasy >= 10) {
                achievementData.add(new AchievementDataModel("Win 10 games in easy mode", true, 5000, achievementDates.get(22)));

            } else {
                achievementData.add(new AchievementDataModel("Win 10 games in easy mode", false, 5000, achievementDates.get(22)));

            }
            if (coinsAchievementModel.wonGameCountMedium >= 10) {
                achievementData.add(new AchievementDataModel("Win 10 games in medium mode", true, 10000, achievementDates.get(23)));

            } else {
                achievementData.add(new AchievementDataModel("Win 10 games in medium mode", false, 10000, achievementDates.get(23)));

            }
            if (coinsAchievementModel.wonGameCountHard >= 10) {
                achievementData.add(new AchievementDataModel("Win 10 games in hard mode", true, 25000, achievementDates.get(24)));

            } else {
                achievementData.add(new AchievementDataModel("Win 10 games in hard mode", false, 25000, achievementDates.get(24)));
            }
            if (coinsAchievementModel.wonGameCountEasy >= 25) {
                achievementData.add(new AchievementDataModel("Win 25 games in easy mode", true, 10000, achievementDates.get(25)));

            } else {
                achievementData.add(new AchievementDataModel("Win 25 games in easy mode", false, 10000, achievementDates.get(25)));
            }
            if (coinsAchievementModel.wonGameCountMedium >= 25) {
                achievementData.add(new AchievementDataModel("Win 25 games in medium mode", true, 20000, achievementDates.get(26)));

            } else {
                achievementData.add(new AchievementDataModel("Win 25 games in medium mode", false, 20000, achievementDates.get(26)));

            }
            if (coinsAchievementModel.wonGameCountHard >= 25) {
                achievementData.add(new AchievementDataModel("Win 25 games in hard mode", true, 50000, achievementDates.get(27)));

            } else {
                achievementData.add(new AchievementDataModel("Win 25 games in hard mode", false, 50000, achievementDates.get(27)));
            }
            if (coinsAchievementModel.wonGameCountEasy >= 50) {
                achievementData.add(new AchievementDataModel("Win 50 games in easy mode", true, 50000, achievementDates.get(28)));

            } else {
                achievementData.add(new AchievementDataModel("Win 50 games in easy mode", false, 50000, achievementDates.get(28)));

            }
            if (coinsAchievementModel.wonGameCountMedium >= 50) {
                achievementData.add(new AchievementDataModel("Win 50 games in medium mode", true, 100000, achievementDates.get(29)));

            } else {
                achievementData.add(new AchievementDataModel("Win 50 games in medium mode", false, 100000, achievementDates.get(29)));

            }
            if (coinsAchievementModel.wonGameCountHard >= 50) {
                achievementData.add(new AchievementDataModel("Win 50 games in hard mode", true, 300000, achievementDates.get(30)));

            } else {
                achievementData.add(new AchievementDataModel("Win 50 games in hard mode", false, 300000, achievementDates.get(30)));
            }
            if (coinsAchievementModel.wonGameCountEasy >= 100) {
                achievementData.add(new AchievementDataModel("Win 100 games in easy mode", true, 100000, achievementDates.get(31)));

            } else {
                achievementData.add(new AchievementDataModel("Win 100 games in easy mode", false, 100000, achievementDates.get(31)));

            }
            if (coinsAchievementModel.wonGameCountMedium >= 100) {
                achievementData.add(new AchievementDataModel("Win 100 games in medium mode", true, 200000, achievementDates.get(32)));

            } else {
                achievementData.add(new AchievementDataModel("Win 100 games in medium mode", false, 200000, achievementDates.get(32)));

            }
            if (coinsAchievementModel.wonGameCountHard >= 100) {
                achievementData.add(new AchievementDataModel("Win 100 games in hard mode", true, 500000, achievementDates.get(33)));

            } else {
                achievementData.add(new AchievementDataModel("Win 100 games in hard mode", false, 500000, achievementDates.get(33)));
            }
            if (coinsAchievementModel.isFullHouseEasy()) {
                achievementData.add(new AchievementDataModel("Full house in easy mode", true, 50000, achievementDates.get(34)));

            } else {
                achievementData.add(new AchievementDataModel("Full house in easy mode", false, 50000, achievementDates.get(34)));

            }
            if (coinsAchievementModel.isFullHouseMedium()) {
                achievementData.add(new AchievementDataModel("Full house in medium mode", true, 100000, achievementDates.get(35)));

            } else {
                achievementData.add(new AchievementDataModel("Full house in medium mode", false, 100000, achievementDates.get(35)));
            }
            if (coinsAchievementModel.isFullHouseHard()) {
                achievementData.add(new AchievementDataModel("Full house in hard mode", true, 500000, achievementDates.get(36)));

            } else {
                achievementData.add(new AchievementDataModel("Full house in hard mode", false, 500000, achievementDates.get(36)));
            }
            LogUtil.logError("**addSentences", "" + coinsAchievementModel.isFbLoginFstTime());
            // Called only when every entry was built. If building fails, the catch below leaves
            // the previously shown achievements in place.
            showAchievements(achievementData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the panel header from the list row and then requests the full player detail. Only a
     * successful response provides userDetail and the monthly stats.
     */
    public void populateProfile(int itemCount, UserDetailModel ud) {
        userData = new UserDataModel();
        // The auth token for the detail request comes from the stored user model, not from the
        // player being shown.
        userData = userPrefs.loadUserModel();

        ImageView mDisplayImage = rootView.findViewById(R.id.profile_pic);
        TextView profileName = rootView.findViewById(R.id.profile_name);
        TextView levelDesc = rootView.findViewById(R.id.level_desc_text);
        ProgressBar levelProgress = rootView.findViewById(R.id.level_progress);

        // An empty avatar address falls back to the local player icon.
        if (!ud.getAvatar().isEmpty()) {
            Picasso.with(getActivity()).load(ud.getAvatar()).into(mDisplayImage);
        } else {
            Picasso.with(getActivity()).load(GameUtils2.getPlayerIconId(getActivity())).into(mDisplayImage);
        }
        profileName.setText(GameUtils2.toHtmlSpanned(ud.getName()));


        levelDesc.setText("Level - " + ud.getLevel());
        // Animates the level bar from 0 up to the player's progress value over 800 ms.
        ProgressAnimation progressAnimation = new ProgressAnimation(levelProgress, 0, ud.getProgress(), getActivity());
        progressAnimation.setDuration(800);
        levelProgress.startAnimation(progressAnimation);

        apiService = ApiClient.getClient(getActivity()).create(LeaderBoardApi.class);


        // When offline, no request is made, so the panel keeps the zeros from showUserDetail and
        // userDetail stays null.
        if (GameUtils.isNetworkAvailable(getActivity())) {
            final ProgressBar loader = rootView.findViewById(R.id.loader2);
            loader.setVisibility(View.VISIBLE);
            // The uid must be a numeric string, because it is parsed with Integer.parseInt before
            // the call is made.
            apiService.getUserDetail(Integer.parseInt(ud.getUid()), 1, "", userData.getAuthToken()).enqueue(new DefaultApiCallback<DefaultAPIModel>(getActivity()) {
                @Override
                public void handleFailure(Call<DefaultAPIModel> call, Throwable t) {
                    // On failure, only the small loader is hidden. userDetail stays null, so tab
                    // taps change colors only.
                    loader.setVisibility(View.GONE);
                    t.printStackTrace();
                }

                @Override
                public void handleSuccess(final DefaultAPIModel o, Response response) {
                    // Stored first so the tabs can rebind from this object later without making
                    // another request.
                    userDetail = o.getData();
                    getLastPlayedText().setText (
                            GameUtils2.toHtmlSpanned ( "Last played "+ getUserPrefs ().getRelativeTime (
                                    o.getData ().getLast_played_time () )+ " on v"+
                                    o.getData ().getApp_version ()

                            ) );
                    // The first bind is always monthly, which matches the tab highlight set by
                    // showUserDetail.
                    bindPeriodStats("monthly", o.getData());

                    loader.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Maps a period name to the matching getters and runs showSummary, bindGameStats and
     * setAchievementDates. Any other string does nothing. Each branch has its own try block, so an
     * exception partway through leaves the views already updated as they are.
     */
    public void bindPeriodStats(String period, UserDetailModel ud) {
        if (period.equals("today")) {
            try {
                // The order matters: setAchievementDates reads the won counts that bindGameStats
                // has just written.
                showSummary(ud.getDailyCoin(), ud.getDaily_point(), ud.getDaily_rank());
                bindGameStats(ud.getDaily_easy_won(), ud.getDaily_easy_lost(), ud.getDaily_easy_quit(), ud.getDaily_medium_won(), ud.getDaily_medium_lost(), ud.getDaily_medium_quit(), ud.getDaily_hard_won(), ud.getDaily_hard_lost(), ud.getDaily_hard_quit());
                setAchievementDates(ud.getDailyAchievement());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (period.equals("weekly")) {
            try {
                showSummary(ud.getWeeklyCoin(), ud.getWeekly_point(), ud.getWeekly_rank());
                bindGameStats(ud.getWeekly_easy_won(), ud.getWeekly_easy_lost(), ud.getWeekly_easy_quit(), ud.getWeekly_medium_won(), ud.getWeekly_medium_lost(), ud.getWeekly_medium_quit(), ud.getWeekly_hard_won(), ud.getWeekly_hard_lost(), ud.getWeekly_hard_quit());
                setAchievementDates(ud.getWeeklyAchievement());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (period.equals("monthly")) {
            try {
                showSummary(ud.getMonthlyCoin(), ud.getMonthly_point(), ud.getMonthly_rank());
                bindGameStats(ud.getMonthly_easy_won(), ud.getMonthly_easy_lost(), ud.getMonthly_easy_quit(), ud.getMonthly_medium_won(), ud.getMonthly_medium_lost(), ud.getMonthly_medium_quit(), ud.getMonthly_hard_won(), ud.getMonthly_hard_lost(), ud.getMonthly_hard_quit());
                setAchievementDates(ud.getMonthlyAchievement());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (period.equals("alltime")) {

            try {
                // The all-time branch uses the getters without a period prefix for its game
                // counts.
                showSummary(ud.getOverallCoin(), ud.getOverall_point(), ud.getOverall_rank());
                bindGameStats(ud.getEasy_won(), ud.getEasy_lost(), ud.getEasy_quit(), ud.getMedium_won(), ud.getMedium_lost(), ud.getMedium_quit(), ud.getHard_won(), ud.getHard_lost(), ud.getHard_quit());
                setAchievementDates(ud.getAllTimeAchievement());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Highlights the monthly tab, which is the default period, and sets the other three tabs to
     * the accent color.
     */
    public void resetTabColors() {
        todayTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        weeklyTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        monthlyTab.setBackgroundColor(getResources().getColor(R.color.darkPurple));
        allTimeTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Updates the floating rank bar. A rank of 0 is ignored, so the previous rank and text stay.
     */
    public void setUserRank(int rank) {
        if (rank != 0) {
            userRank = rank;
            // Shows the bar for ranks of 9 and above. Nothing here hides it for smaller ranks; the
            // scroll listener hides it while the row is visible.
            if (userRank >= 9) {
                yourRankLayout.setVisibility(View.VISIBLE);
            }
            // Underlines the text as tappable when the row is in the loaded range. For ranks above
            // 100 the click listener is removed, and nothing in this class adds it back.
            if (userRank <= 100)
                yourRankText.setPaintFlags(yourRankText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            else
                yourRankText.setOnClickListener(null);
            yourRankText.setText("YOUR RANK IS " + userRank);
        }
    }

    /**
     * Writes the period's totals into the header. showUserDetail must have run first, because that
     * method looks up these three views.
     */
    public void showSummary(String coins, int points, int rank) {

        pointsText.setText("");
        coinsText.setText("");
        rankText.setText("");
        pointsText.setText(getUserPrefs().formatNumber(points) + "");
        // Coins arrive as a string and are parsed as a long. Text that is not a number throws, and
        // bindPeriodStats catches the exception.
        coinsText.setText(getUserPrefs().formatNumber(Long.parseLong(coins)) + "");
        rankText.setText(rank + "");
    }

    //getter n setter
    private int getUserRank() {
        return userRank;
    }

    /**
     * Unlike setUserRank, this stores any value, including 0, and changes no views. It returns the
     * value it stored.
     */
    private int assignUserRank(int userRank) {
        this.userRank = userRank;
        return userRank;
    }

    /**
     * Package-private accessors used by the anonymous listeners and callbacks above to reach the
     * current views, the preferences helper and the adapter.
     */
    LinearLayout getYourRankLayout() {
        return yourRankLayout;
    }

    GameUtils getUserPrefs() {
        return userPrefs;
    }

    NestedScrollView getScrollView() {
        return scrollView;
    }

    View getOverlayView() {
        return overlayView;
    }

    TextView getLastPlayedText() {
        return lastPlayedText;
    }

    RecyclerView getLeaderBoardView() {
        return leaderBoardView;
    }

    TextView getEmptyText() {
        return emptyText;
    }

    LeaderBoardMonthlyAdapter getLeaderBoardAdapter(){
        return leaderBoardAdapter;
    }

}
