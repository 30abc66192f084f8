/*
 * Opens a user page for a fixed user id when a system message avatar is tapped. The adapter's
 * context must be an Activity for the cast to succeed.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.view.View;

import com.torbevo.max.ui.activity.UserPageActivity;

class AvatarClickListener implements View.OnClickListener {
    final SysMessageAdapter adapter;

    AvatarClickListener(SysMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        UserPageActivity.start((Activity) adapter.context, 1200045L);
    }
}
