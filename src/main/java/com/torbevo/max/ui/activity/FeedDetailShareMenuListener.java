/*
 * Handles share menu choices by index. Index 0 opens the feed detail through PostActionManager,
 * and index 1 asks for confirmation before deleting. Other indices do nothing.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.service.PostActionManager;
import com.torbevo.max.ui.widget.PopupMenu;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

/**
 * 分享菜单选项监听
 */
class FeedDetailShareMenuListener implements PopupMenu.OnItemSelectedListener {
	final FeedDetailShareClickListener parent;

	FeedDetailShareMenuListener(FeedDetailShareClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onItemSelected(int index) {
		if (index == 0) {
			PostActionManager.getInstance().openFeedDetail(parent.activity,
					parent.activity.feedAdapter.getTimeline());
		} else if (index == 1) {
			// 删除帖子
			if (parent.activity.isFinishing()) {
				return;
			}

			new MaxDialog.Builder(parent.activity.context)
					.content(R.string.dialog_tip_delete_feed).positiveText(R.string.action_confirm)
					.negativeText(R.string.action_cancel)
					.onPositive(new FeedDetailDeleteDialogListener(this)).build().show();
		}
	}
}
