package com.game.doteenpanch;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Second leg of the exchange. After the one-second pause it plays the place sound and slides
 * targetView by the stored offset, with a bounce.
 */
public class MoveCardRunnable implements Runnable {
    public final MoveCardListener moveCardListener;

    public MoveCardRunnable(MoveCardListener moveCardListener) {
        this.moveCardListener = moveCardListener;
    }

    @Override
    public void run() {
        // Play the card placement sound
        moveCardListener.tableActivity.tableHelper.playSound( R.raw.card_place);

        // Show the target card and move it
        moveCardListener.targetView.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);

        // Calculate relative movement for the target's view
        float relativeX = moveCardListener.startX - moveCardListener.endX;
        float relativeY = moveCardListener.startY - moveCardListener.endY;

        Animation translateAnimation = new TranslateAnimation(
                0, -relativeX,
                0, -relativeY
        );
        translateAnimation.setInterpolator(new BounceInterpolator());
        // The duration comes from delayMillis rather than a fixed value.
        translateAnimation.setDuration(moveCardListener.tableActivity.delayMillis);
        translateAnimation.setRepeatMode(Animation.REVERSE);

        // Add animation to the set
        animationSet.addAnimation(translateAnimation);

        // Start the animation
        moveCardListener.targetView.startAnimation(animationSet);

        // Set a listener to handle when the animation ends
        animationSet.setAnimationListener(new MoveCardAnimationListener(this));
    }
}
