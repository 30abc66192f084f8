/*
 * Tracks page selection in a feed's image pager. On a real page change it stores the page in the
 * adapter, updates the progress label and, after a short delay, shows the new page's tags and
 * hides its neighbours'.
 */
package com.torbevo.max.adapter;

import android.support.v4.view.ViewPager;

import com.torbevo.max.R;
import com.torbevo.max.adapter.FeedDetailAdapter.ImageDetailHolder;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    private static final int PAGE_CHANGE_DELAY = 120; // ms

    final FeedImagePagerAdapter imageAdapter;

    final ImageDetailHolder holder;

    final FeedDetailAdapter owner;

    ImagePageChangeListener(ImageDetailHolder holder, FeedDetailAdapter owner,
            FeedImagePagerAdapter imageAdapter) {
        this.holder = holder;
        this.owner = owner;
        this.imageAdapter = imageAdapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reselecting the current page does nothing.
        if (holder.adapter.currentPage != position) {
            holder.adapter.currentPage = position;

            // The label uses a one-based page; e.g. index 0 of 4 images passes 1 and 4.
            holder.pageText.setText(holder.adapter.context.getString(R.string.label_current_progress,
                    holder.adapter.currentPage + 1, holder.adapter.images.size()));

            // The runnable reads currentPage when it runs, so a second swipe within the delay
            // refreshes for the newest page.
            holder.pager.postDelayed(new PageSelectRunnable(this), PAGE_CHANGE_DELAY);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
