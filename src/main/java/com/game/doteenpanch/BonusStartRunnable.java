/*
 * Run by BonusStepListener after a 200 ms delay, it starts the bonus icon and bonus text
 * animations. It reaches the views and animations stored on the ResultSequenceListener through
 * four outer links.
 */
package com.game.doteenpanch;

public class BonusStartRunnable implements Runnable {

    public final BonusStepListener outer;

    public BonusStartRunnable(BonusStepListener outer)
    {
        this.outer = outer;
    }

    @Override
    public void run() {

        outer.outer.outer.outer.bonusIcon.startAnimation(outer.outer.outer.outer.bonusIconAnim);
        outer.outer.outer.outer.bonusText.startAnimation(outer.outer.outer.outer.bonusTextAnim);
    }
}
