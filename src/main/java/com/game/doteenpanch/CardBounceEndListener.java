/*
 * Finishes a card swap once the bounce animation started by CardBounceTask ends: the target image
 * is hidden, the second card of the move is booked into the hands held by the table callback, and
 * one second later RefreshHandTask turns card clicks back on. The from and to hand names stored on
 * the CardMoveListener decide which lists change. For p1-to-p2 or p1-to-p3 only the return half
 * runs here, because CardMoveListener already moved card 0 out of cardAdapter. All state is read
 * through bounceTask.moveListener, so the task must carry the listener of the same move.
 */
package com.game.doteenpanch;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.game.doteenpanch.model.MainModel;

class CardBounceEndListener implements Animation.AnimationListener {

    /**
     * Link back to the bounce step; every value used below comes from its moveListener.
     */
    final CardBounceTask bounceTask;

    CardBounceEndListener(CardBounceTask task) {
        bounceTask = task;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        bounceTask.moveListener.targetImage.setVisibility(View.GONE);
        // Card 1 goes into cardAdapter and leaves player2Cards. Earlier, CardMoveListener moved
        // card 0 the other way, so together the two cards trade places. The cards list must hold
        // at least two entries.
        if (bounceTask.moveListener.fromHand.equals("p1TotalHands") && bounceTask.moveListener.toHand.equals("p2TotalHands")) {
            TableActivity.getTableCallback(bounceTask.moveListener.tableActivity).cardAdapter.add((MainModel) bounceTask.moveListener.cards.get(1));
            TableActivity.getTableCallback(bounceTask.moveListener.tableActivity).player2Cards.remove(bounceTask.moveListener.cards.get(1));
        } else if (bounceTask.moveListener.fromHand.equals("p1TotalHands") && bounceTask.moveListener.toHand.equals("p3TotalHands")) {
            TableActivity.getTableCallback(bounceTask.moveListener.tableActivity).cardAdapter.add((MainModel) bounceTask.moveListener.cards.get(1));
            TableActivity.getTableCallback(bounceTask.moveListener.tableActivity).player3Cards.remove(bounceTask.moveListener.cards.get(1));
        } else if (bounceTask.moveListener.fromHand.equals("p2TotalHands") && bounceTask.moveListener.toHand.equals("p3TotalHands")) {
            // Between p2 and p3 both halves of the exchange happen here: card 0 goes from
            // player2Cards to player3Cards, and card 1 goes back. From and to pairs not listed
            // here change no list.
            TableActivity.getTableCallback(bounceTask.moveListener.tableActivity).player3Cards.add((MainModel) bounceTask.moveListener.cards.get(0));
            TableActivity.getTableCallback(bounceTask.moveListener.tableActivity).player2Cards.remove(bounceTask.moveListener.cards.get(0));

            TableActivity.getTableCallback(bounceTask.moveListener.tableActivity).player2Cards.add((MainModel) bounceTask.moveListener.cards.get(1));
            TableActivity.getTableCallback(bounceTask.moveListener.tableActivity).player3Cards.remove(bounceTask.moveListener.cards.get(1));
        } else if (bounceTask.moveListener.fromHand.equals("p3TotalHands") && bounceTask.moveListener.toHand.equals("p2TotalHands")) {
            // Mirror of the p2-to-p3 branch, with card 0 leaving player3Cards and card 1 leaving
            // player2Cards.
            TableActivity.getTableCallback(bounceTask.moveListener.tableActivity).player2Cards.add((MainModel) bounceTask.moveListener.cards.get(0));
            TableActivity.getTableCallback(bounceTask.moveListener.tableActivity).player3Cards.remove(bounceTask.moveListener.cards.get(0));

            TableActivity.getTableCallback(bounceTask.moveListener.tableActivity).player3Cards.add((MainModel) bounceTask.moveListener.cards.get(1));
            TableActivity.getTableCallback(bounceTask.moveListener.tableActivity).player2Cards.remove(bounceTask.moveListener.cards.get(1));
        }
        // The no-argument Handler binds to the looper of the thread running this callback, so
        // RefreshHandTask runs there one second after the lists change.
        new Handler().postDelayed(new RefreshHandTask(this), 1000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
