/*
 * Chains the dashboard background animations. When the pulse animation ends, slideOutAnimation
 * starts on the same image with a PulseRepeatListener attached, which starts animationOne again
 * when the slide-out ends.
 */
package com.game.doteenpanch;

import android.view.animation.Animation;
import android.widget.ImageView;

class PulseAnimationListener implements Animation.AnimationListener {
    final DashboardActivity dashboardActivity;
    final ImageView pulseImage;
    final Animation slideOutAnimation;
    final Animation animationOne;

    PulseAnimationListener(DashboardActivity activity, Animation slideOutAnimation, Animation animationOne) {
        this.dashboardActivity = activity;
        // The image is taken once, at construction; later changes to backgroundImage are not
        // followed.
        this.pulseImage = activity.backgroundImage;
        this.slideOutAnimation = slideOutAnimation;
        this.animationOne = animationOne;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            pulseImage.startAnimation(slideOutAnimation);
            // Each end attaches a fresh listener to slideOutAnimation, which replaces the one from
            // the previous cycle.
            slideOutAnimation.setAnimationListener(new PulseRepeatListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
