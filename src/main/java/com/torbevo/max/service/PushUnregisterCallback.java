/*
 * Receives the reply to the removeClient request sent by PushNotifier.refreshRelations; responses
 * and failures alike lead to no further action.
 */
package com.torbevo.max.service;

import com.torbevo.max.model.response.RelationResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class PushUnregisterCallback implements Callback<RelationResponse> {
    final PushNotifier owner;

    PushUnregisterCallback(PushNotifier pushNotifier) {
        owner = pushNotifier;
    }

    @Override
    public void onResponse(Response<RelationResponse> apiResponse, Retrofit apiRequestInfo) {
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
