package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.service.UserSessionManager;

/**
 * Signs out of the account just created and closes the screen.
 */
class LogoutClickListener implements View.OnClickListener {
    final PerfectUserInfoActivity activity;

    LogoutClickListener(PerfectUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserSessionManager.getInstance(activity.context).logout();
        activity.finish();
    }
}
