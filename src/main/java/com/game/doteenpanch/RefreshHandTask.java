/*
 * Runs one second after CardBounceEndListener books the returned card, and turns card clicks back
 * on through the same move's activity.
 */
package com.game.doteenpanch;

class RefreshHandTask implements Runnable {
    private final CardBounceEndListener bounceEndListener;

    RefreshHandTask(CardBounceEndListener bounceEndListener) {
        this.bounceEndListener = bounceEndListener;
    }

    @Override
    public void run() {

        TableActivity.getTableCallback(bounceEndListener.bounceTask.moveListener.tableActivity).setupCardClicks();
    }
}
