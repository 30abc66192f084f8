/*
 * Turns ViewPager page selection into per-tab time tracking on CommunityFragment's shared fields
 * currentTab, startTime and durationMs; scroll callbacks do nothing.
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.view.ViewPager;

import java.util.Date;

class CommunityPageChangeListener implements ViewPager.OnPageChangeListener {
    final CommunityFragment fragment;

    CommunityPageChangeListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        
    }

    @Override
    public void onPageSelected(int position) {
        if (this.fragment.currentTab != position) {
            // Order matters: elapsed time is added and reported under the old tab before
            // currentTab changes and startTrackingPage begins a new period.
            this.fragment.durationMs += new Date().getTime() - this.fragment.startTime;
            this.fragment.reportDuration();
            this.fragment.currentTab = position;
            this.fragment.startTrackingPage();
        }
    }
}
