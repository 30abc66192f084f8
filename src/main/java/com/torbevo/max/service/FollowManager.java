/*
 * Drives follow and unfollow controls for a user. The UserEntity's hasFollowed flag is the shared
 * state: a toggle flips it and redraws the control at once, then sends the matching follow or
 * unfollow request. The request's callback posts an IdStatePair on success, or gives the
 * FollowListener the earlier state on failure. bindFollowButton renders a TextView and wires
 * FollowClickListener to it. toggleFollowView serves plain views that show state only through
 * their selected flag.
 */
package com.torbevo.max.service;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.RelationApi;
import com.torbevo.max.ui.activity.LoginActivity;
import com.torbevo.max.utils.ScreenUtils;

public class FollowManager {
    /**
     * volatile lets the double-checked lock in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile FollowManager instance = null;

    private FollowManager() {
    }

    public static FollowManager getInstance() {
        if (instance == null) {
            synchronized (FollowManager.class) {
                if (instance == null) {
                    instance = new FollowManager();
                }
            }
        }
        return instance;
    }

    public void bindFollowButton(final Activity context, final TextView followView, final UserEntity hostUserEntity, final FollowListener listener) {
        updateFollowButton(context, followView, hostUserEntity);
        followView.setOnClickListener(new FollowClickListener(this, context, followView, hostUserEntity, listener));
    }

    // The follow state is updated locally before the request completes
    final void toggleFollow(Activity context, final TextView followView, final UserEntity hostUserEntity, final FollowListener listener) {
        // A logged-out user is sent to login, and the entity and button stay unchanged.
        if (!UserSessionManager.getInstance(context).isLoggedIn()) {
            LoginActivity.launch(context);
        } else if (hostUserEntity.isHasFollowed()) {
            hostUserEntity.setHasFollowed(false);
            updateFollowButton(context, followView, hostUserEntity);
            // The Text callbacks belong to this TextView path and carry the listener, which hears
            // from them only when the request fails.
            ApiClient.getInstance().createService(RelationApi.class).unfollow(hostUserEntity.getUserId())
                    .enqueue(new UnfollowTextCallback(this, hostUserEntity, listener));
        } else {
            hostUserEntity.setHasFollowed(true);
            updateFollowButton(context, followView, hostUserEntity);
            ApiClient.getInstance().createService(RelationApi.class).follow(hostUserEntity.getUserId())
                    .enqueue(new FollowTextCallback(this, hostUserEntity, listener));
        }
    }


    /**
     * Same flow as toggleFollow for any View: only the selected flag changes, and the View
     * callbacks report the result.
     */
    public void toggleFollowView(Activity context, View followView, final UserEntity hostUserEntity, final FollowListener listener) {
        if (!UserSessionManager.getInstance(context).isLoggedIn()) {
            LoginActivity.launch(context);
        } else if (hostUserEntity.isHasFollowed()) {
            hostUserEntity.setHasFollowed(false);
            followView.setSelected(false);
            ApiClient.getInstance().createService(RelationApi.class).unfollow(hostUserEntity.getUserId())
                    .enqueue(new UnfollowViewCallback(this, hostUserEntity, listener));
        } else {
            hostUserEntity.setHasFollowed(true);
            followView.setSelected(true);
            ApiClient.getInstance().createService(RelationApi.class).follow(hostUserEntity.getUserId())
                    .enqueue(new FollowViewCallback(this, hostUserEntity, listener));
        }
    }

    public void updateFollowButton(Context context, TextView followView, UserEntity hostUserEntity) {
        // On the signed-in user's own profile the button is hidden entirely, whatever the follow
        // flag says.
        if (UserSessionManager.getInstance(context).isCurrentUser(hostUserEntity.getUserId())) {
            followView.setVisibility(View.GONE);
        } else if (hostUserEntity.isHasFollowed()) {
            // A followed user gets the "had follow" text, the selected state, 8dp side padding and
            // no icon. An unfollowed user gets 14dp padding and a left icon.
            followView.setText(context.getResources().getString(R.string.action_had_follow));
            followView.setSelected(true);
            followView.setPadding(ScreenUtils.dp2px(8f), 0, ScreenUtils.dp2px(8f), 0);
            followView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            followView.setText(context.getResources().getString(R.string.action_follow));
            followView.setSelected(false);
            followView.setPadding(ScreenUtils.dp2px(14f), 0, ScreenUtils.dp2px(14f), 0);
            followView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.home_icon_focuson),
                    null,
                    null, null);
        }
    }

    /**
     * Receives the follow state to show after a request fails; the callbacks pass the value from
     * before the tap.
     */
    public interface FollowListener {
        void onFollowChanged(boolean followed);
    }

}
