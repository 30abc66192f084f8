package com.torbevo.max.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * Vertical layout of a header above a ViewPager's container. A vertical drag first scrolls the
 * header out of view; once it is hidden, the drag goes on in the current page. Dragging down
 * brings the header back only when the current page is at its top.
 * <p>
 * The content below the header must be given its own height (for example the screen height less
 * a bar), since the layout scrolls by up to the header's height.
 */
public class MaxScrollLayout extends LinearLayout {

    public interface OnScrollListener {
        /**
         * @param scrollY    how far the header is scrolled out, from 0 (shown) to maxScrollY
         * @param maxScrollY the header's height
         */
        void onScroll(int scrollY, int maxScrollY);
    }

    private View headerView;
    private ViewPager viewPager;
    private OnScrollListener scrollListener;

    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;

    private float lastX;
    private float lastY;
    private boolean dragging;

    public MaxScrollLayout(Context context) {
        this(context, null);
    }

    public MaxScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    private int getMaxScrollY() {
        return headerView == null ? 0 : headerView.getHeight();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0) {
            return getScrollY() > 0 || isPageScrollableUp();
        }
        return getScrollY() < getMaxScrollY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                float dy = ev.getY() - lastY;
                // Only a mostly vertical move past the slop is taken; horizontal ones stay with the
                // pagers.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    boolean hideHeader = dy < 0 && getScrollY() < getMaxScrollY();
                    boolean showHeader = dy > 0 && getScrollY() > 0 && !isPageScrollableUp();
                    if (hideHeader || showHeader) {
                        dragging = true;
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // Kept, so a drag that starts on a part of the header that takes no touches still
                // scrolls.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollBy(0, (int) -dy);
                    lastY = ev.getY();
                    // With the header gone, the gesture restarts as a new touch, which the page
                    // then takes.
                    if (dy < 0 && getScrollY() >= getMaxScrollY()) {
                        dragging = false;
                        recycleVelocityTracker();
                        ev.setAction(MotionEvent.ACTION_DOWN);
                        dispatchTouchEvent(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocityY = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minimumVelocity) {
                        scroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, getMaxScrollY());
                        ViewCompat.postInvalidateOnAnimation(this);
                    }
                }
                recycleVelocityTracker();
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                dragging = false;
                break;
        }
        return true;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Keeps the scroll between 0 (header shown) and the header's height (header hidden).
     */
    @Override
    public void scrollTo(int x, int y) {
        int maxScrollY = getMaxScrollY();
        if (y > maxScrollY) {
            y = maxScrollY;
        }
        if (y < 0) {
            y = 0;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
            if (scrollListener != null) {
                scrollListener.onScroll(y, maxScrollY);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Whether any visible view in the pager's current page can still scroll towards its top.
     */
    private boolean isPageScrollableUp() {
        if (viewPager == null) {
            return false;
        }
        int center = viewPager.getScrollX() + viewPager.getWidth() / 2;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            if (page.getLeft() <= center && center < page.getRight()) {
                return canScrollUp(page);
            }
        }
        return false;
    }

    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
