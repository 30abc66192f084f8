package com.torbevo.max.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off. Pages can still be changed with setCurrentItem.
 */
public class MaxViewPager extends ViewPager {

    private boolean canScroll = true;

    public MaxViewPager(Context context) {
        super(context);
    }

    public MaxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * When swiping is off, touches are neither intercepted nor consumed, so they reach the pages.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
