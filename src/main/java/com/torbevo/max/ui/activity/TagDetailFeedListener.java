/*
 * Handles taps on tag detail feed items. An item click records an analytics event and opens the
 * feed detail. A zan tap is passed to ZanManager with a callback that undoes the row on rollback.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.adapter.BaseFeedAdapter;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.ZanManager;
import com.torbevo.max.utils.AnalyticsHelper;

class TagDetailFeedListener implements BaseFeedAdapter.OnFeedActionListener {

    final TagDetailActivity activity ;

    TagDetailFeedListener(TagDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onItemClick(TimelineEntity timelineEntity) {

        // The second argument is true only when the item has a trace id; the same trace id is then
        // passed to the detail screen.
        AnalyticsHelper.recordFeedClick(activity, timelineEntity.getTraceId() != null, "tag_detail");
        FeedDetailActivity.start(activity, timelineEntity.getFeedId(), timelineEntity.getTraceId(), "common");
    }

    @Override
    public void onZanClick(TimelineEntity timelineEntity, View v) {
        ZanManager.getInstance().toggleZan(activity, timelineEntity, v, new TagDetailFavoriteCallback(this),
                -1);
    }
}
