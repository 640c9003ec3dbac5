/*
 * Runs when the result animation ends. It plays a transition sound, hides the first three card
 * views, shows the result text, triggers the like button's click handler, makes that button
 * visible, and after 5000 ms hands over to HideViewsRunnable. The fields only carry views and the
 * winner index to that runnable; cardView4 stays visible here and HideViewsRunnable hides it
 * later.
 */
package com.game.doteenpanch;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

public class ResultAnimationListener implements Animation.AnimationListener {
    public final TableActivity tableActivity;
    public final ImageView cardView1;
    public final ImageView cardView2;
    public final ImageView cardView3;
    public final TextView resultText;
    public final ImageView cardView4;
    /**
     * Not read here; it is forwarded through HideViewsRunnable to showScoreDialog.
     */
    public final int winnerIndex;

    public ResultAnimationListener(TableActivity tableActivity,
                            ImageView cardView1,
                            ImageView cardView2,
                            ImageView cardView3,
                            TextView resultText,
                            ImageView cardView4,
                            int winnerIndex) {
        this.tableActivity = tableActivity;
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        this.resultText = resultText;
        this.cardView4 = cardView4;
        this.winnerIndex = winnerIndex;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A failure anywhere in this block, playSound included, is printed and skips the remaining
        // steps, including scheduling the scoreboard.
        try {
            // Play the transition sound effect
            tableActivity.tableHelper.playSound(R.raw.high_level_transition);

            // Hide all views and display the result
            cardView1.setVisibility(View.GONE);
            cardView2.setVisibility(View.GONE);
            cardView3.setVisibility(View.GONE);
            resultText.setVisibility(View.VISIBLE);

            // Click the like button and make it visible
            tableActivity.likeButton.performClick();
            tableActivity.likeButton.setVisibility(View.VISIBLE);

            // After 5 seconds hide the result text, cardView4 and likeButton, and show the scoreboard
            new Handler().postDelayed(new HideViewsRunnable(this), 5000); // 5000ms = 5 seconds
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
