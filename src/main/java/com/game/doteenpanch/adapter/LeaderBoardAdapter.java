/*
 * Shows the all-time leaderboard in a RecyclerView, one row per UserDetailModel, with at most 100
 * rows visible. setleaderBoardData replaces the rows and records the current user's 1-based rank.
 * onBindViewHolder fills each row and highlights that user's row, and binding the last row asks
 * loadMoreData for the next page. loadMoreData fetches from LeaderBoardApi asynchronously and
 * appends each page both here and to LeaderBoardFragment.instance.leaderBoardUsers. The loading
 * and loadMore flags are shared between binding and the network callback, so only one page request
 * runs at a time and paging stops after an empty page.
 */
package com.game.doteenpanch.adapter;

import api.ApiClient;
import api.LeaderBoardApi;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.doteenpanch.DashboardActivity;
import com.game.doteenpanch.LocalBaseActivity;
import com.game.doteenpanch.R;
import com.game.doteenpanch.apimodel.LeaderBoardModel;
import com.game.doteenpanch.apimodel.UserDetailModel;
import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.util.AppConstants;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LeaderBoardCallback;
import com.squareup.picasso.Picasso;

import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import leaderboard.AchievementPagerFragment;
import leaderboard.LeaderBoardFragment;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.MyViewHolder> {
    private Context context;
    /**
     * The current user's 1-based rank, set by setleaderBoardData; row positionRank - 1 is
     * highlighted, and the value also picks the page size in loadMoreData.
     */
    int positionRank;
    /**
     * Rows in display order. Pages can push the list past 100 entries, but getItemCount shows only
     * the first 100.
     */
    List<UserDetailModel> data = new ArrayList<>();
    GameUtils util;
    /**
     * Cleared by an empty page and set again by setleaderBoardData.
     */
    private boolean loadMore = true;
    /**
     * True from the request until either callback runs; while true, binding the last row does not
     * request another page.
     */
    private boolean loading = false;
    /**
     * Page size. Being a field, it keeps the last value set when the rank falls outside 21..100,
     * and it starts at 20.
     */
    private int limit = 20;

    public LeaderBoardAdapter(Context ctx) {
        context = ctx;
        util = new GameUtils(context);

    }


    /**
     * Caps the visible rows at 100; for example, 120 rows in data still report 100.
     */
    @Override
    public int getItemCount() {

            if (data.size() >= 100) {
                return 100;
            } else {

                return data.size();
            }


    }

    /**
     * Maps a score to its level band and the integer percent through that band, returned as
     * {level, percent}. For example, 5000 falls in 3000..9999, which is level 3, and
     * (5000-3000)*100/6999 = 28, giving {"3","28"}. Callers must pass 0..29,999,999; outside that
     * range both bounds stay 0 and the division by zero throws ArithmeticException.
     */
    public String[] getLevel(int score) {
        int minLevel = 0, maxLevel = 0, current = 0;
        if (score >= 0 && score < 1000) {
            minLevel = 0;
            maxLevel = 999;
            current = 1;
        } else if (score >= 1000 && score <= 2999) {
            minLevel = 1000;
            maxLevel = 2999;
            current = 2;

        } else if (score >= 3000 && score <= 9999) {
            minLevel = 3000;
            maxLevel = 9999;
            current = 3;

        } else if (score >= 10000 && score <= 29999) {
            minLevel = 10000;
            maxLevel = 29999;
            current = 4;

        } else if (score >= 30000 && score <= 99999) {
            minLevel = 30000;
            maxLevel = 99999;
            current = 5;

        } else if (score >= 100000 && score <= 299999) {
            minLevel = 100000;
            maxLevel = 299999;
            current = 6;

        } else if (score >= 300000 && score <= 999999) {
            minLevel = 300000;
            maxLevel = 999999;
            current = 7;

        } else if (score >= 1000000 && score <= 2999999) {
            minLevel = 1000000;
            maxLevel = 2999999;
            current = 8;

        } else if (score >= 3000000 && score <= 9999999) {
            minLevel = 3000000;
            maxLevel = 9999999;
            current = 9;

        } else if (score >= 10000000 && score <= 29999999) {
            minLevel = 10000000;
            maxLevel = 29999999;
            current = 10;


        }
        // Truncating integer division, so the bottom of a band gives 0 and the top gives 100. The
        // product stays within int range because the largest difference, 19,999,999, times 100 is
        // under 2,147,483,647.
        int result = (score - minLevel) * 100 / (maxLevel - minLevel);
        // Joining with a space and splitting again turns the two values into a two-element String
        // array.
        String level = current + " " + result;
        return level.split(" ");
    }

    /**
     * Requests the page that starts after skip rows; onBindViewHolder passes data.size(). With no
     * network nothing is sent and loading stays false, so the next bind of the last row tries
     * again.
     */
    public void loadMoreData(int skip) {
        LeaderBoardApi api;
        // The context must be an Activity, or this cast throws ClassCastException.
        api = ApiClient.getClient((Activity) context).create(LeaderBoardApi.class);


        if (GameUtils.isNetworkAvailable(context)) {
            UserDataModel userDataModel = util.loadUserModel();

            // Page size depends on where the current user ranks
            if (positionRank >= 21 && positionRank <= 40) {
                limit = 20;
            }
            // Example: rank 55 matches 41..60, so 40 rows are requested. Rank 10 or 150 leaves the
            // limit as it was.
            if (positionRank >= 41 && positionRank <= 60) {
                limit = 40;
            } else if (positionRank >= 61 && positionRank <= 80) {
                limit = 60;
            } else if (positionRank >= 81 && positionRank <= 100) {
                limit = 80;
            }


            // This adapter passes 0 as the first argument and the daily adapter passes 1; the auth
            // token comes from the stored user model.
            Call<LeaderBoardModel> responseCall = api.getLeaderBoard(0, skip, limit, userDataModel.getAuthToken());
            // Cleared again in both handleSuccess and handleFailure.
            loading = true;

            responseCall.enqueue(new LeaderBoardCallback<LeaderBoardModel>(((Activity) context)) {


                @Override
                public void handleSuccess(LeaderBoardModel model, Response response) {
                    loading = false;
                    // An empty page stops later fetches until setleaderBoardData replaces the
                    // rows.
                    if (model.getData().size() == 0) {
                        loadMore = false;

                    }

                    // The page is appended both to the adapter rows and to the fragment's list.
                    data.addAll(model.getData());
                    LeaderBoardFragment.instance.leaderBoardUsers.addAll(model.getData());

                    // The overall rank string must parse as an int, or parseInt throws
                    // NumberFormatException inside the callback.
                    LeaderBoardFragment.instance.updateRank(Integer.parseInt(model.getRanks().getOverallRank()));
                    // Full refresh; getItemCount still limits the display to 100 rows.
                    notifyDataSetChanged();
                }

                @Override
                public void handleFailure(Call<LeaderBoardModel> call, Throwable t) {
                    // loadMore stays true, so the next bind of the last row can request the same
                    // skip again.
                    loading = false;
                    t.printStackTrace();


                }
            });
        }
    }


    /**
     * Replaces all rows with userList and stores position as the current user's 1-based rank; for
     * example, 5 highlights index 4. It also re-enables paging after an earlier empty page.
     */
    public void setleaderBoardData(List<UserDetailModel> userList, int position) {

        data.clear();
        data.addAll(userList);
        positionRank = position;
        loadMore = true;

        notifyDataSetChanged();

    }


    /**
     * Fills row position from data and applies either the rank styling or the current-user
     * highlight; binding the last row may start the next page. getName, getAvatar and
     * getOverallCoin must return non-null values, because their results are used directly.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (!data.get(position).getName().isEmpty()) {
            holder.userMainName.setText(GameUtils2.toHtmlSpanned(data.get(position).getName()));
        } else {
            holder.userMainName.setText("GUEST");
        }

        if(!data.get(position).getAvatar().isEmpty() ) {
            Picasso.with(context).load(data.get(position).getAvatar()).into(holder.userMainImage);
        }
        else{
            // With no avatar URL, the row whose uid matches the stored "UID" pref gets the
            // player's own icon, and every other row gets a fixed image.
            if(GameUtils2.getStringPref(context, "UID","0").equals(data.get(position).getUid().toString())) {
                Picasso.with(context).load(GameUtils2.getPlayerIconId(context)).into(holder.userMainImage);
            }
            else{
                Picasso.with(context).load(2131558468).into(holder.userMainImage);
            }
        }

        // Shown coins are overall coins plus reward coins; for example, "1500" plus 200 gives 1700
        // before formatting. Periods in the formatted text become U+2024 before HTML parsing.
        // getOverallCoin must hold a decimal integer, or parseLong throws.
        holder.coins_valtext.setText(Html.fromHtml(util.formatCoinsLac( (Long.parseLong(data.get(position).getOverallCoin()) + data.get(position).getReward_coins())).replace(".","\u2024")));
            holder.points_valtext.setText(" " +util.formatCoinsLac( data.get(position).getOverall_point()));
        holder.levelText.setText("Level -"+data.get(position).getLevel());
        DashboardActivity.instance3.setProgressMax(holder.levelProgress, 100);
        // Animates from the bar's current value to the row's progress, on the 0..100 scale set
        // just above.
        DashboardActivity.instance3.animateProgressBar(holder.levelProgress, holder.levelProgress.getProgress(), data.get(position).getProgress(), 00, 0, 0, 0);

        // The shown rank is 1-based, so position 0 displays 1.
        holder.triangle.setText(""+(position+1));
        // Positions 3 and up use one colour and background; positions 0 to 2, the top three, use
        // the other.
        if (position > 2) {
            holder.triangle.setTextColor(context.getResources().getColor(2131034948));
            holder.triangleLayout.setBackground(context.getResources().getDrawable(2131165693));
        } else {
            holder.triangleLayout.setBackground(context.getResources().getDrawable(2131165694));
            holder.triangle.setTextColor(context.getResources().getColor(2131034937));

        }
        // Tapping a row runs the ad hooks, opens that user's detail, and hides the pager arrows
        // and disables paging. The static instances used here must be set at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                LeaderBoardFragment.instance.showUserDetail(position, data.get(position));

                AchievementPagerFragment.instance.previousButton.setVisibility(View.GONE);
                AchievementPagerFragment.instance.nextButton.setVisibility(View.GONE);
                AchievementPagerFragment.instance.pager.setPagingEnabled(false);

            }
        });

        // positionRank is 1-based, so rank 7 matches position 6.
        if (positionRank - 1 == position) {
            holder.userDetailLayout.setBackground(context.getResources().getDrawable(2131165309));
            holder.triangleLayout.setBackground(context.getResources().getDrawable(2131165694));
            holder.triangle.setTextColor(context.getResources().getColor(2131034937));
            holder.userMainName.setTextColor(context.getResources().getColor(2131034937));
            holder.coins_valtext.setTextColor(context.getResources().getColor(2131034937));
            holder.levelText.setTextColor(context.getResources().getColor(2131034937));
            holder.points_valtext.setTextColor(context.getResources().getColor(2131034948));
            // Report once when the server totals differ from the locally stored coins and score
            CoinsAchievementModel coinsAchievementModel = SugarRecord.findById(CoinsAchievementModel.class, 1L);
            // Reports only when getDaysSinceCreated() is at least 30, the stored bugCoinKey differs from
            // the local coins, and the server coins or score differ from the local values. The
            // pref is written first, so the same local coin total is reported at most once.
            if (util.getDaysSinceCreated() >= 30 && GameUtils2.getLongPref(context, AppConstants.bugCoinKey, 0) != coinsAchievementModel.getCoins() && (Long.parseLong(data.get(position).getOverallCoin()) != coinsAchievementModel.getCoins() || data.get(position).getOverall_point() != coinsAchievementModel.getScore())) {
                GameUtils2.putLongPref(context, AppConstants.bugCoinKey, coinsAchievementModel.getCoins());
                util.uploadDatabaseWithData("all time leaderboard", "chips or score are different", (Activity) context);

            }
        }

        // A page is requested only when the last row is bound, paging is still allowed, no request
        // is pending, and 20 to 90 rows are held. For example, binding position 39 of 40 rows
        // calls loadMoreData(40), while 95 rows request nothing.
        if (position == data.size() - 1 && loadMore && !loading) {
            if (data.size() >= 20 && data.size() <= 90) {

                loadMoreData(data.size());

            }

        }

    }

    @Override
    public LeaderBoardAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every view type inflates the same row layout.
        View viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(2131427430, viewGroup, false);
        LeaderBoardAdapter.MyViewHolder viewHolder = new LeaderBoardAdapter.MyViewHolder(viewItem);
        return viewHolder;
    }


    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, and so its own recycle pool. A
        // holder is therefore only rebound at its own position, and the highlight colours never
        // reach other rows.
        return position;
    }


    /**
     * Caches the row's child views, looked up once when the holder is created, so binding only
     * sets their contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView userMainName, levelText, coins_valtext, points_valtext, triangle;
        ProgressBar levelProgress;
        ImageView userMainImage;

        LinearLayout userDetailLayout, triangleLayout;

        public MyViewHolder(View view) {

            super(view);
            userDetailLayout = (LinearLayout) view.findViewById(R.id.user_details_layout);
            userMainName = (TextView) view.findViewById(2131231633);
            levelText = (TextView) view.findViewById(R.id.level_text);
            coins_valtext = (TextView) view.findViewById(R.id.coins_valtext);
            points_valtext = (TextView) view.findViewById(R.id.points_valtext);
            userMainImage = (ImageView) view.findViewById(2131231632);
            triangle = (TextView) view.findViewById(R.id.triangle);
            levelProgress = (ProgressBar) view.findViewById(R.id.leaderboard_progress);
            triangleLayout = (LinearLayout) view.findViewById(R.id.triangle_layout);


        }


    }
}
