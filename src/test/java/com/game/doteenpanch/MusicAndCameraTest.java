/*
 * Robolectric tests of the dashboard's sound and of its camera option, each against a game server
 * started in setup. The music test drives the activity's lifecycle through an ActivityController
 * and reads Device.playingSounds after each step. The camera test grants permissions and registers
 * a camera activity before the dashboard is built, then walks profile image, photo frame and
 * camera option. This file's tap idles only 100 ms, so a click's sound is still listed when
 * checked.
 */
package com.game.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import gameserver.StandInGameServer;
import start.Device;

/** The dashboard's music and sounds, and its camera option handing the camera app a file. */
@RunWith(RobolectricTestRunner.class)
public class MusicAndCameraTest {

    private final StandInGameServer server = new StandInGameServer();
    private Application app;
    private Intent toDashboard;

    @Before
    public void installAndRegister() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Device.prepare(app, server.start(0));
        toDashboard = Device.startSplash(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theMusicPlaysPausesInTheBackgroundAndFollowsTheSoundSetting() {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup();
        DashboardActivity dashboard = controller.get();
        // No screen is started during this second, which also gives the background music time to
        // begin.
        assertNull(Device.runUntilNextScreen(app, 1_000));
        assertEquals(List.of("background"), Device.playingSounds());
        // Stopping the activity must stop the music, and restarting it must bring the music back.
        controller.pause().stop();
        assertEquals(List.of(), Device.playingSounds());
        controller.restart().resume();
        assertEquals(List.of("background"), Device.playingSounds());
        // Plays the click sound on top of the music; the 100 ms idle is shorter than the sound, so
        // both are listed.
        tap(dashboard.findViewById(R.id.boot_plus_button));
        assertEquals(List.of("background", "toggle_click_sound"), Device.playingSounds());

        tap(dashboard.findViewById(R.id.drawer_menu_button));
        tap(dashboard.findViewById(R.id.nav_mode));
        Dialog settings = ShadowDialog.getLatestDialog();
        // Sound is turned off and saved, and the extra second lets the save take effect before
        // checking.
        tap(settings.findViewById(R.id.sound_toggle));
        tap(settings.findViewById(R.id.save_settings_button));
        idle(1_000);
        assertEquals(List.of(), Device.playingSounds());
        tap(dashboard.findViewById(R.id.boot_plus_button));
        // With sound off, neither clicks nor a full stop-and-restart cycle may start any sound.
        assertEquals(List.of(), Device.playingSounds());
        controller.pause().stop().restart().resume();
        assertEquals(List.of(), Device.playingSounds());
    }

    @Test
    public void theCameraOptionGivesTheCameraAppAFileToWrite() {
        // Granted beforehand so the camera option goes straight to the capture intent instead of
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        // Without a matching activity the capture intent would resolve to nothing; this registers
        // one for ACTION_IMAGE_CAPTURE.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();

        // The camera option sits two dialogs deep: profile image, then photo frame, then camera
        // option.
        tap(dashboard.findViewById(R.id.profile_image));
        idle(1_000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.photoFrame));
        idle(1_000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cameraOption));

        Intent capture = shadowOf(dashboard).getNextStartedActivity();
        assertNotNull(capture);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is handed over as a content URI whose authority is the app's package name plus
        // ".provider".
        assertEquals("content", output.getScheme());
        assertEquals(app.getPackageName() + ".provider", output.getAuthority());
    }

    /** A tap, then a tenth of a second of the player's time (less than a sound lasts). */
    private static void tap(View view) {
        assertTrue(view.performClick());
        idle(100);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
