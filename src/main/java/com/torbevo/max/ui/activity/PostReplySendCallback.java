/*
 * After a comment is sent, puts it at the top of the list, clears the input, calls saveDraft,
 * scrolls to the top and drops the disk cache entry for this thread and reply target.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.PostEntity;
import com.torbevo.max.service.PostActionManager;
import com.torbevo.max.utils.DiskCacheManager;

class PostReplySendCallback implements PostActionManager.CommentSendCallback {

    final PostReplySendClickListener parent;

    PostReplySendCallback(PostReplySendClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCommentSent(PostEntity entity) {
        // The new comment goes in at index 0 and only that position is notified, so the rest of
        // the list is not redrawn.
        parent.activity.adapter.getPosts().add(0, entity);
        parent.activity.adapter.notifyItemInserted(0);
        parent.activity.commentInput.setText("");
        parent.activity.saveDraft();
        parent.activity.recyclerView.scrollToPosition(0);
        // The key is the two ids joined as text. For example, threadId 12 and subThreadId 0 give
        // "120".
        String cacheKey = String.valueOf(parent.activity.threadId) + String.valueOf(parent.activity
                .subThreadId);
        DiskCacheManager.getInstance(parent.activity).remove(cacheKey);
    }
}
