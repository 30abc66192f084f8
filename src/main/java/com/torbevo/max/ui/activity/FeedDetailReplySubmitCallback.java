/*
 * Runs after a comment is sent. It puts the new post at the top of the list, raises the reply
 * count, clears and hides the input, and drops the cached entry for this reply target.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.PostEntity;
import com.torbevo.max.service.PostActionManager;
import com.torbevo.max.utils.DiskCacheManager;

class FeedDetailReplySubmitCallback
  implements PostActionManager.CommentSendCallback
{
  final FeedDetailSubmitReplyListener parent;

  FeedDetailReplySubmitCallback(FeedDetailSubmitReplyListener parent)
  {
    this.parent = parent;
  }

  @Override
  public void onCommentSent(PostEntity post)
  {
    // The new post goes first and the reply count rises by one before feedAdapter.notifyDataSetChanged().
    this.parent.activity.feedAdapter.getPosts().add(0, post);
    parent.activity.feedAdapter.getTimeline().setReplyCount(parent.activity.feedAdapter.getTimeline().getReplyCount() + 1);
    parent.activity.feedAdapter.notifyDataSetChanged();

    // The input is emptied before hiding, so it opens blank next time.
    this.parent.activity.commentInput.setText("");
    this.parent.activity.hideCommentInput();
    // The key joins threadId and draftId as text; thread 42 with draftId -1 gives "42-1". draftId
    // is read before anything else resets it.
    String cacheKey = String.valueOf(parent.activity.feedAdapter.getTimeline().getThreadId()) + String.valueOf(this.parent.activity.draftId);
    DiskCacheManager.getInstance(this.parent.activity.context).remove(cacheKey);
  }
}
