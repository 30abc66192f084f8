/*
 * Handles the item picked in the feed publishing screen's exit dialog: save draft stores the tag
 * history and the current draft before closing, and any other item discards image edit results and
 * closes.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.service.AppPreferences;
import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

/** Handles exit dialog option selection (save draft or exit) */
class PubFeedExitOptionListener implements MaxDialog.DialogItemCallback {

    final PubFeedActivity activity;

    PubFeedExitOptionListener(PubFeedActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(MaxDialog dialog, View itemView, int position, CharSequence text) {
        // The choice is matched by the item's displayed text rather than its position, so it
        // follows the string resource for the save-draft label.
        if (text.equals(activity.getString(R.string.dialog_action_save_draft))) {
            AppPreferences.saveFeedTagHistory(activity.tags);
            // The feed text is trimmed of surrounding whitespace before it is saved with the
            // adapter's images and tags.
            FeedDraftManager.getInstance().saveDraft(activity,
                    activity.feedText.getText().toString().trim(), activity.feedAdapter.getImages(),
                    activity.tags);
            this.activity.finish();
        } else {
            FeedDraftManager.getInstance().clearImageEditResults();
            this.activity.finish();
        }
    }
}
