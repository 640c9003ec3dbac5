/*
 * Second link of the ProgressAnimationListener chain: once the first icon has faded in, the shared
 * progress bar fills from 0 to 100, and SlideAnimationListener continues the sequence when that
 * fill ends.
 */
package com.game.doteenpanch;

import android.view.animation.Animation;

import com.game.doteenpanch.util.ProgressAnimation;

public class FadeInAnimationListener implements Animation.AnimationListener {
    public final ProgressAnimationListener parent;

    public FadeInAnimationListener(ProgressAnimationListener progressAnimationListener) {
        this.parent = progressAnimationListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ProgressAnimation anim = new ProgressAnimation(this.parent.progressBar, 0.0f, 100.0f, this.parent.activity);
        // The fill takes 800 ms, and the next fade-ins wait for it to finish.
        anim.setDuration(800);
        this.parent.progressBar.startAnimation(anim);
        anim.setAnimationListener(new SlideAnimationListener(this));
    }
}
