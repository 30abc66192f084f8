/*
 * Removes a deleted post from the topic detail adapter once SubscribeManager reports its result.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.service.SubscribeManager;

class TopicPostDeleteCallback implements SubscribeManager.SubscribeCallback {

    final TopicPostDeleteDialogListener dialogListener ;

    TopicPostDeleteCallback(TopicPostDeleteDialogListener dialogListener) {
        this.dialogListener = dialogListener ;
    }

    @Override
    public void onResult(long tpId) {
        int position = dialogListener.parent.activity.adapter.removePost(tpId);
        // Removal is animated only for positions 2 and above; lower values get no notification
        // here.
        if (position >= 2) {
            dialogListener.parent.activity.adapter.notifyItemRemoved(position);
        }
    }
}
