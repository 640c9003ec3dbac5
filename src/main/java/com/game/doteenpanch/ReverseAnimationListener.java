/*
 * This is the last hop of the swap animation chain. When the shared cardSlideAnimation ends, it
 * starts the activity's cardFlipAnimation on the swapView held by the SwapAnimationListener that
 * created it.
 */
package com.game.doteenpanch;

import android.view.animation.Animation;

public class ReverseAnimationListener implements Animation.AnimationListener {
    public final SwapAnimationListener swapListener;
    public ReverseAnimationListener(SwapAnimationListener swapListener) {
        this.swapListener = swapListener;
    }
    @Override
    public void onAnimationStart(Animation animation) {}
    @Override
    public void onAnimationEnd(Animation animation) {

        swapListener.swapView.startAnimation(swapListener.tableActivity.cardFlipAnimation);

    }
    @Override
    public void onAnimationRepeat(Animation animation) {}
}
