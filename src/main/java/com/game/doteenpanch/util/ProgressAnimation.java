/*
 * Animates a ProgressBar from one value to another and recolours it as the value moves. Each frame
 * interpolates between the two values and picks one of five drawables by 20-point bands up to 100.
 * It then sets the progress to the truncated value.
 */
package com.game.doteenpanch.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

import com.game.doteenpanch.R;

// Animates a progress bar and swaps its drawable according to the current value range.
public  class ProgressAnimation extends Animation {
    public float fromValue, toValue;
    public Context context;
    public ProgressBar progressBar;

    public ProgressAnimation(ProgressBar progressBar, float fromValue, float toValue, Context context) {
        this.progressBar = progressBar;
        this.fromValue = fromValue;
        this.toValue = toValue;
        this.context = context;
    }

    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        // Linear blend of the two values: from 10 to 50 at interpolatedTime 0.5 gives 30, which
        // falls in the second band.
        float value = fromValue + (toValue - fromValue) * interpolatedTime;

        // The bands are inclusive whole-number ranges, so fractional values such as 19.5 and
        // values outside 0 to 100 match no branch and keep the current drawable.
        if (value >= 0 && value <= 19 ) {
            progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.pb_strength1));
        } else if (value >= 20 && value <= 39 ) {
            progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.pb_strength2));
        } else if (value >= 40 && value <= 59) {
            progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.pb_strength3));
        } else if (value >= 60 && value <= 79) {
            progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.pb_strength4));
        } else if (value >= 80 && value <= 100) {
            progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar));
        }
        // The cast truncates, so 39.9 sets the progress to 39.
        progressBar.setProgress((int) value);
    }
}
