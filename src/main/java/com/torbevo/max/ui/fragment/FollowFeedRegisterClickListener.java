/*
 * Click handler that opens the registration screen via RegisterActivity.startRegister, passing the
 * follow feed fragment's current activity as context.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

import com.torbevo.max.ui.activity.RegisterActivity;

class FollowFeedRegisterClickListener implements View.OnClickListener {
    final FollowFeedFragment fragment;

    FollowFeedRegisterClickListener(FollowFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RegisterActivity.startRegister(this.fragment.getActivity());
    }
}
