/*
 * Click handler that shows LoginActivity's submitting dialog and then starts a Weibo login through
 * SocialLoginHelper, passing the activity.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.service.SocialLoginHelper;

class ThirdPartyBindClickListener implements View.OnClickListener {
    final LoginActivity activity;
    ThirdPartyBindClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSubmittingDialog();
        SocialLoginHelper.getInstance().loginWithWeibo(activity);
    }
}
