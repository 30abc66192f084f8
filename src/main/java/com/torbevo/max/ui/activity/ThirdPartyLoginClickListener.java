/*
 * Click handler that shows LoginActivity's submitting dialog and then starts a QQ login through
 * SocialLoginHelper, passing the activity.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.service.SocialLoginHelper;

class ThirdPartyLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;
    ThirdPartyLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSubmittingDialog();
        SocialLoginHelper.getInstance().loginWithQq(activity);
    }
}
