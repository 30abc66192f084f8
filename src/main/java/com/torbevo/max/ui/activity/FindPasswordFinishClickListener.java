/*
 * Handles the finish tap on the find-password screen, gating resetPassword on the activity's
 * mobile check.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

/**
 * Resets the password once the mobile number is valid.
 */
class FindPasswordFinishClickListener implements View.OnClickListener {
    final FindPasswordActivity activity;

    FindPasswordFinishClickListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An invalid number shows a dialog and nothing is sent.
        if (activity.isMobileInvalid()) {
            activity.showMobileIllegalDialog();
        } else {
            activity.resetPassword();
        }
    }
}
