/*
 * Sends a new post or a reply to a topic and reports the outcome to the listener through
 * PublishPostCallback.
 */
package com.torbevo.max.service;

import com.torbevo.max.callback.PostListener;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.ReplyApi;

public class PostPublisher {
    public static void publishPost(long topicId, String content, long replyTo, final PostListener listener) {
        // A replyTo of -1 selects addPost; any other value, including 0, is passed to
        // addReplyToPost.
        ReplyApi serviceApi = (ApiClient.getInstance()).createService(ReplyApi.class);
        (-1L == replyTo
                ? serviceApi.addPost(topicId, content)
                : serviceApi.addReplyToPost(topicId, content, replyTo))
                .enqueue(new PublishPostCallback(listener));
    }
}
