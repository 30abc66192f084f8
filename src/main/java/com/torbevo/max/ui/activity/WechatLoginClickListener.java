/*
 * Starts a WeChat login only when SocialLoginHelper reports WeChat installed, showing the
 * submitting dialog first. Otherwise it shows a not-installed toast.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.service.SocialLoginHelper;
import com.torbevo.max.utils.ToastUtils;

class WechatLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;
    WechatLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (SocialLoginHelper.getInstance().isWechatInstalled()) {
            // The dialog is shown only in the installed branch, so the not-installed path never
            // opens it.
            activity.showSubmittingDialog();
            SocialLoginHelper.getInstance().loginWithWechat();
        } else {
            ToastUtils.showToast(R.string.toast_error_wechat_not_installed);
        }
    }
}
