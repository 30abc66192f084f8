/*
 * Delete callback for one reply. It removes that post from the adapter and lowers the timeline's
 * reply count.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.PostEntity;
import com.torbevo.max.service.PostActionManager;

class FeedDetailReplyDeleteCallback
  implements PostActionManager.DeleteCallback
{
  final FeedDetailItemActionListener parent;
  final PostEntity entity;

  FeedDetailReplyDeleteCallback(FeedDetailItemActionListener parent, PostEntity entity)
  {
    this.parent = parent;
    this.entity = entity;
  }

  @Override
  public void onPostDeleted()
  {
    int i = parent.activity.feedAdapter.removePost(this.entity.getPostId());
    // -1 means the post was not in the adapter; then the count stays and no refresh happens.
    if (i == -1) {
      return;
    }

    parent.activity.feedAdapter.getTimeline().setReplyCount(parent.activity.feedAdapter.getTimeline().getReplyCount() - 1);

    this.parent.activity.feedAdapter.notifyDataSetChanged();
  }
}
