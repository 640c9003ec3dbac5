/*
 * Runs the app's start-up path under Robolectric against a game server that each test starts on
 * port 0 and hands to Device.prepare. Each test drives the splash through Device, then checks
 * which screen comes next, which Sugar records were seeded and which preference values were
 * written. The cases are a first install, a second start, two connectivity broadcasts while the
 * splash shows, a login retried once the server is back, and an offline first start.
 */
package com.game.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.game.doteenpanch.model.CoinsAchievementModel;
import com.game.doteenpanch.model.FirstInstallModel;
import com.game.doteenpanch.model.OtherPlayerModel;
import com.game.doteenpanch.model.StatisticsModel;
import com.game.doteenpanch.model.UserDataModel;
import com.orm.SugarRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import gameserver.StandInGameServer;
import start.Device;

/** The start: MyApplication and the launcher SplashActivity, as the host creates them. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server and application
     * state.
     */
    private final StandInGameServer server = new StandInGameServer();
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Device.prepare receives the value that start(0) returns, so the server must be started
        // before the device is prepared.
        Device.prepare(app, server.start(0));
    }

    @After
    public void stopServer() {
        // Stopping the server after each test frees it before the next test starts a new one.
        server.stop();
    }

    @Test
    public void firstInstallOnlineSeedsTheDatabaseRegistersAndOpensTheDashboard() {
        Intent next = Device.startSplash(app);

        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SugarRecord.findById(FirstInstallModel.class, 1L).isFirstTime);
        // The seed counts are fixed: three statistics rows and eighty other players.
        assertEquals(3, SugarRecord.count(StatisticsModel.class));
        assertEquals(80, SugarRecord.count(OtherPlayerModel.class));
        assertNotNull(SugarRecord.findById(CoinsAchievementModel.class, 1L));
        // A non-empty token on user record 1 shows that registration reached the server.
        assertTrue(SugarRecord.findById(UserDataModel.class, 1L).getAuthToken().length() > 0);
    }

    @Test
    public void aSecondStartVerifiesTheTokenAndOpensTheDashboard() {
        Device.startSplash(app);
        // Resetting the flag to 0 means the value of 1 checked later can only come from the second
        // start.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("network_error", 0).commit();

        Intent next = Device.startSplash(app);

        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("network_error", 0));
        // The count is still eighty, so a second start does not seed the players again.
        assertEquals(80, SugarRecord.count(OtherPlayerModel.class));
    }

    @Test
    public void aConnectivityChangeWhileTheSplashShowsOpensNoSecondDashboard() {
        Device.startSplash(app);
        Robolectric.buildActivity(SplashActivity.class).setup();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling 500 ms between the two broadcasts lets each one be handled on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertNotNull(Device.runUntilNextScreen(app, 30_000));
        // A second search of the same length finds no screen, so both broadcasts together opened
        // exactly one dashboard.
        assertNull(Device.runUntilNextScreen(app, 30_000));
    }

    @Test
    public void aLoginTheServerDidNotAnswerIsTriedAgainAtTheNextConnectivityChange() throws Exception {
        // The port is kept so that the restarted server listens where Device.prepare was pointed.
        int port = server.getPort();
        server.stop();
        assertNull(Device.startSplash(app));

        server.start(port);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent next = Device.runUntilNextScreen(app, 30_000);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anOfflineFirstStartOffersTheNetworkSettingsAndStays() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // With no network info for mobile or Wi-Fi, the device reports no connection.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);

        assertNull(Device.startSplash(app));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.font_disabled), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // No user record 1 means no login or registration took place.
        assertNull(SugarRecord.findById(UserDataModel.class, 1L));
    }

}
