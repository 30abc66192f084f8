/*
 * Shows the guide's access button only while the pager rests exactly on its last page, and hides
 * it on every other page and during any scroll.
 */
package com.torbevo.max.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class FuncGuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final NewFuncGuideActivity activity;

    FuncGuidePageChangeListener(NewFuncGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int currentPage, float pageOffset, int pageOffsetPixels) {
        // Example: with 4 guide images, page 3 at offset 0 shows the button, while any nonzero
        // pixel offset, even on page 3, hides it.
        if (currentPage == NewFuncGuideActivity.guideImages.length - 1 && pageOffsetPixels == 0) {
            activity.accessButton.setVisibility(View.VISIBLE);
        } else {
            activity.accessButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int currentPage) {
    }

    @Override
    public void onPageSelected(int currentPage) {
    }
}
