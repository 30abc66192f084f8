/*
 * Turns a tap on a banner row into onBannerClick with that row's BannerEntity. The entity is read
 * from the parent RecyclerView's adapter, at the position the holder has when the tap happens, so
 * a row that moved after binding still reports the right banner.
 */
package com.torbevo.max.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbevo.max.model.BannerEntity;

/**
 * Banner 栏点击事件监听
 *
 */

class BannerItemClickListener implements View.OnClickListener{

    final BannerListAdapter.BannerViewHolder holder;
    final BannerListAdapter adapter;
    final View itemView;

    BannerItemClickListener(BannerListAdapter.BannerViewHolder holder, BannerListAdapter adapter, View itemView) {
        this.holder = holder;
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // NO_POSITION means the holder was removed or its position is still pending layout, so the
        // tap is ignored.
        if (position != RecyclerView.NO_POSITION) {
            Object obj = itemView.getParent();
            if (obj instanceof RecyclerView) {
                BannerListAdapter bannerAdapter = (BannerListAdapter) ((RecyclerView) obj).getAdapter();
                BannerEntity banner = bannerAdapter.banners.get(position);
                if (holder.adapter.listener != null) {
                    holder.adapter.listener.onBannerClick(banner);
                }
            }
        }
    }
}
