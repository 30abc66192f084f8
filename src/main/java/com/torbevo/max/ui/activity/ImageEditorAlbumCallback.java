/*
 * Handles taps on the image strip of ImageEditorActivity: picking another image, asking to delete
 * one through a dialog, or adding more from the album.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.adapter.ImageEditAdapter;
import com.torbevo.max.service.FeedDraftManager;

/**
 * 图片列表操作回调
 */
class ImageEditorAlbumCallback implements ImageEditAdapter.ImageActionListener {

    final ImageEditorActivity activity;

    ImageEditorAlbumCallback(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Tags are saved under the selection read before loadImageAt runs, so they stay with the
        // image that was shown before the tap.
        activity.saveTagsAt(activity.adapter.getSelectedPosition());
        activity.loadImageAt(position);
    }

    @Override
    public void onDeleteClick(int position) {
        activity.showDeleteDialog(position);
    }

    @Override
    public void onAddClick() {
        activity.saveTagsAt(activity.adapter.getSelectedPosition());
        // Before the album opens, the current images and their count are handed to the
        // FeedDraftManager singleton; flag 1 is passed to AlbumActivity as it stands.
        FeedDraftManager.getInstance().setImageEditResults(activity.adapter.getImages());
        FeedDraftManager.getInstance().setAllCounts(activity.adapter.getImages().size());
        AlbumActivity.startWithFlag(activity, 1);
    }
}
