/*
 * Handles taps on RecommendFeedFragment's feed items. An item tap records two analytics events and
 * opens the detail screen. A zan tap is passed to ZanManager with a callback that repaints the
 * item on rollback.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

import com.torbevo.max.adapter.BaseFeedAdapter;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.ZanManager;
import com.torbevo.max.ui.activity.FeedDetailActivity;
import com.torbevo.max.utils.AnalyticsHelper;

class RecommendFeedItemListener
        implements BaseFeedAdapter.OnFeedActionListener {

    RecommendFeedItemListener(RecommendFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(TimelineEntity entity) {
        String eventId;
        // An api type of 1 selects the first event id, and every other value selects the second.
        if (fragment.adapter.getApiType() == 1) {
            eventId = "event_id_feed_click_by_using_ali_api";
        } else {
            eventId = "event_id_feed_click_by_using_atm_api";
        }
        AnalyticsHelper.recordEvent(fragment.getActivity(), eventId);


        // A non-null trace id sets the analytics flag, and the same id, possibly null, goes to
        // FeedDetailActivity.
        boolean showTacticView = entity.getTraceId() != null;
        AnalyticsHelper.recordFeedClick(fragment.getActivity(), showTacticView, "home_recommend");

        FeedDetailActivity.start(fragment.getActivity(), entity.getFeedId(), entity.getTraceId(), "common");
    }

    @Override
    public void onZanClick(TimelineEntity entity, View view) {
        // Each tap creates a new RecommendFavorCallback bound to this listener.
        ZanManager.getInstance().toggleZan(
                fragment.getActivity(), entity, view, new RecommendFavorCallback(this), -1);
    }

    final RecommendFeedFragment fragment;

}
