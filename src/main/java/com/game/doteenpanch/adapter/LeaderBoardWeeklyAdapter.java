/*
 * Shows up to 100 weekly leaderboard rows in a RecyclerView and fetches later pages as the player
 * scrolls to the end of the list. setleaderBoardData loads the first rows and the player's rank.
 * Each bind fills a row, styles the top three and the player's own row, and on the last row may
 * call loadMoreData. That method appends the server's page both here and to LeaderBoardFragment3's
 * list, then updates the rank the fragment shows. Two flags, loading and loadMore, are shared
 * between binding and the network callback: the first allows one request at a time, and the second
 * stops paging after an empty page. Row taps open the user detail in LeaderBoardFragment3 and
 * freeze AchievementPagerFragment's paging.
 */
package com.game.doteenpanch.adapter;

import api.ApiClient;
import api.LeaderBoardApi;

import android.app.Activity;
import android.content.Context;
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
import com.squareup.picasso.Picasso;

import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import leaderboard.AchievementPagerFragment;
import leaderboard.LeaderBoardFragment3;

public class LeaderBoardWeeklyAdapter extends RecyclerView.Adapter<LeaderBoardWeeklyAdapter.MyViewHolder>
{

    /**
     * Rows in rank order; index i is rank i+1, and pages are appended, so the list can grow past
     * the 100 rows getItemCount reports.
     */
    List<UserDetailModel> data=new ArrayList<>();
    private Context mContext;
    /**
     * The player's 1-based weekly rank; it selects which row is highlighted (index positionRank-1)
     * and how many rows each page asks for.
     */
    int positionRank;
    /**
     * Cleared once a page comes back empty, so paging stops until setleaderBoardData replaces the
     * rows.
     */
    private boolean loadMore=true;
    /**
     * Persists across calls: a rank outside 21..100 keeps whatever size was last chosen, initially
     * 20.
     */
    private int limit=20;
    /**
     * Set just before a request is queued and reset by either callback, so a second request cannot
     * start meanwhile.
     */
    private boolean loading=false;
    GameUtils util;


    /**
     * Keeps the row's views so binding skips the lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView coins_valtext,  userMainName,points_valtext,levelText,triangle;
        ProgressBar levelProgress;
        ImageView userMainImage;
        LinearLayout userDetailLayout,triangleLayout;

        public MyViewHolder(View view)
        {
            super(view);
            userDetailLayout=view.findViewById(R.id.userDetailLayout);
            userMainName   = (TextView) view.findViewById(R.id.userMainName);
            levelText = (TextView) view.findViewById(R.id.levelText);
            coins_valtext = (TextView) view.findViewById(R.id.coins_valtext);
            userMainImage   =  (ImageView) view.findViewById(R.id.userMainImage);
            triangle=view.findViewById(R.id.triangle);
            levelProgress=view.findViewById(R.id.levelProgress);
            points_valtext = (TextView) view.findViewById(R.id.points_valtext);
            triangleLayout=view.findViewById(R.id.triangleLayout);
        }
    }


    public LeaderBoardWeeklyAdapter(Context mContext)
    {
        this.mContext = mContext;
        util=new GameUtils(mContext);
    }

    @Override
    public int getItemCount()
    {
        // At most 100 rows are exposed, even if a final page overshoots, for example 90 plus 20
        // rows.
        if(data.size()>=100)
        {
            return 100;
        }
        else
        {
            return data.size();
        }
    }

    /**
     * Asks the server for rows starting at offset length; when the network check fails no call is
     * queued and loading is left false.
     */
    public void loadMoreData(int length)
    {

        LeaderBoardApi api = ApiClient.get((Activity) mContext).create(LeaderBoardApi.class);
        if(GameUtils.isNetworkAvailable(mContext))
        {
            UserDataModel userData = new UserDataModel();
            userData=util.loadUserModel();
            // Rank decides the page size: ranks 21-40 ask for 20 rows, 41-60 for 40, 61-80 for 60
            // and 81-100 for 80; for example, rank 70 asks for 60 rows.
            if(positionRank>=21  && positionRank<=40)
            {
                limit=20;
            }

            if( positionRank>=41 && positionRank<=60)
            {
                limit=40;
            }
            else if( positionRank>=61 && positionRank<=80)
            {
                limit=60;
            }
            else if( positionRank>=81 && positionRank<=100)
            {
                limit=80;
            }
            // The leading 2 is passed as is; the monthly adapter passes 3 to the same call.
            Call<LeaderBoardModel> call = api.getLeaderBoard(2,length,limit,userData.getAuthToken());
            loading=true;
            call.enqueue(new LeaderBoardCallback<LeaderBoardModel>((Activity) mContext) {
                @Override
                public void handleSuccess(LeaderBoardModel response, Response headers) {
                    loading=false;

                    // No rows returned means the end is reached; loadMore stays off until
                    // setleaderBoardData sets it again.
                    if(response.getData().size()==0)
                    {
                        loadMore=false;
                    }
                    data.addAll(response.getData());
                    // The fragment's own list gets the same page so its entries match this
                    // adapter's.
                    LeaderBoardFragment3.instance.leaderBoardData.addAll(response.getData());
                    // The weekly rank string is parsed to int; a non-numeric string throws
                    // NumberFormatException.
                    LeaderBoardFragment3.instance.showRank(Integer.parseInt(response.getRanks().getWeeklyRank()));
                    // Redraws every row; binding the new last row can start the following page.
                    notifyDataSetChanged();
                }
                @Override
                public void handleFailure(Call<LeaderBoardModel> call, Throwable throwable) {
                    // Clearing the flag lets the next bind of the last row request the same offset
                    // again.
                    loading=false;
                    throwable.printStackTrace();
                }
            });

        }





    }


    /**
     * Swaps in a new list and rank, redraws, and turns paging back on.
     */
    public void setleaderBoardData(List<UserDetailModel> list,int rank)
    {
        data.clear();
        data.addAll(list);
        positionRank=rank;
        loadMore=true;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position)
    {

        // An empty name shows GUEST; otherwise the name is rendered as HTML.
        if(!data.get(position).getName().isEmpty() )
        {
            holder.userMainName.setText(GameUtils2.toHtmlSpanned(data.get(position).getName()));
        }
        else
        {
            holder.userMainName.setText("GUEST");
        }
        if(!data.get(position).getAvatar().isEmpty())
        {

            Picasso.with(mContext).load(data.get(position).getAvatar()).into(holder.userMainImage);
        }
        else
        {
            // With no avatar URL, the player's own row (uid equals the stored UID preference,
            // default "0") shows the chosen player icon; others show the group icon.
            if(GameUtils2.getStringPref(mContext,"UID","0").equals(data.get(position).getUid().toString()))
            {
                Picasso.with(mContext).load(GameUtils2.getPlayerIconId(mContext)).into(holder.userMainImage);
            }
            else
            {
                Picasso.with(mContext).load(R.mipmap.group).into(holder.userMainImage);
            }

        }


        // Dots are swapped for the one-dot leader character in the formatted coins
        holder.coins_valtext.setText(android.text.Html.fromHtml(util.addCurrencySymbol(Long.parseLong(data.get(position).getWeeklyCoin()) + data.get(position).getReward_coins()).replace(".", "\u2024")));
        holder.points_valtext.setText(" "+  util.addCurrencySymbol(data.get(position).getWeekly_point()));


        holder.levelText.setText("Level -"+data.get(position).getLevel());
        // The bar runs from 0 to 100 and animates from its current value to the row's progress.
        DashboardActivity.instance3.setProgressMax(holder.levelProgress, 100);
        DashboardActivity.instance3.animateProgressBar(holder.levelProgress, holder.levelProgress.getProgress(), data.get(position).getProgress(), 0, 0, 0, 0);

        // Shows the 1-based rank, e.g. index 9 shows 10.
        holder.triangle.setText(""+(position+1));


        // Ranks 1-3 (indexes 0-2) get the triangle head look; the player's row restyles itself
        // below.
        if(position>2)
        {
            holder.triangle.setTextColor(mContext.getResources().getColor(R.color.peoplename));
            holder.triangleLayout.setBackground(mContext.getResources().getDrawable(R.drawable.leaderboardtopalign));
        }
        else
        {
            holder.triangleLayout.setBackground(mContext.getResources().getDrawable(R.drawable.triangleheadbid));
            holder.triangle.setTextColor(mContext.getResources().getColor(R.color.leaderfprdextcolor) );
        }

        // The tap handler uses the position captured at bind time; after the ad calls it shows the
        // detail view, hides both pager arrows and stops swiping.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                LeaderBoardFragment3.instance.showUserDetail(position,data.get(position));
                AchievementPagerFragment.instance.previousButton.setVisibility(View.GONE);
                AchievementPagerFragment.instance.nextButton.setVisibility(View.GONE);
                AchievementPagerFragment.instance.pager.setPagingEnabled(false);
            }
        });
        // Logs the rank and index pair used by the highlight check.
        LogUtil.logError("autolog","positionRank: "+positionRank+" "+position+" "+(position-1));
        // For positionRank 1 this matches index 0.
        if((positionRank-1)==position)
        {
            holder.userDetailLayout.setBackground(mContext.getResources().getDrawable(R.drawable.capsuleroundedgradient));
            holder.triangleLayout.setBackground(mContext.getResources().getDrawable(R.drawable.triangleheadbid));
            holder.triangle.setTextColor(mContext.getResources().getColor(R.color.leaderfprdextcolor) );
            holder.userMainName.setTextColor(mContext.getResources().getColor(R.color.leaderfprdextcolor) );
            holder.coins_valtext.setTextColor(mContext.getResources().getColor(R.color.leaderfprdextcolor) );
            holder.levelText.setTextColor(mContext.getResources().getColor(R.color.leaderfprdextcolor) );
            holder.points_valtext.setTextColor(mContext.getResources().getColor(R.color.peoplename) );
            // Report once per coin value when the local chips or score differ from the leaderboard entry
            CoinsAchievementModel coinsObj = SugarRecord.findById(CoinsAchievementModel.class, (long) 1);

            // Logs the values that the check below compares.
            LogUtil.logError("**data",util.getDaysSinceCreated()+" "+GameUtils2.getLongPref(mContext, AppConstants.bugCoinKey ,0) +" "+coinsObj.getCoins() +" "+Long.parseLong(data.get(position).getWeeklyCoin()));
            // Only accounts under 7 days old are checked, and only while the local coin value
            // differs from the one last reported under bugCoinKey.
            if(util.getDaysSinceCreated()<7 && GameUtils2.getLongPref(mContext, AppConstants.bugCoinKey ,0)!=coinsObj.getCoins())
            {
                if(Long.parseLong(data.get(position).getWeeklyCoin())!=coinsObj.getCoins() || data.get(position).getWeekly_point() !=coinsObj.getScore())
                {
                    // Storing the value first means repeated binds with unchanged local coins send
                    // nothing.
                    GameUtils2.putLongPref(mContext,AppConstants.bugCoinKey ,coinsObj.getCoins());
                    util.uploadDatabaseWithData("weekly leaderboard","chips or score are different",(Activity)mContext);
                }
            }
        }


        // Paging runs only while 20 to 90 rows are loaded. For example, with 40 rows, binding row
        // 39 fetches from offset 40; at 100 rows nothing is fetched. A rebind of the last row
        // before the reply arrives sends nothing.
        if(position==(data.size()-1) && loadMore==true && !loading)
        {
            if(data.size()>=20 && data.size()<=90)
            {
                loadMoreData(data.size());
            }

        }

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // All rows share one layout regardless of view type.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_leaderboard_newdesine3, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means a holder is only reused for its own row, so the
        // highlight colors stay on the player's row.
        return position;
    }



}
