/*
 * Works out which way pages are moving during a scroll and writes it into the pager's
 * scrollDirection. It compares each pixel offset with the previous one while a drag or settle is
 * under way, and resets to none at idle.
 */
package com.torbevo.max.ui.widget.loopviewpager;

import android.support.v4.view.ViewPager;

class ScrollDirectionListener implements ViewPager.OnPageChangeListener {

    final LoopViewPager viewPager;
    private int lastOffset;
    private boolean scrolling;

    ScrollDirectionListener(LoopViewPager viewPager) {
        this.viewPager = viewPager;
        lastOffset = 0;
    }

    // Direction values: 0 none, 1 right, 2 left (as LoopViewPager's DIRECTION_* constants)
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (scrolling) {
            // A falling offset gives 2, a rising one 1: offsets 120 then 80 give 2.
            if (lastOffset > positionOffsetPixels) {
                viewPager.scrollDirection = 2;
            } else if (lastOffset < positionOffsetPixels) {
                viewPager.scrollDirection = 1;
            } else if (lastOffset == positionOffsetPixels) {
                viewPager.scrollDirection = 0;
            }
        }
        // Updated even when not scrolling, so the first comparison after a scroll starts uses a
        // current baseline.
        lastOffset = positionOffsetPixels;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Dragging and settling both turn tracking on; only idle turns it off and clears the
        // direction.
        if (state == LoopViewPager.ScrollState.STATE_IDLE) {
            scrolling = false;
            viewPager.scrollDirection = 0;
        } else {
            scrolling = true;
        }
    }
}
