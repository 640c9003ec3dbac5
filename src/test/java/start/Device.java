package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.game.doteenpanch.R;
import com.game.doteenpanch.SplashActivity;
import com.game.doteenpanch.util.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The host's part of a device, for the start runner and the tests. */
public final class Device {

    /**
     * How long the app's sounds last, in ms: its music track an hour (Robolectric posts a looping
     * track's end twice each lap, so a short one floods the looper), each other sound half a second.
     */
    private static final int MUSIC_MS = 3_600_000;
    private static final int SOUND_MS = 500;

    /** The media players the app has made, as the device's audio output knows them. */
    private static final List<MediaPlayer> players = new ArrayList<>();

    private static MusicService musicService;

    /** The service connections seen so far, and the services bound through them not yet matched. */
    private static final Set<ServiceConnection> seenConnections = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final List<ComponentName> binds = new ArrayList<>();

    private Device() {
    }

    /**
     * Points the app's server setting at the given URL, gives the device an id, decodes the app's
     * sounds as playable media, lays storage out as a device (the public directories under external
     * storage), binds the real music service as a device would, and paces animation frames by the
     * clock.
     */
    public static void prepare(Application app, String serverUrl) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_url", serverUrl).commit();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        players.clear();
        seenConnections.clear();
        binds.clear();
        DataSource music = DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.background);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(source.equals(music) ? MUSIC_MS : SOUND_MS, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // A new device's process has no file provider roots cached from an earlier one's storage.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        musicService = Robolectric.setupService(MusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MusicService.class),
                new ComponentName(app, MusicService.class), musicService.onBind(null));
        ShadowChoreographer.setPaused(true);
    }

    /** The names of the app's sounds playing now. */
    public static List<String> playingSounds() {
        List<String> names = new ArrayList<>();
        for (MediaPlayer player : players) {
            ShadowMediaPlayer shadow = shadowOf(player);
            if (shadow.getState() == ShadowMediaPlayer.State.STARTED) {
                names.add(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(shadow.getSourceResId()));
            }
        }
        return names;
    }

    /**
     * Starts each service the app has asked for, as the system does: the music service is the
     * bound instance. Robolectric records each bind among the started services too; those, and
     * intents that no installed service answers, start nothing.
     */
    private static void startServices(Application app) {
        Map<ServiceConnection, Object> connections = ReflectionHelpers.getField(
                Shadow.extract(ShadowInstrumentation.getInstrumentation()), "serviceConnectionDataForServiceConnection");
        for (Map.Entry<ServiceConnection, Object> connection : connections.entrySet()) {
            if (seenConnections.add(connection.getKey())) {
                binds.add(ReflectionHelpers.getField(connection.getValue(), "componentNameForBindService"));
            }
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            ResolveInfo service = app.getPackageManager().resolveService(intent, 0);
            if (service == null || binds.remove(new ComponentName(service.serviceInfo.packageName, service.serviceInfo.name))) {
                continue;
            }
            if (service.serviceInfo.name.equals(MusicService.class.getName())) {
                musicService.onStartCommand(intent, 0, 1);
            } else {
                try {
                    Robolectric.buildService(Class.forName(service.serviceInfo.name).asSubclass(Service.class), intent)
                            .create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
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

    /**
     * Runs the main looper and clock in 100 ms steps, starting the services the app asks for, until
     * the app starts an activity, or null.
     */
    public static Intent runUntilNextScreen(Application app, long maxMillis) {
        for (long ms = 0; ms < maxMillis; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            startServices(app);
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
