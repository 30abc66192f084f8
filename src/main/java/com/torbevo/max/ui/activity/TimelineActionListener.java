/*
 * Handles feed taps and like toggles in SearchResultActivity's feed list. A tap records a
 * search-sourced feed click, flagging whether the entry has a trace id, and opens
 * FeedDetailActivity. A like toggle goes through ZanManager with a TimelineCallback that handles
 * rollback.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.adapter.BaseFeedAdapter;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.ZanManager;
import com.torbevo.max.utils.AnalyticsHelper;

class TimelineActionListener implements BaseFeedAdapter.OnFeedActionListener {
    final SearchResultActivity activity;

    TimelineActionListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(TimelineEntity entity) {
        AnalyticsHelper.recordFeedClick(activity, entity.getTraceId() != null, "search");
        FeedDetailActivity.start(activity, entity.getFeedId(), entity.getTraceId(), "common");
    }

    @Override
    public void onZanClick(TimelineEntity entity, View view) {
        ZanManager.getInstance().toggleZan(activity, entity, view, new TimelineCallback(this), -1);
    }
}
