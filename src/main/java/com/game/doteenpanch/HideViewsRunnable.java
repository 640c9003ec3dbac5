/*
 * Runs as the delayed last step of the result sequence that ResultAnimationListener starts. It
 * hides the result text, the fourth card view and the like button, resumes background music when a
 * MusicService is present, and then opens the score dialog for the stored winner index.
 */
package com.game.doteenpanch;

import android.view.View;

import com.game.doteenpanch.util.MusicService;

public class HideViewsRunnable implements Runnable {
    public final ResultAnimationListener resultAnimationListener;

    @Override
    public void run() {
        // Hide result text, cardView4, and likeButton
        resultAnimationListener.resultText.setVisibility(View.GONE);
        resultAnimationListener.cardView4.setVisibility(View.GONE);
        resultAnimationListener.tableActivity.likeButton.setVisibility(View.GONE);

        // resume music
        try{
            MusicService musicService = resultAnimationListener.tableActivity.musicService;
            // When musicService is null, playback is skipped. An exception during resume is only
            // printed, so the score dialog still opens.
            if( musicService != null) {
                musicService.resumePlayback();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        // Show the scoreboard after hiding the above elements
        resultAnimationListener.tableActivity.showScoreDialog(resultAnimationListener.winnerIndex);
    }

    public HideViewsRunnable(ResultAnimationListener resultAnimationListener) {
        this.resultAnimationListener = resultAnimationListener;
    }
}
