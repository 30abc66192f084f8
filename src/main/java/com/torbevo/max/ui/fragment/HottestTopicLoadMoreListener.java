/*
 * Links RecyclerViewUtils' end-of-list detection to HottestTopicFragment, so reaching the end
 * calls loadMore only while the adapter reports more topics.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.utils.RecyclerViewUtils;

class HottestTopicLoadMoreListener implements RecyclerViewUtils.LoadMoreListener {
    final HottestTopicFragment fragment;

    HottestTopicLoadMoreListener(HottestTopicFragment hottestTopicFragment) {
        this.fragment = hottestTopicFragment;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return fragment.adapter.hasMore();
    }

    @Override
    public void onLoadMore() {
        fragment.loadMore();
    }
}
