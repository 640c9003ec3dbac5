package api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.game.doteenpanch.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One Retrofit client for the game's server. The base URL is a setting: the default
 * SharedPreferences key "server_url", else the string resource server_url. Callbacks are
 * delivered on the main thread. String and number parts go as plain text, other bodies as JSON.
 */
public class ApiClient {

    private static ApiClient instance;

    private final String baseUrl;
    private final Retrofit retrofit;

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }

    /**
     * The client is built again only when the "server_url" setting has changed.
     */
    public static synchronized ApiClient getInstance(Context context) {
        String url = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("server_url", context.getString(R.string.server_url));
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new ApiClient(url);
        }
        return instance;
    }

    public static Retrofit getClient(Context context) {
        return getInstance(context).retrofit;
    }

    public static Retrofit get(Context context) {
        return getClient(context);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> T createService(Class<T> service) {
        return create(service);
    }
}
