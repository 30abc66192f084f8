/*
 * A row of indicator images, one per real page, that also drives the looping of a LoopViewPager.
 * setLoopViewPager needs a pager whose adapter is already set; it registers this as a page-change
 * listener, builds the indicators and moves the pager to item 1. While scrolling, it jumps
 * silently from an extra end page to the real page it copies; on selection it marks the image at
 * the adapter's real position. Dragging stops the pager's auto-scroll and returning to idle
 * restarts it.
 */
package com.torbevo.max.ui.widget.loopviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbevo.max.R;

public class LoopPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private LoopViewPager viewPager;
    private ImageView[] indicators;

    public LoopPagerIndicator(Context context) {
        this(context, null);
    }

    public LoopPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setLoopViewPager(LoopViewPager viewPager) {
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        setupIndicators();
    }

    private void setupIndicators() {
        // Clears images from an earlier call so repeated setup does not stack indicators.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        int count = viewPager.getAdapter().getRealCount();

        // With zero or one real page the adapter adds no extra pages, so nothing is built and
        // indicators stays null; onPageSelected checks the same count before touching it.
        if (count > 1) {
            indicators = new ImageView[count];
            for (int i = 0; i < indicators.length; i++) {
                indicators[i] = new ImageView(getContext());

                LayoutParams params = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                indicators[i].setLayoutParams(params);
                indicators[i].setImageResource(R.drawable.ic_selector_home_banner_indicator);
                addView(indicators[i]);
            }
            // Keeps every page attached: 3 real pages give 5 items, and a limit of 4 on each side
            // covers all 5 from any position.
            viewPager.setOffscreenPageLimit(count + 1);
            // Item 0 is the extra front page, so item 1 is the first real page.
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Total count includes both extra pages: with 3 real pages count is 5, position 0 jumps to
        // item 3 and position 4 jumps to item 1.
        int count = viewPager.getAdapter().getCount();
        if (count > 1) {
            // Jump silently from the wrap-around pages to their real counterparts
            if (position == 0) {
                // A zero offset means the pager rests exactly on the extra page, so the jump is
                // not made mid-swipe.
                if (positionOffsetPixels <= 0) {
                    viewPager.setCurrentItem(count - 2, false);
                }
            } else if (position == (count - 1)) {
                if (positionOffsetPixels <= 0) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        int indicatorCount = viewPager.getAdapter().getRealCount();

        if (indicatorCount > 1) {
            for (ImageView indicator : indicators) {
                indicator.setSelected(false);
            }

            int index = viewPager.getAdapter().getRealPosition(position);
            // Ignores a real position outside the indicator range rather than indexing past the
            // array.
            if (index >= 0 && index < indicatorCount) {
                indicators[index].setSelected(true);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Every return to idle calls startAutoScroll; the handler drops any pending scroll-next
        // first, so timers do not pile up.
        switch (state) {
            case LoopViewPager.ScrollState.STATE_DRAGGING:
                viewPager.stopAutoScroll();
                break;

            case LoopViewPager.ScrollState.STATE_IDLE:
                viewPager.startAutoScroll();
                break;

            default:
                break;
        }
    }
}
