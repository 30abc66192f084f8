/*
 * Handles clicks on one tab. Clicking the tab of the page already shown reports a reselect to
 * reselectListener when set. Any other tab jumps the ViewPager to its page without smooth
 * scrolling.
 */
package com.torbevo.max.ui.widget;

import android.view.View;

class PagerTabClickListener implements View.OnClickListener {

	final MainNavTabPagerIndicator	indicator;
	final int						position;

	PagerTabClickListener (MainNavTabPagerIndicator indicator, int position) {
		this.indicator = indicator;
		this.position = position;
	}

	public void onClick (View v) {
		if (indicator.viewPager.getCurrentItem() == position) {
			if (indicator.reselectListener != null) {
				indicator.reselectListener.onTabReselected();
			}
		} else {
			indicator.viewPager.setCurrentItem(position, false);
		}
	}

}
