/*
 * Reacts to page changes in the home ViewPager by making the bottom navigation visible again
 * whenever a page is selected; scroll callbacks are ignored.
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.torbevo.max.ui.activity.MainActivity;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int pixels) {
        
    }

    @Override
    public void onPageSelected(int position) {
        FragmentActivity activity = this.fragment.getActivity();
        // The bottom nav helper is only reachable when the host is MainActivity; other hosts are
        // left unchanged.
        if (activity instanceof MainActivity) {
            ((MainActivity)activity).getBottomNavHelper().show();
        }
    }
}
