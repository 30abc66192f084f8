package com.torbevo.max.ui.widget;

import android.view.ViewTreeObserver;

/**
 * Runs once, after the rebuilt tabs are laid out: the strip scrolls to the pager's current tab,
 * which needs the tabs' measured positions.
 */
class TabGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PagerSlidingTabStrip tabStrip;

    TabGlobalLayoutListener(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so later layouts do not scroll the strip back.
        tabStrip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        tabStrip.currentPosition = tabStrip.viewPager.getCurrentItem();
        tabStrip.scrollToChild(tabStrip.currentPosition, 0);
    }
}
