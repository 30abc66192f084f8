package com.torbevo.max.service;

import com.torbevo.max.model.response.RelationResponse;

/**
 * Handles the response to registerClient. Success and failure are both ignored.
 */
class PushRegisterCallback implements b.e<RelationResponse> {
    final PushNotifier owner;

    PushRegisterCallback(PushNotifier pushNotifier) {
        owner = pushNotifier;
    }

    @Override
    public void a(b.y<RelationResponse> apiResponse, b.z apiRequestInfo) {

    }

    @Override
    public void a(Throwable throwable) {

    }
}
