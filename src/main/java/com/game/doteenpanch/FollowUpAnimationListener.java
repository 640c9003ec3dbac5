/*
 * Final link after DrawableAnimationListener's shake: when the shake ends, the parent's stored
 * image and text animations start together on its image and text views, reusing the Animation
 * objects passed into the parent.
 */
package com.game.doteenpanch;

import android.view.animation.Animation;

public class FollowUpAnimationListener implements Animation.AnimationListener {
    public final DrawableAnimationListener parent;

    public FollowUpAnimationListener(DrawableAnimationListener drawableAnimationListener) {
        this.parent = drawableAnimationListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.parent.imageView.startAnimation(this.parent.imageAnimation);
        this.parent.textView.startAnimation(this.parent.textAnimation);
    }
}
