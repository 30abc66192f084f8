/*
 * Click listener that calls PostActionManager.toggleTimelineZan with the feed adapter and
 * zanCountText, so the count view is updated there.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.service.PostActionManager;

class FeedDetailForwardClickListener implements View.OnClickListener {
	final FeedDetailActivity activity;

	FeedDetailForwardClickListener(FeedDetailActivity feedDetailActivity) {
		this.activity = feedDetailActivity;
	}

	public void onClick(View view) {
		PostActionManager.getInstance().toggleTimelineZan(this.activity,
				activity.feedAdapter, activity.zanCountText);
	}
}
