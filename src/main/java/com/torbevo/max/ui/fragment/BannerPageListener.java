package com.torbevo.max.ui.fragment;

import android.support.v4.view.ViewPager;

/**
 * Keeps the banner loop going: the copies at both ends are swapped for the real page they show
 * once the pager comes to rest on them.
 */
class BannerPageListener implements ViewPager.OnPageChangeListener {
    final FeedParentFragment fragment;

    BannerPageListener(FeedParentFragment fragment) {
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
        int count = fragment.bannerAdapter.getCount();
        // A single banner has no loop copies.
        if (state != ViewPager.SCROLL_STATE_IDLE || count <= 1) {
            return;
        }
        int current = fragment.bannerPager.getCurrentItem();
        // With 3 banners the pages run C, A, B, C, A: page 0 shows C (page 3), page 4 shows A
        // (page 1).
        if (current == 0) {
            fragment.bannerPager.setCurrentItem(count - 2, false);
        } else if (current == count - 1) {
            fragment.bannerPager.setCurrentItem(1, false);
        }
    }
}
