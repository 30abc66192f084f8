package com.torbevo.max.utils;

import android.support.v7.widget.RecyclerView;

public class PagingListeners {

    public interface PagingListener {
        boolean isLoading();

        boolean hasMoreItems();

        void loadMoreItems();
    }

    public interface PagingCallback {
        boolean canLoadMore();

        void onLoadMore();
    }

    /**
     * Asks for the next page when a downward scroll reaches the end of the list, unless a page is
     * loading or none is left.
     */
    public static void attach(RecyclerView recyclerView, final PagingListener listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)
                        && !listener.isLoading() && listener.hasMoreItems()) {
                    listener.loadMoreItems();
                }
            }
        });
    }
}
