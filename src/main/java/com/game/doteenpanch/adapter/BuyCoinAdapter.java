/*
 * Lists coin packs as rows pairing a coin label with its price text, both given as ready-made
 * strings. setCoinsData replaces two parallel lists in one step and rebinds, and row i shows
 * element i of each.
 */
package com.game.doteenpanch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.doteenpanch.R;

import java.util.ArrayList;
import java.util.List;

public class BuyCoinAdapter extends RecyclerView.Adapter<BuyCoinAdapter.MyViewHolder> {

    /**
     * The row count comes from this list alone, so USDdata must hold at least as many entries, or
     * binding a row past its end throws IndexOutOfBoundsException.
     */
    List<String> data=new ArrayList<>();
    List<String> USDdata=new ArrayList<>();
    private Context context;

    public BuyCoinAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both lists are cleared before either is refilled, so once the call returns the rows never
     * mix old labels with new prices.
     */
    public void setCoinsData(List<String> coinsData,List<String> USDdata) {
        this.data.clear();
        this.USDdata.clear();
        this.data.addAll(coinsData);
        this.USDdata.addAll(USDdata);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coins_layout_row, parent, false);
        MyViewHolder mh = new MyViewHolder(mView);
        return mh;
    }

    /**
     * Each position is its own view type, so holders are not shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.coins_tv.setText(data.get(position));
        holder.coins_price.setText(USDdata.get(position));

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
        TextView coins_tv,coins_price;
        public MyViewHolder(View v) { super(v);
            coins_tv=  v.findViewById(R.id.coins_tv);
            coins_price = v.findViewById(R.id.coins_price);
        }
    }
}
