/*
 * Handles a tap on a timeline image. It looks up the entry at the holder's current position and
 * records an analytics click, flagged by whether the entry has a trace id. It then opens
 * FeedDetailActivity for that feed with the source "common".
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.ui.activity.FeedDetailActivity;
import com.torbevo.max.utils.AnalyticsHelper;

class FeedItemClickListener
    implements android.view.View.OnClickListener
{

    final TimelineAdapter.ImageHolder holder;
    final TimelineAdapter adapter;

    FeedItemClickListener(TimelineAdapter.ImageHolder imageholder, TimelineAdapter timelineadapter)
    {
        holder = imageholder;
        adapter = timelineadapter;
    }

    @Override
    public void onClick(View view)
    {
        // Reading the position at tap time keeps it correct after inserts or removals; -1 means
        // the item has no position, and the tap is ignored.
        int i = holder.getAdapterPosition();
        if(i != -1)
        {
            TimelineEntity timelineentity = adapter.getTimeline(i);
            AnalyticsHelper.recordFeedClick(adapter.activity, timelineentity.getTraceId() != null, adapter.traceSource);
            FeedDetailActivity.start(adapter.activity, timelineentity.getFeedId(), timelineentity.getTraceId(), "common");
        }
    }
}
