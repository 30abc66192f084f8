/*
 * Handles taps inside a feed row's image pager for one entry: the more action opens the entry's
 * detail page, and a tapped image tag is matched to one of the entry's products, logged and opened
 * as a shop item.
 */
package com.torbevo.max.adapter;

import com.torbevo.max.model.FeedProductEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.TaobaoTradeHelper;
import com.torbevo.max.ui.activity.FeedDetailActivity;
import com.torbevo.max.utils.AnalyticsHelper;

import java.util.List;

class FeedImageClickListener implements FeedListImagePagerAdapter.FeedListListener {
    private final TimelineEntity entry;
    private final FeedAdapter adapter;

    FeedImageClickListener(FeedAdapter adapter, TimelineEntity entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onMoreClick() {
        FeedDetailActivity.start(adapter.activity, entry.getFeedId(),
                entry.getTraceId(), "common");
    }

    @Override
    public void onImageTagClick(long productId) {
        // Matching uses the feed product id from the tag, but the item is opened by its product
        // id; only the first match is used, and a null list or no match does nothing.
        List<FeedProductEntity> products = entry.getProducts();
        if (products == null) {
            return;
        }

        for (FeedProductEntity product : products) {
            if (product.getFeedProductId() == productId) {
                AnalyticsHelper.recordEvent(adapter.activity, "event_id_feed_detail_product_click");
                // Entries with a trace id log the ali-product event; all others log the common
                // one.
                String recordPrdType = entry.getTraceId() != null ?
                        "event_id_feed_detail_from_ali_product_click" :
                        "event_id_feed_detail_common_product_click";
                AnalyticsHelper.recordEvent(adapter.activity, recordPrdType);
                TaobaoTradeHelper.openItemDetail(adapter.activity,
                        String.valueOf(product.getProductId()));
                break;
            }
        }
    }
}
