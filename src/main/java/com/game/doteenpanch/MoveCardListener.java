package com.game.doteenpanch;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.game.doteenpanch.model.MainModel;

import java.util.List;

/**
 * First leg of a card exchange. It moves cards.get(0) out of the player's hand and shows
 * cards.get(1), or rm_card_hand, on targetView. After one second it runs MoveCardRunnable.
 */
public class MoveCardListener implements Animation.AnimationListener {
    public final TableActivity tableActivity;
    public final String fromHand;
    public final String toHand;
    /**
     * Raw list with at least two MainModel entries. Index 0 is the card given by fromHand and
     * index 1 the card coming back from toHand.
     */
    public final List cards;
    public final ImageView movingCard;
    public final ImageView targetView;
    /**
     * Screen coordinates, used by MoveCardRunnable to compute how far targetView slides.
     */
    public final float startX;
    public final float endX;
    public final float startY;
    public final float endY;

    public MoveCardListener(TableActivity tableActivity, String fromHand, String toHand, List cards, ImageView movingCard, ImageView targetView, float startX, float endX, float startY, float endY) {
        this.tableActivity = tableActivity;
        this.fromHand = fromHand;
        this.toHand = toHand;
        this.cards = cards;
        this.movingCard = movingCard;
        this.targetView = targetView;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            // Check the source and target and update the hand accordingly
            if (fromHand.equals("p1TotalHands") && toHand.equals("p2TotalHands")) {
                TableActivity.getGameState(tableActivity).hand2.add((MainModel) this.cards.get(0));
                // remove(Object) matches with equals, drops the first match, and leaves the list
                // unchanged when the card is absent.
                TableActivity.getGameState(tableActivity).hand1.remove(this.cards.get(0));
            } else if (fromHand.equals("p1TotalHands") && toHand.equals("p3TotalHands")) {
                TableActivity.getGameState(tableActivity).hand3.add((MainModel) this.cards.get(0));
                TableActivity.getGameState(tableActivity).hand1.remove(this.cards.get(0));
            }

            // Refresh the hand to reflect the updated cards
            TableActivity.getGameState(tableActivity).refreshHands();

            // Hide the moving card after placing
            movingCard.setVisibility(View.GONE);

            // Set the target view to show the moved card
            String resourceName = "drawable/" + tableActivity.cardImagePrefix + tableActivity.cardImageName(
                    ((MainModel) this.cards.get(1)).getCardType(),
                    ((MainModel) this.cards.get(1)).getCardNumber()
            );
            int imageResource = tableActivity.getResources().getIdentifier(
                    resourceName,
                    "drawable",
                    tableActivity.getPackageName()
            );

            // autoMode does not change the outcome: both branches show rm_card_hand unless the
            // move comes from "p1TotalHands".
            if (tableActivity.autoMode) {
                if (!fromHand.equals("p1TotalHands")) {
                    // Show 'rm_card_hand' drawable if not from 'p1TotalHands'
                    targetView.setImageResource(R.drawable.rm_card_hand);
                } else {
                    // Show the actual front card image
                    targetView.setImageResource(imageResource);
                }
            } else {
                if (!fromHand.equals("p1TotalHands")) {
                    // Show 'rm_card_hand' drawable if not from 'p1TotalHands' and not in auto mode
                    targetView.setImageResource(R.drawable.rm_card_hand);
                } else {
                    // Show the actual front card image
                    targetView.setImageResource(imageResource);
                }
            }

            // After a delay, animate the target card
            new Handler().postDelayed(new MoveCardRunnable(this), 1000);
        } catch (Exception e) {
            // An exception here skips the delayed post, so the second leg and the hand refresh
            // never run.
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
