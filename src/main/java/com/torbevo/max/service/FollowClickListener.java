/*
 * Click handler that FollowManager.bindFollowButton installs. It holds the activity, button, user
 * and listener captured at bind time and passes them to FollowManager.toggleFollow on every click,
 * so each tap flips the same UserEntity object.
 */
package com.torbevo.max.service;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.model.UserEntity;

class FollowClickListener implements View.OnClickListener {
    final FollowManager manager;
    final Activity activity;
    final TextView view;
    final UserEntity entity;
    final FollowManager.FollowListener listener;

    FollowClickListener(FollowManager manager, Activity activity, TextView view, UserEntity entity, FollowManager.FollowListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.view = view;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.manager.toggleFollow(this.activity, this.view, this.entity, this.listener);
    }
}
