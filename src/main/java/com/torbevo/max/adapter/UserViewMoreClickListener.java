/*
 * Handles the view-more tap on the recommended-user row by starting RecommendedUserActivity from
 * that row's context, with no extras in the intent.
 */
package com.torbevo.max.adapter;

import android.content.Intent;
import android.view.View;

import com.torbevo.max.ui.activity.RecommendedUserActivity;

class UserViewMoreClickListener implements View.OnClickListener {
    final RecommendAdapter.UserHolder holder;

    UserViewMoreClickListener(RecommendAdapter.UserHolder userHolder) {
        this.holder = userHolder;
    }

    @Override
    public void onClick(View view) {
        holder.context.startActivity(
                new Intent(holder.context, RecommendedUserActivity.class));
    }
}
