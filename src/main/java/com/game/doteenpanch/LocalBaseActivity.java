/*
 * Base activity that plays background music through a bound MusicService, pauses it while the
 * phone rings and shows a cancellable loading dialog. bindMusicService starts the binding, and
 * musicConnection fills musicService once the service connects and clears it on disconnect.
 * phoneStateListener uses that same field to pause playback on a ringing call and to resume it
 * after the call ends. onDestroy unbinds through the isBound flag, so a later bind starts fresh.
 */
package com.game.doteenpanch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.LogUtil;
import com.game.doteenpanch.util.MusicService;

public class LocalBaseActivity extends com.example.adsmodule.activity.BaseActivity {

    /**
     * The ads activity's static instance under the name the click handlers use: the most recently
     * created activity built on this class, set in onCreate(Bundle).
     */
    public static LocalBaseActivity current;

    /**
     * Set to true while a call rings; cleared only by the delayed resume task, so it stays true if
     * the call ends while the app is in the background.
     */
    public boolean isRinging;
    /**
     * Stays null until onServiceConnected runs, which happens after bindService returns, so
     * callers must null-check it.
     */
    public MusicService musicService;
    public boolean isBound = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindMusicService();

    }

    /**
     * isBound is set right after requesting the binding, so unbindMusicService will release it
     * even if the service has not connected yet.
     */
    public void bindMusicService() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, musicConnection, Context.BIND_AUTO_CREATE);
        isBound = true;
    }

    public void unbindMusicService() {
        if (isBound) {
            unbindService(musicConnection);
            isBound = false;
        }
    }

    /**
     * Cancelling through back is allowed but touching outside is not; on cancel the listener casts
     * this activity to DashboardActivity, so cancellation works only for that subclass.
     */
    public void showLoading(String msg) {
        loadingDialog = ProgressDialog.show(this, "", msg);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                LogUtil.log("**aaaaaaaa","aaaaaaaaa");
                ((DashboardActivity) getActivity()).facebookAds1.cancelLoading(getActivity());
            }
        });
    }
    /**
     * Requires an earlier showLoading call, since loadingDialog is otherwise null.
     */
    public void hideLoading() {
        loadingDialog.dismiss();
    }
    public ProgressDialog loadingDialog;


    public ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicService.LocalBinder) service).getService();

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    /**
     * Gives the anonymous listeners below a handle to the enclosing activity.
     */
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }

    /**
     * Unlike the single-argument onCreate, this overload leaves current unchanged.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }


    public PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
           // Pauses only if the service is already connected; isRinging is set either way.
           if (state == TelephonyManager.CALL_STATE_RINGING) {
                if (musicService != null) {
                    musicService.pausePlayback();
                }

                LocalBaseActivity.this.isRinging = true;
                LogUtil.log("**sound ringing", "ringing");
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                LogUtil.log("**sound idle", GameUtils.isAppInBackground(getActivity())+"");

                // Music resumes one second after the call goes idle, and only when the app is in
                // the foreground.
                if (!GameUtils.isAppInBackground(getActivity())) {
                    // Resume music shortly after the call ends
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LocalBaseActivity.this.isRinging = false;
                            if (musicService != null) {
                                musicService.resumePlayback();
                            }
                        }
                    }, 1000);
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };


}
