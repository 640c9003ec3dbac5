/*
 * Fourth stage of the ProgressAnimationListener sequence: after the second icon fades in, it fixes
 * the progress bar at 100 and posts ProgressDelayRunnable to run 200 ms later.
 */
package com.game.doteenpanch;

import android.os.Handler;
import android.view.animation.Animation;

public class ProgressEndAnimationListener implements Animation.AnimationListener {
    public final SlideAnimationListener parent;

    public ProgressEndAnimationListener(SlideAnimationListener a) {
        this.parent = a;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Three parent links reach the ProgressAnimationListener that owns the bar.
        this.parent.parent.parent.progressBar.setProgress(100);

        // start the last animations after a short delay
        new Handler().postDelayed(new ProgressDelayRunnable(this), 200);
    }
}
