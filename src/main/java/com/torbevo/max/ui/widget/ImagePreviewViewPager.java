/*
 * Paging view that swallows the IllegalArgumentException the base pager can throw while deciding
 * on touch interception, and treats that event as not intercepted.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ImagePreviewViewPager extends ViewPager {
    public ImagePreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // ViewPager可能抛出IllegalArgumentException，
            // 在该方法中捕捉该异常，并返回false(代表该TouchEvent没有被消耗）
            e.printStackTrace();
            return false;
        }
    }
}
