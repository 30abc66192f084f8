/*
 * Trims the comment input and, if anything is left, sends it with the post's ids and reply count,
 * and blank input shows a custom toast instead.
 */
package com.torbevo.max.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.service.PostActionManager;
import com.torbevo.max.utils.ToastUtils;

/**
 * Sends a comment or reply using the current subThreadId.
 */
class PostReplySendClickListener implements View.OnClickListener {

    final PostActivity activity;

    PostReplySendClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.commentInput.getText().toString().trim();
        // Input of only spaces trims to empty and is rejected the same as no input.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showCustomToast(activity, activity.getString(R.string.toast_error_no_content));
        } else {
            // A fresh callback per send ties the result back to this listener's activity.
            PostActionManager.getInstance().sendComment(activity, activity.feedId, activity.threadId, activity
                    .replyCount, content, activity.subThreadId, new PostReplySendCallback(this));
        }
    }
}
