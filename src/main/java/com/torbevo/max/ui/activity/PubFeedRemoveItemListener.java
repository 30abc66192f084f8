/*
 * Confirmation button callback that removes the image at the captured position from the feed
 * adapter's list and redraws the adapter.
 */
package com.torbevo.max.ui.activity;

import android.support.annotation.NonNull;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

/**
 * 删除图片
 */
class PubFeedRemoveItemListener implements MaxDialog.ButtonClickListener {

    final PubFeedActivity activity;
    /**
     * Index into feedAdapter.getImages(), fixed when the dialog is built; the list must still hold
     * it when the button is pressed.
     */
    final int position;

    PubFeedRemoveItemListener(PubFeedActivity act, int pos) {
        this.activity = act;
        this.position = pos;
    }

    @Override
    public void onButtonClick(@NonNull MaxDialog dialog, @NonNull MaxDialog.DialogAction which) {
        activity.feedAdapter.getImages().remove(position);
        activity.feedAdapter.refresh();
    }
}
