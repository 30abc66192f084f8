/*
 * Passes a tag's product id from a list-feed image to the pager adapter's FeedListListener, and
 * drops the tap when no listener is set.
 */
package com.torbevo.max.adapter;

import com.torbevo.max.ui.widget.FeedImageLayout;

class FeedListImageTagClickListener implements FeedImageLayout.OnImageTagClickListener {

    final FeedListImagePagerAdapter adapter;

    FeedListImageTagClickListener(FeedListImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageTagClick(long productId) {
        if (adapter.listener != null) {
            adapter.listener.onImageTagClick(productId);
        }
    }
}
