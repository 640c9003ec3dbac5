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
        // animationOne is the pulse animation the activity handed to the listener, started again
        // on the same image each time slide-out ends.
        pulseListener.pulseImage.startAnimation(pulseListener.animationOne);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
