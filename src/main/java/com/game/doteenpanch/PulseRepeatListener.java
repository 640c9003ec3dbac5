package com.game.doteenpanch;

import android.view.animation.Animation;

class PulseRepeatListener implements Animation.AnimationListener {
    private final PulseAnimationListener pulseListener;

    PulseRepeatListener(PulseAnimationListener listener) {
        pulseListener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // animationOne is a shared field of the activity, started again on the same image each
        // time slide-out ends.
        pulseListener.pulseImage.startAnimation(pulseListener.tableActivity.animationOne);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
