/*
 * Robolectric tests of the profile dialog, opened from the dashboard before each test against a
 * game server whose base URL is kept. Saving means tapping photoEdit. The app validates the name,
 * stores it in the UserDataModel row with id 1, closes the dialog and uploads the profile.
 * waitForTheServersAnswer polls that row's sync flag. The picture tests then fetch the avatar from
 * the URL stored in that row and compare its bytes with the expected picture. Gallery pictures are
 * followed from the pick intent, to a crop intent, to the file the crop writes in the cache dir.
 */
package com.game.doteenpanch;

import static com.game.doteenpanch.DashboardHomeTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.util.GameUtils2;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orm.SugarRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import gameserver.StandInGameServer;
import start.Device;

/** The profile dialog: the name, and the picture from the built-in list or the gallery (cropped). */
@RunWith(RobolectricTestRunner.class)
public class ProfileDialogTest {

    private final StandInGameServer server = new StandInGameServer();
    private Application app;
    /**
     * Base URL of the server; the stored picture URL and the user lookup are built from it.
     */
    private String serverUrl;
    private DashboardActivity dashboard;
    private Dialog profile;

    @Before
    public void installAndOpenTheProfile() throws Exception {
        app = RuntimeEnvironment.getApplication();
        serverUrl = server.start(0);
        Device.prepare(app, serverUrl);
        // Granted so the gallery option starts its pick intent without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        dashboard = Robolectric.buildActivity(DashboardActivity.class, Device.startSplash(app)).setup().get();
        // Every test begins with the profile dialog open.
        tap(dashboard.findViewById(R.id.profile_layout));
        profile = ShadowDialog.getLatestDialog();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aNameOfThreeOrMoreIsSavedShownAndSentAShorterOneRefused() throws Exception {
        String before = user().getName();
        EditText name = profile.findViewById(R.id.nameEdit);

        // Two characters, one short of the three the save accepts.
        name.setText("ab");
        tap(profile.findViewById(R.id.photoEdit));
        assertEquals("Please enter at least 3 characters", ShadowToast.getTextOfLatestToast());
        assertTrue(profile.isShowing());
        // A refused save leaves the stored name and the open dialog untouched.
        assertEquals(before, user().getName());

        name.setText("Ravi");
        tap(profile.findViewById(R.id.photoEdit));
        assertFalse(profile.isShowing());
        assertEquals("Ravi", user().getName());
        assertEquals("Ravi", ((TextView) dashboard.findViewById(R.id.user_name_text)).getText().toString());
        // The name is only read from the server after the upload has been answered.
        waitForTheServersAnswer();
        assertEquals("Ravi", keptName());
    }

    @Test
    public void anAvatarPickedFromTheListIsUploaded() throws Exception {
        tap(profile.findViewById(R.id.photoFrame));
        // Opens the built-in list (yourWorkOption) and picks position 1, whose picture is the
        // player1 image.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yourWorkOption));
        RecyclerView avatars = ShadowDialog.getLatestDialog().findViewById(R.id.avatar_list);
        tap(avatars.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageViewCard));
        // The app saves the picked avatar to a file on a thread of its own; fileUrl is set last.
        for (int step = 0; step < 100 && !String.valueOf(dashboard.fileUrl).endsWith(".png"); step++) {
            Thread.sleep(20);
        }

        ByteArrayOutputStream player1 = new ByteArrayOutputStream();
        // Expected bytes are player1 re-encoded as PNG at quality 100; the server must serve
        // exactly these bytes.
        BitmapFactory.decodeResource(app.getResources(), R.mipmap.player1).compress(Bitmap.CompressFormat.PNG, 100, player1);
        assertArrayEquals(player1.toByteArray(), saveAndFetchTheUploadedAvatar());
    }

    @Test
    public void aGalleryPictureIsCroppedAndUploaded() throws Exception {
        tap(profile.findViewById(R.id.photoFrame));
        Dialog photo = ShadowDialog.getLatestDialog();
        tap(photo.findViewById(R.id.galleryOption));
        // The gallery intent is wrapped as EXTRA_INTENT inside the intent started for a result.
        ShadowActivity.IntentForResult pick = shadowOf(dashboard).getNextStartedActivityForResult();
        Intent gallery = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Answers the pick with a made-up content URI; the app must pass it on to the crop
        // unchanged.
        shadowOf(dashboard).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(picked, crop.intent.getData());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File cropped = new File(output.getPath());
        // The crop is told to write into the app's cache dir.
        assertEquals(app.getCacheDir(), cropped.getParentFile());
        // The crop writes its square picture to the output and answers with it.
        Bitmap square = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(dashboard).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        // Once the crop answers, the photo dialog closes.
        assertFalse(photo.isShowing());

        // The uploaded avatar must be byte for byte the file the crop wrote.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), saveAndFetchTheUploadedAvatar());
    }

    /** Names the new player, taps the profile's save, waits for the server's answer and reads the avatar it serves. */
    private byte[] saveAndFetchTheUploadedAvatar() throws Exception {
        ((EditText) profile.findViewById(R.id.nameEdit)).setText("Ravi");
        // Sets a name of three or more characters first, so the save passes validation and sends
        // the picture.
        tap(profile.findViewById(R.id.photoEdit));
        waitForTheServersAnswer();
        // After upload, the stored picture points at the server's avatar path.
        assertTrue(user().getPic().startsWith(serverUrl + "avatar/"));
        try (InputStream in = new URL(user().getPic()).openStream()) {
            byte[] avatar = in.readAllBytes();
            assertNotEquals(0, avatar.length);
            return avatar;
        }
    }

    /** Runs the clock until the server's answer to the profile upload is kept (sync set). */
    private void waitForTheServersAnswer() throws Exception {
        // The upload answer comes on another thread. Each of at most 100 rounds runs 100 ms of
        // looper time plus 20 ms of real time.
        for (int step = 0; step < 100 && !user().isSync(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(user().isSync());
    }

    /** The name the stand-in server keeps for this player, as its "user" reply shows it. */
    private String keptName() throws Exception {
        // The server identifies the player by the UID preference and accepts the stored auth token
        // as a header.
        URL url = new URL(serverUrl + "user?uid=" + GameUtils2.getStringPref(app, "UID", ""));
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        http.setRequestProperty("auth_token", user().getAuthToken());
        try (InputStream in = http.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return reply.getAsJsonObject("data").get("name").getAsString();
        }
    }

    /**
     * Row id 1 is the player the app registered at splash.
     */
    private static UserDataModel user() {
        return SugarRecord.findById(UserDataModel.class, 1L);
    }
}
