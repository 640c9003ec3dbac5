package api;

import com.game.doteenpanch.apimodel.DefaultAPIModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Device login and token check, called by the splash screen.
 */
public interface ApiService {

    /**
     * The fields of the device request, e.g. "device_id". The reply says whether the device is new
     * ("is_on_new") and whether a user is already kept for it ("is_on_old").
     */
    @FormUrlEncoded
    @POST("device")
    Call<DefaultAPIModel> postDevice(@FieldMap Map<String, String> deviceRequest);

    @POST("verify")
    Call<DefaultAPIModel> verifyToken(@Header("api_key") String apiKey, @Header("auth_token") String authToken);
}
