/*
 * Passes a tap on a reply row's feed area to the reply adapter's listener as onFeedClick with the
 * feed id and the feed author's id; with no listener set the tap is ignored.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.model.FeedBriefInfoEntity;

class FeedClickListener implements View.OnClickListener {

    final ReplyNoticeAdapter adapter;
    final FeedBriefInfoEntity feedInfo;

    FeedClickListener(ReplyNoticeAdapter adapter, FeedBriefInfoEntity feedInfo) {
        this.adapter = adapter;
        this.feedInfo = feedInfo;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onFeedClick(feedInfo.getFeedId(), feedInfo.getUserId());
    }
}
