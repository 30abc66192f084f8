package com.torbevo.max.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.torbevo.max.event.RegisterFinishEvent;

/**
 * The back arrow acts like the back key: it asks to finish the profile while nickname or avatar
 * is missing, and otherwise leaves.
 */
class BackClickListener implements View.OnClickListener {
    final PerfectUserInfoActivity activity;

    BackClickListener(PerfectUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.nicknameEdit.getText().toString())
                || TextUtils.isEmpty(activity.avatarUrl)) {
            activity.showTipDialog();
            return;
        }
        if ("tag_register_from_welcome_activity".equals(activity.registerOrigin)) {
            RegisterFinishEvent finishEvent = new RegisterFinishEvent();
            finishEvent.setFinished(true);
            de.greenrobot.event.EventBus.getDefault().post(finishEvent);
        }
        activity.finish();
    }
}
