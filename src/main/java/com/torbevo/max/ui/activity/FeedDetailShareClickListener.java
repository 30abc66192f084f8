/*
 * Share button listener that builds a popup menu from the feed_detail_share string array. Menu
 * choices are handled by FeedDetailShareMenuListener.
 */
package com.torbevo.max.ui.activity;

import android.view.Gravity;
import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.adapter.PopupMenuAdapter;
import com.torbevo.max.ui.widget.PopupMenu;
import com.torbevo.max.utils.ScreenUtils;

/**
 * 点击 分享按钮
 */
class FeedDetailShareClickListener implements View.OnClickListener {
	final FeedDetailActivity activity;

	FeedDetailShareClickListener(FeedDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		PopupMenu popupMenu = new PopupMenu(activity.context);
		popupMenu.setAdapter(new PopupMenuAdapter(activity.getResources()
				.getStringArray(R.array.feed_detail_share)));
		popupMenu.setOnItemSelectedListener(new FeedDetailShareMenuListener(this));
		// Anchored to the window's decor view at the top-right, pushed down by the status bar
		// height plus 5 dp so it sits below the status bar.
		popupMenu.showAtLocation(activity.getWindow().getDecorView(),
				Gravity.TOP | Gravity.RIGHT, 0,
				ScreenUtils.getStatusBarHeight() + ScreenUtils.dp2px(5.0F));
	}
}
