/*
 * Applies a folder choice from the album list to the photo grid. Position 0 restarts loader 0 with
 * the activity's loader callbacks. Any other position reads that row's AlbumFolderEntity from the
 * list adapter, shows its images and reapplies the activity's current selection. On both paths the
 * grid then scrolls back to the top and the album list is hidden.
 */
package com.torbevo.max.ui.activity;

import android.widget.AdapterView;

import com.torbevo.max.R;
import com.torbevo.max.model.AlbumFolderEntity;

 class  AlbumFolderSelectRunnable  implements Runnable {

    final AlbumFolderClickListener parent;
    final int position;
    final AdapterView view;

    AlbumFolderSelectRunnable(AlbumFolderClickListener parent, int position, AdapterView view) {
        this.parent = parent;
        this.position = position;
        this.view = view;
    }

    @Override
    public void run() {
        // Row 0 is the all-images entry, so it reloads through the loader and labels the album
        // with text_all_image instead of reading a folder item.
        if (position == 0) {
            parent.activity.getSupportLoaderManager().restartLoader(0, null, parent.activity.loaderCallbacks);
            parent.activity.albumNameView.setText(R.string.text_all_image);
            parent.activity.photoAdapter.setShowCamera(true);
        } else {
            AlbumFolderEntity item = (AlbumFolderEntity) view.getAdapter().getItem(position);
            if (item != null) {
                parent.activity.photoAdapter.setShowCamera(true);
                parent.activity.photoAdapter.setPhotos(item.getImages());
                parent.activity.albumNameView.setText(item.getName());
                // Selections are pushed back only when some exist, so a null or empty list leaves
                // the adapter's selection as it is.
                if (parent.activity.selectedPhotos != null && parent.activity.selectedPhotos.size() > 0) {
                    parent.activity.photoAdapter.setSelectedPhotos(parent.activity.selectedPhotos);
                }
            }
        }
        parent.activity.photoGridView.smoothScrollToPosition(0);
        parent.activity.hideAlbumList();
    }
}
