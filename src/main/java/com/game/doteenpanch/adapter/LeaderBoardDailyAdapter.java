/*
 * Shows the daily leaderboard with the same paging, rank styling and current-user highlight as the
 * all-time adapter, but reads daily coins, daily points and the daily rank. setleaderBoardData
 * replaces the rows and the user's 1-based rank. Binding the last row calls loadMoreData, whose
 * callback appends each page both here and to LeaderboardDailyFragment.instance.entries. loading
 * and loadMore are shared between binding and the callback, so one page request runs at a time and
 * paging ends after an empty page.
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
import com.game.doteenpanch.util.LogUtil;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import leaderboard.AchievementPagerFragment;
import leaderboard.LeaderboardDailyFragment;

public class LeaderBoardDailyAdapter  extends RecyclerView.Adapter<LeaderBoardDailyAdapter.MyViewHolder>{
    private Context context;
    /**
     * The current user's 1-based rank; row positionRank - 1 gets the highlight, and the value sets
     * the page size.
     */
    int positionRank;
    List<UserDetailModel> data=new ArrayList<>();
    GameUtils util;
    /**
     * Cleared by an empty page and set again by setleaderBoardData.
     */
    private boolean loadMore=true;
    /**
     * True while a page request is pending, which blocks another request from binding.
     */
    private boolean loading=false;
    /**
     * Page size. It keeps its last value when the rank is outside 21..100, and it starts at 20.
     */
    private int limit=20;
    public LeaderBoardDailyAdapter(Context ctx) {
        context = ctx;
        util = new GameUtils(context);


    }


    /**
     * At most 100 rows are shown, however many data holds.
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
     * Fetches rows after skip; for example, loadMoreData(40) asks for the rows after the first 40.
     * With no network it returns without setting loading, so a later bind can retry. The context
     * must be an Activity for the casts.
     */
    public void loadMoreData(int skip){
        LeaderBoardApi api;
        api= ApiClient.getClient((Activity)context).create(LeaderBoardApi.class);

        if (GameUtils.isNetworkAvailable(context)) {
            UserDataModel userDataModel=new UserDataModel();
            // The stored user model replaces the new instance and supplies the auth token.
            userDataModel=util.loadUserModel();

            // Page size depends on where the current user ranks
            if(positionRank>=21 && positionRank<=40){
                limit=20;
            }
            // Example: rank 72 matches 61..80, so 60 rows are requested. Ranks outside 21..100
            // keep the previous limit.
            if(positionRank>=41 && positionRank<=60){
                limit=40;
            }
            else if(positionRank>=61 && positionRank<=80){
                limit=60;
            }
            else if(positionRank>=81 && positionRank<=100){
                limit=80;
            }

            // The first argument is 1 here and 0 in the all-time adapter.
            Call<LeaderBoardModel> responseCall = api.getLeaderBoard(1,skip,limit,userDataModel.getAuthToken());
            loading=true;

            responseCall.enqueue(new LeaderBoardCallback<LeaderBoardModel>(((Activity)context)) {
                @Override
                public void handleSuccess(LeaderBoardModel model, Response response) {
                    loading=false;
                    // An empty page ends paging until setleaderBoardData replaces the rows.
                    if(model.getData().size()==0){
                        loadMore=false;

                    }
                    data.addAll(model.getData());
                    LeaderboardDailyFragment.instance.entries.addAll(model.getData());
                    // The daily rank string must parse as an int, or NumberFormatException is
                    // thrown inside the callback.
                    LeaderboardDailyFragment.instance.updateRank(Integer.parseInt(model.getRanks().getDailyRank()));
                    notifyDataSetChanged();
                }

                @Override
                public void handleFailure(Call<LeaderBoardModel> call, Throwable t) {
                    // loadMore stays true, so the next bind of the last row can request the same
                    // page again.
                    loading=false;
                    t.printStackTrace();



                }
            });
        }
    }


    /**
     * Replaces all rows, stores the user's 1-based rank, and re-enables paging after an empty
     * page.
     */
    public void setleaderBoardData(List<UserDetailModel> userList,int position){

        data.clear();

        data.addAll(userList);
        positionRank=position;
        loadMore=true;

        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // An empty name shows GUEST. With no avatar URL, the row matching the stored UID pref gets
        // the player's icon, and other rows get a fixed image.
        if(!data.get(position).getName().isEmpty()) {
            holder.userMainName.setText(GameUtils2.toHtmlSpanned(data.get(position).getName()));
        }
        else{
            holder.userMainName.setText("GUEST");
        }

        if(!data.get(position).getAvatar().isEmpty() ) {
            Picasso.with(context).load(data.get(position).getAvatar()).into(holder.userMainImage);
        }
        else{
            if(GameUtils2.getStringPref(context, "UID","0").equals(data.get(position).getUid().toString())) {
                Picasso.with(context).load(GameUtils2.getPlayerIconId(context)).into(holder.userMainImage);
            }
            else{
                Picasso.with(context).load(2131558468).into(holder.userMainImage);
            }
        }

        // Daily coins plus reward coins; for example, "250" plus 50 gives 300. Periods in the
        // formatted text become U+2024 before HTML parsing. getDailyCoin must hold a decimal
        // integer.
        holder.coins_valtext.setText(Html.fromHtml(util.formatCoinsLac( (Long.parseLong(data.get(position).getDailyCoin()) + data.get(position).getReward_coins())).replace(".","\u2024")));
        holder.points_valtext.setText(" " +util.formatCoinsLac( data.get(position).getDaily_point()));
        holder.levelText.setText("Level -"+data.get(position).getLevel());
        DashboardActivity.instance3.setProgressMax(holder.levelProgress,100);
        // Animates from the bar's current value to the row's progress, out of 100.
        DashboardActivity.instance3.animateProgressBar(holder.levelProgress,holder.levelProgress.getProgress(),data.get(position).getProgress(),00,0,0,0);
        holder.triangle.setText(""+(position+1));
        // Positions 3 and up use one text colour and background; the top three use the other.
        if(position>2){
            holder.triangle.setTextColor(context.getResources().getColor(2131034948));
            holder.triangleLayout.setBackground(context.getResources().getDrawable(2131165693));
        }
        else{
            holder.triangleLayout.setBackground(context.getResources().getDrawable(2131165694));
            holder.triangle.setTextColor(context.getResources().getColor(2131034937));




        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

                // Logs the tapped row as JSON, with its last played time, before opening its
                // detail.
                LogUtil.logError("**ddddddate",new Gson().toJson(data.get(position))+" "+data.get(position).getLast_played_time());
                LeaderboardDailyFragment.instance.showUserDetail(position, data.get(position));

                AchievementPagerFragment.instance.previousButton.setVisibility(View.GONE);
                AchievementPagerFragment.instance.nextButton.setVisibility(View.GONE);
                AchievementPagerFragment.instance.pager.setPagingEnabled(false);

            }
        });
        LogUtil.logError("position rank ",""+positionRank+" "+position);
        // Rank 1 matches position 0. Only this row gets the highlight colours and the mismatch
        // check.
        if(positionRank-1==position){
            holder.userDetailLayout.setBackground(context.getResources().getDrawable(2131165309));
            holder.triangleLayout.setBackground(context.getResources().getDrawable(2131165694));
            holder.triangle.setTextColor(context.getResources().getColor(2131034937));
            holder.userMainName.setTextColor(context.getResources().getColor(2131034937));
            holder.coins_valtext.setTextColor(context.getResources().getColor(2131034937));
            holder.levelText.setTextColor(context.getResources().getColor(2131034937));
            holder.points_valtext.setTextColor(context.getResources().getColor(2131034948));

            // Report once when the server totals differ from the locally stored coins and score
            CoinsAchievementModel coinsAchievementModel= SugarRecord.findById(CoinsAchievementModel.class, 1L);
            // Unlike the all-time board, this report needs getDaysSinceCreated() to be at most 0.
            // bugCoinKey is saved before reporting, so each local coin total is reported at most
            // once.
            if(util.getDaysSinceCreated() <= 0 && GameUtils2.getLongPref(context, AppConstants.bugCoinKey,0) != coinsAchievementModel.getCoins()&& (Long.parseLong(data.get(position).getDailyCoin()) != coinsAchievementModel.getCoins() || data.get(position).getDaily_point()!=coinsAchievementModel.getScore())) {
                GameUtils2.putLongPref(context, AppConstants.bugCoinKey,coinsAchievementModel.getCoins());
                util.uploadDatabaseWithData("daily leaderboard","chips or score are different",(Activity)context);

            }
        }
        // A page is requested only when the last row is bound, paging is allowed, nothing is
        // pending, and 20 to 90 rows are held. For example, 60 rows call loadMoreData(60), while
        // 95 rows request nothing.
        if(position==data.size()-1 && loadMore && !loading){
            if(data.size()>=20 && data.size()<=90) {
                LogUtil.logError("**data size",""+data.size());

                loadMoreData(data.size());

            }

        }

    }

    @Override
    public LeaderBoardDailyAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every view type inflates the same row layout.
        View viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(2131427430, viewGroup, false);
        LeaderBoardDailyAdapter.MyViewHolder viewHolder = new LeaderBoardDailyAdapter.MyViewHolder(viewItem);
        return viewHolder;
    }



    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView keeps a separate pool per row. A
        // holder is only reused at its own position, and highlight colours set for the user's row
        // stay there.
        return position;
    }







    /**
     * Holds the row's child views, found once per holder so that binding only updates their
     * contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView userMainName, levelText, coins_valtext,points_valtext,triangle;
        ProgressBar levelProgress;
        ImageView userMainImage;

        LinearLayout userDetailLayout,triangleLayout;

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
