/*
 * Starts a staged reveal on the dashboard. When the animation it listens to ends, the first icon
 * and title fade in, then FadeInAnimationListener fills the progress bar and
 * SlideAnimationListener fades in the second icon and title. ProgressEndAnimationListener then
 * pins the bar at 100, and 200 ms later ProgressDelayRunnable plays the third pair's stored
 * animations. Each later listener reaches these views through a chain of parent fields back to
 * this object, so this object holds every view and animation the sequence needs.
 */
package com.game.doteenpanch;

import android.content.res.Resources;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressAnimationListener implements Animation.AnimationListener {
    public final DashboardActivity activity;
    public final ImageView iconView;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final ImageView secondIconView;
    public final TextView secondTitleView;
    public final ImageView thirdIconView;
    /**
     * Unlike the first two pairs, which load fresh fade-ins, the third pair uses animations
     * supplied by the caller.
     */
    public final Animation thirdIconAnimation;
    public final TextView thirdTitleView;
    public final Animation thirdTitleAnimation;

    public ProgressAnimationListener(DashboardActivity context, ImageView imageView2, TextView textView2, ProgressBar progressBar2, ImageView imageView3, TextView textView3, ImageView imageView4, Animation a2, TextView textView4, Animation a3) {
        this.activity = context;
        this.iconView = imageView2;
        this.titleView = textView2;
        this.progressBar = progressBar2;
        this.secondIconView = imageView3;
        this.secondTitleView = textView3;
        this.thirdIconView = imageView4;
        this.thirdIconAnimation = a2;
        this.thirdTitleView = textView4;
        this.thirdTitleAnimation = a3;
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
            // animate the icon and title, then continue with the progress bar
            Animation a2 = AnimationUtils.loadAnimation(this.activity, R.anim.alpha_0_1);
            this.iconView.startAnimation(a2);
            Animation a3 = AnimationUtils.loadAnimation(this.activity, R.anim.alpha_0_1);
            this.titleView.startAnimation(a3);
            // Only the icon's fade drives the next stage; the title fade runs alongside it without
            // a listener.
            a2.setAnimationListener(new FadeInAnimationListener(this));

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
