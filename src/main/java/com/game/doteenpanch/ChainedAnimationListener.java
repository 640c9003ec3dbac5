/*
 * Plays two animations one after another on the dashboard's background image: when the animation
 * this listener is attached to ends, a1 starts, and a SecondAnimationListener built from this
 * object starts a2 once a1 ends.
 */
package com.game.doteenpanch;

import android.view.animation.Animation;

// chain animation1 followed by animation2
public class ChainedAnimationListener implements Animation.AnimationListener {
    public final DashboardActivity activity;
    public final Animation a1, a2;

    public ChainedAnimationListener(DashboardActivity c, Animation a1, Animation a2) {
        this.activity = c;
        this.a1 = a1;
        this.a2 = a2;
    }

    @Override
    public void onAnimationStart(Animation anim) {

    }

    @Override
    public void onAnimationRepeat(Animation anim) {

    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // chain the second animation
        try {
            this.activity.backgroundImage.startAnimation(a1);
            // Registering on a1 is what hands control over to a2.
            a1.setAnimationListener(new SecondAnimationListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
