/*
 * Handles a tap on a product in a feed detail. It records a general product-click event plus one
 * chosen by whether the feed has a trace id, then passes the product id to the listener's
 * onGoodsClick.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.model.FeedProductEntity;
import com.torbevo.max.utils.AnalyticsHelper;

class ProductClickListener implements View.OnClickListener {

    final FeedProductEntity product;
    final FeedDetailAdapter owner;

    ProductClickListener(FeedDetailAdapter owner, FeedProductEntity product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // With no listener, neither the events nor the callback happen.
        if (owner.listener != null) {
            AnalyticsHelper.recordEvent(owner.context,
                    "event_id_feed_detail_product_click");

            AnalyticsHelper.recordEvent(owner.context, owner.feed.getTraceId() != null ?
                    "event_id_feed_detail_from_ali_product_click" :
                    "event_id_feed_detail_common_product_click");

            owner.listener.onGoodsClick(product.getProductId());
        }
    }
}
