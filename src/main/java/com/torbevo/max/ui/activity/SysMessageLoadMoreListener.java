/*
 * Connects RecyclerViewUtils' load-more hook to the message list: loading is offered only while
 * the adapter reports more data.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.utils.RecyclerViewUtils;

class SysMessageLoadMoreListener implements RecyclerViewUtils.LoadMoreListener{

	final SysMessageListActivity activity;

	SysMessageLoadMoreListener(SysMessageListActivity activity) {
		this.activity = activity;
	}

	@Override public boolean isLoadMoreEnabled() {
		// The flag set by the load callbacks from total versus loaded count.
		return activity.adapter.hasMore();
	}

	@Override public void onLoadMore() {
		activity.loadMore();
	}
}
