/*
 * Click handler for a RecommendedUsersAdapter row: it keeps the user and position from bind time
 * and, if the adapter's listener is set at click time, passes it the user's id and that position.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.model.UserEntity;

class RecommendedUserClickListener implements View.OnClickListener {
    final RecommendedUsersAdapter adapter;
    final int position;
    final UserEntity user;

    RecommendedUserClickListener(RecommendedUsersAdapter recommendedUsersAdapter, UserEntity userEntity, int i) {
        this.adapter = recommendedUsersAdapter;
        this.user = userEntity;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onUserClick(this.user.getUserId(), this.position);
        }
    }
}
