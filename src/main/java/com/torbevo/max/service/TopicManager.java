/*
 * Sends topic subscribe and unsubscribe requests through the ZanApi addZan and cancelZan calls,
 * from a lazily created shared instance. The callbacks ignore the result, so callers get no report
 * of success or failure.
 */
package com.torbevo.max.service;

import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.ZanApi;

public class TopicManager {
    /**
     * The field is volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile TopicManager instance = null;

    public interface TopicTypes {
        /**
         * These string constants are meant for the type argument of subscribe and unsubscribe.
         */
        public static final String TYPE_TOPIC = "topic";
        public static final String TYPE_TOPIC_POST = "topic_post";
    }

    public static TopicManager getInstance() {
        // The first check skips the lock once the instance exists, and the second check inside the
        // lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (TopicManager.class) {
                if (instance == null) {
                    instance = new TopicManager();
                }
            }
        }
        return instance;
    }

    public void subscribe(String type, long id) {
        // The call is enqueued and returns at once. Its result is discarded by
        // TopicSubscribeCallback.
        ApiClient.getInstance().createService(ZanApi.class).addZan(type, id).enqueue(new TopicSubscribeCallback(this));
    }

    public void unsubscribe(String type, long id) {
        // The call is enqueued in the same way, and its result is discarded by
        // TopicUnsubscribeCallback.
        ApiClient.getInstance().createService(ZanApi.class).cancelZan(type, id).enqueue(new TopicUnsubscribeCallback(this));
    }
}
