package com.game.doteenpanch;

/**
 * Final step of the card exchange. It calls refreshHand, while MoveCardListener calls
 * refreshHandView after the first leg.
 */
public class RefreshHandRunnable implements Runnable {
    public final MoveCardAnimationListener moveCardAnimationListener;

    public RefreshHandRunnable(MoveCardAnimationListener moveCardAnimationListener){
        this.moveCardAnimationListener = moveCardAnimationListener;
    }
    @Override
    public void run() {
        // Refresh the hand to reflect the updated cards
        TableActivity.getGameState(moveCardAnimationListener.moveCardRunnable.moveCardListener.tableActivity).refreshHand();
    }
}
