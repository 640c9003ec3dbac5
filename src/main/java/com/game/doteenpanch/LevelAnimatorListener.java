package com.game.doteenpanch;

import android.animation.Animator;
import android.os.Handler;

// In mode 1, plays the reward animation when the animator ends, then updates the level display
public class LevelAnimatorListener implements Animator.AnimatorListener {
    public final DashboardActivity activity;
    public final int mode;
    public final int rewardPoints;
    public final int level;
    /**
     * The level bar animates to progressTarget from 0 once it has been reset.
     */
    public final int progressTarget;

    public LevelAnimatorListener(DashboardActivity gameActivity, int mode, int rewardPoints, int level, int progressTarget) {
        this.activity = gameActivity;
        this.mode = mode;
        this.rewardPoints = rewardPoints;
        this.level = level;
        this.progressTarget = progressTarget;
    }

    @Override// android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
    }

    @Override// android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
    }

    @Override// android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animation) {
    }

    @Override// android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        try {
            // Only mode 1 reacts. A cancelled animator still reaches onAnimationEnd, so cancelling
            // in mode 1 also plays the reward. The 4000 ms delay gives the reward animation time
            // to play before the level UI is finalized.
            if (this.mode == 1) {
                // Reward points animation
                this.activity.playRewardAnimation(rewardPoints, level);

                // After reward animation, finalize UI updates (level text, reset progress, show achievements)
                new Handler().postDelayed(new LevelTextRunnable(this), 4000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
