/*
 * Confirm click on the avatar crop screen; it only calls the activity's saveCrop method.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class CropAvatarConfirmClickListener implements View.OnClickListener {
    final CropAvatarActivity activity;

    CropAvatarConfirmClickListener(CropAvatarActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.saveCrop();
    }
}
