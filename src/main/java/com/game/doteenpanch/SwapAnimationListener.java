/*
 * Chains swap-card animations on one view. When the animation it listens to ends, it starts the
 * activity's cardSlideAnimation on swapView and attaches a ReverseAnimationListener, which then
 * starts cardFlipAnimation.
 */
package com.game.doteenpanch;

import android.view.animation.Animation;
import android.widget.ImageView;

public class SwapAnimationListener implements Animation.AnimationListener {
    public final TableActivity tableActivity;
    public final ImageView swapView;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            // cardSlideAnimation is a shared field on tableActivity, so setting its listener
            // replaces any listener that an earlier swap attached.
            swapView.startAnimation(tableActivity.cardSlideAnimation);
            // Start the flip animation on the swapView after the sliding animation ends
            tableActivity.cardSlideAnimation.setAnimationListener(new ReverseAnimationListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    public SwapAnimationListener(TableActivity tableActivity, ImageView swapView) {
        this.tableActivity = tableActivity;
        this.swapView = swapView;
    }
}
