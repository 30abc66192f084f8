/*
 * Handles taps from the comment list on PostActivity. A user tap opens that user's page, and a
 * reply tap sets subThreadId and the input hint for the tapped target, then restores the draft. A
 * long press opens the post menu with a callback that removes the deleted post.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.adapter.CommentAdapter;
import com.torbevo.max.model.PostEntity;
import com.torbevo.max.service.PostActionManager;

class PostItemActionListener implements CommentAdapter.CommentActionListener {

    final PostActivity activity;

    PostItemActionListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserClick(long userId) {
        UserPageActivity.start(activity, userId);
    }

    @Override
    public void onReplyClick(long targetId, String targetName) {
        activity.subThreadId = targetId;
        // Example: a reply label followed by a target named Ann gives the hint label plus "Ann:".
        activity.commentInput.setHint(activity.getString(R.string.label_reply) + targetName + ":");
        activity.restoreDraft();
    }

    @Override
    public void onPostLongClick(PostEntity entity) {
        PostActionManager.getInstance().showPostMenu(activity, activity.feedId, activity.feedUserId, activity
                .threadId,
                activity.replyCount, entity, new PostRemoveCallback(this, entity));
    }
}
