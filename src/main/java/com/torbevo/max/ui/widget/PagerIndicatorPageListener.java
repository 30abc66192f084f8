package com.torbevo.max.ui.widget;

import android.support.v4.view.ViewPager;

class PagerIndicatorPageListener implements ViewPager.e {

	final MainNavTabPagerIndicator indicator;

	PagerIndicatorPageListener (MainNavTabPagerIndicator indicator) {
		this.indicator = indicator;
	}

	/**
	 * Selects the matching tab first, then forwards the event to the optional outer listener.
	 */
	public void b (int position) {
		indicator.selectTab(position);
		if (indicator.pageListener != null) {
			indicator.pageListener.b(position);
		}
	}

	/**
	 * Forwarded unchanged, and only when an outer listener is set.
	 */
	public void a (int position, float positionOffset, int positionOffsetPixels) {
		if (indicator.pageListener != null) {
			indicator.pageListener.a(position, positionOffset, positionOffsetPixels);
		}
	}

	public void a (int scrollState) {
		if (indicator.pageListener != null) {
			indicator.pageListener.a(scrollState);
		}
	}

}
