package com.torbevo.max.ui.fragment;

import android.support.v4.view.ViewPager;

/**
 * Pull-to-refresh is turned off while the feed pages are swiped, and on again once the pager
 * rests.
 */
class FeedPageListener implements ViewPager.OnPageChangeListener {
    final FeedParentFragment fragment;

    FeedPageListener(FeedParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        fragment.swipeRefreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
    }
}
