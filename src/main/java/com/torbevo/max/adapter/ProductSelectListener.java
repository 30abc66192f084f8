/*
 * Resolves a tag tap on a detail image to its product. It finds the product whose feed product id
 * matches, records the same click events as a product tap, and opens that product's item detail
 * through openItemDetail.
 */
package com.torbevo.max.adapter;

import android.app.Activity;

import com.torbevo.max.adapter.FeedDetailAdapter.ImageDetailHolder;
import com.torbevo.max.model.FeedProductEntity;
import com.torbevo.max.service.TaobaoTradeHelper;
import com.torbevo.max.utils.AnalyticsHelper;

class ProductSelectListener implements FeedImagePagerAdapter.ImageTagListener {

    final ImageDetailHolder holder;
    final FeedDetailAdapter owner;

    ProductSelectListener(ImageDetailHolder holder, FeedDetailAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onImageTagClick(long feedProductId) {
        if (holder.adapter.products != null) {
            for (FeedProductEntity product : holder.adapter.products) {
                // The tag carries a feed product id, but the detail is opened with the matched
                // product's separate product id.
                if (product.getFeedProductId() == feedProductId) {
                    // openItemDetail needs an Activity, so with any other context the match is
                    // consumed without events or navigation.
                    if (holder.adapter.context instanceof Activity) {
                        AnalyticsHelper.recordEvent(holder.adapter.context,
                                "event_id_feed_detail_product_click");

                        AnalyticsHelper.recordEvent(holder.adapter.context,
                                holder.adapter.feed.getTraceId() != null ?
                                        "event_id_feed_detail_from_ali_product_click" :
                                        "event_id_feed_detail_common_product_click");

                        TaobaoTradeHelper.openItemDetail((Activity) holder.adapter.context,
                                String.valueOf(product.getProductId()));
                    }
                    // Stops at the first match, so later duplicates are ignored.
                    break;
                }
            }
        }
    }
}
