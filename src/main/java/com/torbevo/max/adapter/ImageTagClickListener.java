/*
 * Relays a tag tap's product id from a detail image page to the pager adapter's ImageTagListener,
 * ignoring it when none is set.
 */
package com.torbevo.max.adapter;

import com.torbevo.max.ui.widget.FeedImageLayout;

class ImageTagClickListener implements FeedImageLayout.OnImageTagClickListener {

    final FeedImagePagerAdapter adapter;

    ImageTagClickListener(FeedImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageTagClick(long productId) {
        if (adapter.listener != null) {
            adapter.listener.onImageTagClick(productId);
        }
    }
}
