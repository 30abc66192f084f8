/*
 * Forwards a click on the view it is attached to to ResetPasswordActivity.submitNewPassword.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final ResetPasswordActivity activity;

    SubmitClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitNewPassword();
    }
}
