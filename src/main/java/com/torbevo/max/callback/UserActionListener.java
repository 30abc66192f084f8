/*
 * Callback contract for taps on a user's avatar, followee list, follower list and favorites, each
 * passed the view and user.
 */
package com.torbevo.max.callback;

import android.view.View;

import com.torbevo.max.model.UserEntity;

public interface UserActionListener {
    void onAvatarClick(View view, UserEntity user);
    void onFolloweeListClick(View view, UserEntity user);
    void onFollowerListClick(View view, UserEntity user);
    void onFavorClick(View view, UserEntity user);
}
