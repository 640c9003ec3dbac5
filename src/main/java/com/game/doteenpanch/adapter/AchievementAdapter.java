/*
 * Shows achievement rows in a RecyclerView in one of two modes, picked by the status flag given to
 * setAchData. With status true, only completed items are filled in, with past-tense text and a
 * formatted completion time. With status false, only pending items get their text and a percentage
 * progress bar. setAchData copies the items into the adapter's own list, stores the flag and
 * triggers a full rebind, so rows show nothing until it has been called. In pending mode it also
 * calls GameUtils.uploadDatabaseWithData when any item has reached its target.
 */
package com.game.doteenpanch.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.doteenpanch.R;
import com.game.doteenpanch.model.AchievementDataModel;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.MyViewHolder> {

    /**
     * Adapter-owned list: setAchData clears and refills it, so the caller's list object can change
     * later without altering the rows until the next call.
     */
    List<AchievementDataModel> data=new ArrayList<>();
    private Context context;
    /**
     * Mode read by onBindViewHolder: true selects the completed-achievement layout and false the
     * in-progress layout; it only changes through setAchData.
     */
    private boolean status;


    public AchievementAdapter(Context context) {
        this.context = context;
    }

    // C = crore, L = lakh, K = thousand
    public String getFormattedValueOfCoins(long coins){
        // Integer division truncates rather than rounds: 25,000,000 gives "2C", 250,000 gives
        // "2L", 2,500 gives "2K", and 999 stays "999".
        String coinsVal = "";
        if (Math.abs(coins / 10000000) >= 1) {
            coinsVal = (coins / 10000000) + "C";
        } else if (coins / 100000 >= 1) {
            coinsVal = (coins / 100000) + "L";
        } else if (Math.abs(coins / 1000) >= 1) {
            coinsVal = (coins / 1000) + "K";
        } else {
            coinsVal = coins + "";
        }
        return coinsVal;
    }
    /*
    *   Setter for new set of data
    */
    public void setAchData(List<AchievementDataModel> data, boolean status) {
        // Only when status is false does this scan for an item whose progress has met or passed a
        // non-zero target. For example, progress 10 of target 10 gives 10 - 10 = 0 and matches.
        // The scan stops at the first match, so the upload below runs at most once per call.
        GameUtils gameUtils = new GameUtils(context);
        LogUtil.logError("autolog", "status: "+status);
        if(!status){
            boolean b = false;
            for(int i=0 ; i< data.size() ; i++){
                if(data.get(i).getMainProgressStatus()-data.get(i).getProgressStatus() <= 0 && data.get(i).getMainProgressStatus()!=0) {
                    LogUtil.logError("autolog", "dataa.get(i).getProgressStatus(): "+data.get(i).getProgressStatus());
                    LogUtil.logError("autolog", "dataa.get(i).getMainProgressStatus(): "+data.get(i).getMainProgressStatus());

                    b = true;
                    break;
                }
            }
            // The context is cast to Activity here, so an adapter built with a non-Activity
            // context throws ClassCastException when this branch runs.
            if(b){
                gameUtils.uploadDatabaseWithData("achievement progress","both are same",(Activity) context);
            }
        }

        // The same list instance is refilled, and status is stored before notifyDataSetChanged so
        // every rebind sees the new mode together with the new items.
        this.data.clear();
        this.data.addAll(data);
        this.status=status;
        notifyDataSetChanged();

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ach_child_layout, parent, false);
        MyViewHolder mh = new MyViewHolder(mView);
        return mh;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tvcoinVal.setText(getFormattedValueOfCoins(data.get(position).getCoins()));
        // Bands are checked in order. A reward outside every listed band, such as 1,500 or 4,000,
        // gets no setBackground call here and keeps its current drawable.
        if(data.get(position).getCoins()<=1000){
            holder.ach_coins.setBackground(context.getResources().getDrawable(R.drawable.around_yellow_ach));

        }else if(data.get(position).getCoins()>=2000 && data.get(position).getCoins()<=3000){
            holder.ach_coins.setBackground(context.getResources().getDrawable(R.drawable.around_orange_too_light_ach));
        }else if(data.get(position).getCoins()>=5000 && data.get(position).getCoins()<=10000){
            holder.ach_coins.setBackground(context.getResources().getDrawable(R.drawable.around_orange_light_ach));
        }else if(data.get(position).getCoins()>=20000 && data.get(position).getCoins()<=25000){
            holder.ach_coins.setBackground(context.getResources().getDrawable(R.drawable.around_orange_ach));
        }else if(data.get(position).getCoins()>=50000 && data.get(position).getCoins()<=100000){
            holder.ach_coins.setBackground(context.getResources().getDrawable(R.drawable.around_yellow_noviz));
        }else if(data.get(position).getCoins()>=200000 && data.get(position).getCoins()<=300000){
            holder.ach_coins.setBackground(context.getResources().getDrawable(R.drawable.around_green_ach));
        }else if(data.get(position).getCoins()>300000){
            holder.ach_coins.setBackground(context.getResources().getDrawable(R.drawable.around_green_combo));
        }

        // In completed mode a row is filled only if its own item is completed; other rows are left
        // untouched by this bind.
        if(status) {
            if (data.get(position).isStatus()) {
                // Past tense comes from plain substring replacement, e.g. "Win 5 games" becomes
                // "Won 5 games".
                final String dataa = data.get(position).getData().replace("Win", "Won").replace("Open", "Opened").replace("Connect", "Connected");
                holder.ach_text.setText(dataa);
                holder.ach_text.setTextColor(Color.parseColor("#ffffff"));
                holder.levelProgressAch.setVisibility(View.GONE);
                holder.achcompleteddate.setVisibility(View.VISIBLE);

                // Stored times use a 24-hour pattern and are shown in a 12-hour pattern with an
                // AM/PM marker, e.g. 14:30:00 becomes 02:30 PM; both formats use the device's
                // default locale for month names.
                SimpleDateFormat sdf_old=new SimpleDateFormat("dd MMM, yyyy HH:mm:ss");
                SimpleDateFormat sdf=new SimpleDateFormat("dd MMM, yyyy hh:mm a");

                try {
                    if(data.get(position).getCompletionDate()!=null && !data.get(position).getCompletionDate().isEmpty()){
                        Date dateObj = sdf_old.parse(data.get(position).getCompletionDate());
                        final String date=sdf.format(dateObj);
                        holder.achcompleteddate.setText(GameUtils2.toHtmlSpanned(date));
                    }else{
                        // With no stored time, the current moment is formatted and parsed back,
                        // which drops milliseconds, and is shown as the completion time.
                        Date dateObj = sdf_old.parse(sdf_old.format(new Date()));
                        final String date=sdf.format(dateObj);
                        holder.achcompleteddate.setText(GameUtils2.toHtmlSpanned(date));
                    }

                } catch (ParseException e) {
                    // A stored time that does not match the old pattern only prints the stack
                    // trace and leaves the date view's previous text.
                    e.printStackTrace();
                }
            }

        }else{
            if(!data.get(position).isStatus()) {
                holder.achlayout.setAlpha(0.9f);
                final String dataa=data.get(position).getData();
                holder.ach_text.setText(dataa);
                holder.levelProgressAch.setVisibility(View.VISIBLE);
                holder.achcompleteddate.setVisibility(View.GONE);

                holder.levelProgressAch.setMax(100);
                if (data.get(position).getMainProgressStatus() != 0) {
                    // Integer arithmetic truncates the percentage: 3 of 8 gives 300 / 8 = 37. A
                    // zero target skips the division and shows 0.
                    int val=data.get(position).getProgressStatus() *  100 / data.get(position).getMainProgressStatus();
                    holder.levelProgressAch.setProgress(val);

                } else {
                    holder.levelProgressAch.setProgress(0);
                }
            }
       }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView ach_text, ach_coins,tvcoinVal,achcompleteddate;
        ProgressBar levelProgressAch;
        LinearLayout achlayout;
        public MyViewHolder(View itemView) {

            super(itemView);
            ach_text = itemView.findViewById(R.id.ach_text);
            ach_coins = itemView.findViewById(R.id.ach_coins);
            tvcoinVal = itemView.findViewById(R.id.tvcoinVal);
            levelProgressAch = itemView.findViewById(R.id.levelProgressAch);
            achlayout = itemView.findViewById(R.id.achlayout);
            achcompleteddate = itemView.findViewById(R.id.achcompleteddate);

        }
    }
}
