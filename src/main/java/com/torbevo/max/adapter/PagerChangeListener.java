/*
 * Page change listener attached to one feed row's image pager; only page selection acts, posting a
 * delayed refresh of the nearby images.
 */
package com.torbevo.max.adapter;

import android.support.v4.view.ViewPager;

class PagerChangeListener implements ViewPager.OnPageChangeListener {
    private static final int PAGE_CHANGE_DELAY_MS = 120;

    final FeedAdapter.FeedViewHolder holder;
    private final FeedAdapter adapter;

    PagerChangeListener(FeedAdapter adapter, FeedAdapter.FeedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // Refreshes the images around the given page after a short delay
    @Override
    public void onPageSelected(int position) {

        // Each selection posts its own runnable on the pager 120 ms later; when pages change
        // quickly, an earlier runnable still runs.
        holder.imagePager.postDelayed(new FeedImagePageSelectRunnable(this, position), PAGE_CHANGE_DELAY_MS);

    }
}
