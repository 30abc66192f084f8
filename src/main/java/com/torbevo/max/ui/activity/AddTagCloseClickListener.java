/*
 * Click handler that closes AddTagActivity by finishing it, whichever view was clicked.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class AddTagCloseClickListener implements View.OnClickListener {
    final AddTagActivity activity;
    AddTagCloseClickListener(AddTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
