/*
 * Handles item clicks for the two-item menu (copy, delete) that showPostMenu shows when the
 * current user wrote the post.
 */
package com.torbevo.max.service;

import android.app.Activity;
import android.view.View;

import com.torbevo.max.model.PostEntity;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.InputUtils;

class SelfPostMenuListener implements MaxDialog.DialogItemCallback {
    final Activity activity;
    final int position;
    final PostEntity entity;
    final PostActionManager.DeleteCallback callback;
    final PostActionManager owner;
    final long threadId;
    /**
     * The floor, thread id, position and callback are only passed on to deletePost.
     */
    final long commentFloor;

    SelfPostMenuListener(PostActionManager postActionManager, Activity activity, PostEntity postEntity, long commentFloor, long threadId, int position, PostActionManager.DeleteCallback deleteCallback) {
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
        // Index 0 copies the post body to the clipboard.
        if (i == 0) {
            InputUtils.copyToClipboard(this.activity, this.entity.getBody());
        } else {
            // deletePost checks the login and reports the result through the stored callback.
            this.owner.deletePost(this.activity, this.commentFloor, this.threadId, this.position, this.entity, this.callback);
        }
    }
}
