package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.adapter.UploadImageAdapter;
import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.utils.ToastUtils;

/**
 * Image row actions: add opens the album, a tap on an image opens the editor at it, and delete
 * asks first.
 */
class FeedImageItemListener implements UploadImageAdapter.UploadImageActionListener {
    final ImageUploadActivity activity;

    FeedImageItemListener(ImageUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        if (activity.imageAdapter.getImages().size() >= ImageUploadActivity.MAX_IMAGE_COUNT) {
            ToastUtils.showToast(R.string.toast_error_extends_limit);
        } else {
            // The current images go to FeedDraftManager before the album opens, so it adds to them.
            FeedDraftManager.getInstance().setImageEditResults(activity.imageAdapter.getImages());
            FeedDraftManager.getInstance().setAllCounts(activity.imageAdapter.getImages().size());
            AlbumActivity.startWithFlag(activity, 1);
        }
    }

    @Override
    public void onImageClick(int position) {
        FeedDraftManager.getInstance().setImageEditResults(activity.imageAdapter.getImages());
        FeedDraftManager.getInstance().setAllCounts(activity.imageAdapter.getImages().size());
        ImageEditorActivity.launchAtPosition(activity, position);
    }

    @Override
    public void onDeleteClick(int position) {
        activity.showDeleteConfirm(position);
    }
}
