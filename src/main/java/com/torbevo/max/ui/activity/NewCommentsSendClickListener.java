/*
 * Sends the typed reply through PostPublisher with the activity's replyIndex and replyToId, then
 * hides the send bar. NewCommentSubmitCallback clears the input once the post is added.
 */
package com.torbevo.max.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.torbevo.max.service.PostPublisher;

class NewCommentsSendClickListener implements View.OnClickListener {
    final NewCommentsActivity activity;
    NewCommentsSendClickListener(NewCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.commentInput.getText())) {
            PostPublisher.publishPost(activity.replyIndex, String.valueOf(activity.commentInput.getText().toString()), activity.replyToId,
                    new NewCommentSubmitCallback(this));
        }
        // The send bar is hidden even when the input is empty and nothing was sent.
        activity.hideSendBar();
    }
}
