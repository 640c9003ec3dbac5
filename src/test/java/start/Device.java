package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.game.doteenpanch.SplashActivity;
import com.game.doteenpanch.util.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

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
}
