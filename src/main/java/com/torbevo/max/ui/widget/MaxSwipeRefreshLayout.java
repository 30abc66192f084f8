package com.torbevo.max.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * SwipeRefreshLayout around a MaxScrollLayout: pulling to refresh starts only while the scroll
 * layout shows its whole header and its current page is at the top.
 */
public class MaxSwipeRefreshLayout extends SwipeRefreshLayout {

    private MaxScrollLayout maxScrollLayout;

    public MaxSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MaxSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxScrollLayout(MaxScrollLayout maxScrollLayout) {
        this.maxScrollLayout = maxScrollLayout;
    }

    @Override
    public boolean canChildScrollUp() {
        if (maxScrollLayout != null) {
            return maxScrollLayout.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
