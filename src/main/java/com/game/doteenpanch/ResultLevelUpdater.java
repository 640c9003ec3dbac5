/*
 * Applies a level change to the dashboard when run. It shows and saves the new level label, hides
 * the animated panel and resets progress. It then animates the level bar from empty up to
 * outer.progress and refreshes achievements.
 */
package com.game.doteenpanch;

import android.view.ViewGroup;

import com.game.doteenpanch.util.AppUtils2;

public class ResultLevelUpdater implements Runnable {

    public final ResultAnimationListener outer;

    public ResultLevelUpdater(ResultAnimationListener outer)
    {
        this.outer = outer;
    }

    @Override
    public void run() {

        outer.activity.levelText.setText(DashboardActivity.getLevelLabelPrefix(outer.activity) + outer.level);
        // Saves the label just set, read back from the view, under "level_text".
        AppUtils2.putString(outer.activity, "level_text", outer.activity.levelText.getText().toString());
        outer.activity.animatedPanel.setVisibility(ViewGroup.GONE);
        outer.activity.progressController.reset();
        // The bar is reset to 0 with a max of 100 before animating, so it fills from empty; for
        // example, a progress of 40 animates from 0 to 40.
        outer.activity.levelProgressBar.setProgress(0);
        outer.activity.setProgressMax(outer.activity.levelProgressBar, 100);
        outer.activity.animateProgressBar(outer.activity.levelProgressBar, 0, outer.progress, 0, 0, 0, 0);

        outer.activity.refreshAchievements();
    }
}
