/*
 * Checks ApiClient end to end against a local game server over HTTP. Before each test, the URL
 * that server.start(0) returns is written to the "server_url" preference, and ApiClient builds its
 * services from that. await enqueues a call, then idles the main looper until the callback has
 * stored a response or ten seconds of real time pass.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.game.doteenpanch.apimodel.DefaultAPIModel;
import com.game.doteenpanch.util.GameUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import gameserver.StandInGameServer;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private final StandInGameServer server = new StandInGameServer();
    private Context context;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("server_url", server.start(0)).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void deviceCheckInReachesTheServerAndAnswersOnTheMainThread() {
        ApiService service = ApiClient.getInstance(context).createService(ApiService.class);
        Map<String, String> device = Collections.singletonMap("device_id", "device-1");

        // Two check-ins with the same device id: the server flags the device as new on the first
        // (1) and not on the second (0).
        assertEquals(1, (int) await(service.postDevice(device)).getData().getIsOnNew());
        assertEquals(0, (int) await(service.postDevice(device)).getData().getIsOnNew());
    }

    @Test
    public void aStringPartReachesTheServerAsPlainTextNotAsAJsonLiteral() {
        GameUtils text = new GameUtils(context);
        LeaderBoardApi api = ApiClient.getInstance(context).create(LeaderBoardApi.class);
        // Registration returns the auth token that the upload below passes along.
        String token = await(api.registerUser(text.toTextBody("1.0"), text.toTextBody("device-1"), 1,
                text.toTextBody("fcm"))).getData().getAuthToken();
        MultipartBody.Part file = MultipartBody.Part.createFormData("database_csv", "db.csv",
                RequestBody.create(MultipartBody.FORM, "a,b"));

        // The reply echoes the file name, its 3 bytes for "a,b", and both strings exactly as
        // received, so a string sent with JSON quotes would make the message differ.
        assertEquals("received db.csv (3 bytes) daily leaderboard: chips or score are different",
                await(api.uploadUserDatabase("daily leaderboard", "chips or score are different", file, token)).getMsg());
    }

    /** Runs the main looper until the call's callback, which ApiClient posts there, has run. */
    static <T> T await(Call<T> call) {
        AtomicReference<Response<T>> result = new AtomicReference<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                // Fails if the callback runs on any looper other than the main one.
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                result.set(response);
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                throw new AssertionError(t);
            }
        });
        // The deadline is real time because the reply is produced on the server's thread; each
        // idle runs whatever ApiClient has posted to the main looper by then.
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer from the server", result.get());
        // Only the body is returned; Retrofit gives a null body for a non-2xx reply, which would
        // then fail in the caller's getData.
        return result.get().body();
    }
}
