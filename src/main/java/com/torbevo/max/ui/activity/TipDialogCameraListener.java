package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.event.RegisterFinishEvent;
import com.torbevo.max.ui.widget.ConfirmDialog;

/**
 * Negative button of the leave tip: the profile stays unfinished and the screen closes, ending
 * the sign-up flow when it came from the welcome screen.
 */
class TipDialogCameraListener implements View.OnClickListener {
    final PerfectUserInfoActivity activity;
    final ConfirmDialog dialog;

    TipDialogCameraListener(PerfectUserInfoActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if ("tag_register_from_welcome_activity".equals(activity.registerOrigin)) {
            RegisterFinishEvent finishEvent = new RegisterFinishEvent();
            finishEvent.setFinished(true);
            de.greenrobot.event.EventBus.getDefault().post(finishEvent);
        }
        activity.finish();
    }
}
