/*
 * Click handler that shows the submitting dialog and then starts a QQ login through
 * SocialLoginHelper for this activity.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.service.SocialLoginHelper;

class RegisterWechatAuthClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterWechatAuthClickListener(RegisterActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.showSubmittingDialog();
		SocialLoginHelper.getInstance().loginWithQq(activity);
	}
}
