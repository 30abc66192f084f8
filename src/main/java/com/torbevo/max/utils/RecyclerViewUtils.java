/*
 * Adds load-more behaviour to a RecyclerView by registering a LoadMoreScrollListener.
 * setOnLoadMoreListener is an alias.
 */
package com.torbevo.max.utils;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtils {

    public interface LoadMoreListener {
        void onLoadMore();

        boolean isLoadMoreEnabled();
    }

    public static void setLoadMoreListener(RecyclerView recyclerView, final LoadMoreListener loadMoreListener) {
        // This adds a listener rather than replacing one. Calling it twice registers two
        // listeners, so onLoadMore fires twice per trigger.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(loadMoreListener));
    }

    public static void setOnLoadMoreListener(RecyclerView recyclerView, LoadMoreListener loadMoreListener) {
        setLoadMoreListener(recyclerView, loadMoreListener);
    }


}
