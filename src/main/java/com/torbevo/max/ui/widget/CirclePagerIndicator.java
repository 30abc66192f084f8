package com.torbevo.max.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.torbevo.max.R;

/**
 * A row of dots for a ViewPager, the current page's dot filled white and the others faded.
 * <p>
 * In loop mode the adapter holds a copy of the last page in front and of the first page at the
 * end (C, A, B, C, A for three pages): only the real pages get dots, and a copy lights the dot of
 * the page it shows. Jumping from a copy to its real page is left to the pager's owner.
 */
public class CirclePagerIndicator extends View {

    private static final float RADIUS_DP = 3;
    private static final float SPACING_DP = 8;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private final PageListener pageListener = new PageListener();
    private boolean isLoop;
    private int currentPage;

    public CirclePagerIndicator(Context context) {
        this(context, null);
    }

    public CirclePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RADIUS_DP, getResources().getDisplayMetrics());
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SPACING_DP, getResources().getDisplayMetrics());
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.max_c7_main_white));
        normalPaint.setColor(ContextCompat.getColor(context, R.color.max_white_opacity_40));
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        refresh();
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
        refresh();
    }

    /**
     * Receives the pager's events after the indicator has handled them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Call after the adapter's data changed, to redraw the dots for the new page count.
     */
    public void refresh() {
        if (viewPager != null) {
            currentPage = toRealPosition(viewPager.getCurrentItem());
        }
        requestLayout();
        invalidate();
    }

    private int getAdapterCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private int getDotCount() {
        int count = getAdapterCount();
        // A single page has no copies around it.
        if (isLoop && count > 2) {
            return count - 2;
        }
        return count;
    }

    private int toRealPosition(int position) {
        int dotCount = getDotCount();
        if (dotCount == 0) {
            return 0;
        }
        if (isLoop && getAdapterCount() > 2) {
            // Position 0 is the copy of the last page, so page 1 is the first real page.
            return (position - 1 + dotCount) % dotCount;
        }
        return position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dotCount = getDotCount();
        int width = (int) (dotCount * 2 * radius + Math.max(0, dotCount - 1) * spacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int dotCount = getDotCount();
        // A single page shows no dot.
        if (dotCount <= 1) {
            return;
        }
        float totalWidth = dotCount * 2 * radius + (dotCount - 1) * spacing;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < dotCount; i++) {
            float cx = left + radius + i * (2 * radius + spacing);
            canvas.drawCircle(cx, cy, radius, i == currentPage ? selectedPaint : normalPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = toRealPosition(position);
            invalidate();
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }
}
