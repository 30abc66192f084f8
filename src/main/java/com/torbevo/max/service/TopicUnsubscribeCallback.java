/*
 * No-op Retrofit callback for TopicManager.unsubscribe that takes no action on any response or
 * failure.
 */
package com.torbevo.max.service;

import com.torbevo.max.model.response.BaseResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class TopicUnsubscribeCallback implements Callback<BaseResponse> {
    final TopicManager manager;

    TopicUnsubscribeCallback(TopicManager topicManager) {
        this.manager = topicManager;
    }

    // The result is ignored.
    @Override
    public void onResponse(Response<BaseResponse> response, Retrofit retrofit) {
    }

    /**
     * Network failures are swallowed as well, so a failed unsubscribe leaves no trace.
     */
    @Override
    public void onFailure(Throwable error) {
    }
}
