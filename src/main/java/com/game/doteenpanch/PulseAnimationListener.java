package com.game.doteenpanch;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * When the pulse animation ends, it plays slideOutAnimation on the same image. PulseRepeatListener
 * then starts animationOne.
 */
class PulseAnimationListener implements Animation.AnimationListener {
    final TableActivity tableActivity;
    final ImageView pulseImage;

    PulseAnimationListener(TableActivity activity, ImageView imageView) {
        this.tableActivity = activity;
        this.pulseImage = imageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            pulseImage.startAnimation(tableActivity.slideOutAnimation);
            // setAnimationListener replaces the listener on the shared slideOutAnimation. Only the
            // newest PulseRepeatListener is active.
            tableActivity.slideOutAnimation.setAnimationListener(new PulseRepeatListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
