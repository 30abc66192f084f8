/*
 * Links the post image grid to PubTopicPostActivity: delete removes one image and refreshes the
 * counter, add opens the album picker.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.adapter.ImageGridAdapter;

class PubTopicPostImageListener implements ImageGridAdapter.ImageGridListener {

	final PubTopicPostActivity activity;

	PubTopicPostImageListener(PubTopicPostActivity act) {
		this.activity = act;
	}

	@Override
	public void onDeleteClick(int pos) {
		activity.imageAdapter.removeAt(pos);
		// Runs after removeAt so the counter reflects the shortened list.
		activity.updateImageCounter();
	}

	@Override
	public void onAddClick() {
		AlbumActivity.startForResult(activity, 0);
	}
}
