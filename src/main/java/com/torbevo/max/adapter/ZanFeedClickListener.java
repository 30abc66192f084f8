/*
 * Passes a tap on a zan or favorite notice's feed container to the adapter's ArticleListener as
 * onArticleOpen, with the feed id and the notifying user's id; ignored while no listener is set.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.model.FeedBriefInfoEntity;
import com.torbevo.max.model.UserEntity;

class ZanFeedClickListener implements View.OnClickListener {

    final ZanNoticeAdapter adapter;
    final FeedBriefInfoEntity feedInfo;
    final UserEntity user;

    ZanFeedClickListener(ZanNoticeAdapter adapter, FeedBriefInfoEntity feedInfo, UserEntity user) {
        this.adapter = adapter;
        this.feedInfo = feedInfo;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (adapter.userListener != null)
            adapter.userListener.onArticleOpen(feedInfo.getFeedId(), user.getUserId());
    }
}
