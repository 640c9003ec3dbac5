package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.doteenpanch.SplashActivity;
import com.game.doteenpanch.util.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The host's part of a device, for the start runner and the tests. */
public final class Device {

    private Device() {
    }

    /**
     * Points the app's server setting at the given URL, gives the device an id, binds the real
     * music service as a device would, and paces animation frames by the clock.
     */
    public static void prepare(Application app, String serverUrl) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_url", serverUrl).commit();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MusicService.class),
                new ComponentName(app, MusicService.class), Robolectric.setupService(MusicService.class).onBind(null));
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Starts the launcher's splash as the host does, delivers the connectivity broadcast a device
     * sends, and runs the clock until the app starts its next screen (null: none in 30 s).
     */
    public static Intent startSplash(Application app) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return runUntilNextScreen(app, 30_000);
    }

    /** Runs the main looper and clock in 100 ms steps until the app starts an activity, or null. */
    public static Intent runUntilNextScreen(Application app, long maxMillis) {
        for (long ms = 0; ms < maxMillis; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /** A finger's tap on an item of a list, as a touch down and up at its middle. */
    public static void tap(RecyclerView list, View item) {
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The texts a dialog shows, in layout order. */
    public static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        texts(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
