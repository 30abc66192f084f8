/*
 * Moves PagerSlidingTabStrip's ViewPager to this tab's position using ViewPager's default
 * scrolling.
 */
package com.torbevo.max.ui.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final PagerSlidingTabStrip tabStrip;
    final int position;

    TabClickListener (PagerSlidingTabStrip tabStrip, int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    public void onClick(View v) {
        tabStrip.viewPager.setCurrentItem(position);
    }

}
