/*
 * Handles actions raised by feed detail list items: opening a user page or goods item, targeting a
 * reply, toggling zan on a timeline, and opening a post's menu. Reply targeting shares draftId and
 * the comment input with the reply and submit listeners. Zan and delete results come back through
 * FeedDetailTimelineCallback and FeedDetailReplyDeleteCallback.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.adapter.FeedDetailAdapter;
import com.torbevo.max.model.PostEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.PostActionManager;
import com.torbevo.max.service.TaobaoTradeHelper;
import com.torbevo.max.service.ZanManager;
import com.torbevo.max.utils.InputUtils;

class FeedDetailItemActionListener
  implements FeedDetailAdapter.OnItemActionListener
{
  final FeedDetailActivity activity;

  FeedDetailItemActionListener(FeedDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(int position)
  {
  }

  @Override
  public void onUserClick(long userId)
  {
    // The activity's context field is cast to Activity, so it must hold an Activity.
    UserPageActivity.start((Activity)this.activity.context, Long.valueOf(userId));
  }

  @Override
  public void onGoodsClick(long itemId)
  {
    TaobaoTradeHelper.openItemDetail(this.activity, String.valueOf(itemId));
  }

  @Override
  public void onReplyClick(long postId, String nickname)
  {
    // A reply tap while the keyboard is up only hides the input and does not change the reply
    // target.
    if (InputUtils.isKeyboardActive(activity.commentInput)) {
    	activity.hideCommentInput();
      return;
    }

    // draftId records which post is being answered. sendComment receives it, and it is part of the
    // cache key that is cleared after sending.
    this.activity.draftId = postId;
    activity.commentInput.setHint(this.activity.getString(R.string.label_reply) + nickname + ":");
    activity.showCommentInput();
  }

  @Override
  public void onZanClick(TimelineEntity timeline, View view)
  {
    // The rollback listener refreshes the adapter if the toggle is undone.
    ZanManager.getInstance().toggleZan(this.activity, timeline, view, new FeedDetailTimelineCallback(this), -1);
  }

  @Override
  public void onPostClick(PostEntity post)
  {
    TimelineEntity timeline = activity.feedAdapter.getTimeline();
    // The delete callback keeps the tapped post, so it can remove exactly that post from the
    // adapter.
    PostActionManager.getInstance().showPostMenu(this.activity, timeline.getFeedId(), timeline.getUserId(), timeline.getThreadId(), timeline.getReplyCount(), post, new FeedDetailReplyDeleteCallback(this, post));
  }
}
