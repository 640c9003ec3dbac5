/*
 * Runs a three-stage animation on a dashboard image and label. When the animation it listens to
 * ends, the frame-by-frame drawable starts and the image plays a rotate-and-shake animation. After
 * that, FollowUpAnimationListener starts the stored imageAnimation and textAnimation on the image
 * and text views. The fields only carry those views and animations forward to the follow-up
 * listener.
 */
package com.game.doteenpanch;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class DrawableAnimationListener implements Animation.AnimationListener {
    public final DashboardActivity activity;
    public final AnimationDrawable drawable;
    public final ImageView imageView;
    public final Animation imageAnimation;
    public final TextView textView;
    public final Animation textAnimation;

    public DrawableAnimationListener(DashboardActivity context, AnimationDrawable drawable, ImageView imageView, Animation imageAnimation, TextView textView, Animation textAnimation) {
        this.activity = context;
        this.drawable = drawable;
        this.imageView = imageView;
        this.imageAnimation = imageAnimation;
        this.textView = textView;
        this.textAnimation = textAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            this.drawable.start();
            // A new shake animation is loaded on each call; if the resource cannot be found, the
            // exception is caught below and the chain stops after the drawable has started.
            Animation a4 = AnimationUtils.loadAnimation(this.activity, R.anim.rotate_shake_anim);
            this.imageView.startAnimation(a4);
            a4.setAnimationListener(new FollowUpAnimationListener(this));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
