/*
 * The second step of the result sequence: once the icon animation ends, it animates the result
 * progress bar from 0 to 100 over 800 ms with ProgressAnimation. It then chains BadgeStepListener
 * to the end of that fill.
 */
package com.game.doteenpanch;

import android.view.animation.Animation;

import com.game.doteenpanch.util.ProgressAnimation;

public class ProgressStepListener implements Animation.AnimationListener {

    public final ResultSequenceListener outer;

    public ProgressStepListener(ResultSequenceListener outer)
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

        Animation progressAnim = new ProgressAnimation(outer.progressBar, 0, 100, outer.activity);
        progressAnim.setDuration(800);
        outer.progressBar.startAnimation(progressAnim);
        // The end of this fill is what triggers the badge fade-in.
        progressAnim.setAnimationListener(new BadgeStepListener(this));
    }
}
