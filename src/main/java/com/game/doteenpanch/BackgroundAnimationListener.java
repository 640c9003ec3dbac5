/*
 * When the animation it listens to ends, restarts the dashboard background image with
 * firstAnimation and attaches a BackgroundRestartListener, which then plays secondAnimation. The
 * activity and both animations are public fields so that listener can reach them through its outer
 * reference.
 */
package com.game.doteenpanch;

import android.view.animation.Animation;

public class BackgroundAnimationListener implements Animation.AnimationListener {

    public final DashboardActivity activity;
    public final Animation firstAnimation;
    public final Animation secondAnimation;

    public BackgroundAnimationListener(DashboardActivity activity, Animation firstAnimation, Animation secondAnimation)
    {
        this.activity = activity;
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
    }


    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Any exception here is only printed, and the background chain then stops at this step.
        try {
            activity.backgroundImage.startAnimation(firstAnimation);
            firstAnimation.setAnimationListener(new BackgroundRestartListener(this));
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
