/*
 * Starts a WeChat login through SocialLoginHelper, showing the submitting dialog first, but only
 * when the WeChat app is installed.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.service.SocialLoginHelper;
import com.torbevo.max.utils.ToastUtils;

class RegisterWechatLoginClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterWechatLoginClickListener(RegisterActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		if (SocialLoginHelper.getInstance().isWechatInstalled()) {
			activity.showSubmittingDialog();
			SocialLoginHelper.getInstance().loginWithWechat();
		} else {
			// Without WeChat installed, no dialog is shown and no login starts; only a
			// not-installed toast appears.
			ToastUtils.showToast(R.string.toast_error_wechat_not_installed);
		}
	}
}
