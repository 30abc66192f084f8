/*
 * Positive-button callback of the delete confirmation. It reaches the activity through two parent
 * links (menu listener, then share click listener) and deletes the current timeline's feed id
 * through PostActionManager.
 */
package com.torbevo.max.ui.activity;

import android.support.annotation.NonNull;

import com.torbevo.max.service.PostActionManager;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

/**
 * 确认删除帖子
 */
class FeedDetailDeleteDialogListener implements MaxDialog.ButtonCallback {
	final FeedDetailShareMenuListener parent;

	FeedDetailDeleteDialogListener(FeedDetailShareMenuListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(@NonNull MaxDialog dialog,
			@NonNull MaxDialog.DialogAction action) {
		PostActionManager.getInstance().deleteFeed(parent.parent.activity,
				parent.parent.activity.feedAdapter.getTimeline().getFeedId());
	}
}
