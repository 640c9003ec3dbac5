/*
 * The third step of the result sequence: after the progress bar fill ends, it scales and fades in
 * the badge image and its text, then hands on to BonusStepListener. It reaches the views through
 * outer.outer, which is the ResultSequenceListener.
 */
package com.game.doteenpanch;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class BadgeStepListener implements Animation.AnimationListener {


    public final ProgressStepListener outer;

    public BadgeStepListener(ProgressStepListener outer)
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

        // Two separate instances of scale_fade_in are loaded so the image and the text animate on
        // their own. Only badgeAnim drives the next step, so the end of the text animation is not
        // awaited.
        Animation badgeAnim = AnimationUtils.loadAnimation(outer.outer.activity, R.anim.scale_fade_in);
        outer.outer.badgeView.startAnimation(badgeAnim);
        Animation badgeTextAnim = AnimationUtils.loadAnimation(outer.outer.activity, R.anim.scale_fade_in);
        outer.outer.badgeText.startAnimation(badgeTextAnim);
        badgeAnim.setAnimationListener(new BonusStepListener(this));
    }
}
