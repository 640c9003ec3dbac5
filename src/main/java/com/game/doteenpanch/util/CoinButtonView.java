/*
 * Custom coin toggle that inflates the coin_button layout, which holds a coin image, a DotsView
 * and a CircleView. Each onClick first calls the ad hooks on the current LocalBaseActivity, flips
 * selected and cancels any running AnimatorSet. Only when the new state is selected does it reset
 * the parts and start five animators together. A cancel listener puts the parts back at rest, so
 * an interrupted burst does not leave them half drawn.
 */
package com.game.doteenpanch.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.game.doteenpanch.LocalBaseActivity;
import com.game.doteenpanch.R;

public class CoinButtonView extends FrameLayout implements View.OnClickListener {
    /**
     * Static interpolators shared by every instance and every click.
     */
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public static final AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * A tension of 4 makes the coin grow past its final size before it settles, which gives a pop.
     */
    public static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    public AnimatorSet animatorSet;

    public ImageView coinImage;
    public DotsView dotsView;
    public CircleView circleView;

    public boolean selected;

    /**
     * Only the XML constructor exists, so this view is created from a layout.
     */
    public CoinButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates the layout into this FrameLayout before looking up the children, so the three
     * findViewById calls return views from coin_button.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.coin_button, this, true);
        coinImage = (ImageView) findViewById(R.id.coin);
        dotsView = (DotsView) findViewById(R.id.dots);
        circleView = (CircleView) findViewById(R.id.circle);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both ad hooks run before the toggle, so LocalBaseActivity.current must point to a live
        // activity whenever onClick runs.
        LocalBaseActivity.current.processProgressAd();
        LocalBaseActivity.current.rotateAd();
        selected = !selected;
        // Set on every click, whether selecting or deselecting; deselecting plays no animation.
        coinImage.setImageResource(R.drawable.baseline_monetization_on_white_36);
        // Cancelling a set that is still running fires its onAnimationCancel, which clears the
        // circle and dots before a new burst or a deselect.
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        if (selected) {
            coinImage.animate().cancel();
            // Scales and progress are zeroed first, so nothing shows during the start delays
            // before each animator begins.
            coinImage.setScaleX(0);
            coinImage.setScaleY(0);
            circleView.setInnerCircleRadiusProgress(0);
            circleView.setOuterCircleRadiusProgress(0);
            dotsView.setCurrentProgress(0);

            animatorSet = new AnimatorSet();

            // Timeline: the outer ring grows from 0 to 250 ms, the inner ring from 200 to 400 ms,
            // the coin scales from 250 to 600 ms and the dots spread from 50 to 950 ms, so the
            // whole burst ends at 950 ms.
            ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(circleView, CircleView.OUTER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
            outerCircleAnimator.setDuration(250);
            outerCircleAnimator.setInterpolator(decelerateInterpolator);

            ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(circleView, CircleView.INNER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
            innerCircleAnimator.setDuration(200);
            innerCircleAnimator.setStartDelay(200);
            innerCircleAnimator.setInterpolator(decelerateInterpolator);

            ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(coinImage, ImageView.SCALE_Y, 0.2f, 1f);
            starScaleYAnimator.setDuration(350);
            starScaleYAnimator.setStartDelay(250);
            starScaleYAnimator.setInterpolator(overshootInterpolator);

            ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(coinImage, ImageView.SCALE_X, 0.2f, 1f);
            starScaleXAnimator.setDuration(350);
            starScaleXAnimator.setStartDelay(250);
            starScaleXAnimator.setInterpolator(overshootInterpolator);

            ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(dotsView, DotsView.DOTS_PROGRESS, 0, 1);
            dotsAnimator.setDuration(900);
            dotsAnimator.setStartDelay(50);
            dotsAnimator.setInterpolator(accelerateDecelerateInterpolator);

            animatorSet.playTogether(
                    outerCircleAnimator,
                    innerCircleAnimator,
                    starScaleYAnimator,
                    starScaleXAnimator,
                    dotsAnimator
            );

            // Runs only on cancel, not on normal end; the finished animators already leave the
            // coin at scale 1.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    circleView.setInnerCircleRadiusProgress(0);
                    circleView.setOuterCircleRadiusProgress(0);
                    dotsView.setCurrentProgress(0);
                    coinImage.setScaleX(1);
                    coinImage.setScaleY(1);
                }
            });
            animatorSet.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
