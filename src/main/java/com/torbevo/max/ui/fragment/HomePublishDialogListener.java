/*
 * Acts on the draft dialog shown by the publish button, reaching the fragment's activity through
 * the owning HomePublishClickListener.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.ui.activity.AlbumActivity;
import com.torbevo.max.ui.activity.PubFeedActivity;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

class HomePublishDialogListener implements MaxDialog.DialogItemCallback {
    final HomePublishClickListener publishListener;

    HomePublishDialogListener(HomePublishClickListener publishListener) {
        this.publishListener = publishListener;
    }

    @Override
    public void onItemClick(MaxDialog dialog, View itemView, int position, CharSequence text) {
        // Item 0 is the new-post entry: the saved draft is cleared before the album opens; any
        // other item reopens publishing with the draft.
        if (position == 0) {
            FeedDraftManager.getInstance().clearDraft(this.publishListener.fragment.getActivity());
            AlbumActivity.startForResult(this.publishListener.fragment.getActivity(), 1);
            return;
        }
        PubFeedActivity.startWithDraft(this.publishListener.fragment.getActivity());
    }
}
