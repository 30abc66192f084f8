package com.torbevo.max.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class BannerItemDecoration extends RecyclerView.ItemDecoration {
    final BannerAdapter3.BannerItemsHolder holder;
    final BannerAdapter3 bannerAdapter;

    BannerItemDecoration(BannerAdapter3.BannerItemsHolder holder,
            BannerAdapter3 bannerAdapter) {
        this.holder = holder;
        this.bannerAdapter = bannerAdapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Only a right-hand gap of getItemOffset pixels is set, and it is 0 while the outer
        // adapter has no context. Views failing this check get no offset.
        if (parent.getLayoutManager().getPosition(view) < parent.getLayoutManager().getItemCount() - 1) {
            outRect.set(0, 0, bannerAdapter.getItemOffset(), 0);
        }
    }
}
