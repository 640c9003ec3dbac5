/*
 * Last stage of the ProgressAnimationListener sequence, posted 200 ms after the bar fills; it
 * walks four parent links back to that listener and starts the third icon and title animations.
 */
package com.game.doteenpanch;

public class ProgressDelayRunnable implements Runnable {
    public final ProgressEndAnimationListener parent;

    public ProgressDelayRunnable(ProgressEndAnimationListener a) {
        this.parent = a;
    }

    @Override
    public void run() {
        parent.parent.parent.parent.thirdIconView.startAnimation(parent.parent.parent.parent.thirdIconAnimation);
        parent.parent.parent.parent.thirdTitleView.startAnimation(parent.parent.parent.parent.thirdTitleAnimation);
    }
}
