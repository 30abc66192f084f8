/*
 * Reacts to a posted reply by showing a fixed custom toast and clearing the comment input. It
 * reaches NewCommentsActivity through the send click listener that created it.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.callback.PostListener;
import com.torbevo.max.model.PostEntity;
import com.torbevo.max.utils.ToastUtils;

class NewCommentSubmitCallback implements PostListener {
    final NewCommentsSendClickListener owner;
    NewCommentSubmitCallback(NewCommentsSendClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPostAdded(PostEntity postEntity) {
        ToastUtils.showCustomToast(owner.activity, "回复成功");
        owner.activity.commentInput.setText("");
    }
}
