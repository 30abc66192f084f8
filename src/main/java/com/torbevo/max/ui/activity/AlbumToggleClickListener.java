/*
 * Toggles the album list in AlbumActivity on each click, using the mask view's visibility as the
 * record of whether the list is open.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class AlbumToggleClickListener implements View.OnClickListener {

    final AlbumActivity activity ;

    AlbumToggleClickListener(AlbumActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onClick(View v) {
        if (activity.albumListMaskView.getVisibility() == View.VISIBLE) {
            activity.hideAlbumList();
        } else {
            activity.showAlbumList();
        }
    }
}
