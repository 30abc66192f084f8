package com.torbevo.max.service;

import com.torbevo.max.model.response.RelationResponse;

/**
 * Handles the response to removeClient. Success and failure are both ignored.
 */
class PushUnregisterCallback implements b.e<RelationResponse> {
    final PushNotifier owner;

    PushUnregisterCallback(PushNotifier pushNotifier) {
        owner = pushNotifier;
    }

    @Override
    public void a(b.y<RelationResponse> apiResponse, b.z apiRequestInfo) {
    }

    @Override
    public void a(Throwable throwable) {
    }
}
