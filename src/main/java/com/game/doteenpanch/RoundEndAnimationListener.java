/*
 * Reacts to the end of the round-result animation: plays the popup sound, hides the three images,
 * shows the result text and the like button, and clicks the button once. Five seconds later
 * RoundEndTask clears these views and opens the score dialog, so the views and resultType are kept
 * here for that task.
 */
package com.game.doteenpanch;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

class RoundEndAnimationListener implements Animation.AnimationListener {
    final TableActivity tableActivity;
    final ImageView imageOne;
    final ImageView imageTwo;
    final ImageView imageThree;
    final TextView resultText;
    final ImageView overlayImage;
    /**
     * Passed unchanged to showScoreDialog.
     */
    final int resultType;

    RoundEndAnimationListener(TableActivity tableActivity, ImageView imageOne, ImageView imageTwo, ImageView imageThree, TextView resultText, ImageView overlayImage, int resultType) {
        this.tableActivity = tableActivity;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.resultText = resultText;
        this.overlayImage = overlayImage;
        this.resultType = resultType;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            tableActivity.tableHelper.playSound(R.raw.popup);
            imageOne.setVisibility(View.GONE);
            imageTwo.setVisibility(View.GONE);
            imageThree.setVisibility(View.GONE);
            resultText.setVisibility(View.VISIBLE);
            // performClick runs the button's click handler as if tapped, before the button is made
            // visible.
            tableActivity.likeButton.performClick();
            tableActivity.likeButton.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new RoundEndTask(this), 5000);

        } catch (Exception e) {
            // A failure here also skips posting the task, so no score dialog appears.
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
