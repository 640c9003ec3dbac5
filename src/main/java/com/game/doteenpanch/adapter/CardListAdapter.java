/*
 * Shows one player's hand as card images, covers some cards with an overlay according to the turn
 * mode, and tilts and lifts each card so the row forms a fan. setCardsOfplayer replaces the hand,
 * while setCardsTurn2, setCardsTurnSwap and setCard0 change the turn mode and its match data. Each
 * of them calls notifyDataSetChanged, so every row is rebound with the new state. onBindViewHolder
 * reads card image names through TableActivity.activeTable, so that table must be set before any
 * row binds. A card's fan pose depends only on its position and the hand size and is recomputed at
 * each bind.
 */
package com.game.doteenpanch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.game.doteenpanch.R;
import com.game.doteenpanch.TableActivity;
import com.game.doteenpanch.model.MainModel;
import com.game.doteenpanch.util.LogUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.MyViewHolder> {

    /**
     * The hand being shown, in display order; setCardsOfplayer copies the caller's items into it.
     */
    List<MainModel> data=new ArrayList<>();
    private Context context;
    int ismygroup=0;

    /**
     * Selects which cards stay uncovered: 111 compares each card against swapData, 2 and 3 compare
     * its type with firstCard[0], and any other value uncovers all cards.
     */
    int turn=0;
    /**
     * Only element 0 is read, as the card type to match; until setCardsTurn2 runs it is 0 from the
     * default array.
     */
    int firstCard[]=new int[3];
    /**
     * Scratch values for the fan layout; every case that uses them resets them first, so nothing
     * carries over from one bind to the next.
     */
    private int rotation;
    private int mirrorRotation;
    private int bottom;
    int bottompadding=10;
    private LinearLayout.LayoutParams lp;

    /**
     * Cards left uncovered in swap mode, matched by both type and number.
     */
    private List<MainModel> swapData = new ArrayList<>();

    public CardListAdapter(Context context) {
        this.context = context;
    }


    /**
     * Returning to turn 0 makes the next rebind uncover every card.
     */
    public void setCard0() {
        turn=0;
        notifyDataSetChanged();
    }
    /*
     *   Setter for new set of data
     */
    public void setCardsOfplayer(List<MainModel> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }
    public void setCardsTurn2(int turn,int firstCard[]) {
        this.turn=turn;
        // Stores the caller's array itself, not a copy, so later writes to it by the caller show
        // up at the next bind.
        this.firstCard=firstCard;
        notifyDataSetChanged();
    }

    public void setCardsTurnSwap(int turn, List<MainModel> swapCard) {
        this.turn=turn;
        LogUtil.logError("autolog", "turn: "+turn);
        // Stores the caller's list itself, so changes the caller makes to it are seen at the next
        // bind.
        this.swapData = swapCard;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false);
        MyViewHolder mh = new MyViewHolder(mView);
        return mh;
    }

    /**
     * Each position becomes its own view type, so a holder is only rebound at the position it was
     * inflated for and keeps that position's fan pose.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The drawable name is built from the active table's card naming for this type and number
        // plus its prefix, then looked up by name. getIdentifier returns 0 when no drawable has
        // that name.
        String cardName =TableActivity.activeTable.getInstance().cardImageName(data.get(position).getCardType(), data.get(position).getCardNumber());
        String imageName = "drawable/" + TableActivity.activeTable.getInstance().cardImagePrefix + cardName;
        int resID = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        holder.imageViewCard.setImageResource(resID);

       // Every bind starts with the card uncovered, so only the turn rules below can cover it.
       holder.viewTohide.setVisibility(View.GONE);


        if(turn==111){
                // Swap mode: the cover is hidden on the first match by type and number and shown
                // after each mismatch, so a card ends up uncovered only if it appears in swapData.
                // With an empty swapData the loop never runs and the card stays uncovered.
                for(int i=0;i<swapData.size();i++){
                    if(data.get(position).getCardType()==swapData.get(i).getCardType()&& data.get(position).getCardNumber()== swapData.get(i).getCardNumber()){
                        holder.viewTohide.setVisibility(View.GONE);
                        break;
                    }else {
                        holder.viewTohide.setVisibility(View.VISIBLE);

                    }
                }
        }else
        if(turn==2 || turn==3){
            // During turns 2 and 3 only cards of the type held in firstCard[0] stay uncovered; for
            // example, with firstCard[0] = 2 every card of type 2 is clear and all others are
            // covered.
            if(data.get(position).getCardType()==firstCard[0]){
                holder.viewTohide.setVisibility(View.GONE);
            }else{
                holder.viewTohide.setVisibility(View.VISIBLE);

            }
        }else{
            holder.viewTohide.setVisibility(View.GONE);

        }

        // Fan the hand: first cards tilt one way and rise, the rest tilt the other way and drop
        switch (data.size()){
            // Each case starts from fresh rotation, mirrorRotation and bottom values. The first
            // loop walks the left half, adding one degree and 8 px of bottom margin per position,
            // and stops at the bound position. The second loop covers the rest, adding one degree
            // and removing 8 px per position. Odd sizes drop 8 px between the loops so a single
            // middle card holds the peak, while even sizes let two middle cards share it. Sizes
            // above 11 match no case and keep their current pose.
            case 0: break;
            // A single card stands upright and keeps the margins from its layout, since no
            // LayoutParams are set.
            case 1:
                holder.entry.setRotation(0);
                break;
            // Two cards: both get an 8 px bottom margin, position 0 turns to -1 degrees and
            // position 1 to 2 degrees. The decrements in the else branch run only for position 0,
            // after its values are applied, so they change nothing shown.
            case 2:
                rotation=2;
                mirrorRotation=-2;
                mirrorRotation=mirrorRotation+1;
                bottom = 0;
                bottom+=8;
                lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, bottom);
                if(0==position){
                    LogUtil.logError("**bottom2 ", ""+bottom);
                    holder.entry.setLayoutParams(lp);
                    holder.entry.setRotation(mirrorRotation);
                }
                lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, bottom);
                if(1==position){
                    LogUtil.logError("**bottom2 2 ", ""+bottom);
                    holder.entry.setLayoutParams(lp);
                    holder.entry.setRotation(rotation);
                }else{
                    rotation=rotation+1;
                    bottom-=8;
                }
                break;
            // Three cards: position 0 gets -2 degrees with 8 px and position 1 gets -1 degree with
            // 16 px. For position 2 the loop runs out at 16 px, the step down leaves 8 px, and the
            // card turns to 2 degrees.
            case 3:
                mirrorRotation=-2;
                mirrorRotation=mirrorRotation-1;
                rotation=1;
                rotation=rotation+1;
                bottom = 0;
                for(int j=0;j<2;j++){
                    mirrorRotation=mirrorRotation+1;
                    bottom+=8;
                    lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, bottom);
                    if(j==position){
                        LogUtil.logError("**bottom3 ", ""+bottom+" "+mirrorRotation);
                        holder.entry.setLayoutParams(lp);
                        holder.entry.setRotation(mirrorRotation);
                        break;
                    }
                }
                bottom-=8;
                lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, bottom);
                if(2==position){
                    LogUtil.logError("**bottom3 2 ", ""+bottom+" "+rotation);
                    holder.entry.setLayoutParams(lp);
                    holder.entry.setRotation(rotation);
                }else{
                    rotation=rotation+1;
                    bottom-=8;
                }
                break;
            // Four cards: positions 0 and 1 get -4 and -3 degrees with 8 and 16 px. With no step
            // down between the loops, positions 2 and 3 start at the 16 px peak and get 3 and 4
            // degrees with 16 and 8 px.
            case 4:
                mirrorRotation=-4;
                mirrorRotation=mirrorRotation-1;
                rotation=2;
                rotation=rotation+1;
                bottom = 0;
                for(int j=0;j<2;j++){
                    mirrorRotation=mirrorRotation+1;
                    bottom+=8;
                    lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, bottom);
                    if(j==position){
                        LogUtil.logError("**bottom4 ", ""+bottom);
                        holder.entry.setLayoutParams(lp);
                        holder.entry.setRotation(mirrorRotation);
                        break;
                    }
                }
                for(int j=2;j<4;j++){
                    lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, bottom);
                    if(j==position){
                        LogUtil.logError("**bottom4 2 ", ""+bottom);
                        holder.entry.setLayoutParams(lp);
                        holder.entry.setRotation(rotation);
                        break;
                    }else{
                        rotation=rotation+1;
                        bottom-=8;
                    }
                }
                break;
            // Five cards: positions 0 to 2 get -3, -2 and -1 degrees at 8, 16 and 24 px. After the
            // step down to 16 px, positions 3 and 4 get 2 and 3 degrees at 16 and 8 px.
            case 5:
                mirrorRotation=-3;
                mirrorRotation=mirrorRotation-1;
                rotation=1;
                rotation=rotation+1;
                bottom = 0;
                for(int j=0;j<3;j++){
                    mirrorRotation=mirrorRotation+1;
                    bottom+=8;
                    lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, bottom);
                    if(j==position){
                        LogUtil.logError("**bottom5 ", ""+bottom+" "+mirrorRotation);
                        holder.entry.setLayoutParams(lp);
                        holder.entry.setRotation(mirrorRotation);
                        break;
                    }
                }
                bottom-=8;
                for(int j=3;j<5;j++){
                    lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, bottom);
                    if(j==position){
                        LogUtil.logError("**bottom5 2 ", ""+bottom+" "+rotation);
                        holder.entry.setLayoutParams(lp);
                        holder.entry.setRotation(rotation);
                        break;
                    }else{
                        rotation=rotation+1;
                        bottom-=8;
                    }
                }
                break;
            // Six cards: positions 0 to 2 get -4, -3 and -2 degrees at 8, 16 and 24 px, then
            // positions 3 to 5 get 1, 2 and 3 degrees at 24, 16 and 8 px, so positions 2 and 3
            // share the 24 px peak.
            case 6:
                mirrorRotation=-4;
                mirrorRotation=mirrorRotation-1;
                rotation=0;
                rotation=rotation+1;
                bottom = 0;
                for(int j=0;j<3;j++){
                    mirrorRotation=mirrorRotation+1;
                    bottom+=8;
                    lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, bottom);
                    if(j==position){
                        LogUtil.logError("**bottom6 ", ""+bottom);
                        holder.entry.setLayoutParams(lp);
                        holder.entry.setRotation(mirrorRotation);
                        break;
                    }
                }
                for(int j=3;j<6;j++){
                    lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, bottom);
                    if(j==position){
                        LogUtil.logError("**bottom6 2 ", ""+bottom);
                        holder.entry.setLayoutParams(lp);
                        holder.entry.setRotation(rotation);
                        break;
                    }else{
                        rotation=rotation+1;
                        bottom-=8;
                    }
                }
                break;
            // Seven cards: positions 0 to 3 get -4 to -1 degrees at 8 to 32 px. After the step
            // down to 24 px, positions 4 to 6 get 1, 2 and 3 degrees at 24, 16 and 8 px.
            case 7:
                mirrorRotation=-4;
                mirrorRotation=mirrorRotation-1;
                rotation=0;
                rotation=rotation+1;
                bottom = 0;
                for(int j=0;j<4;j++){
                    mirrorRotation=mirrorRotation+1;
                    bottom+=8;
                    lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, bottom);
                    if(j==position){
                        LogUtil.logError("**bottom7 ", ""+bottom);
                        holder.entry.setLayoutParams(lp);
                        holder.entry.setRotation(mirrorRotation);
                        break;
                    }
                }
                bottom-=8;
                for(int j=4;j<7;j++){
                    lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, bottom);
                    if(j==position){
                        LogUtil.logError("**bottom7 2 ", ""+bottom);
                        holder.entry.setLayoutParams(lp);
                        holder.entry.setRotation(rotation);
                        break;
                    }else{
                        rotation=rotation+1;
                        bottom-=8;
                    }
                }
                break;
            // Eight cards: positions 0 to 3 get -4 to -1 degrees at 8 to 32 px, then positions 4
            // to 7 get 1 to 4 degrees at 32, 24, 16 and 8 px.
            case 8:
                mirrorRotation=-4;
                mirrorRotation=mirrorRotation-1;
                rotation=0;
                rotation=rotation+1;
                bottom = 0;
                for(int j=0;j<4;j++){
                    mirrorRotation=mirrorRotation+1;
                    bottom+=8;
                    lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, bottom);
                    if(j==position){
                        LogUtil.logError("**bottom8 ", ""+bottom);
                        holder.entry.setLayoutParams(lp);
                        holder.entry.setRotation(mirrorRotation);
                        break;
                    }
                }
                for(int j=4;j<8;j++){
                    lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, bottom);
                    if(j==position){
                        LogUtil.logError("**bottom8 2 ", ""+bottom);
                        holder.entry.setLayoutParams(lp);
                        holder.entry.setRotation(rotation);
                        break;
                    }else{
                        rotation=rotation+1;
                        bottom-=8;
                    }
                }
                break;
            // Nine cards: positions 0 to 4 get -4 to 0 degrees at 8 to 40 px, so position 4 stands
            // upright at the peak. After the step down to 32 px, positions 5 to 8 get 1 to 4
            // degrees at 32 down to 8 px.
            case 9:
                mirrorRotation=-4;
                mirrorRotation=mirrorRotation-1;
                rotation=0;
                rotation=rotation+1;
                bottom = 0;
                for(int j=0;j<5;j++){
                    mirrorRotation=mirrorRotation+1;
                    bottom+=8;
                    lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, bottom);
                    if(j==position){
                        LogUtil.logError("**bottom9 ", ""+bottom);
                        holder.entry.setLayoutParams(lp);
                        holder.entry.setRotation(mirrorRotation);
                        break;
                    }
                }
                bottom-=8;
                for(int j=5;j<9;j++){
                    lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, bottom);
                    if(j==position){
                        LogUtil.logError("**bottom9 2 ", ""+bottom);
                        holder.entry.setLayoutParams(lp);
                        holder.entry.setRotation(rotation);
                        break;
                    }else{
                        rotation=rotation+1;
                        bottom-=8;
                    }
                }
                break;
            // Ten cards: positions 0 to 4 get -4 to 0 degrees at 8 to 40 px. Rotation starts at 0
            // here, so positions 5 to 9 get 0 to 4 degrees at 40 down to 8 px, and positions 4 and
            // 5 both stand upright at the 40 px peak.
            case 10:
                mirrorRotation=-4;
                mirrorRotation=mirrorRotation-1;
                rotation=-1;
                rotation=rotation+1;
                bottom = 0;
                for(int j=0;j<5;j++){
                    mirrorRotation=mirrorRotation+1;
                    bottom+=8;
                    lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, bottom);
                    if(j==position){
                        LogUtil.logError("**bottom10 ", ""+bottom);
                        holder.entry.setLayoutParams(lp);
                        holder.entry.setRotation(mirrorRotation);
                        break;
                    }
                }
                for(int j=5;j<10;j++){
                    lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, bottom);
                    if(j==position){
                        LogUtil.logError("**bottom10 2 ", ""+bottom);
                        holder.entry.setLayoutParams(lp);
                        holder.entry.setRotation(rotation);
                        break;
                    }else{
                        rotation=rotation+1;
                        bottom-=8;
                    }
                }
                break;
            // Eleven cards: positions 0 to 5 get -5 to 0 degrees at 8 to 48 px. After the step
            // down to 40 px, positions 6 to 10 get 1 to 5 degrees at 40, 32, 24, 16 and 8 px.
            case 11:
                mirrorRotation=-5;
                mirrorRotation=mirrorRotation-1;
                rotation=0;
                rotation=rotation+1;
                bottom = 0;
                for(int j=0;j<6;j++){
                    mirrorRotation=mirrorRotation+1;
                    bottom+=8;
                    lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, bottom);
                    if(j==position){
                        LogUtil.logError("**bottom9 ", ""+bottom);
                        holder.entry.setLayoutParams(lp);
                        holder.entry.setRotation(mirrorRotation);
                        break;
                    }
                }
                bottom-=8;
                for(int j=6;j<11;j++){
                    lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, bottom);
                    if(j==position){
                        LogUtil.logError("**bottom9 2 ", ""+bottom);
                        holder.entry.setLayoutParams(lp);
                        holder.entry.setRotation(rotation);
                        break;
                    }else{
                        rotation=rotation+1;
                        bottom-=8;
                    }
                }
                break;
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
        ImageView imageViewCard;
        RoundedImageView viewTohide;
        FrameLayout entry;
        public MyViewHolder(View v) {
            super(v);
            imageViewCard =  v.findViewById(R.id.imageViewCard);
            viewTohide = v.findViewById(R.id.card_frame);
            entry = v.findViewById(R.id.entry);

        }
    }
}
