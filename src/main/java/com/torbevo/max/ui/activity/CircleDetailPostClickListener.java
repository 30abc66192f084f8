/*
 * Post button: checks the session on each click, opening PubTopicActivity for the current circleId
 * when logged in and LoginActivity otherwise.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.service.UserSessionManager;

class CircleDetailPostClickListener implements View.OnClickListener {
    final CircleDetailActivity activity;

    CircleDetailPostClickListener(CircleDetailActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        boolean logged = UserSessionManager.getInstance(activity).isLoggedIn();
        if (logged) {
            PubTopicActivity.start(activity, activity.circleId);
        } else {
            activity.openActivity(LoginActivity.class);
        }
    }
}
