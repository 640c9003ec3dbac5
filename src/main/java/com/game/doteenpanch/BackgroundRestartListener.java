/*
 * The second link of the background chain: when firstAnimation ends, it plays the outer listener's
 * secondAnimation on the activity's background image.
 */
package com.game.doteenpanch;

import android.view.animation.Animation;

public class BackgroundRestartListener implements Animation.AnimationListener {

    public final BackgroundAnimationListener outer;

    public BackgroundRestartListener(BackgroundAnimationListener outer)
    {
        this.outer = outer;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Unlike the first link, this call is not wrapped in a try block.
        outer.activity.backgroundImage.startAnimation(outer.secondAnimation);
    }
}
