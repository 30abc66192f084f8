/*
 * Click handler that opens ResetPasswordActivity without finishing LoginActivity, so the login
 * screen stays underneath.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.view.View;

class ResetPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;
    ResetPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ResetPasswordActivity.class);
        activity.startActivity(intent);
    }
}
