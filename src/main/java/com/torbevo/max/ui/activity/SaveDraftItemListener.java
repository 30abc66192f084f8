package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.service.AppPreferences;
import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

/**
 * Leaving the screen: item 0 saves text, images and tags as the draft, item 1 drops the edit
 * results. Both close the screen.
 */
class SaveDraftItemListener implements MaxDialog.DialogItemCallback {
    final ImageUploadActivity activity;

    SaveDraftItemListener(ImageUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(MaxDialog dialog, View itemView, int position, CharSequence text) {
        if (position == 0) {
            AppPreferences.saveFeedTagHistory(activity.tags);
            FeedDraftManager.getInstance().saveDraft(activity,
                    activity.feedTextView.getText().toString().trim(), activity.imageAdapter.getImages(),
                    activity.tags);
        } else {
            FeedDraftManager.getInstance().clearImageEditResults();
        }
        activity.finish();
    }
}
