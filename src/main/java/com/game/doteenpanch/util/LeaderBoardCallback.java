/*
 * Does the same routing for LeaderBoardModel responses, holding an Activity that is used as the
 * context for the FCM token fetch. A transport failure or a null body goes to handleFailure.
 * Status code 8 fetches a token instead of calling a handler, and every other body reaches
 * handleSuccess.
 */
package com.game.doteenpanch.util;

import android.app.Activity;

import com.game.doteenpanch.apimodel.LeaderBoardModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class LeaderBoardCallback<T extends LeaderBoardModel> implements Callback<T> {
    Activity activity;
    public LeaderBoardCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        handleFailure(call, t);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.body() == null) {
            // The exception message carries both the HTTP code and the reason phrase.
            handleFailure(call, new Exception("HTTP " + response.code() + " " + response.message()));
            return;
        }
        LogUtil.logError("**API my callback",response.body().getMsg()+" "+response.body().getStatuscode());
        if (response.body().getStatuscode()==8)
            new GameUtils(activity).fetchFcmToken(activity);
        else
            handleSuccess(response.body(),response);

    }

    public abstract void handleFailure(Call<T> call, Throwable t);
    public abstract void handleSuccess(T response,Response response1);
}
