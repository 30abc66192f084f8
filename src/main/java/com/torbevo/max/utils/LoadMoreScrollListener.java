/*
 * Calls a LoadMoreListener when a RecyclerView using a LinearLayoutManager is scrolled down to its
 * last item, but only while the listener reports that loading more is enabled. RecyclerView feeds
 * each scroll step through onScrolled.
 */
package com.torbevo.max.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final RecyclerViewUtils.LoadMoreListener listener;

    LoadMoreScrollListener(RecyclerViewUtils.LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (listener != null && listener.isLoadMoreEnabled()) {
            // The cast throws if the RecyclerView uses a different layout manager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            // Despite their names, this variable holds the last visible position and the next one
            // holds the total item count.
            int firstVisibleItem = layoutManager.findLastVisibleItemPosition();
            int lastVisibleItem = layoutManager.getItemCount();

            // dy > 0 limits this to downward scrolls. With 20 items it fires once position 19 is
            // visible, and again on each further downward step while it stays visible.
            if (dy > 0 && firstVisibleItem >= lastVisibleItem - 1) {
                listener.onLoadMore();
            }
        }

    }
}
