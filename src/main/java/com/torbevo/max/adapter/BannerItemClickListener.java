package com.torbevo.max.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbevo.max.model.BannerEntity;

/**
 * Banner 栏点击事件监听
 *
 */

class BannerItemClickListener implements View.OnClickListener{

    final BannerAdapter2.BannerViewHolder holder;
    final BannerAdapter2 adapter;
    final View itemView;

    BannerItemClickListener(BannerAdapter2.BannerViewHolder holder, BannerAdapter2 adapter, View itemView) {
        this.holder = holder;
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The position is read when the click happens; on NO_POSITION the click is dropped.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            Object obj = itemView.getParent();
            // Clicks are ignored unless this view's parent is a RecyclerView. The banner is then
            // looked up in the adapter now attached to that parent.
            if (obj instanceof RecyclerView) {
                BannerAdapter2 bannerAdapter = (BannerAdapter2) ((RecyclerView) obj).getAdapter();
                BannerEntity banner = bannerAdapter.banners.get(position);
                if (holder.adapter.listener != null) {
                    holder.adapter.listener.onBannerClick(banner);
                }
            }
        }
    }
}
