/*
 * Retries the first message page after an error: the swipe-refresh view is made visible and set
 * refreshing before loadFirstPage is called.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener{

	final SysMessageListActivity activity;

	ErrorRetryClickListener(SysMessageListActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		// The refresh view is shown before loading so the spinner is visible while the request
		// runs.
		activity.swipeRefresh.setVisibility(View.VISIBLE);
		activity.swipeRefresh.setRefreshing(true);
		activity.loadFirstPage();
	}
}
