/*
 * A swipe on the layout calls loadMore, and this listener does not touch the spinner itself.
 */
package com.torbevo.max.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class NewTopicPostRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    
    final NewTopicPostActivity activity;

    NewTopicPostRefreshListener(NewTopicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMore();
    }
}
