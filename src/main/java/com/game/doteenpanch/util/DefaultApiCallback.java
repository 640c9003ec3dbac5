/*
 * Adapts a Retrofit callback for DefaultAPIModel responses to two abstract handlers. A transport
 * failure or a missing body goes to handleFailure. A body with status code 8 triggers an FCM token
 * fetch, and no handler is called. Any other body goes to handleSuccess.
 */
package com.game.doteenpanch.util;

import android.content.Context;

import com.game.doteenpanch.apimodel.DefaultAPIModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class DefaultApiCallback<T extends DefaultAPIModel> implements Callback<T> {

    public Context context;

    public DefaultApiCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        handleFailure(call, t);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        if (response.body() == null) {
            // A missing body, which Retrofit gives for non-2xx responses, is treated as a failure
            // carrying the HTTP code.
            handleFailure(call, new IllegalStateException("Empty response body, HTTP " + response.code()));
            return;
        }

        LogUtil.logError("**API my callback",response.body().getMsg()+" "+response.body().getStatuscode());

        // For status 8, neither handleSuccess nor handleFailure is called.
        if (response.body().getStatuscode()==8)
            new GameUtils(context).fetchFcmToken(context);
        else
            handleSuccess(response.body(),response);
    }

    public abstract void handleFailure(Call<T> call, Throwable t);
    public abstract void handleSuccess(T response,Response response1);

}
