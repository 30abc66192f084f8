/*
 * Handles a tap on a photo in the album grid by toggling its selection on the AlbumActivity,
 * unless the folder list is open or the adapter marks that item locked.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.adapter.AlbumPhotoAdapter;
import com.torbevo.max.model.AlbumPhotoEntity;

class AlbumPhotoClickListener implements AlbumPhotoAdapter.OnPhotoClickListener{
	final AlbumActivity activity;

	AlbumPhotoClickListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPhotoClick(int position) {
		if (activity.albumListShowing || activity.photoAdapter.isItemLocked(position))
			return;

		AlbumPhotoEntity photo = activity.photoAdapter.getPhoto(position);
		activity.togglePhoto(photo);
	}
}
