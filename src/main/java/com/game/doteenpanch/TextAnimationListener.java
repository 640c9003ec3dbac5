/*
 * When its animation ends, it starts the outer DrawableAnimationListener's slideInAnim on its
 * imageView and textAnim on its textView.
 */
package com.game.doteenpanch;

import android.view.animation.Animation;

public class TextAnimationListener implements Animation.AnimationListener {

    public final DrawableAnimationListener outer;

    public TextAnimationListener(DrawableAnimationListener outer)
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

        // Both animations start in the same callback, so the image and the text animate together.
        outer.imageView.startAnimation(outer.slideInAnim);
        outer.textView.startAnimation(outer.textAnim);
    }
}
