/*
 * Dialog button listener for the topic detail screen. Any button press, whichever action it is,
 * asks SubscribeManager to query the column status for the activity's topicId.
 */
package com.torbevo.max.ui.activity;

import android.support.annotation.NonNull;

import com.torbevo.max.service.SubscribeManager;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

class TopicDeleteConfirmListener implements MaxDialog.ButtonClickListener {

    final TopicDetailActivity activity ;

    TopicDeleteConfirmListener(TopicDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onButtonClick(@NonNull MaxDialog dialog, @NonNull MaxDialog.DialogAction which) {
        SubscribeManager.getInstance().queryColumnStatus(activity, activity.topicId);
    }
}
