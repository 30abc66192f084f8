package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.ui.widget.ConfirmDialog;

/**
 * Positive button of the leave tip: the user stays to finish the profile and picks an avatar
 * from the album.
 */
class TipDialogAlbumListener implements View.OnClickListener {
    final PerfectUserInfoActivity activity;
    final ConfirmDialog dialog;

    TipDialogAlbumListener(PerfectUserInfoActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AlbumActivity.startForResult(activity, 0);
    }
}
