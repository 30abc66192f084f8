package com.torbevo.max.network.callback;

import com.torbevo.max.service.api.ApiErrorHandler;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * A request callback that hands over only the body of a successful reply. An error reply or a
 * failed request reaches onError with its message, which does nothing unless overridden.
 */
public abstract class AbstractDataListener<T> implements Callback<T> {

    public abstract void onSuccess(T data);

    public void onError(String errorMessage) {
    }

    @Override
    public void onResponse(Response<T> response, Retrofit retrofit) {
        if (response.isSuccess()) {
            onSuccess(response.body());
        } else {
            onError(ApiErrorHandler.parseError(response, retrofit).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        onError(ApiErrorHandler.fromThrowable(t).getError());
    }
}
