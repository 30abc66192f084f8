/*
 * Handles the delete dialog for one topic post. Choosing item 0 sends the post's tpId to
 * SubscribeManager.toggleSubscription, with a callback that removes the row when the result
 * arrives.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.model.TopicPostEntity;
import com.torbevo.max.service.SubscribeManager;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

class TopicPostDeleteDialogListener implements MaxDialog.DialogItemCallback {

    /**
     * The post the dialog was opened for; its tpId is the value that gets sent.
     */
    final TopicPostEntity entity ;
    final TopicPostActionListener parent ;

    TopicPostDeleteDialogListener(TopicPostActionListener parent, TopicPostEntity entity) {
        this.parent = parent ;
        this.entity = entity ;
    }

    @Override
    public void onItemClick(MaxDialog dialog, View itemView, int position, CharSequence text) {
        if (position == 0) {
            SubscribeManager.getInstance().toggleSubscription(parent.activity, entity.getTpId(),
                    new TopicPostDeleteCallback(this));
        }
    }
}
