/*
 * Links the topic image grid to PubTopicActivity: delete removes one image and refreshes the
 * counter, add opens the album picker.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.adapter.ImageGridAdapter;

class PubTopicImageListener implements ImageGridAdapter.ImageGridListener {

	final PubTopicActivity activity;

	PubTopicImageListener(PubTopicActivity act) {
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
