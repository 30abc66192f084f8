/*
 * Responds to tab selection in the worth-buy pager: the selected child is nudged (a
 * WorthBuyAllFragment shows its new count, a WorthBuyChannelFragment refreshes if stale), and time
 * tracking switches tabs when the page title differs from the stored one.
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import java.util.Date;

class WorthBuyPageChangeListener implements ViewPager.OnPageChangeListener {
    final WorthBuyParentFragment fragment;

    WorthBuyPageChangeListener(WorthBuyParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int pixels) {
        
    }

    @Override
    public void onPageSelected(int currentPosition) {
        Fragment fragment = this.fragment.adapter.getItem(currentPosition);
        if (fragment instanceof WorthBuyAllFragment) {
            ((WorthBuyAllFragment)fragment).showNewCount();
        } else if (fragment instanceof WorthBuyChannelFragment) {
            ((WorthBuyChannelFragment)fragment).refreshIfStale();
        }
        // Report the time spent on the previous tab before tracking the new one
        if (!this.fragment.title.equals(this.fragment.adapter.getPageTitle(currentPosition))) {
            // Tabs are compared by title, so a page with the same title reports nothing; time
            // since resumeTime is added, e.g. resumed at 10,000 ms and switched at 14,500 ms adds
            // 4,500.
            this.fragment.durationMs += new Date().getTime() - this.fragment.resumeTime;
            this.fragment.reportDurationEvent();
            this.fragment.title = this.fragment.adapter.getPageTitle(currentPosition).toString();
            this.fragment.reportPageView();
        }
    }
}
