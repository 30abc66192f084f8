/*
 * Dialog button listener that closes the AddInfoActivity it was built with, whichever button was
 * pressed.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

/**
 * 对话框按钮点击后关闭页面
 */
class AddInfoCloseListener implements MaxDialog.ButtonClickListener {

    final AddInfoActivity activity;

    AddInfoCloseListener(AddInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(@android.support.annotation.NonNull MaxDialog dialog,
            @android.support.annotation.NonNull MaxDialog.DialogAction which) {
        // The action argument is never checked, so any button wired to this listener ends the
        // page.
        activity.finish();
    }
}
