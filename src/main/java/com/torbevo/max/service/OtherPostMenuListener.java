/*
 * Handles item clicks for the three-item post menu that PostActionManager.showPostMenu builds when
 * the current user matches ownerId but did not write the post. Copy and delete act at once. Report
 * first opens a confirmation dialog, whose OtherPostReportConfirmListener reads this listener's
 * fields to call reportPost.
 */
package com.torbevo.max.service;

import android.app.Activity;
import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.model.PostEntity;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.InputUtils;

class OtherPostMenuListener implements MaxDialog.DialogItemCallback {
    /**
     * The activity, the entity and the owner are package-visible so the confirm listener can reach
     * them.
     */
    final Activity activity;
    final int position;
    final PostEntity entity;
    final PostActionManager.DeleteCallback callback;
    final PostActionManager owner;
    final long threadId;
    final long commentFloor;

    /**
     * The floor, thread id, position and callback are kept only to pass on unchanged to
     * deletePost.
     */
    OtherPostMenuListener(PostActionManager postActionManager, Activity activity, PostEntity postEntity, long commentFloor, long threadId, int position, PostActionManager.DeleteCallback deleteCallback) {
        this.owner = postActionManager;
        this.activity = activity;
        this.entity = postEntity;
        this.commentFloor = commentFloor;
        this.threadId = threadId;
        this.position = position;
        this.callback = deleteCallback;
    }

    @Override
    public void onItemClick(MaxDialog maxDialog, View view, int i, CharSequence charSequence) {
        // These indices follow the item order copy, delete, report given in showPostMenu. Index 2,
        // or any other value, falls through to report.
        if (i == 0) {
            InputUtils.copyToClipboard(this.activity, this.entity.getBody());
        } else if (i == 1) {
            // deletePost checks the login itself, so a logged-out user is sent to LoginActivity.
            this.owner.deletePost(this.activity, this.commentFloor, this.threadId, this.position, this.entity, this.callback);
        } else {
            // The report is sent only from the positive button. Cancelling or dismissing the
            // dialog does nothing.
            new MaxDialog.Builder(this.activity).content(R.string.dialog_confirm_report_post).positiveText(R.string.action_confirm).negativeText(R.string.action_cancel).onPositive(new OtherPostReportConfirmListener(this)).build().show();
        }
    }
}
