/*
 * Turns the result of an add-post request into either a listener call carrying the new post or an
 * error toast.
 */
package com.torbevo.max.service;

import com.torbevo.max.callback.PostListener;
import com.torbevo.max.model.response.AddPostResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

final class PublishPostCallback implements Callback<AddPostResponse> {
    final PostListener listener;

    PublishPostCallback(PostListener addPostListener) {
        listener = addPostListener;
    }

    @Override
    public void onResponse(Response<AddPostResponse> apiResponse, Retrofit apiRequestInfo) {
        // The listener is called only on an HTTP success with a non-null body; with a null
        // listener the request still finishes quietly.
        if (apiResponse.isSuccess()) {
            AddPostResponse addPostResponse = apiResponse.body();
            if (listener != null && addPostResponse != null) {
                listener.onPostAdded(addPostResponse.getNew_post());
            }
        } else {
            // Non-success HTTP responses and network failures show the parsed error text as a
            // toast and never reach the listener.
            ToastUtils.showToast(ApiErrorHandler.parseError(apiResponse, apiRequestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(throwable).getError());
    }
}
