/*
 * Starts a new post from the tag detail screen. A user who is not logged in is sent to the login
 * screen. Otherwise an analytics event is recorded. If a feed draft exists, a bottom dialog offers
 * a new post or the old draft, handled by PublishDraftDialogListener. Without a draft, the album
 * opens with the tag.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.AnalyticsHelper;

class TagDetailPublishClickListener implements View.OnClickListener {

    final TagDetailActivity activity ;

    TagDetailPublishClickListener(TagDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onClick(View v) {
        UserSessionManager sessionManager = UserSessionManager.getInstance(activity) ;
        if (!sessionManager.isLoggedIn()) {
            activity.openActivity(LoginActivity.class);
            return;
        }
        AnalyticsHelper.recordEvent(activity, "event_id_pub_camera_click");
        if (FeedDraftManager.getInstance().hasDraft(activity.context)) {
            MaxDialog dialog = new MaxDialog.Builder(activity)
                    .setItems(0, new String[] {
                            activity.getString(R.string.dialog_action_pub_new),
                            activity.getString(R.string.dialog_action_edit_old)
                    }).setItemCallback(new PublishDraftDialogListener(this))
                    .setContent(R.string.dialog_open_draft_tip)
                    .setGravity(MaxDialog.DialogGravity.BOTTOM)
                    .build();
            // The dialog is shown only while the activity is not finishing, because showing a
            // dialog on a finishing activity can fail on Android.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } else {
            AlbumActivity.startForResultWithTag(activity, 1, activity.tagName);
        }
    }
}
