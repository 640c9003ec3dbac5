/*
 * When the badge animation ends, it pins the result progress bar at 100 and schedules
 * BonusStartRunnable 200 ms later.
 */
package com.game.doteenpanch;

import android.os.Handler;
import android.view.animation.Animation;

public class BonusStepListener implements Animation.AnimationListener {

    public final BadgeStepListener outer;

    public BonusStepListener(BadgeStepListener outer)
    {
        this.outer = outer;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        outer.outer.outer.progressBar.setProgress(100);
        // new Handler() binds to the calling thread's looper. Animation callbacks run on the UI
        // thread, so the runnable does too.
        new Handler().postDelayed(new BonusStartRunnable(this), 200);
    }
}
