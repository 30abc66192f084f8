package com.torbevo.max.service;

import com.torbevo.max.model.response.BaseResponse;

/**
 * Holds the manager but never uses it.
 */
class TopicSubscribeCallback implements b.e<BaseResponse> {
    final TopicManager manager;

    TopicSubscribeCallback(TopicManager topicManager) {
        this.manager = topicManager;
    }

    // The result is ignored.
    @Override
    public void a(b.y<BaseResponse> response, b.z retrofit) {
    }

    @Override
    public void a(Throwable error) {
    }
}
