/*
 * Click handler for a checkmark. It passes its adapter position to the adapter's
 * OnPhotoClickListener when one is set.
 */
package com.torbevo.max.adapter;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
	final AlbumPhotoAdapter adapter;
	final int position;

	PhotoClickListener(AlbumPhotoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (adapter.clickListener != null) {
			adapter.clickListener.onPhotoClick(position);
		}
	}
}
