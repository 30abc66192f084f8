/*
 * Closes SearchResultActivity when the view it is attached to is clicked.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    CloseClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
