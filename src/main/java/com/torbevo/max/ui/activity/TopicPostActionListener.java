/*
 * Routes actions on topic detail rows. A user tap opens the user page, and an image tap opens the
 * previewer at the tapped index. A zan tap sends a topic_post subscribe to TopicManager, and a
 * long press may offer deletion.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.adapter.TopicDetailAdapter;
import com.torbevo.max.model.TopicPostEntity;
import com.torbevo.max.service.TopicManager;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

import java.util.ArrayList;

class TopicPostActionListener implements TopicDetailAdapter.OnItemActionListener {

    final TopicDetailActivity activity ;

    TopicPostActionListener(TopicDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onUserClick(long uid) {
        UserPageActivity.start(activity, uid);
    }

    @Override
    public void onImageClick(int position, ArrayList<String> imageList) {
        PreviewImageActivity.start(activity, imageList, position);
    }

    @Override
    public void onZanClick(long tpId) {
        TopicManager.getInstance().subscribe("topic_post", tpId);
    }

    @Override
    public void onCommentLongClick(TopicPostEntity topicPostEntity) {
        // Only the post's author, or a viewer whose stored permission in page is 1, gets the
        // delete dialog; for anyone else the press is ignored.
        if (UserSessionManager.getInstance(activity).getUserId() != topicPostEntity.getUserId()
                && activity.page != 1) {
            return;
        }
        // The single item sits at position 0, which is the position TopicPostDeleteDialogListener
        // checks for.
        MaxDialog dialog = new MaxDialog.Builder(activity).setCancelable(true)
                .setItems(new String[] {
                        activity.getString(R.string.action_delete)
                }).setItemCallback(new TopicPostDeleteDialogListener(this, topicPostEntity))
                .build();
        dialog.show();
    }

}
