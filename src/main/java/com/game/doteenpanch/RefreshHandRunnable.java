package com.game.doteenpanch;

/**
 * Final step of the card exchange. It calls balanceTotals to settle the next swap, while
 * MoveCardListener calls refreshHands after the first leg.
 */
public class RefreshHandRunnable implements Runnable {
    public final MoveCardAnimationListener moveCardAnimationListener;

    public RefreshHandRunnable(MoveCardAnimationListener moveCardAnimationListener){
        this.moveCardAnimationListener = moveCardAnimationListener;
    }
    @Override
    public void run() {
        // Refresh the hands and settle the next swap
        TableActivity.getGameState(moveCardAnimationListener.moveCardRunnable.moveCardListener.tableActivity).balanceTotals();
    }
}
