package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import gameserver.StandInGameServer;

/**
 * Starts the program as its users start it, with Robolectric as the host: `mvn test -Dtest=StartProgram`.
 * The stand-in game server runs on 127.0.0.1 and the app's "server_url" setting points at it. The
 * host's part and no more: the application and the manifest's launcher activity are created, the
 * connectivity broadcast a device sends is delivered, the main looper and clock run, and each
 * activity and service the app starts is started. Each screen is printed (activity name, the texts
 * it shows and those of a dialog on it, the sounds playing) and saved as a PNG under target/screens
 * when the next one comes, and at the end: when no new screen has come for QUIET_MS of the app's
 * clock. Then the user goes to the home screen and comes back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w731dp-h411dp-land")
public class StartProgram {

    private static final long QUIET_MS = 60_000;

    private final List<ActivityController<?>> started = new ArrayList<>();
    private int screens;

    @Test
    public void start() throws Exception {
        StandInGameServer server = new StandInGameServer();
        String url = server.start(Integer.getInteger("server.port", 0));
        try {
            Application app = RuntimeEnvironment.getApplication();
            Device.prepare(app, url);
            System.out.println("stand-in game server: " + url);

            Activity current = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

            for (Intent next; (next = Device.runUntilNextScreen(app, QUIET_MS)) != null; ) {
                show(current);
                current = start(next);
            }
            show(current);

            // The user goes to the home screen and comes back.
            ActivityController<?> last = started.get(started.size() - 1);
            last.pause().stop();
            System.out.println("== in the background: sounds playing " + Device.playingSounds());
            last.restart().resume();
            Device.runUntilNextScreen(app, 1_000);
            System.out.println("== back: sounds playing " + Device.playingSounds());
        } finally {
            server.stop();
        }
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + (++screens) + ": " + name);
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        System.out.println("   sounds playing: " + Device.playingSounds());
        save(activity.getWindow().getDecorView(), screens + "-" + name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.clear();
            collectTexts(dialog.getWindow().getDecorView(), texts);
            System.out.println("   dialog:");
            for (String text : texts) {
                System.out.println("     " + text);
            }
            save(dialog.getWindow().getDecorView(), screens + "-" + name + "-dialog");
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void save(View view, String name) throws Exception {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }
}
