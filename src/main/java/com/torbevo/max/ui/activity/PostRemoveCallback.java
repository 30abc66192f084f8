/*
 * After the post menu reports a deletion, removes that post from the adapter by its id and
 * animates the removal.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.PostEntity;
import com.torbevo.max.service.PostActionManager;

class PostRemoveCallback implements PostActionManager.DeleteCallback {

    final PostItemActionListener parent;
    final PostEntity entity;

    PostRemoveCallback(PostItemActionListener parent, PostEntity entity) {
        this.parent = parent;
        this.entity = entity;
    }

    @Override
    public void onPostDeleted() {
        int position = parent.activity.adapter.removePostById((long) entity.getPostId());
        // -1 means the adapter held no post with that id, so nothing is notified.
        if (position != -1) {
            parent.activity.adapter.notifyItemRemoved(position);
        }
    }
}
