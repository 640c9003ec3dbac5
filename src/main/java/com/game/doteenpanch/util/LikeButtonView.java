/*
 * A star toggle view. It inflates a layout holding a star image, a dots view and a circle view,
 * and registers itself as their click listener. Each click first calls two methods on the activity
 * held in LocalBaseActivity.current, then flips liked. Only a flip to true plays the burst, in
 * which the circles, the star scale and the dots run together as one AnimatorSet. That set is kept
 * between clicks so the next click can cancel it, and its cancel listener returns the children to
 * a resting state.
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

public class LikeButtonView extends FrameLayout implements View.OnClickListener {

    /**
     * These are shared by every instance. The overshoot tension of 4 makes the star swell past
     * full size before it settles at 1.
     */
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public static final AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    public static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    public boolean liked;

    public ImageView likeImage;

    public DotsView dotsView;
    public CircleView circleView;

    /**
     * Null until the first liked click; it holds the last started burst so a later click can
     * cancel it.
     */
    public AnimatorSet animatorSet;

    public LikeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_like_button, this, true);

        likeImage = findViewById(R.id.ivStar);
        dotsView = findViewById(R.id.vDotsView);
        circleView = findViewById(R.id.vCircleView);

        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        LocalBaseActivity.current.processProgressAd();
        LocalBaseActivity.current.rotateAd();

        liked = !liked;
        // The image is set to the on star whether the flip made liked true or false.
        likeImage.setImageResource(R.drawable.ic_star_on);

        // Cancelling fires the old set's listener, which sets the star scale to 1. The resets
        // below run after it, so a new burst still starts from scale 0.
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        if (liked) {
            likeImage.animate().cancel();
            likeImage.setScaleX(0);
            likeImage.setScaleY(0);
            circleView.setInnerCircleRadiusProgress(0);
            circleView.setOuterCircleRadiusProgress(0);
            dotsView.setCurrentProgress(0);

            animatorSet = new AnimatorSet();

            // Timeline from the click: outer circle 0 to 250 ms, dots 50 to 950 ms, inner circle
            // 200 to 400 ms, star 250 to 600 ms, so the whole burst lasts 950 ms.
            ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(circleView, CircleView.OUTER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
            outerCircleAnimator.setDuration(250);
            outerCircleAnimator.setInterpolator(decelerateInterpolator);

            ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(circleView, CircleView.INNER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
            innerCircleAnimator.setDuration(200);
            innerCircleAnimator.setStartDelay(200);
            innerCircleAnimator.setInterpolator(decelerateInterpolator);

            // Both star axes share duration, delay and interpolator so the star grows evenly.
            ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(likeImage, ImageView.SCALE_Y, 0.2f, 1f);
            starScaleYAnimator.setDuration(350);
            starScaleYAnimator.setStartDelay(250);
            starScaleYAnimator.setInterpolator(overshootInterpolator);

            ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(likeImage, ImageView.SCALE_X, 0.2f, 1f);
            starScaleXAnimator.setDuration(350);
            starScaleXAnimator.setStartDelay(250);
            starScaleXAnimator.setInterpolator(overshootInterpolator);

            ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(dotsView, DotsView.DOTS_PROGRESS, 0, 1f);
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

            // Runs only when a later click cancels this set, not when the set ends normally. It
            // clears the circles and dots and leaves the star at full size.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    circleView.setInnerCircleRadiusProgress(0);
                    circleView.setOuterCircleRadiusProgress(0);
                    dotsView.setCurrentProgress(0);
                    likeImage.setScaleX(1);
                    likeImage.setScaleY(1);
                }
            });

            animatorSet.start();
        }
    }

    /**
     * Returns true for every motion event, reporting each touch as consumed by this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
