/*
 * First step of a card move. When the movingImage animation ends, card 0 is booked into the
 * receiving hand for p1-to-p2 or p1-to-p3 moves, and the hands are redrawn. movingImage is then
 * hidden, and targetImage is given card 1's face or the card back. One second later CardBounceTask
 * animates targetImage, and CardBounceEndListener finishes the swap. Both later steps read these
 * fields, so they hold the whole state of one move.
 */
package com.game.doteenpanch;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.game.doteenpanch.model.MainModel;

import java.util.List;

class CardMoveListener implements Animation.AnimationListener {
    final TableActivity tableActivity;
    final String fromHand;
    final String toHand;
    /**
     * Raw list read by index: 0 is the card leaving p1's side and 1 is the card shown on
     * targetImage and sent back. Both entries must be MainModel.
     */
    final List cards;
    final ImageView movingImage;
    final ImageView targetImage;
    /**
     * Two points; CardBounceTask translates targetImage by x2 - x1 and y2 - y1.
     */
    final float x1;
    final float x2;
    final float y1;
    final float y2;

    CardMoveListener(TableActivity activity, String fromHand, String toHand, List cards, ImageView movingImage, ImageView targetImage, float x1, float x2, float y1, float y2) {
        tableActivity = activity;
        this.fromHand = fromHand;
        this.toHand = toHand;
        this.cards = cards;
        this.movingImage = movingImage;
        this.targetImage = targetImage;
        this.x1 = x1;
        this.x2 = x2;
        this.y1 = y1;
        this.y2 = y2;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            // Only moves out of p1TotalHands are booked here. The p2 and p3 exchanges are booked
            // later in CardBounceEndListener.
            if (fromHand.equals("p1TotalHands") && toHand.equals("p2TotalHands")) {
                TableActivity.getTableCallback(tableActivity).player2Cards.add((MainModel) cards.get(0));
                TableActivity.getTableCallback(tableActivity).cardAdapter.remove(cards.get(0));
            } else if (fromHand.equals("p1TotalHands") && toHand.equals("p3TotalHands")) {
                TableActivity.getTableCallback(tableActivity).player3Cards.add((MainModel) cards.get(0));
                TableActivity.getTableCallback(tableActivity).cardAdapter.remove(cards.get(0));
            }
            // The redraw comes after the add and remove, so the hands on screen already show card
            // 0 moved.
            TableActivity.getTableCallback(tableActivity).refreshHands();

            movingImage.setVisibility(View.GONE);
            // The drawable name is imagePrefix plus cardKey of card 1's type and number.
            // getIdentifier returns 0 when no drawable has that name.
            String str = tableActivity.cardKey(((MainModel) cards.get(1)).getCardType(), ((MainModel) cards.get(1)).getCardNumber());
            String uri = "drawable/" + tableActivity.imagePrefix + str;

            int imageResource = tableActivity.getResources().getIdentifier(uri, "drawable", tableActivity.getPackageName());

            // Both turn states choose the same way: card 1's face only for moves from
            // p1TotalHands, the card back otherwise.
            if(tableActivity.hasPlayer2Turn) {
                if (!fromHand.equals("p1TotalHands"))
                    targetImage.setImageResource(R.drawable.back500x726);
                else
                    targetImage.setImageResource(imageResource);
            } else {
                if (!fromHand.equals("p1TotalHands"))
                    targetImage.setImageResource(R.drawable.back500x726);
                else
                    targetImage.setImageResource(imageResource);
            }
            // The bounce step is posted only if nothing above threw, since this call sits inside
            // the try.
            new Handler().postDelayed(new CardBounceTask(this), 1000);

        } catch (Exception e) {
            // Any failure, such as a short card list or a non-MainModel entry, is printed and ends
            // the chain: no bounce, no swap, no click refresh.
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
