/*
 * Shows a player's cards as images in a RecyclerView, one card per row. setCardsOfplayer replaces
 * the list and redraws it. Each bind builds a drawable name from the active table's image prefix
 * and the name that table gives for the card's type and number, then looks up its resource id by
 * name. A row whose type and number are both nonzero shows the empty card slot image instead.
 */
package com.game.doteenpanch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.doteenpanch.R;
import com.game.doteenpanch.TableActivity;
import com.game.doteenpanch.model.MainModel;

import java.util.ArrayList;
import java.util.List;

public class SwapCardListAdapter extends RecyclerView.Adapter<SwapCardListAdapter.MyViewHolder>
{
    List<MainModel> data=new ArrayList<>();
    int ismygroup=0;
    private Context mContext;



    public class MyViewHolder extends RecyclerView.ViewHolder
    {

        ImageView  imageViewCard;
        public MyViewHolder(View view)
        {
            super(view);
            imageViewCard=(ImageView) view.findViewById(R.id.imageViewCard);
        }
    }


    public SwapCardListAdapter(Context mContext)
    {
        this.mContext = mContext;
    }

    /**
     * Replaces every shown card with list and redraws all rows.
     */
    public void setCardsOfplayer(List<MainModel> list)
    {

        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position)
    {

        // The lookup below returns 0 when no drawable has the built name.
        String cardName=TableActivity.activeTable.getInstance().cardImageName(data.get(position).getCardType(), data.get(position).getCardNumber());
	     				    /* Add full file path of card image.*/
        String cardType = "drawable/"+TableActivity.activeTable.getInstance().cardImagePrefix + cardName;

        int imageResource = 0;
        imageResource= mContext.getResources().getIdentifier(cardType, "drawable", mContext.getPackageName());

        holder.imageViewCard.setVisibility(View.VISIBLE);

        // Both values nonzero shows the empty slot; if either is 0, the looked-up image is used.
        if((data.get(position).getCardType()!=0) && (data.get(position).getCardNumber()!=0))
        {
            holder.imageViewCard.setImageResource(R.drawable.empty_card_space);
        }
        else
        {
            holder.imageViewCard.setImageResource(imageResource);
        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_swapelay_report, parent, false);

        return new SwapCardListAdapter.MyViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same row.
        return position;
    }
    @Override
    public int getItemCount()
    {
        return data.size();
    }

}
