/*
 * Adds the adapter's item offset to the right of each banner in a config's horizontal list except
 * the last, so no gap trails the final item.
 */
package com.torbevo.max.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class BannerItemDecoration extends RecyclerView.ItemDecoration {
    final BannerConfigFeedAdapter.BannerItemsHolder holder;
    final BannerConfigFeedAdapter bannerAdapter;

    BannerItemDecoration(BannerConfigFeedAdapter.BannerItemsHolder holder,
            BannerConfigFeedAdapter bannerAdapter) {
        this.holder = holder;
        this.bannerAdapter = bannerAdapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Example: with 3 inner items, positions 0 and 1 get the gap and position 2 does not.
        if (parent.getLayoutManager().getPosition(view) < parent.getLayoutManager().getItemCount() - 1) {
            outRect.set(0, 0, bannerAdapter.getItemOffset(), 0);
        }
    }
}
