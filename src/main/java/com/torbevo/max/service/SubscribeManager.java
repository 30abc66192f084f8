/*
 * Singleton that sends column requests through TopicApi and leaves the outcome to response
 * callbacks. queryColumnStatus enqueues deleteTopic with an ActivityFinishCallback holding the
 * activity and column id. toggleSubscription enqueues deleteTopicPost with a ListenerCallback that
 * carries the caller's SubscribeCallback and column id.
 */
package com.torbevo.max.service;

import android.app.Activity;

import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.TopicApi;

public class SubscribeManager {

    private static volatile SubscribeManager instance = null;

    public static SubscribeManager getInstance() {
        if (instance == null) {
            synchronized (SubscribeManager.class) {
                if (instance == null) {
                    instance = new SubscribeManager();
                }
            }
        }
        return instance;
    }

    public void queryColumnStatus(Activity activity, long columnId) {
        ApiClient.getInstance()
                .createService(TopicApi.class)
                .deleteTopic(columnId)
                .enqueue(new ActivityFinishCallback(this, columnId, activity));
    }
    public interface SubscribeCallback {
        void onResult(long columnId);
    }

    public void toggleSubscription(Activity activity, long columnId, SubscribeCallback callback) {
        ApiClient.getInstance()
                .createService(TopicApi.class)
                .deleteTopicPost(columnId)
                .enqueue(new ListenerCallback(this, callback, columnId));
    }
}
