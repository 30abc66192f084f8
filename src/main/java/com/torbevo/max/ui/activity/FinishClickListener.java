/*
 * Reads the profile form on PerfectUserInfoActivity into its fields, which submitUserInfo then
 * uses.
 */
package com.torbevo.max.ui.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * Submits nickname, avatar and invite code. An empty nickname shows the error dialog instead.
 */
class FinishClickListener implements View.OnClickListener {
    final PerfectUserInfoActivity activity;

    FinishClickListener(PerfectUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // trim makes a nickname of only spaces count as empty.
        activity.nickname = activity.nicknameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(activity.nickname)) {
            activity.showNicknameError();
            return;
        }
        // The invite code may be empty, and it is read only once the nickname passes.
        activity.inviteCode = activity.inviteCodeEdit.getText().toString().trim();
        activity.submitUserInfo();
    }
}
