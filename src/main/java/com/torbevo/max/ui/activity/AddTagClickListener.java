/*
 * Opens the tag picker from the feed publishing screen. If the activity already holds eight or
 * more tags, it shows a limit toast instead.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.utils.ToastUtils;

class AddTagClickListener implements View.OnClickListener {
    final PubFeedActivity activity;

    AddTagClickListener(PubFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null tag list counts as empty, so the picker still opens.
        if (activity.tags != null && activity.tags.size() >= 8) {
            ToastUtils.showToast(activity.getString(R.string.toast_error_tag_limit));
        } else {
            AddTagActivity.start(activity);
        }
    }
}
