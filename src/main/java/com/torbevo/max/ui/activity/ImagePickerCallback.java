/*
 * Reacts to actions in the publish screen's upload grid. Adding opens the album, tapping an image
 * asks about deleting it, and the delete action opens the editor at that image. Before either
 * screen starts, the adapter's current images and their count are copied into the FeedDraftManager
 * singleton.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.adapter.UploadImageAdapter;
import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.utils.ToastUtils;

class ImagePickerCallback implements UploadImageAdapter.UploadImageActionListener {
    final PubFeedActivity activity;

    ImagePickerCallback(PubFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        if (activity.feedAdapter.getImages().size() == 9) { //上传数量达到上限
            ToastUtils.showToast(R.string.toast_error_extends_limit);
        } else {
            // The draft is filled before AlbumActivity.startWithFlag is called, which keeps the
            // draft matching the grid at launch time.
            FeedDraftManager.getInstance().setImageEditResults(activity.feedAdapter.getImages());
            FeedDraftManager.getInstance().setAllCounts(activity.feedAdapter.getImages().size());
            AlbumActivity.startWithFlag(activity, 1);
        }
    }

    @Override
    public void onImageClick(int position) {
        activity.showDeletePhotoDialog(position);
    }

    @Override
    public void onDeleteClick(int position) {
        FeedDraftManager.getInstance().setImageEditResults(activity.feedAdapter.getImages());
        FeedDraftManager.getInstance().setAllCounts(activity.feedAdapter.getImages().size());
        // The position passed is the adapter index of the image that was acted on.
        ImageEditorActivity.launchAtPosition(activity, position);
    }
}
