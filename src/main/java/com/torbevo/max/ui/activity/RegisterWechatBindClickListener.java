/*
 * Click handler that shows the submitting dialog and then starts a Weibo login through
 * SocialLoginHelper for this activity.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.service.SocialLoginHelper;

class RegisterWechatBindClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterWechatBindClickListener(RegisterActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.showSubmittingDialog();
		SocialLoginHelper.getInstance().loginWithWeibo(activity);
	}
}
