/*
 * Handles feed actions in the favorites list. A tap records an analytics click and opens the feed
 * detail. The zan button toggles through ZanManager, with MyFavorRemoveCallback as its listener.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.adapter.BaseFeedAdapter;
import com.torbevo.max.service.ZanManager;
import com.torbevo.max.utils.AnalyticsHelper;

class MyFavorItemClickListener implements BaseFeedAdapter.OnFeedActionListener {
    final MyFavorActivity activity;
    MyFavorItemClickListener(MyFavorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(TimelineEntity feed) {
        // The second argument is true only when the feed carries a trace id.
        AnalyticsHelper.recordFeedClick(activity, feed.getTraceId() != null, "my_fav");
        FeedDetailActivity.start(activity, feed.getFeedId(),
                feed.getTraceId(), "common");
    }

    @Override
    public void onZanClick(TimelineEntity feed, View zanV) {
        ZanManager.getInstance().toggleZan(activity, feed, zanV, new MyFavorRemoveCallback(this),
                -1);
    }
}
