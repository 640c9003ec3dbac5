/*
 * Retrofit interface for the game server, built through ApiClient, whose scalars converter sends
 * int and String parts as plain text. Each method only describes a request and returns a Call that
 * the caller must execute or enqueue. Multipart methods use @Part, settings uses form @Field, and
 * the GETs use @Query. The user is named by an auth_token header everywhere except editProfile,
 * which sends it as a part. Several pairs hit the same path with the same parameters, and
 * getLeaderBoard is overloaded with two reply types.
 */
package api;

import com.game.doteenpanch.apimodel.DefaultAPIModel;
import com.game.doteenpanch.apimodel.LeaderBoardModel;
import com.game.doteenpanch.model.WallAppResponseModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The game's server: registration, profile, settings, game data, achievements, rewards, points
 * and leaderboards. The signed-in user is named by the "auth_token" header (or part).
 */
public interface LeaderBoardApi {

    /**
     * Registration takes no api_key or auth_token. device_type is an int part, so it is sent as
     * text.
     */
    @Multipart
    @POST("register")
    Call<DefaultAPIModel> registerUser(@Part("app_version") RequestBody appVersion, @Part("device_id") RequestBody deviceId,
                                      @Part("device_type") int deviceType, @Part("device_token") RequestBody deviceToken);

    /**
     * The same path and headers as ApiService.verifyToken.
     */
    @POST("verify")
    Call<DefaultAPIModel> verifyUser(@Header("api_key") String apiKey, @Header("auth_token") String authToken);

    /**
     * The token goes as a multipart part here, not a header. The avatar is an unnamed
     * MultipartBody.Part, which carries its own form name and file name.
     */
    @Multipart
    @POST("profile")
    Call<DefaultAPIModel> editProfile(@Part("auth_token") RequestBody authToken, @Part("name") RequestBody name,
                                      @Part MultipartBody.Part avatar, @Part("file_url") RequestBody fileUrl,
                                      @Part("email") RequestBody email, @Part("progress") int progress, @Part("level") int level,
                                      @Part("game_type") int gameType, @Part("rounds") int rounds,
                                      @Part("is_seven_trump") int sevenTrump, @Part("is_sound") int sound,
                                      @Part("is_vibration") int vibration, @Part("is_notification") int notification,
                                      @Part("device_token") RequestBody deviceToken, @Part("facebook_id") String fbUrl,
                                      @Part("app_version") RequestBody appVersion);

    /**
     * The only form-encoded call: the six settings ints become URL-encoded fields, and both
     * headers are sent.
     */
    @FormUrlEncoded
    @POST("settings")
    Call<DefaultAPIModel> updateSettings(@Field("game_type") int gameType, @Field("rounds") int rounds,
                                         @Field("is_seven_trump") int sevenTrump, @Field("is_sound") int sound,
                                         @Field("is_vibration") int vibration, @Field("is_notification") int notification,
                                         @Header("api_key") String apiKey, @Header("auth_token") String authToken);

    /**
     * Sends auth_token but no api_key header, unlike updateLeaderBoard, which posts the same
     * counters.
     */
    @Multipart
    @POST("stats")
    Call<DefaultAPIModel> updateAppOpenStats(@Part("app_open_achievement") int appOpenAchievement, @Part("app_open_count") int appOpenCount,
                                             @Part("easy_won_count") int easyWonCount, @Part("medium_won_count") int mediumWonCount,
                                             @Part("hard_won_count") int hardWonCount, @Part("progress") int progress,
                                             @Part("level") int level, @Header("auth_token") String authToken,
                                             @Part("app_version") RequestBody appVersion);

    /**
     * game_data is a caller-built RequestBody sent with its own media type, and the counters go
     * alongside it as text parts.
     */
    @Multipart
    @POST("games")
    Call<DefaultAPIModel> updateLeaderBoard(@Part("game_data") RequestBody gameData, @Part("app_open_achievement") int appOpenAchievement,
                                            @Part("app_open_count") int appOpenCount, @Part("easy_won_count") int easyWonCount,
                                            @Part("medium_won_count") int mediumWonCount, @Part("hard_won_count") int hardWonCount,
                                            @Part("progress") int progress, @Part("level") int level,
                                            @Header("api_key") String apiKey, @Header("auth_token") String authToken);

    /**
     * Same path and parameters as updateLeaderBoard, so either builds the same request.
     */
    @Multipart
    @POST("games")
    Call<DefaultAPIModel> syncGameData(@Part("game_data") RequestBody gameData, @Part("app_open_achievement") int appOpenAchievement,
                                       @Part("app_open_count") int appOpenCount, @Part("easy_won_count") int easyWonCount,
                                       @Part("medium_won_count") int mediumWonCount, @Part("hard_won_count") int hardWonCount,
                                       @Part("progress") int progress, @Part("level") int level,
                                       @Header("api_key") String apiKey, @Header("auth_token") String authToken);

    /**
     * The achievements are a prebuilt RequestBody, sent as given.
     */
    @Multipart
    @POST("achievements")
    Call<DefaultAPIModel> syncAchievements(@Part("achievements") RequestBody achievements,
                                           @Header("api_key") String apiKey, @Header("auth_token") String authToken);

    /**
     * Identical request to syncAchievements.
     */
    @Multipart
    @POST("achievements")
    Call<DefaultAPIModel> updateAchievements(@Part("achievements") RequestBody achievements,
                                             @Header("api_key") String apiKey, @Header("auth_token") String authToken);

    /**
     * rewards and date are both RequestBody parts, so the caller picks their media types.
     */
    @Multipart
    @POST("rewards")
    Call<DefaultAPIModel> syncRewards(@Part("rewards") RequestBody rewards, @Part("date") RequestBody date,
                                      @Header("api_key") String apiKey, @Header("auth_token") String authToken);

    /**
     * Identical request to syncRewards.
     */
    @Multipart
    @POST("rewards")
    Call<DefaultAPIModel> updateRewards(@Part("rewards") RequestBody rewards, @Part("date") RequestBody date,
                                        @Header("api_key") String apiKey, @Header("auth_token") String authToken);

    /**
     * A GET with no parameters, authenticated by both headers.
     */
    @GET("points")
    Call<DefaultAPIModel> getPoints(@Header("api_key") String apiKey, @Header("auth_token") String authToken);

    /**
     * The user's own ranks: daily, weekly, monthly and overall.
     */
    @GET("rank")
    Call<DefaultAPIModel> getLeaderBoard(@Header("api_key") String apiKey, @Header("auth_token") String authToken);

    /**
     * type 0 all time, 1 daily, 2 weekly, 3 monthly; limit rows after the first skip.
     */
    @GET("leaderboard")
    Call<LeaderBoardModel> getLeaderBoard(@Query("type") int type, @Query("skip") int skip, @Query("limit") int limit,
                                          @Header("auth_token") String authToken);

    /**
     * uid picks the user, and detail is passed through as a query value.
     */
    @GET("user")
    Call<DefaultAPIModel> getUserDetail(@Query("uid") int uid, @Query("detail") int detail,
                                        @Header("api_key") String apiKey, @Header("auth_token") String authToken);

    /**
     * Only the file part and the auth_token header are sent; no api_key.
     */
    @Multipart
    @POST("database")
    Call<DefaultAPIModel> uploadDatabase(@Part MultipartBody.Part file, @Header("auth_token") String authToken);

    /**
     * name and email are plain String parts, turned into text bodies by the scalars converter.
     */
    @Multipart
    @POST("database")
    Call<DefaultAPIModel> uploadUserDatabase(@Part("name") String name, @Part("email") String email,
                                             @Part MultipartBody.Part file, @Header("auth_token") String authToken);

    /**
     * Takes no auth headers and every value as a RequestBody part; the reply is parsed as
     * WallAppResponseModel rather than DefaultAPIModel.
     */
    @Multipart
    @POST("config")
    Call<WallAppResponseModel> fetchWallApp(@Part("app_version") RequestBody appVersion, @Part("os_version") RequestBody osVersion,
                                            @Part("device_id") RequestBody deviceId, @Part("app_key") RequestBody appKey,
                                            @Part("store") RequestBody store, @Part("country_code") RequestBody countryCode,
                                            @Part("language") RequestBody language);
}
