/*
 * Handles taps on MyFavorFeedFragment's feed items. An item tap records an analytics click and
 * opens the detail screen. A zan tap goes to ZanManager with a callback that repaints the item if
 * the change is rolled back.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

import com.torbevo.max.adapter.BaseFeedAdapter;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.ZanManager;
import com.torbevo.max.ui.activity.FeedDetailActivity;
import com.torbevo.max.utils.AnalyticsHelper;

class MyFavorFeedItemListener
        implements BaseFeedAdapter.OnFeedActionListener {

    MyFavorFeedItemListener(MyFavorFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(TimelineEntity entity) {
        // A non-null trace id sets the analytics flag. The same id, possibly null, is passed to
        // FeedDetailActivity.
        boolean showTacticView = entity.getTraceId() != null;
        AnalyticsHelper.recordFeedClick(fragment.getActivity(), showTacticView, "my_fav");
        FeedDetailActivity.start(fragment.getActivity(), entity.getFeedId(), entity.getTraceId(), "common");
    }

    @Override
    public void onZanClick(TimelineEntity entity, View view) {
        // Each tap gets a new MyFavorFavorCallback bound to this listener, through which it
        // reaches the fragment's adapter and layoutManager.
        ZanManager.getInstance().toggleZan(
                fragment.getActivity(), entity, view, new MyFavorFavorCallback(this), -1);
    }

    final MyFavorFeedFragment fragment;

}
