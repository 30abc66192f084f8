/*
 * Click handler that forwards a view click to PubTopicPostActivity.onToolbarReady.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class PubTopicPostClickListener implements View.OnClickListener {

	final PubTopicPostActivity activity;

	PubTopicPostClickListener(PubTopicPostActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View view) {
		activity.onToolbarReady();
	}
}
