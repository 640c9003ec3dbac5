/*
 * Shows the signed-in player's daily leaderboard as a three-column grid, plus a slide-up panel
 * with one player's stats and achievements. fetchLeaderboard loads a first page of 20 rows and
 * reads the player's daily rank from the response. For ranks 21 to 100 it requests a second page
 * so the player's own row is in the list, then hands the combined entries and the rank to the
 * adapter. The rank field also drives a banner that slides in while the player's row is off
 * screen; tapping the banner scrolls to that row. showUserDetail clears the panel, bindUserProfile
 * requests that player's details, and showStatsForPeriod then fills the summary, game stats and
 * achievements for the chosen tab. The order matters: showGameStats writes the won counts as text,
 * and loadAchievements reads them back.
 */
package leaderboard;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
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
import com.game.doteenpanch.adapter.LeaderBoardDailyAdapter;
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

public class LeaderboardDailyFragment extends Fragment {
	public RecyclerView leaderBoardView;
	public UserDetailModel userDetail;
	/**
	 * pointsText, coinsText and rankText are looked up only in showUserDetail, not in
	 * onCreateView. showSummary can therefore write to them only after a profile has been opened
	 * once; before that, showStatsForPeriod's catch absorbs the failure.
	 */
	public TextView pointsText, coinsText, rankText, allTimeTab, monthlyTab, weeklyTab, todayTab, lastPlayedText, easyTotalText, easyWonText, easyLostText,
			mediumTotalText, mediumWonText, mediumLostText, hardTotalText, hardWonText, hardLostText;
	/**
	 * One-based position of the player in the daily list; row index is rank - 1. It stays -1 until
	 * the first leaderboard response arrives. The scroll listener ignores both -1 and 0.
	 */
	public int rank = -1;
	public LinearLayout rankBanner;
	public View overlay;
	public ProgressBar loadingBar;
	/**
	 * Shared by both leaderboard requests. The first-page callback clears it and the second-page
	 * callback appends to it, so the adapter receives both pages in order.
	 */
	public List<UserDetailModel> entries;
	public List<AchievementDataModel> achievements;
	public LeaderBoardApi leaderBoardApi;
	public GameUtils appHelper;
	public UserDataModel userData;
	public LeaderBoardDailyAdapter leaderBoardAdapter;
	public View rootView;
	public TextView yourRankText;
	public NestedScrollView scrollView;
	public TextView messageText;
	/**
	 * firstDate and secondDate are scratch fields that the date comparator overwrites on every
	 * compare call. They carry no meaning between calls.
	 */
	public Date firstDate;
	public Date secondDate;
	/**
	 * Offset sent with the leaderboard request. fetchLeaderboard resets it to 0 for the first page,
	 * and the paged second request sets it to the first-page size.
	 */
	public int startOffset = 0;
	/**
	 * Points to the most recently created fragment view, because onCreateView overwrites it each
	 * time.
	 */
	public static LeaderboardDailyFragment instance;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because a Fragment returns its view and the framework attaches it
		// to the container itself.
		rootView = inflater.inflate(R.layout.new_leaderboard, container, false);
		Log.e("TAG", "LeaderboardDailyFragment:00000 " );
		instance = this;
		appHelper = new GameUtils(getActivity());
		entries = new ArrayList<>();
		achievements = new ArrayList<>();
		loadingBar = rootView.findViewById(R.id.loading);
		// An empty placeholder, so the tab listeners have a model to read before any profile has
		// been fetched.
		userDetail = new UserDetailModel();
		allTimeTab = rootView.findViewById(R.id.allTimeTab);
		monthlyTab = rootView.findViewById(R.id.monthlyTab);
		todayTab = rootView.findViewById(R.id.todayTab);
		weeklyTab = rootView.findViewById(R.id.weeklyTab);
		lastPlayedText = rootView.findViewById(R.id.lastPlayed);
		overlay = rootView.findViewById(R.id.overlay);
		scrollView = rootView.findViewById(R.id.statsContainer);
		leaderBoardView = rootView.findViewById(R.id.leaderboard);
		yourRankText = rootView.findViewById(R.id.your_rank_overlapping);
		rankBanner = rootView.findViewById(R.id.rankBanner);
		messageText = rootView.findViewById(R.id.messageText);
		// The same no-data text is reused when the device is offline and when the server returns
		// an empty list.
		String message = getResources().getString(R.string.noDataFound);
		messageText.setText(GameUtils2.toHtmlSpanned(message));
		leaderBoardAdapter = new LeaderBoardDailyAdapter(getActivity());
		// Span count 3 with vertical orientation puts three entries in each row. Adapter positions
		// still count single entries, so rank 25 is position 24, not row 24.
		GridLayoutManager layoutManager = new LinearLayoutManagerWithSmoothScroller(getActivity(), 3, LinearLayoutManager.VERTICAL,
				false);
		leaderBoardView.setLayoutManager(layoutManager);
		leaderBoardView.setItemAnimator(new DefaultItemAnimator());
		leaderBoardView.setAdapter(leaderBoardAdapter);
		easyTotalText = rootView.findViewById(R.id.easy_games_played);
		mediumTotalText = rootView.findViewById(R.id.medium_games_played);
		hardTotalText = rootView.findViewById(R.id.hard_games_played);
		easyWonText = rootView.findViewById(R.id.easy_games_won);
		mediumWonText = rootView.findViewById(R.id.medium_games_won);
		hardWonText = rootView.findViewById(R.id.hard_games_won);
		easyLostText = rootView.findViewById(R.id.easy_games_lost);
		mediumLostText = rootView.findViewById(R.id.medium_games_lost);
		hardLostText = rootView.findViewById(R.id.hard_games_lost);
		// Today starts highlighted, matching the period that bindUserProfile displays first.
		todayTab.setBackgroundColor(getResources().getColor(R.color.tab_bar_color));
		// The today tab calls resetTabColors, which highlights today and dims the rest. The other
		// three tabs set the colours inline to the same effect.
		todayTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LocalBaseActivity.current.processProgressAd();
				LocalBaseActivity.current.rotateAd();
				resetTabColors();
				// Tabs read the userDetail field. Until bindUserProfile's request returns, that
				// field holds an empty model.
				showStatsForPeriod("today", userDetail);
			}
		});
		// Highlights weekly, dims the other three tabs, and redraws the panel from whatever
		// userDetail currently holds.
		weeklyTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LocalBaseActivity.current.processProgressAd();
				LocalBaseActivity.current.rotateAd();
				todayTab.setBackgroundColor(getResources().getColor(R.color.backgroungColor));
				weeklyTab.setBackgroundColor(getResources().getColor(R.color.tab_bar_color));
				monthlyTab.setBackgroundColor(getResources().getColor(R.color.backgroungColor));
				allTimeTab.setBackgroundColor(getResources().getColor(R.color.backgroungColor));
				showStatsForPeriod("weekly", userDetail);
			}
		});
		monthlyTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LocalBaseActivity.current.processProgressAd();
				LocalBaseActivity.current.rotateAd();
				todayTab.setBackgroundColor(getResources().getColor(R.color.backgroungColor));
				weeklyTab.setBackgroundColor(getResources().getColor(R.color.backgroungColor));
				monthlyTab.setBackgroundColor(getResources().getColor(R.color.tab_bar_color));
				allTimeTab.setBackgroundColor(getResources().getColor(R.color.backgroungColor));
				showStatsForPeriod("monthly", userDetail);
			}
		});
		allTimeTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LocalBaseActivity.current.processProgressAd();
				LocalBaseActivity.current.rotateAd();
				todayTab.setBackgroundColor(getResources().getColor(R.color.backgroungColor));
				weeklyTab.setBackgroundColor(getResources().getColor(R.color.backgroungColor));
				monthlyTab.setBackgroundColor(getResources().getColor(R.color.backgroungColor));
				allTimeTab.setBackgroundColor(getResources().getColor(R.color.tab_bar_color));
				showStatsForPeriod("alltime", userDetail);
			}
		});

		// Keeps the rank banner in step with whether the player's own entry is on screen.
		leaderBoardView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
				int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
				// With rank -1 (not loaded) or 0 (no rank reported) there is no row to track, so
				// the banner is left as it is.
				if (rank == -1 || rank == 0) return;
				// show the rank banner only while the user's own row is off screen
				if ((rank - 1) < firstVisiblePosition || (rank - 1) > lastVisiblePosition) {
					LogUtil.logError("**helllo", rank + " " + firstVisiblePosition + " " + lastVisiblePosition);
					// The visibility check starts the slide-in only when the state actually
					// changes, not on every scroll callback.
					if (rankBanner.getVisibility() != View.VISIBLE) {
						rankBanner.setVisibility(View.VISIBLE);
						Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top_to_down);
						rankBanner.startAnimation(animation);
					}
				} else {
					// Same guard for hiding. INVISIBLE, unlike GONE, keeps the banner's layout
					// space, so the list does not shift when it hides.
					if (rankBanner.getVisibility() != View.INVISIBLE) {
						Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_animation);
						rankBanner.startAnimation(animation);
						rankBanner.setVisibility(View.INVISIBLE);
					}
				}
			}


		});
		// Scrolls so the player's entry sits at the top edge (offset 0). updateRank removes this
		// listener when the rank is above 100.
		yourRankText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LocalBaseActivity.current.processProgressAd();
				LocalBaseActivity.current.rotateAd();
				LogUtil.logError("**rank position", rank + "");
				layoutManager.scrollToPositionWithOffset(rank - 1, 0);
			}
		});

		// When the finger lifts on the overlay, the stats panel slides down and is hidden after
		// the animation ends. Returning false lets the overlay's own touch handling run as well.
		overlay.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
					Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.leaderboard_slide_down);

					// A 500 ms duration matches the slide-up in showUserDetail, so opening and
					// closing take the same time.
					animation.setDuration(500);
					scrollView.startAnimation(animation);    // start animation

					// The animation begins only on the next drawn frame, so a listener attached
					// right after startAnimation still receives onAnimationEnd.
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							overlay.setVisibility(View.GONE);
							// The finished animation is cleared before the panel is set to GONE,
							// so it no longer applies to the view.
							scrollView.clearAnimation();
							scrollView.setVisibility(View.GONE);
							// Restores the pager's next button and swiping once the panel is
							// closed.
							AchievementPagerFragment.instance.nextButton.setVisibility(View.VISIBLE);
							AchievementPagerFragment.instance.pager.setPagingEnabled(true);
							// Cleared so the next profile opened does not show this player's
							// last-played line while its own request is pending.
							lastPlayedText.setText("");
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
	 * Puts the tab bar back to its default state, with today selected.
	 */
	public void resetTabColors() {
		todayTab.setBackgroundColor(getResources().getColor(R.color.tab_bar_color));
		weeklyTab.setBackgroundColor(getResources().getColor(R.color.backgroungColor));
		monthlyTab.setBackgroundColor(getResources().getColor(R.color.backgroungColor));
		allTimeTab.setBackgroundColor(getResources().getColor(R.color.backgroungColor));
	}

	/**
	 * Opens the stats panel for a tapped player. bindUserProfile starts the network request first.
	 * Its callback runs later on the main thread, so the blanking below cannot overwrite the
	 * fetched data.
	 */
	public void showUserDetail(int pos, UserDetailModel user) {
		// Replaced with an empty model so tab clicks made while loading do not show the previous
		// player's figures.
		userDetail = new UserDetailModel();
		bindUserProfile(pos, user);
		pointsText = rootView.findViewById(R.id.points);
		coinsText = rootView.findViewById(R.id.coins);
		rankText = rootView.findViewById(R.id.rank);
		pointsText.setText("");
		coinsText.setText("");
		rankText.setText("");
		// Won counts are set to "0", not "", because loadAchievements parses these texts as
		// integers.
		easyWonText.setText("0");
		mediumWonText.setText("0");
		hardWonText.setText("0");
		easyLostText.setText("0");
		mediumLostText.setText("0");
		hardLostText.setText("0");
		easyTotalText.setText("0");
		mediumTotalText.setText("0");
		hardTotalText.setText("0");
		// An empty list makes displayAchievements show the description text in place of the
		// achievement list.
		displayAchievements(new ArrayList<AchievementDataModel>());
		// Resets the scroll position so each profile opens at the top.
		scrollView.scrollTo(0, 0);
		scrollView.setVisibility(View.VISIBLE);
		overlay.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.leaderboard_slide_up);
		animation.setDuration(500);
		scrollView.startAnimation(animation);
		resetTabColors();
	}

	/**
	 * When offline, no request is made and the no-data message replaces the list. When online, the
	 * loading bar stays up until a leaderboard callback hides it.
	 */
	public void refreshLeaderboard() {
		if (GameUtils.isNetworkAvailable(getActivity())) {
			loadingBar.setVisibility(View.VISIBLE);
			LogUtil.logError("**callLeaderBoardApi", "cfgdfg");
			fetchLeaderboard();
		} else {
			loadingBar.setVisibility(View.GONE);
			leaderBoardView.setVisibility(View.GONE);
			messageText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Keeps only the achievements whose isStatus is true, sorts them newest first by completion
	 * date, and shows them. When none remain, the description text is shown instead.
	 */
	public void displayAchievements(List<AchievementDataModel> achievementsFetched) {
		LogUtil.logError("**list size", achievementsFetched.size() + "");
		try {
			// A new list each call, so achievements from the previous profile or period never
			// carry over.
			achievements = new ArrayList<>();
			for (int i = 0; i < achievementsFetched.size(); i++) {
				if (achievementsFetched.get(i).isStatus()) {
					LogUtil.logError("**ach data dd", i + " " + achievementsFetched.get(i).getData());
					achievements.add(achievementsFetched.get(i));
				}
			}
			// Completion dates are parsed as UTC, using the default locale for month names.
			final SimpleDateFormat utcFormat = new SimpleDateFormat("dd MMM, yyyy HH:mm:ss");
			final SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM, yyyy hh:mm a");
			utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			// newest completion first
			Collections.sort(achievements, new Comparator<AchievementDataModel>() {
				@Override
				public int compare(AchievementDataModel achievementDataModel, AchievementDataModel t1) {
					try {
						// A date that fails to parse, such as an empty string, becomes the epoch,
						// so undated entries sort to the end.
						firstDate = utcFormat.parse(achievementDataModel.getCompletionDate());
					} catch (ParseException e) {
						firstDate = new Date(0);
					}
					try {
						secondDate = utcFormat.parse(t1.getCompletionDate());
					} catch (ParseException e) {
						secondDate = new Date(0);
					}
					LogUtil.logError("**date 1 and 2", firstDate + " " + secondDate);
					// Comparing second against first reverses the natural order. For example,
					// first = 2 Jan and second = 5 Jan returns a positive value, which places 5
					// Jan ahead.
					return secondDate.compareTo(firstDate);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		RecyclerView achressview = rootView.findViewById(R.id.achOverview);
		achressview.setNestedScrollingEnabled(false);
		TextView emptyUser = rootView.findViewById(R.id.achLeaderboardEmpty);
		emptyUser.setText(GameUtils2.toHtmlSpanned(getString(R.string.topPlayersDescription)));
		if (achievements.size() == 0) {
			emptyUser.setVisibility(View.VISIBLE);
			achressview.setVisibility(View.GONE);
		} else {
			emptyUser.setVisibility(View.GONE);
			achressview.setVisibility(View.VISIBLE);
			// A new adapter is created for each call, so the list is rebuilt from scratch every
			// time.
			AchievementAdapter achadapter = new AchievementAdapter(getActivity());
			achressview.setLayoutManager(new LinearLayoutManager(getActivity()));
			achressview.setItemAnimator(new DefaultItemAnimator());
			achressview.setAdapter(achadapter);
			achadapter.setAchData(achievements, true);
		}
	}

	/**
	 * Loads the daily leaderboard in up to two requests, and updates the rank, the adapter and the
	 * loading bar in the callbacks.
	 */
	public void fetchLeaderboard() {

        Log.e("TAG", "LeaderboardDailyFragment:11111 " );
		UserDataModel userData = new UserDataModel();
		LogUtil.logError("**leaderboardapi", "in");
		Log.e("TAG", "LeaderboardDailyFragment:2222 " );
		LeaderBoardApi api = ApiClient.getClient(getActivity()).create(LeaderBoardApi.class);

		if (GameUtils.isNetworkAvailable(getActivity())) {
			// The auth token comes from the locally stored user model.
			UserDataModel user = appHelper.loadUserModel();
			// Reset so every refresh starts from the top of the list.
			startOffset = 0;
			api.getLeaderBoard(1, startOffset, 20, user.getAuthToken()).enqueue(new LeaderBoardCallback<LeaderBoardModel>(getActivity()) {
				@Override
				public void handleSuccess(LeaderBoardModel o, Response response) {
					Log.e("TAG", "LeaderboardDailyFragment:33333 " );
					// Cleared before adding, so repeated refreshes do not duplicate rows.
					entries.clear();
					if (!o.getData().isEmpty()) {
						entries.addAll(o.getData());
						leaderBoardView.setVisibility(View.VISIBLE);
						messageText.setVisibility(View.GONE);
					} else {
						leaderBoardView.setVisibility(View.GONE);
						messageText.setText(GameUtils2.toHtmlSpanned(getResources().getString(R.string.noDataFound)));
						messageText.setVisibility(View.VISIBLE);
					}
					Log.e("TAG", "LeaderboardDailyFragment:55555 "+o.getRanks() );
					// The daily rank arrives as a string and is parsed to the int that the banner,
					// adapter and scroll logic use.
					rank = Integer.parseInt(o.getRanks().getDailyRank());
					Log.e("TAG", "LeaderboardDailyFragment:6666 " );
					// Ranks up to 20 are already on the first page. This branch also catches 0,
					// which updateRank then ignores, so rank keeps its value.
					if (rank <= 20) {
						updateRank(rank);
						Log.e("TAG", "LeaderboardDailyFragment:777777 " );
						LogUtil.logError("autolog","o.getRank(): "+Integer.parseInt(o.getRanks().getDailyRank()));
						leaderBoardAdapter.setleaderBoardData(entries, rank);
						loadingBar.setVisibility(View.GONE);
						Log.e("TAG", "LeaderboardDailyFragment:888888 " );
					} else if (rank >= 20 && rank <= 100) {
						// load the next page so the user's own row is included
						int limit = 20;
						// Example: rank 55 gives limit 40. With a first page of 20, offset 20
						// fetches the next 40 entries, which covers row 55. Rank 20 never reaches
						// here because the branch above takes it.
						if (rank >= 21 && rank <= 40) {
							limit = 20;
						} else if (rank >= 41 && rank <= 60) {
							limit = 40;
							LogUtil.logError("autolog","positionRank: else if "+rank);
							LogUtil.logError("autolog","limit: "+limit);

						} else if (rank >= 61 && rank <= 80) {
							limit = 60;
						} else if (rank >= 81 && rank <= 100) {
							limit = 80;
						}
						// The offset is the size of the page actually received, so a short first
						// page moves the second request's start point with it.
						startOffset = o.getData().size();
						LogUtil.logError("autolog","startOffset: "+startOffset);
						Log.e("TAG", "LeaderboardDailyFragment:999999 " );
						LeaderBoardApi api = ApiClient.getClient(getActivity()).create(LeaderBoardApi.class);
						Log.e("TAG", "LeaderboardDailyFragment:1111010101100110 " );
						api.getLeaderBoard(1, startOffset, limit, user.getAuthToken()).enqueue(new LeaderBoardCallback<LeaderBoardModel>(getActivity()) {
							@Override
							public void handleSuccess(LeaderBoardModel o, Response response) {
								LogUtil.logError("autolog","handleSuccess: handleSuccess");
								Log.e("TAG", "LeaderboardDailyFragment:11111111111111_!111111 " );
								if (!o.getData().isEmpty()) {
									// Appended after the first page, so positions stay in rank
									// order.
									entries.addAll(o.getData());
								}
								// The second response's rank updates the rank field, which the
								// adapter receives next. A reported 0 leaves the first response's
								// rank in place.
								updateRank(Integer.parseInt(o.getRanks().getDailyRank()));
								leaderBoardAdapter.setleaderBoardData(entries, rank);
								loadingBar.setVisibility(View.GONE);
							}

							@Override
							public void handleFailure(Call<LeaderBoardModel> call, Throwable t) {
								// On failure the first page is still shown, and the loading bar is
								// hidden.
								leaderBoardAdapter.setleaderBoardData(entries, rank);
								loadingBar.setVisibility(View.GONE);
							}
						});
					} else {
						Log.e("TAG", "LeaderboardDailyFragment:1212122112121221212 " );
						updateRank(Integer.parseInt(o.getRanks().getDailyRank()));
						leaderBoardAdapter.setleaderBoardData(entries, rank);
						loadingBar.setVisibility(View.GONE);
					}
				}

				@Override
				public void handleFailure(Call<LeaderBoardModel> call, Throwable t) {
					// Getting resources after the fragment has detached throws, and the catch
					// absorbs that.
					try {
						loadingBar.setVisibility(View.GONE);
						leaderBoardView.setVisibility(View.GONE);
						messageText.setText(getResources().getString(R.string.something_went_wrong));
						messageText.setVisibility(View.VISIBLE);
						t.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		}
	}

	/**
	 * Builds the full achievement table for one period: 30 rows, each with a title, an unlocked
	 * flag, a fixed amount and a completion date. Only the unlocked rows are shown.
	 */
	public final void loadAchievements(List<UserDetailModel.Achievement> achievements) {
		CoinsAchievementModel coinsAchievementModel = new CoinsAchievementModel();
		List<String> sentences = new ArrayList<>();
		// There are 37 slots, indexed 0 to 36. Achievement number n stores its date at index n -
		// 1. Numbers 1 to 7 and anything outside 8 to 37 match no case below, so slots 0 to 6 stay
		// empty.
		for (int i = 0; i < 37; i++) {
			sentences.add("");
		}
		// A null list is treated as no achievements, so every row is built as locked.
		if (achievements == null) {
			achievements = new ArrayList<>();
		}
		// sentences holds the completion date for each achievement number at index (number - 1)
		for (int i = 0; i < achievements.size(); i++) {
			// If the same number appears twice, the later entry's date overwrites the earlier one.
			switch (achievements.get(i).getAchNo()) {
				case "8":
					coinsAchievementModel.setWonfirstGameEasy(true);
					sentences.set(7, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "9":
					coinsAchievementModel.setWonfirstGameMedium(true);
					sentences.set(8, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "10":
					coinsAchievementModel.setWonfirstGameHard(true);
					sentences.set(9, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "11":
					coinsAchievementModel.setWon3ConGameEasy(true);
					sentences.set(10, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "12":
					coinsAchievementModel.setWon3ConGameMedium(true);
					sentences.set(11, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "13":
					coinsAchievementModel.setWon3ConGameHard(true);
					sentences.set(12, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "14":
					coinsAchievementModel.setWon5ConGameEasy(true);
					sentences.set(13, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "15":
					coinsAchievementModel.setWon5ConGameMedium(true);
					sentences.set(14, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "16":
					coinsAchievementModel.setWon5ConGameHard(true);
					sentences.set(15, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "17":
					coinsAchievementModel.setWon10ConGameEasy(true);
					sentences.set(16, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "18":
					coinsAchievementModel.setWon10ConGameMedium(true);
					sentences.set(17, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "19":
					coinsAchievementModel.setWon10ConGameHard(true);
					sentences.set(18, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				// Cases 20 to 34 only record a date. Whether those rows are unlocked is decided
				// later from the won counts, not from this list.
				case "20":
					sentences.set(19, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "21":
					sentences.set(20, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "22":
					sentences.set(21, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "23":
					sentences.set(22, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "24":
					sentences.set(23, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "25":
					sentences.set(24, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "26":
					sentences.set(25, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "27":
					sentences.set(26, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "28":
					sentences.set(27, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "29":
					sentences.set(28, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "30":
					sentences.set(29, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "31":
					sentences.set(30, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "32":
					sentences.set(31, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "33":
					sentences.set(32, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "34":
					sentences.set(33, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "35":
					coinsAchievementModel.setFullHouseEasy(true);
					sentences.set(34, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "36":
					coinsAchievementModel.setFullHouseMedium(true);
					sentences.set(35, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
				case "37":
					coinsAchievementModel.setFullHouseHard(true);
					sentences.set(36, GameUtils2.formatUtcToLocal(achievements.get(i).getCompletionDate()));
					break;
			}
		}
		// Won counts are read back from the text views, so showGameStats must run before this.
		// They are copied once after the loop, so they apply even when no achievement is present.
		coinsAchievementModel.setWonGameCountEasy(Integer.parseInt(easyWonText.getText().toString()));
		coinsAchievementModel.setWonGameCountMedium(Integer.parseInt(mediumWonText.getText().toString()));
		coinsAchievementModel.setWonGameCountHard(Integer.parseInt(hardWonText.getText().toString()));

		// Any exception here skips displayAchievements, so the panel keeps its previous
		// achievement list.
		try {
			List<AchievementDataModel> list = new ArrayList<>();
			// The rows for achievements 8 to 19 are unlocked when the server list contained that
			// number, as recorded in coinsAchievementModel by the switch.
			if (coinsAchievementModel.isWonfirstGameEasy()) {
				list.add(new AchievementDataModel("Win first game in easy mode", true, 500L, sentences.get(7)));
			} else {
				list.add(new AchievementDataModel("Win first game in easy mode", false, 500L, sentences.get(7)));
			}
			if (coinsAchievementModel.isWonfirstGameMedium()) {
				list.add(new AchievementDataModel("Win first game in medium mode", true, 1000L, sentences.get(8)));
			} else {
				list.add(new AchievementDataModel("Win first game in medium mode", false, 1000L, sentences.get(8)));
			}

			if (coinsAchievementModel.isWonfirstGameHard()) {
				list.add(new AchievementDataModel("Win first game in hard mode", true, 2000L, sentences.get(9)));
			} else {
				list.add(new AchievementDataModel("Win first game in hard mode", false, 2000L, sentences.get(9)));
			}
			if (coinsAchievementModel.isWon3ConGameEasy()) {
				list.add(new AchievementDataModel("Win 3 consecutive games in easy mode", true, 2000L, sentences.get(10)));
			} else {
				list.add(new AchievementDataModel("Win 3 consecutive games in easy mode", false, 2000L, sentences.get(10)));
			}
			if (coinsAchievementModel.isWon3ConGameMedium()) {
				list.add(new AchievementDataModel("Win 3 consecutive games in medium mode", true, 3000L, sentences.get(11)));
			} else {
				list.add(new AchievementDataModel("Win 3 consecutive games in medium mode", false, 3000L, sentences.get(11)));
			}
			if (coinsAchievementModel.isWon3ConGameHard()) {
				list.add(new AchievementDataModel("Win 3 consecutive games in hard mode", true, 5000L, sentences.get(12)));
			} else {
				list.add(new AchievementDataModel("Win 3 consecutive games in hard mode", false, 5000L, sentences.get(12)));
			}
			if (coinsAchievementModel.isWon5ConGameEasy()) {
				list.add(new AchievementDataModel("Win 5 consecutive games in easy mode", true, 5000L, sentences.get(13)));
			} else {
				list.add(new AchievementDataModel("Win 5 consecutive games in easy mode", false, 5000L, sentences.get(13)));
			}
			if (coinsAchievementModel.isWon5ConGameMedium()) {
				list.add(new AchievementDataModel("Win 5 consecutive games in medium mode", true, 10000L, sentences.get(14)));
			} else {
				list.add(new AchievementDataModel("Win 5 consecutive games in medium mode", false, 10000L, sentences.get(14)));
			}
			if (coinsAchievementModel.isWon5ConGameHard()) {
				list.add(new AchievementDataModel("Win 5 consecutive games in hard mode", true, 25000L, sentences.get(15)));
			} else {
				list.add(new AchievementDataModel("Win 5 consecutive games in hard mode", false, 25000L, sentences.get(15)));
			}
			if (coinsAchievementModel.isWon10ConGameEasy()) {
				list.add(new AchievementDataModel("Win 10 consecutive games in easy mode", true, 50000L, sentences.get(16)));
			} else {
				list.add(new AchievementDataModel("Win 10 consecutive games in easy mode", false, 50000L, sentences.get(16)));
			}
			if (coinsAchievementModel.isWon10ConGameMedium()) {
				list.add(new AchievementDataModel("Win 10 consecutive games in medium mode", true, 100000L, sentences.get(17)));
			} else {
				list.add(new AchievementDataModel("Win 10 consecutive games in medium mode", false, 100000L, sentences.get(17)));
			}
			if (coinsAchievementModel.isWon10ConGameHard()) {
				list.add(new AchievementDataModel("Win 10 consecutive games in hard mode", true, 300000L, sentences.get(18)));
			} else {
				list.add(new AchievementDataModel("Win 10 consecutive games in hard mode", false, 300000L, sentences.get(18)));
			}
			LogUtil.logError("**coins achieve", coinsAchievementModel.wonGameCountEasy + "");
			// Win-count rows compare the period's won totals to thresholds of 5, 10, 25, 50 and
			// 100. For example, 12 easy wins unlock the 5 and 10 easy rows, but not 25.
			if (coinsAchievementModel.wonGameCountEasy >= 5) {
				list.add(new AchievementDataModel("Win 5 games in easy mode", true, 2000L, sentences.get(19)));
			} else {
				list.add(new AchievementDataModel("Win 5 games in easy mode", false, 2000L, sentences.get(19)));
			}
			if (coinsAchievementModel.wonGameCountMedium >= 5) {
				list.add(new AchievementDataModel("Win 5 games in medium mode", true, 3000L, sentences.get(20)));
			} else {
				list.add(new AchievementDataModel("Win 5 games in medium mode", false, 3000L, sentences.get(20)));
			}
			if (coinsAchievementModel.wonGameCountHard >= 5) {
				list.add(new AchievementDataModel("Win 5 games in hard mode", true, 5000L, sentences.get(21)));
			} else {
				list.add(new AchievementDataModel("Win 5 games in hard mode", false, 5000L, sentences.get(21)));
			}
			if (coinsAchievementModel.wonGameCountEasy >= 10) {
				list.add(new AchievementDataModel("Win 10 games in easy mode", true, 5000L, sentences.get(22)));
			} else {
				list.add(new AchievementDataModel("Win 10 games in easy mode", false, 5000L, sentences.get(22)));
			}
			if (coinsAchievementModel.wonGameCountMedium >= 10) {
				list.add(new AchievementDataModel("Win 10 games in medium mode", true, 10000L, sentences.get(23)));
			} else {
				list.add(new AchievementDataModel("Win 10 games in medium mode", false, 10000L, sentences.get(23)));
			}

			if (coinsAchievementModel.wonGameCountHard >= 10) {
				list.add(new AchievementDataModel("Win 10 games in hard mode", true, 25000L, sentences.get(24)));
			} else {
				list.add(new AchievementDataModel("Win 10 games in hard mode", false, 25000L, sentences.get(24)));
			}
			if (coinsAchievementModel.wonGameCountEasy >= 25) {
				list.add(new AchievementDataModel("Win 25 games in easy mode", true, 10000L, sentences.get(25)));
			} else {
				list.add(new AchievementDataModel("Win 25 games in easy mode", false, 10000L, sentences.get(25)));
			}
			if (coinsAchievementModel.wonGameCountMedium >= 25) {
				list.add(new AchievementDataModel("Win 25 games in medium mode", true, 20000L, sentences.get(26)));
			} else {
				list.add(new AchievementDataModel("Win 25 games in medium mode", false, 20000L, sentences.get(26)));
			}

			if (coinsAchievementModel.wonGameCountHard >= 25) {
				list.add(new AchievementDataModel("Win 25 games in hard mode", true, 50000L, sentences.get(27)));
			} else {
				list.add(new AchievementDataModel("Win 25 games in hard mode", false, 50000L, sentences.get(27)));
			}

			if (coinsAchievementModel.wonGameCountEasy >= 50) {
				list.add(new AchievementDataModel("Win 50 games in easy mode", true, 50000L, sentences.get(28)));
			} else {
				list.add(new AchievementDataModel("Win 50 games in easy mode", false, 50000L, sentences.get(28)));
			}
			if (coinsAchievementModel.wonGameCountMedium >= 50) {
				list.add(new AchievementDataModel("Win 50 games in medium mode", true, 100000L, sentences.get(29)));
			} else {
				list.add(new AchievementDataModel("Win 50 games in medium mode", false, 100000L, sentences.get(29)));
			}

			if (coinsAchievementModel.wonGameCountHard >= 50) {
				list.add(new AchievementDataModel("Win 50 games in hard mode", true, 300000L, sentences.get(30)));
			} else {
				list.add(new AchievementDataModel("Win 50 games in hard mode", false, 300000L, sentences.get(30)));
			}
			if (coinsAchievementModel.wonGameCountEasy >= 100) {
				list.add(new AchievementDataModel("Win 100 games in easy mode", true, 100000L, sentences.get(31)));
			} else {
				list.add(new AchievementDataModel("Win 100 games in easy mode", false, 100000L, sentences.get(31)));
			}
			if (coinsAchievementModel.wonGameCountMedium >= 100) {
				list.add(new AchievementDataModel("Win 100 games in medium mode", true, 200000L, sentences.get(32)));
			} else {
				list.add(new AchievementDataModel("Win 100 games in medium mode", false, 200000L, sentences.get(32)));
			}
			if (coinsAchievementModel.wonGameCountHard >= 100) {
				list.add(new AchievementDataModel("Win 100 games in hard mode", true, 500000L, sentences.get(33)));
			} else {
				list.add(new AchievementDataModel("Win 100 games in hard mode", false, 500000L, sentences.get(33)));
			}
			// The full-house rows depend only on achievement numbers 35 to 37.
			if (coinsAchievementModel.isFullHouseEasy()) {
				list.add(new AchievementDataModel("Full house in easy mode", true, 50000L, sentences.get(34)));
			} else {
				list.add(new AchievementDataModel("Full house in easy mode", false, 50000L, sentences.get(34)));
			}
			if (coinsAchievementModel.isFullHouseMedium()) {
				list.add(new AchievementDataModel("Full house in medium mode", true, 100000L, sentences.get(35)));
			} else {
				list.add(new AchievementDataModel("Full house in medium mode", false, 100000L, sentences.get(35)));
			}
			if (coinsAchievementModel.isFullHouseHard()) {
				list.add(new AchievementDataModel("Full house in hard mode", true, 500000L, sentences.get(36)));
			} else {
				list.add(new AchievementDataModel("Full house in hard mode", false, 500000L, sentences.get(36)));
			}
			LogUtil.logError("**addSentences", coinsAchievementModel.isFbLoginFstTime() + "");

			// displayAchievements drops the rows whose isStatus is false and orders the rest by
			// date.
			displayAchievements(list);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Fills the panel header from the row data already in hand, then requests the full details for
	 * the stats. Offline, the header is still filled but no details are requested.
	 */
	public void bindUserProfile(int pos, UserDetailModel user) {
		userData = new UserDataModel();
		userData = appHelper.loadUserModel();
		ImageView profileImage = rootView.findViewById(R.id.leaderboard_profile_image);
		TextView profileName = rootView.findViewById(R.id.profile_name);
		TextView levelText = rootView.findViewById(R.id.level_text);
		ProgressBar progressBar = rootView.findViewById(R.id.xp_bar);
		// An empty avatar falls back to the local player icon.
		if (!user.getAvatar().isEmpty()) {
			Picasso.with(getActivity()).load(user.getAvatar()).into(profileImage);
		} else {
			Picasso.with(getActivity()).load(GameUtils2.getPlayerIconId(getActivity())).into(profileImage);
		}
		profileName.setText(GameUtils2.toHtmlSpanned(user.getName()));
		levelText.setText("Level - " + user.getLevel());
		// Animates the level bar from 0 up to the player's progress over 800 ms.
		ProgressAnimation animation = new ProgressAnimation(progressBar, 0f, user.getProgress(), getActivity());
		animation.setDuration(800);
		progressBar.startAnimation(animation);
		leaderBoardApi = ApiClient.getClient(getActivity()).create(LeaderBoardApi.class);
		if (GameUtils.isNetworkAvailable(getActivity())) {
			final ProgressBar loadingLarge = rootView.findViewById(R.id.loadingLargeExar);
			loadingLarge.setVisibility(View.VISIBLE);
			// The player id arrives as a string and must parse as an int for the request to be
			// built.
			leaderBoardApi.getUserDetail(Integer.parseInt(user.getUid()), 1, "", userData.getAuthToken())
					.enqueue(new DefaultApiCallback<DefaultAPIModel>(getActivity()) {
						@Override
						public void handleSuccess(DefaultAPIModel o, Response response) {
							// Stored so later tab clicks redraw from this response instead of the
							// empty placeholder.
							userDetail = o.getData();
							lastPlayedText.setText(GameUtils2.toHtmlSpanned("Last played " + appHelper.getRelativeTime(o.getData().getLast_played_time()) +
									" on v" + o.getData().getApp_version()));
							// Today is shown first, matching the tab that showUserDetail
							// highlighted through resetTabColors.
							showStatsForPeriod("today", o.getData());
							loadingLarge.setVisibility(View.GONE);

						}

						@Override
						public void handleFailure(Call<DefaultAPIModel> call, Throwable t) {
							// On failure, userDetail stays the empty model and the panel keeps the
							// zeros that showUserDetail wrote.
							loadingLarge.setVisibility(View.GONE);
							t.printStackTrace();
						}
					});
		}
	}

	/**
	 * Chooses the daily, weekly, monthly or all-time getters by the period string. Any other
	 * string changes nothing. Each branch calls showSummary, then showGameStats, then
	 * loadAchievements. That order matters because loadAchievements reads the won counts that
	 * showGameStats just wrote.
	 */
	public void showStatsForPeriod(String period, UserDetailModel userData) {
		if (period.equals("today")) {
			try {
				showSummary(userData.getDailyCoin(), userData.getDaily_point(), userData.getDaily_rank());
				showGameStats(userData.getDaily_easy_won(), userData.getDaily_easy_lost(), userData.getDaily_easy_quit(),
						userData.getDaily_medium_won(), userData.getDaily_medium_lost(), userData.getDaily_medium_quit(),
						userData.getDaily_hard_won(), userData.getDaily_hard_lost(), userData.getDaily_hard_quit());
				loadAchievements(userData.getDailyAchievement());
			} catch (Exception e) {
				e.printStackTrace();
			}


		} else if (period.equals("weekly")) {
			try {
				showSummary(userData.getWeeklyCoin(), userData.getWeekly_point(), userData.getWeekly_rank());
				showGameStats(userData.getWeekly_easy_won(), userData.getWeekly_easy_lost(), userData.getWeekly_easy_quit(),
						userData.getWeekly_medium_won(), userData.getWeekly_medium_lost(), userData.getWeekly_medium_quit(),
						userData.getWeekly_hard_won(), userData.getWeekly_hard_lost(), userData.getWeekly_hard_quit());
				loadAchievements(userData.getWeeklyAchievement());

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (period.equals("monthly")) {
			try {
				showSummary(userData.getMonthlyCoin(), userData.getMonthly_point(), userData.getMonthly_rank());
				showGameStats(userData.getMonthly_easy_won(), userData.getMonthly_easy_lost(), userData.getMonthly_easy_quit(),
						userData.getMonthly_medium_won(), userData.getMonthly_medium_lost(), userData.getMonthly_medium_quit(),
						userData.getMonthly_hard_won(), userData.getMonthly_hard_lost(), userData.getMonthly_hard_quit());
				loadAchievements(userData.getMonthlyAchievement());

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (period.equals("alltime")) {
			try {

				showSummary(userData.getOverallCoin(), userData.getOverall_point(), userData.getOverall_rank());
				showGameStats(userData.getEasy_won(), userData.getEasy_lost(), userData.getEasy_quit(), userData.getMedium_won(),
						userData.getMedium_lost(), userData.getMedium_quit(), userData.getHard_won(), userData.getHard_lost(),
						userData.getHard_quit());
				loadAchievements(userData.getAllTimeAchievement());

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * A rank of 0 is ignored, so the previous rank and banner text stay. Ranks of 9 and above show
	 * the banner immediately; the scroll listener may hide it again later.
	 */
	public void updateRank(int rank) {
		if (rank != 0) {
			this.rank = rank;
			if (rank >= 9) {
				rankBanner.setVisibility(View.VISIBLE);
			}
			// Up to 100 the text is underlined to mark it as tappable. Above 100 the scroll-to-row
			// listener is removed, because that row was never loaded.
			if (this.rank <= 100)
				yourRankText.setPaintFlags(yourRankText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			else
				yourRankText.setOnClickListener(null);
			yourRankText.setText("YOUR RANK IS " + this.rank);
		}
	}

	/**
	 * Coins arrive as a string and are parsed to a long. If that parse fails, the exception
	 * propagates to showStatsForPeriod's catch, leaving points updated and the coins and rank text
	 * blank.
	 */
	public void showSummary(String coins, int points, int rank) {
		pointsText.setText("");
		coinsText.setText("");
		rankText.setText("");
		pointsText.setText("" + appHelper.formatNumber(points));
		coinsText.setText("" + appHelper.formatNumber(Long.parseLong(coins)));
		rankText.setText(rank + "");
	}

	/**
	 * Each total is won plus lost plus quit, and the lost column counts quits as losses. Example:
	 * easy with 4 won, 2 lost and 1 quit shows a total of 7, 4 won and 3 lost. Won counts are
	 * written as plain integers so that loadAchievements can parse them back.
	 */
	public final void showGameStats(int easyWon, int easyLost, int easyQuit, int mediumWon, int mediumLost,
	                           int mediumQuit, int hardWon, int hardLost, int hardQuit) {
		easyTotalText.setText("" + (easyWon + easyLost + easyQuit));
		easyWonText.setText("" + easyWon);
		easyLostText.setText("" + (easyLost + easyQuit));
		mediumTotalText.setText("" + (mediumWon + mediumQuit + mediumLost));
		mediumWonText.setText("" + mediumWon);
		mediumLostText.setText("" + (mediumLost + mediumQuit));
		hardTotalText.setText("" + (hardWon + hardLost + hardQuit));
		hardWonText.setText("" + hardWon);
		hardLostText.setText("" + (hardLost + hardQuit));
	}
}
