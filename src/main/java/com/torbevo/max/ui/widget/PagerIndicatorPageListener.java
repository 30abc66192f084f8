/*
 * Keeps MainNavTabPagerIndicator in step with its ViewPager. A page selection first moves the tab
 * selection, and then each page event is forwarded unchanged to the optional pageListener, which
 * is skipped when null.
 */
package com.torbevo.max.ui.widget;

import android.support.v4.view.ViewPager;

class PagerIndicatorPageListener implements ViewPager.OnPageChangeListener {

	final MainNavTabPagerIndicator indicator;

	PagerIndicatorPageListener (MainNavTabPagerIndicator indicator) {
		this.indicator = indicator;
	}

	public void onPageSelected (int position) {
		indicator.selectTab(position);
		if (indicator.pageListener != null) {
			indicator.pageListener.onPageSelected(position);
		}
	}

	public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {
		if (indicator.pageListener != null) {
			indicator.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	public void onPageScrollStateChanged (int scrollState) {
		if (indicator.pageListener != null) {
			indicator.pageListener.onPageScrollStateChanged(scrollState);
		}
	}

}
