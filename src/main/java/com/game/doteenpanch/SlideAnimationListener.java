/*
 * Third stage of the ProgressAnimationListener sequence: once the progress bar fill ends, the
 * second icon and title fade in, and the icon's fade hands off to ProgressEndAnimationListener.
 */
package com.game.doteenpanch;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class SlideAnimationListener implements Animation.AnimationListener {
    public final FadeInAnimationListener parent;

    public SlideAnimationListener(FadeInAnimationListener a2) {
        this.parent = a2;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // animate the second icon and title
        Animation a3 = AnimationUtils.loadAnimation(this.parent.parent.activity, R.anim.alpha_0_1);
        this.parent.parent.secondIconView.startAnimation(a3);
        Animation a4 = AnimationUtils.loadAnimation(this.parent.parent.activity, R.anim.alpha_0_1);
        this.parent.parent.secondTitleView.startAnimation(a4);
        // Two parent hops reach the ProgressAnimationListener holding the views; only the icon
        // fade carries the listener, so the title fade does not affect timing.
        a3.setAnimationListener(new ProgressEndAnimationListener(this));
    }
}
