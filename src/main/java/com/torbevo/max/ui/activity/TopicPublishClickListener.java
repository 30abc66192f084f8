/*
 * Opens PubTopicPostActivity for the activity's topicId when the user is logged in, and the login
 * screen when not.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.service.UserSessionManager;

class TopicPublishClickListener implements View.OnClickListener {

    final TopicDetailActivity activity ;

    TopicPublishClickListener(TopicDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onClick(View v) {
        UserSessionManager sessionManager = UserSessionManager.getInstance(activity) ;
        if (sessionManager.isLoggedIn()) {
            PubTopicPostActivity.start(activity, activity.topicId);
        } else {
            activity.openActivity(LoginActivity.class);
        }
    }
}
