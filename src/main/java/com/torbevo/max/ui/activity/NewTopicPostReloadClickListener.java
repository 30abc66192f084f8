/*
 * A click calls loadFirstPage with no check of the loading flag or of the network state.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class NewTopicPostReloadClickListener implements View.OnClickListener {

    final NewTopicPostActivity activity;

    NewTopicPostReloadClickListener(NewTopicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadFirstPage();
    }
}
