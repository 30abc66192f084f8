/*
 * Click handler that forwards a view click to PubTopicActivity.onToolbarReady.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class PubTopicClickListener implements View.OnClickListener {

	final PubTopicActivity activity;

	PubTopicClickListener(PubTopicActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View view) {
		activity.onToolbarReady();
	}
}
