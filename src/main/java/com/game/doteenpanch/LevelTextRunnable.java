/*
 * Finishes a level-up on the dashboard and is posted by LevelAnimatorListener 4000 ms after its
 * animator ends in mode 1. It shows and stores the new level text, hides the bonus layout, stops
 * the level-up effect, refills the loading bar from 0 toward the listener's progress target, then
 * shows achievements.
 */
package com.game.doteenpanch;

import android.view.View;

import com.game.doteenpanch.util.GameUtils2;

public class LevelTextRunnable implements Runnable {
    public final LevelAnimatorListener parent;

    public LevelTextRunnable(LevelAnimatorListener levelAnimatorListener) {
        this.parent = levelAnimatorListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.activity.levelText.setText("Level - " + this.parent.level);
        GameUtils2.putStringPref(this.parent.activity, "level_text", this.parent.activity.levelText.getText().toString());
        this.parent.activity.bonusLayout.setVisibility(View.GONE);

        this.parent.activity.levelUpEffect.stop();
        this.parent.activity.loadingBar.setProgress(0);
        this.parent.activity.setProgressMax(this.parent.activity.loadingBar, 100);
        this.parent.activity.animateProgressBar(this.parent.activity.loadingBar, 0, this.parent.progressTarget, 0, 0, 0, 0);

        this.parent.activity.showAchievements();
    }
}
