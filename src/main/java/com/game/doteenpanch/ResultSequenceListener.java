/*
 * Runs a chain of result-panel animations once its triggering animation ends. First the icon and
 * title fade in. Then ProgressStepListener fills the progress bar, BadgeStepListener shows the
 * badge, and BonusStepListener pins the bar before BonusStartRunnable plays the bonus animations
 * after a delay. This class holds every view and bonus animation the later steps use; each step
 * keeps a reference to its predecessor and reaches these fields through chains of outer.
 */
package com.game.doteenpanch;

import android.content.res.Resources;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Only the end of each step's image animation advances the chain; the paired text animations run
 * alongside and are never awaited.
 */
public class ResultSequenceListener implements Animation.AnimationListener {

    public final DashboardActivity activity;
    public final ImageView iconView;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final ImageView badgeView;
    public final TextView badgeText;
    public final ImageView bonusIcon;
    /**
     * The bonus animations are passed in ready-made, unlike the scale_fade_in animations that each
     * step loads fresh.
     */
    public final Animation bonusIconAnim;
    public final TextView bonusText;
    public final Animation bonusTextAnim;

    public ResultSequenceListener(DashboardActivity activity, ImageView iconView, TextView titleText,
                           ProgressBar progressBar, ImageView badgeView, TextView badgeText,
                           ImageView bonusIcon, Animation bonusIconAnim, TextView bonusText,
                           Animation bonusTextAnim)
    {
        this.activity = activity;
        this.iconView = iconView;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.badgeView = badgeView;
        this.badgeText = badgeText;
        this.bonusIcon = bonusIcon;
        this.bonusIconAnim = bonusIconAnim;
        this.bonusText = bonusText;
        this.bonusTextAnim = bonusTextAnim;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        try {
            // badgeAnim is applied to iconView, and its end, not the title text's, starts
            // ProgressStepListener.
            Animation badgeAnim = AnimationUtils.loadAnimation(activity, R.anim.scale_fade_in);
            iconView.startAnimation(badgeAnim);
            Animation badgeTextAnim = AnimationUtils.loadAnimation(activity, R.anim.scale_fade_in);
            titleText.startAnimation(badgeTextAnim);
            badgeAnim.setAnimationListener(new ProgressStepListener(this));

        }catch (Resources.NotFoundException e)
        {
            // Only a missing animation resource is caught here, and in that case the chain stops
            // at this step.
            e.printStackTrace();
        }
    }
}
