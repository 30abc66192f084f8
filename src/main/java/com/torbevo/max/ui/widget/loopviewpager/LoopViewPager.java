/*
 * A ViewPager that advances itself on a timer and loops through a LoopPagerAdapter's extra end
 * pages. A handler that holds the pager weakly posts a scroll-next message every loop interval;
 * startAutoScroll and stopAutoScroll send it messages, and each handled message first removes any
 * queued scroll-next, so at most one stays pending. Construction reads the interval, scroll
 * duration and page direction from XML attributes, swaps in a DurationScroller by reflection,
 * picks a page transformer and registers a ScrollDirectionListener that clearOnPageChangeListeners
 * adds back. A touch-down on an extra end page jumps to its real counterpart.
 */
package com.torbevo.max.ui.widget.loopviewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.torbevo.max.R;
import com.torbevo.max.ui.widget.loopviewpager.transformer.FadeScaleTransformer;
import com.torbevo.max.ui.widget.loopviewpager.transformer.OverlapTransformer;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class LoopViewPager extends ViewPager implements View.OnTouchListener {

    private static final int DIRECTION_NONE = 0;
    private static final int DIRECTION_RIGHT = 1;
    private static final int DIRECTION_LEFT = 2;
    private static final int DEFAULT_LOOP_INTERVAL = 4000;

    public interface ScrollState {
        int STATE_IDLE = 0;
        int STATE_DRAGGING = 1;
        int STATE_SETTLING = 2;
    }

    private static class AutoScrollHandler extends Handler {

        private static final int MSG_SCROLL_NEXT = 0;
        private static final int MSG_STOP_SCROLL = 1;
        private static final int MSG_START_SCROLL = 2;

        /**
         * A weak reference keeps queued messages from holding the pager alive; once it is
         * collected, messages are ignored.
         */
        private WeakReference<LoopViewPager> viewPagerRef;

        public AutoScrollHandler(LoopViewPager viewPager) {
            this.viewPagerRef = new WeakReference<LoopViewPager>(viewPager);
        }

        @Override
        public void handleMessage(Message msg) {
            LoopViewPager viewPager = viewPagerRef.get();
            if (viewPager == null) {
                return;
            }

            // Removing the pending scroll-next first is what makes MSG_STOP_SCROLL, which has no
            // case of its own, end the loop.
            if (viewPager.autoScrollHandler.hasMessages(MSG_SCROLL_NEXT)) {
                viewPager.autoScrollHandler.removeMessages(MSG_SCROLL_NEXT);
            }

            switch (msg.what) {
                case MSG_SCROLL_NEXT:
                    // This can land on the extra last page; LoopPagerIndicator's onPageScrolled
                    // then moves the pager back to item 1.
                    int nextItem = viewPager.getCurrentItem() + 1;
                    viewPager.setCurrentItem(nextItem);
                    viewPager.autoScrollHandler.sendEmptyMessageDelayed(
                            MSG_SCROLL_NEXT, viewPager.getLoopInterval());
                    break;

                case MSG_START_SCROLL:
                    viewPager.autoScrollHandler.sendEmptyMessageDelayed(
                            MSG_SCROLL_NEXT, viewPager.getLoopInterval());
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Static, so every LoopViewPager shares one interval and setLoopInterval on any pager changes
     * them all.
     */
    private static int loopInterval = DEFAULT_LOOP_INTERVAL;

    private AutoScrollHandler autoScrollHandler;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Package-private so ScrollDirectionListener can write it.
     */
    int scrollDirection = DIRECTION_NONE;

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        pageChangeListener = new ScrollDirectionListener(this);

        init(context, attrs);
    }

    public int getLoopInterval() {
        // Values under 1000 are raised and stored, e.g. 500 becomes 1000.
        if (loopInterval < 1000) {
            loopInterval = 1000;
        }
        return loopInterval;
    }

    public void setLoopInterval(int loopInterval) {
        this.loopInterval = loopInterval;
    }

    public int getScrollDirection() {
        return scrollDirection;
    }

    private void init(Context context, AttributeSet attrs) {
        setOnTouchListener(this);

        addOnPageChangeListener(pageChangeListener);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoopViewPager);
        // Attributes are read by index 0, 1 and 2 in the LoopViewPager styleable order.
        int loopInterval = a.getInteger(0, DEFAULT_LOOP_INTERVAL);
        int scrollerDuration = a.getInteger(1, DurationScroller.DEFAULT_DURATION);
        int pageDirection = a.getInteger(2, PageDirection.NO_DIRECTION);

        setLoopInterval(loopInterval);
        // The scroll duration is capped by the raw interval: 4000 and 250 give 250, but 200 and
        // 250 give 200 even though getLoopInterval later raises 200 to 1000.
        int duration = scrollerDuration > loopInterval ? loopInterval : scrollerDuration;

        // Replace ViewPager's internal scroller to control the page switch duration
        try {
            // Sets ViewPager's private mScroller; if reflection fails, the trace is printed and
            // the default scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            DurationScroller scroller = new DurationScroller(context, new AccelerateInterpolator());
            scroller.setDuration(duration);
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any value other than RIGHT or LEFT, such as NO_DIRECTION, sets no transformer.
        if (pageDirection == PageDirection.RIGHT) {
            setPageTransformer(true, new FadeScaleTransformer());
        } else if (pageDirection == PageDirection.LEFT) {
            setPageTransformer(true, new OverlapTransformer());
        }

        a.recycle();

        autoScrollHandler = new AutoScrollHandler(this);
    }

    @Override
    public void clearOnPageChangeListeners() {
        super.clearOnPageChangeListeners();
        // Re-adding the direction listener keeps scrollDirection updated after outside listeners
        // are cleared.
        addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Moving off an extra page on touch-down means a drag always starts from a real page.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int count = getAdapter().getCount();
            if (count > 1) {
                int position = getCurrentItem();
                if (position == 0) {
                    setCurrentItem(count - 2, false);
                } else if (position == (count - 1)) {
                    setCurrentItem(1, false);
                }
            }
        }
        // Returning false leaves the event to ViewPager's own touch handling.
        return false;
    }

    @Override
    public LoopPagerAdapter getAdapter() {
        return (LoopPagerAdapter) super.getAdapter();
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void startAutoScroll() {
        // The first page change happens one interval after this call, not at once.
        autoScrollHandler.sendEmptyMessage(AutoScrollHandler.MSG_START_SCROLL);
    }

    public void stopAutoScroll() {
        autoScrollHandler.sendEmptyMessage(AutoScrollHandler.MSG_STOP_SCROLL);
    }
}
