package com.torbevo.max.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbevo.max.model.BannerConfigEntity;
import com.torbevo.max.utils.AnalyticsHelper;

class BannerImageClickListener implements View.OnClickListener {
    final BannerConfigFeedAdapter.BannerImageHolder holder;
    final BannerConfigFeedAdapter bannerAdapter;

    BannerImageClickListener(BannerConfigFeedAdapter.BannerImageHolder holder,
            BannerConfigFeedAdapter bannerAdapter) {
        this.holder = holder;
        this.bannerAdapter = bannerAdapter;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // A click while holder.getAdapterPosition() equals NO_POSITION is ignored.
        if (position != RecyclerView.NO_POSITION) {
            BannerConfigEntity config =
                    bannerAdapter.findConfigAt(position);
            // Analytics is recorded even when no listener is set. The listener receives only the
            // first banner, and is not called for an empty list.
            if (config != null && config.getBanners() != null) {
                if (bannerAdapter.bannerClickListener != null && !config.getBanners().isEmpty()) {
                    bannerAdapter.bannerClickListener.onBannerClick(
                            config.getBanners().get(0));
                }
                AnalyticsHelper.recordRecommendPosition(bannerAdapter.context, position);
            }
        }
    }
}
