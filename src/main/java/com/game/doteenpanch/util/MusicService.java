package com.game.doteenpanch.util;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.game.doteenpanch.GameLogic;
import com.game.doteenpanch.R;

/**
 * Bound and started service that plays looping background music and remembers where it was paused.
 */
public class MusicService extends Service implements MediaPlayer.OnErrorListener {

    public final IBinder binder = new MusicService.LocalBinder();

    // The media player object
    public MediaPlayer mediaPlayer;

    /**
     * Milliseconds into the track, read after pausing so resumePlayback can seek back to it.
     */
    public int pausePosition = 0;

    /**
     * resumePlayback restarts the music only while this is true.
     */
    public boolean soundEnabled = false;

    /**
     * pause the background music and remember the position
     */
    public void pausePlayback() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                LogUtil.logError("**onpause", "onpause " + soundEnabled);
                mediaPlayer.pause();
                // Read after pause, so the saved position is where playback actually stopped.
                pausePosition = mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * start or pause the background sound based on sound on(true) or off
     */
    public void startOrPause(boolean sound) {
        try {
            LogUtil.logError("**onplay ser", sound + " created");
            // Stored before touching the player, so a later resumePlayback follows this choice
            // even if starting throws.
            soundEnabled = sound;
            if (sound && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            } else if (!sound) {
                pausePlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * seek back to the paused position and resume the background sound if sound is on
     */
    public void resumePlayback() {
        try {
            if (!mediaPlayer.isPlaying()) {
                // Seeks even when sound is off, so the position is ready for a later start.
                mediaPlayer.seekTo(pausePosition);
                LogUtil.logError("**onresume isSound", "" + soundEnabled);
                if (soundEnabled) {
                    mediaPlayer.start();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * when the service is created prepare the looping background music
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.logError("**oncreate ser", "created");

        try {
            mediaPlayer = MediaPlayer.create(this, R.raw.background);
            mediaPlayer.setOnErrorListener(this);

            if (mediaPlayer != null) {
                // The track repeats until it is paused or the service is destroyed.
                mediaPlayer.setLooping(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * when the service destroyed stop the sound and release the mediaPlayer
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                } finally {
                    // Set to null in finally, so later calls see no player even if stop or release
                    // throws.
                    mediaPlayer = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * when the start command start the mediaplayer and check looping the sound
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Music starts here only when GameLogic.soundEnabled is true, and that same flag becomes
            // soundEnabled.
            soundEnabled = GameLogic.soundEnabled;
            if (soundEnabled) {
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.background);
                }
                if (mediaPlayer != null) {
                    mediaPlayer.setLooping(true);
                }
                mediaPlayer.start();
            }
            LogUtil.logError("**onstartc ser", "created");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // is then called again, possibly with a null intent.
        return START_STICKY;
    }

    /**
     * on bind the music service
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * errors are not handled here
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false means MediaPlayer then calls its OnCompletionListener, if one is set.
        return false;
    }

    /**
     * binder that hands out this service
     */
    public class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }
}
