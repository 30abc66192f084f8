/*
 * Default handling of profile taps. Each method opens a screen from the held activity: an avatar
 * preview from the avatar value, a follow list, or favorites by user id. None of the methods here
 * uses the view argument.
 */
package com.torbevo.max.callback;

import android.app.Activity;
import android.view.View;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.ui.activity.FollowListActivity;
import com.torbevo.max.ui.activity.MyFavorActivity;
import com.torbevo.max.ui.activity.PreViewAvatarActivity;

public class UserListener implements UserActionListener {

    /**
     * Protected so that subclasses overriding a handler can launch screens from the same activity.
     */
    protected Activity activity;

    public UserListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvatarClick(View view, UserEntity user) {
        PreViewAvatarActivity.start(activity, user.getAvatar());
    }

    @Override
    public void onFolloweeListClick(View view, UserEntity user) {
        // The list screen gets the whole user plus a mode string, and the followee and follower
        // lists differ only in that string.
        FollowListActivity.start(activity, user, "followee_list");
    }

    @Override
    public void onFollowerListClick(View view, UserEntity user) {
        FollowListActivity.start(activity, user, "follower_list");
    }

    @Override
    public void onFavorClick(View view, UserEntity user) {
        MyFavorActivity.start(activity, user.getUserId());
    }

}
