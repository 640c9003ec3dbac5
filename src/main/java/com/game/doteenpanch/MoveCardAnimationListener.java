/*
 * Completes the second leg of an animated card exchange: when MoveCardRunnable's bounce of the
 * target view ends, it hides that view, moves cards between the hands in the game state, and then
 * schedules RefreshHandRunnable, which calls balanceTotals. cards.get(0) is the card sent by
 * fromHand and cards.get(1) is the card that comes back. In p1 exchanges MoveCardListener has
 * already moved card 0, so only card 1 moves here. In p2/p3 exchanges both cards move here. Any
 * other pair of hands changes no hand but still schedules the refresh.
 */
package com.game.doteenpanch;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.game.doteenpanch.model.MainModel;

public class MoveCardAnimationListener implements Animation.AnimationListener {
    public final MoveCardRunnable moveCardRunnable;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // After the translate animation, hide the target view
        moveCardRunnable.moveCardListener.targetView.setVisibility(View.GONE);

        // Example for p1 to p2: card 1 is appended to hand1 and removed from hand2, which finishes
        // the swap that MoveCardListener began by moving card 0 from hand1 to hand2.
        if (moveCardRunnable.moveCardListener.fromHand.equals("p1TotalHands") && moveCardRunnable.moveCardListener.toHand.equals("p2TotalHands")) {
            TableActivity.getGameState(moveCardRunnable.moveCardListener.tableActivity).hand1.add((MainModel) moveCardRunnable.moveCardListener.cards.get(1));
            TableActivity.getGameState(moveCardRunnable.moveCardListener.tableActivity).hand2.remove(moveCardRunnable.moveCardListener.cards.get(1));
        } else if (moveCardRunnable.moveCardListener.fromHand.equals("p1TotalHands") && moveCardRunnable.moveCardListener.toHand.equals("p3TotalHands")) {
            TableActivity.getGameState(moveCardRunnable.moveCardListener.tableActivity).hand1.add((MainModel) moveCardRunnable.moveCardListener.cards.get(1));
            TableActivity.getGameState(moveCardRunnable.moveCardListener.tableActivity).hand3.remove(moveCardRunnable.moveCardListener.cards.get(1));
        } else if (moveCardRunnable.moveCardListener.fromHand.equals("p2TotalHands") && moveCardRunnable.moveCardListener.toHand.equals("p3TotalHands")) {
            // Card 0 goes from hand2 to hand3 and card 1 goes from hand3 to hand2, so both hands
            // keep their sizes.
            TableActivity.getGameState(moveCardRunnable.moveCardListener.tableActivity).hand3.add((MainModel) moveCardRunnable.moveCardListener.cards.get(0));
            TableActivity.getGameState(moveCardRunnable.moveCardListener.tableActivity).hand2.remove(moveCardRunnable.moveCardListener.cards.get(0));
            TableActivity.getGameState(moveCardRunnable.moveCardListener.tableActivity).hand2.add((MainModel) moveCardRunnable.moveCardListener.cards.get(1));
            TableActivity.getGameState(moveCardRunnable.moveCardListener.tableActivity).hand3.remove(moveCardRunnable.moveCardListener.cards.get(1));
        } else if (moveCardRunnable.moveCardListener.fromHand.equals("p3TotalHands") && moveCardRunnable.moveCardListener.toHand.equals("p2TotalHands")) {
            TableActivity.getGameState(moveCardRunnable.moveCardListener.tableActivity).hand2.add((MainModel) moveCardRunnable.moveCardListener.cards.get(0));
            TableActivity.getGameState(moveCardRunnable.moveCardListener.tableActivity).hand3.remove(moveCardRunnable.moveCardListener.cards.get(0));
            TableActivity.getGameState(moveCardRunnable.moveCardListener.tableActivity).hand3.add((MainModel) moveCardRunnable.moveCardListener.cards.get(1));
            TableActivity.getGameState(moveCardRunnable.moveCardListener.tableActivity).hand2.remove(moveCardRunnable.moveCardListener.cards.get(1));
        }

        // RefreshHandRunnable runs 1000 ms later on the thread that created this Handler, and it
        // calls balanceTotals on the hands as changed above.
        new Handler().postDelayed(new RefreshHandRunnable(this), 1000);
    }

    public MoveCardAnimationListener(MoveCardRunnable moveCardRunnable) {
        this.moveCardRunnable = moveCardRunnable;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
