/*
 * Scroll listener that fades the title bar in as the feed detail list moves away from its top and
 * picks the toolbar icon style. Dragging the list also closes an open comment input.
 */
package com.torbevo.max.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbevo.max.utils.InputUtils;

class FeedDetailScrollListener extends RecyclerView.OnScrollListener
{
  final FeedDetailActivity activity;

  FeedDetailScrollListener(FeedDetailActivity activity)
  {
    this.activity = activity;
  }

  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
    // 根据列表顶部的滚动距离调整标题栏透明度
    if (layoutManager.findFirstVisibleItemPosition() == 0) {
      // f is how far the first item's top has scrolled above the list's top edge, in pixels.
      float f = Math.abs(layoutManager.findViewByPosition(0).getTop());
      // At rest at the very top, the user info is hidden and the title is fully transparent.
      if (f == 0.0F) {
    	  activity.titleBarUserInfo.setVisibility(View.GONE);
    	  activity.titleBarUserInfo.setAlpha(0);
    	  activity.applyTitleAlpha(0);
    	  activity.updateToolbarIcons(true);
      } else {
        // Alpha rises linearly over 300 px and then caps at 1. For example, 150 px gives 0.5 and
        // 450 px gives 1.
        float min = Math.min(1.0F, f / 300.0F);
        // Updates only when the alpha changes.
        if (min != activity.titleBarUserInfo.getAlpha()) {
        	activity.titleBarUserInfo.setVisibility(View.VISIBLE);
        	activity.titleBarUserInfo.setAlpha(min);
        	activity.applyTitleAlpha(min);
        }

        // The icon style switches at 250 px, before the bar is fully opaque at 300.
        if (f < 250.0F)
        	activity.updateToolbarIcons(true);
        else
        	activity.updateToolbarIcons(false);
      }
    } else {
    	// When findFirstVisibleItemPosition() is not 0 the bar is forced fully opaque.
    	activity.titleBarUserInfo.setVisibility(View.VISIBLE);
    	activity.titleBarUserInfo.setAlpha(1);
    	activity.applyTitleAlpha(1);
    	activity.updateToolbarIcons(false);
    }
  }

  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // Checks the list's own current scroll state rather than newState. The input closes only while
    // dragging with the keyboard up.
    if ((activity.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) && (InputUtils.isKeyboardActive(activity.commentInput)))
    	activity.hideCommentInput();
  }
}
