/*
 * Action click on the avatar crop screen, forwarded to confirmGiveUp on the activity without
 * looking at the view.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class CropAvatarActionClickListener implements View.OnClickListener {
    final CropAvatarActivity activity;

    CropAvatarActionClickListener(CropAvatarActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.confirmGiveUp();
    }
}
