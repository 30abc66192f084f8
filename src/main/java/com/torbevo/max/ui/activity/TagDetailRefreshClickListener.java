/*
 * Click handler on the tag detail screen that starts a detail load through loadDetail(true).
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class TagDetailRefreshClickListener implements View.OnClickListener {

    final TagDetailActivity activity ;

    TagDetailRefreshClickListener(TagDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onClick(View v) {
        activity.loadDetail(true);
    }
}
