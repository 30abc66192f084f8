package com.torbevo.max.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.utils.ToastUtils;

/**
 * Checks the avatar first, then the nickname, and calls saveInfo only if both pass.
 */
class PerfectMyInfoSubmitClickListener implements View.OnClickListener {

    final PerfectMyInfoActivity activity;

    PerfectMyInfoSubmitClickListener(PerfectMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no avatarUrl, uploadState 0, 1 or 2 each show a toast and stop. Any other state
        // falls through to the nickname checks.
        if (TextUtils.isEmpty(activity.avatarUrl)) {
            // 没有上传成功
            if (activity.uploadState == 0) {
                ToastUtils.showToast(R.string.toast_avatar_not_upload);
                return;
            }
            if (activity.uploadState == 1) {
                ToastUtils.showToast(R.string.toast_avatar_uploading);
                return;
            }
            if (activity.uploadState == 2) {
                ToastUtils.showToast(R.string.toast_avatar_upload_fail);
                return;
            }
        }
        // The trimmed value is stored on the activity, so saveInfo sees it trimmed. It must be 2
        // to 10 characters. For example, " ab " passes with length 2, and 11 characters shows the
        // too-long prompt.
        activity.nickname = activity.nickNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(activity.nickname)) {
            ToastUtils.showToast(R.string.toast_error_nickname_null);
        } else if (activity.nickname.length() < 2) {
            ToastUtils.showToast(R.string.toast_error_nickname_length);
        } else if (activity.nickname.length() > 10) {
            activity.showNicknameError();
        } else {
            activity.saveInfo();
        }
    }
}
