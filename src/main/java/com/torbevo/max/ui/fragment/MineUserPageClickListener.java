/*
 * Opens the user page of MineFragment's current user when the image listener reports a tap.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.adapter.TimelineImageAdapter;
import com.torbevo.max.ui.activity.UserPageActivity;

class MineUserPageClickListener
        implements TimelineImageAdapter.OnImageClickListener {

    MineUserPageClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageClick() {
        // Taps while user is null do nothing, so the user id is read only from a set user.
        if (fragment.user != null) {
            UserPageActivity.start(fragment.getActivity(), fragment.user.getUserId());
        }
    }

    final MineFragment fragment;

}
