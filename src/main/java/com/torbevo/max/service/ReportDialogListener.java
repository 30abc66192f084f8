/*
 * Handles the post action menu. Item 0 copies the post body to the clipboard. Any other item opens
 * a confirm dialog whose ReportConfirmListener reports the post through the manager. The manager,
 * activity and post are kept here so that confirm step can reach them.
 */
package com.torbevo.max.service;

import android.app.Activity;
import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.model.PostEntity;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.InputUtils;

class ReportDialogListener implements MaxDialog.DialogItemCallback {
    final PostActionManager manager;
    final Activity activity;
    final PostEntity post;

    ReportDialogListener(PostActionManager manager, Activity activity, PostEntity post) {

        this.manager = manager;
        this.activity = activity;
        this.post = post;
    }

    @Override
    public void onItemClick(MaxDialog dialog, View view, int which, CharSequence text) {
        // Only index 0 is special; every other index, such as 1 or 2, leads to the report
        // confirmation.
        if (which == 0) {
            InputUtils.copyToClipboard(activity, post.getBody());
        } else {
            MaxDialog.Builder builder = new MaxDialog.Builder(activity);
            MaxDialog d
                    = builder.setContent(R.string.dialog_confirm_report_post)
                    .setPositiveText(R.string.action_confirm)
                    .setNegativeText(R.string.action_cancel)
                    .setButtonClickListener(new ReportConfirmListener(this))
                    .build();
            d.show();
        }
    }
}
