/*
 * Dismisses the publish screen's inputDialog on click; any dismiss listener registered on that
 * dialog still runs.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final PubFeedActivity activity;

    CancelDialogClickListener(PubFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.inputDialog.dismiss();
    }
}
