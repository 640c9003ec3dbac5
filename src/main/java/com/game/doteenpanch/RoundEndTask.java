/*
 * Closes the round-result display five seconds after RoundEndAnimationListener shows it. It
 * resumes music when musicService is set, then opens the score dialog for the stored result type.
 */
package com.game.doteenpanch;

import android.view.View;

import com.game.doteenpanch.util.MusicService;

class RoundEndTask implements Runnable {
    private final RoundEndAnimationListener listener;

    RoundEndTask(RoundEndAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.resultText.setVisibility(View.GONE);
        listener.overlayImage.setVisibility(View.GONE);
        listener.tableActivity.likeButton.setVisibility(View.GONE);
        // Only the music step is guarded, so a failure there still lets the score dialog open.
        try {
            MusicService musicService = listener.tableActivity.musicService;
            if(musicService != null)
                musicService.resumePlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.tableActivity.showScoreDialog(listener.resultType);
    }
}
