/*
 * A Scroller that makes every scroll it starts last the duration stored here, so the pager's page
 * switches all run at one fixed speed.
 */
package com.torbevo.max.ui.widget.loopviewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

    public static final int DEFAULT_DURATION = 250;

    /**
     * Defaults to 250 ms; LoopViewPager sets it once, capped at the loop interval.
     */
    private int duration = DEFAULT_DURATION;

    public DurationScroller(Context context,  Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration argument is dropped, so even timed page changes run for
        // this.duration.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public int getScrollDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
