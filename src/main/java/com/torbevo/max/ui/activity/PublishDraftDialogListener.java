/*
 * Acts on the choice made in the draft dialog opened by TagDetailPublishClickListener, and reaches
 * the tag detail activity through that listener's activity field.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

class PublishDraftDialogListener implements MaxDialog.DialogItemCallback {

    final TagDetailPublishClickListener publishAction ;

    PublishDraftDialogListener(TagDetailPublishClickListener publishAction) {
        this.publishAction = publishAction ;
    }

    @Override
    public void onItemClick(MaxDialog dialog, View v, int position, CharSequence text) {
        // Item 0, the first entry, clears the saved draft and opens the album for a new post with
        // the tag. Any other item reopens the draft.
        if (position == 0) {
            FeedDraftManager.getInstance().clearDraft(publishAction.activity.context);
            AlbumActivity.startForResultWithTag(publishAction.activity, 1, publishAction.activity.tagName);
        } else {
            PubFeedActivity.startWithDraft(publishAction.activity);
        }
    }
}
