/*
 * ZanManager listener created for each zan toggle in the feed detail list.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.ZanManager;

class FeedDetailTimelineCallback
  implements ZanManager.ZanListener
{
  final FeedDetailItemActionListener parent;

  FeedDetailTimelineCallback(FeedDetailItemActionListener parent)
  {
    this.parent = parent;
  }

  /**
   * On rollback feedAdapter.notifyDataSetChanged() is called; success needs no UI change here.
   */
  @Override
  public void onRollback(TimelineEntity timeline)
  {
    this.parent.activity.feedAdapter.notifyDataSetChanged();
  }

  /**
   * Success is left empty because the change was already drawn when the toggle started.
   */
  @Override
  public void onSuccess(TimelineEntity timeline)
  {
  }
}
