/*
 * Second half of ChainedAnimationListener's pair: when a1 ends, it starts a2 on the dashboard
 * background image, so the two play back to back rather than together.
 */
package com.game.doteenpanch;

import android.view.animation.Animation;

public class SecondAnimationListener implements Animation.AnimationListener {
    public final ChainedAnimationListener parent;

    public SecondAnimationListener(ChainedAnimationListener a) {
        this.parent = a;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // No listener is attached to a2 here, so nothing in this chain runs after it.
        this.parent.activity.backgroundImage.startAnimation(this.parent.a2);
    }
}
