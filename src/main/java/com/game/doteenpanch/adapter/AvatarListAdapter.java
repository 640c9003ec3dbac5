/*
 * Shows avatar images in a RecyclerView and hands the tapped one to the dashboard. setAvatarData
 * copies the ids into the adapter's own list and rebinds all rows. Each bind sets the image and a
 * click handler that first runs the two ad calls on LocalBaseActivity.current and then calls
 * setAvatarToUserImage with the same id. The adapter's context must be a DashboardActivity, since
 * it is cast on every tap.
 */
package com.game.doteenpanch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.doteenpanch.DashboardActivity;
import com.game.doteenpanch.LocalBaseActivity;
import com.game.doteenpanch.R;

import java.util.ArrayList;
import java.util.List;

public class AvatarListAdapter extends RecyclerView.Adapter<AvatarListAdapter.MyViewHolder> {

    /**
     * Each element goes to setImageResource and to setAvatarToUserImage, so it must be a drawable
     * resource id.
     */
    List<Integer> data=new ArrayList<>();
    private Context context;
    int ismygroup=0;

    public AvatarListAdapter(Context context) {
        this.context = context;
    }

    public void setAvatarData(List<Integer> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.avatar_card_item, parent, false);
        MyViewHolder mh = new MyViewHolder(mView);
        return mh;
    }

    /**
     * Each position is its own view type, so a holder is only reused for the position it was
     * created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String cardName =  String.valueOf(data.get(position));

        holder.imageViewCard.setVisibility(View.VISIBLE);
        holder.imageViewCard.setImageResource(data.get(position));

        // The listener captures the position of this bind and reads the id from the adapter's list
        // when the tap happens.
        holder.imageViewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LocalBaseActivity.current must be set when a tap arrives, as both ad calls go
                // through it before the avatar is applied.
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                ((DashboardActivity)context).setAvatarToUserImage(data.get(position));
            }
        });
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
        ImageView imageViewCard;
        public MyViewHolder(View v) {

            super(v);
            imageViewCard =  v.findViewById(R.id.imageViewCard);

        }
    }
}
