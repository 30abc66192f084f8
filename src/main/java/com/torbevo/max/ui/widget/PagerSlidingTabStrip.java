/*
 * Horizontally scrolling row of tabs, one per page of an attached ViewPager, with a sliding
 * indicator bar, a full-width underline and dividers drawn over the tabs. The constructor turns dp
 * defaults into pixels and then lets XML attributes replace them. setViewPager must run before
 * populateTabs or updateTabTitle, because both read the pager's adapter. Pager events go through
 * PageChangeForwarder, which stores currentPosition and positionOffset, scrolls the strip and
 * invalidates so dispatchDraw can place the indicator, then passes each event on to
 * pageChangeListener. Style setters store a value and then redraw, relayout or restyle the
 * existing tabs.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevo.max.R;

import java.util.Locale;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface IconTabProvider {
        int getPageIconResId(int position);
    }

    /**
     * Both constants are 0 and only seed DEFAULT_TAB_STYLE and DEFAULT_TEXT_STYLE.
     */
    private class TabStyleConstants {
        private static final int STYLE_DEFAULT = 0x00000000;
        private static final int STYLE_CUSTOM = 0x00000001;
    }

    /**
     * Lets a plain android:textSize on the view set the tab text size; it is index 0 of this
     * one-element array.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.textSize};

    private static final int DEFAULT_WHITE = 0xFFFFFFFF;

    private static final int DEFAULT_GREEN = 0xFF00FF00;

    private static final int DEFAULT_GRAY = 0xFF888888;

    /**
     * The DEFAULT_ sizes are in dp (the text size in sp) and are converted to pixels in the
     * constructor before any attribute can replace them.
     */
    private static final int DEFAULT_SCROLL_OFFSET = 52;

    private static final int DEFAULT_INDICATOR_HEIGHT = 8;

    private static final int DEFAULT_UNDERLINE_HEIGHT = 2;

    private static final int DEFAULT_DIVIDER_PADDING = 0;

    private static final int DEFAULT_TAB_PADDING = 0;

    private static final int DEFAULT_DIVIDER_WIDTH = 1;

    private static final int DEFAULT_TEXT_SIZE = 14;

    private static final int DEFAULT_TAB_STYLE = TabStyleConstants.STYLE_DEFAULT;

    private static final int DEFAULT_TEXT_STYLE = TabStyleConstants.STYLE_DEFAULT;

    /**
     * A single forwarder is registered on the pager; it updates this strip first and then calls
     * pageChangeListener.
     */
    private final PageChangeForwarder pageListener = new PageChangeForwarder();

    /**
     * Receives every pager event after the strip has handled it; when null, nothing is forwarded.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;

    private LinearLayout tabsContainer;

    ViewPager viewPager;

    private int tabCount;

    /**
     * Page index the pager reports in onPageScrolled; dispatchDraw starts the indicator at this
     * tab, and onSaveInstanceState saves it.
     */
    int currentPosition = 0;

    /**
     * Fraction from 0 to 1 of the way from currentPosition toward the next tab; a nonzero value
     * makes dispatchDraw blend the two tab positions.
     */
    private float positionOffset = 0F;

    private Paint indicatorPaint;

    private Paint dividerPaint;

    private int indicatorColor = DEFAULT_WHITE;

    private int underlineColor = DEFAULT_GREEN;

    private int dividerColor = DEFAULT_GRAY;

    private boolean shouldExpand = false;

    private boolean allCaps = true;

    private int scrollOffset = DEFAULT_SCROLL_OFFSET;

    private int indicatorHeight = DEFAULT_INDICATOR_HEIGHT;

    private int underlineHeight = DEFAULT_UNDERLINE_HEIGHT;

    private int dividerPadding = DEFAULT_DIVIDER_PADDING;

    private int tabPaddingLeftRight = DEFAULT_TAB_PADDING;

    private int dividerWidth = DEFAULT_DIVIDER_WIDTH;

    private int textSize = DEFAULT_TEXT_SIZE;

    private LinearLayout.LayoutParams defaultTabLayoutParams;

    private LinearLayout.LayoutParams expandedTabLayoutParams;

    /**
     * Read during construction and used to uppercase tab titles on releases before API 14.
     */
    private final Locale locale = getResources().getConfiguration().locale;

    /**
     * 0 spans the indicator over the whole tab; any other value insets both ends by
     * tabPaddingLeftRight.
     */
    private int indicatorAlignMode = 0;

    /**
     * Indicator width in pixels; 0 follows the tab width, and any other value gives a bar of this
     * width centred in the tab.
     */
    private int indicatorFixedWidth = 0;

    private ColorStateList textColor = ColorStateList.valueOf(DEFAULT_WHITE);

    private Typeface typeface = null;

    private int typefaceStyle = Typeface.NORMAL;

    /**
     * Last value passed to scrollTo, so scrollToChild can skip calls that would not move the view.
     */
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the tab row to the strip's width when the tabs are narrower, so
        // weighted tabs can share the full width.
        setFillViewport(true);
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        // Converts each dp default to pixels for this screen; for example, the 52 dp scroll offset
        // becomes 104 px at density 2. The text size uses sp, so the user's font scale applies as
        // well.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        scrollOffset = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);
        indicatorHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        underlineHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm);
        dividerPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);
        tabPaddingLeftRight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight, dm);
        dividerWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dividerWidth, dm);
        textSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, textSize, dm);

        // The platform textSize attribute is read first, and index 12 of the strip's own styleable
        // can then replace it, so the strip's attribute wins when both are set.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        textSize = a.getDimensionPixelSize(0, textSize);
        a.recycle();

        a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);

        indicatorColor = a.getColor(
                0, indicatorColor);
        underlineColor = a.getColor(
                1, underlineColor);
        dividerColor = a.getColor(2, dividerColor);
        indicatorHeight = a.getDimensionPixelSize(3, indicatorHeight);
        underlineHeight = a.getDimensionPixelSize(4, underlineHeight);
        dividerPadding = a.getDimensionPixelSize(5, dividerPadding);
        tabPaddingLeftRight = a.getDimensionPixelSize(
                6,
                tabPaddingLeftRight);
        // tabBackgroundRes is declared further down, but its field initializer has already run
        // before this body, so the default passed here is the bg_tab_default drawable.
        tabBackgroundRes = a.getResourceId(8, tabBackgroundRes);
        shouldExpand = a.getBoolean(9, shouldExpand);
        scrollOffset = a.getDimensionPixelSize(7, scrollOffset);
        allCaps = a.getBoolean(10, allCaps);
        textSize = a.getDimensionPixelSize(12, textSize);
        // keep the default text color when the attribute is not set
        ColorStateList attrTextColor = a.getColorStateList(11);
        if (attrTextColor != null) {
            textColor = attrTextColor;
        }
        indicatorAlignMode = a.getInt(13, indicatorAlignMode);
        indicatorFixedWidth = a.getDimensionPixelSize(14, indicatorFixedWidth);
        a.recycle();

        // One paint fills both the indicator and the underline; dispatchDraw sets its colour
        // before each rectangle.
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        // Wrap-content tabs size to their text or icon, while expanded tabs get width 0 and weight
        // 1 so the row's width is split evenly. Each params object is shared by every tab added
        // with it.
        defaultTabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        expandedTabLayoutParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

    }

    /**
     * Throws IllegalStateException when the pager has no adapter; the viewPager field is already
     * assigned by then.
     */
    public void setViewPager(ViewPager pager, int pos) {
        this.viewPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // Replaces the pager's listener, so outside code receives the pager's events only through
        // pageChangeListener.
        pager.setOnPageChangeListener(pageListener);

        // Tabs are built before the item is selected, so updateTabSelection finds a child for
        // every index. The explicit call marks the tab even if setCurrentItem delivers no
        // onPageSelected.
        populateTabs();
        pager.setCurrentItem(pos);
        updateTabSelection(pos);
    }

    /**
     * Sets only the listener the forwarder calls after its own handling; the pager's listener is
     * left unchanged.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Rebuilds every tab from the adapter: icon tabs when the adapter implements IconTabProvider,
     * otherwise text tabs from getPageTitle, which must not return null here. Each call also adds
     * another TabGlobalLayoutListener to the view tree observer.
     */
    public void populateTabs() {
        tabsContainer.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {

            if (viewPager.getAdapter() instanceof IconTabProvider) {
                addIconTab(i, ((IconTabProvider) viewPager.getAdapter()).getPageIconResId(i));
            } else {
                addTextTab(i, viewPager.getAdapter().getPageTitle(i).toString());
            }

        }
        updateTabStyles();

        getViewTreeObserver().addOnGlobalLayoutListener(new TabGlobalLayoutListener(this));
    }

    /**
     * Marks only the tab at position as selected, so selector backgrounds and a ColorStateList
     * text colour switch to their selected state. A position outside 0..tabCount-1 leaves every
     * tab unselected.
     */
    private void updateTabSelection(int position) {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabsContainer.getChildAt(i);
            boolean isSelected = i == position;
            if (isSelected) {
                tabView.setSelected(true);
            } else {
                tabView.setSelected(false);
            }
        }
    }

    private void addTextTab(final int position, String title) {

        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        // Single line keeps a long title from wrapping onto a second line.
        tab.setSingleLine();

        addTab(position, tab);
    }

    private void addIconTab(final int position, int resId) {
        ImageButton tab = new ImageButton(getContext());
        tab.setImageResource(resId);

        addTab(position, tab);
    }

    /**
     * Setup shared by both tab kinds: the tab is made focusable, gets a click listener bound to
     * this index and horizontal padding, and is inserted at index position with the params
     * shouldExpand selects at this moment.
     */
    private void addTab(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new TabClickListener(this, position));

        tabView.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
        tabsContainer.addView(tabView, position, shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
    }

    /**
     * Only text tabs are renamed, and with an icon adapter the call does nothing; position must be
     * a current tab index.
     */
    public void updateTabTitle(String title, int position) {
        if (!(viewPager.getAdapter() instanceof IconTabProvider)) {
            ((TextView) (tabsContainer.getChildAt(position))).setText(title);
        }
    }

    /**
     * Applies background, size, typeface, colour and caps to every existing tab, while icon tabs
     * get only the background. The text size is held in pixels, hence COMPLEX_UNIT_PX.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {

            View v = tabsContainer.getChildAt(i);

            v.setBackgroundResource(tabBackgroundRes);

            if (v instanceof TextView) {

                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tab.setTypeface(typeface, typefaceStyle);
                tab.setTextColor(textColor);

                // setAllCaps() is only available from API 14, so the upper case is made manually if we are on a
                // pre-ICS-build
                if (allCaps) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        tab.setAllCaps(true);
                    } else {
                        // On these releases, the text itself is replaced by its uppercase form in
                        // the view's locale.
                        tab.setText(tab.getText().toString().toUpperCase(locale));
                    }
                }
            }
        }

    }

    /**
     * Scrolls so the tab at position, moved right by offset pixels, sits scrollOffset pixels from
     * the left edge. For example, a tab left of 300, an offset of 40 and a scrollOffset of 104
     * give scrollX 236. For the first tab with no offset, nothing is subtracted and the target is
     * that tab's left edge.
     */
    final void scrollToChild(int position, int offset) {

        // With no tabs there is no child to measure, so nothing scrolls.
        if (tabCount == 0) {
            return;
        }

        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;

        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }

        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the indicator, underline and dividers paint over the tabs.
        super.dispatchDraw(canvas);

        // Skipped in the layout editor and before any tabs exist, since neither case has a current
        // tab to measure.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        //底部指示器左右两个坐标值
        float bottomIndicatorLeft, bottomIndicatorRight;
        final int height = getHeight();

        indicatorPaint.setColor(indicatorColor);

        // default: line below current tab
        View currentTab = tabsContainer.getChildAt(currentPosition);
        // Both start at the left padding, because tab edges are relative to the row, which sits
        // inside that padding.
        float lineLeft = getPaddingLeft();
        float lineRight = getPaddingLeft();

        // Example with tab edges 100 and 220 and tabPaddingLeftRight 16: mode 0 gives 100..220 and
        // any other mode gives 116..204. With indicatorFixedWidth 40, the bar is 140..180, centred
        // in the 120-pixel tab. The left padding is added in every case.
        if (indicatorFixedWidth == 0) {
            bottomIndicatorLeft = lineLeft
                    + (indicatorAlignMode == 0 ? currentTab.getLeft() : (currentTab.getLeft() + tabPaddingLeftRight));
            bottomIndicatorRight = lineRight
                    + (indicatorAlignMode == 0 ? currentTab.getRight() : (currentTab.getRight() - tabPaddingLeftRight));
        } else {
            bottomIndicatorLeft = lineLeft + (currentTab.getLeft() + (currentTab.getWidth() - indicatorFixedWidth) / 2);
            bottomIndicatorRight = bottomIndicatorLeft + indicatorFixedWidth;
        }

        // if there is an offset, start interpolating left and right coordinates
        // between current and next tab
        if (positionOffset > 0f && currentPosition < tabCount - 1) {

            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // lineLeft and lineRight still hold only the left padding here; they are then replaced
            // by the next tab's edges.
            final float nextTabLeft = lineLeft;
            final float nextTabRight = lineRight;
            if (indicatorFixedWidth == 0) {
                lineLeft = nextTabLeft + (indicatorAlignMode == 0 ? nextTab.getLeft() : (nextTab.getLeft() + tabPaddingLeftRight));
                lineRight = nextTabRight + (indicatorAlignMode == 0 ? nextTab.getRight() : (nextTab.getRight() - tabPaddingLeftRight));
            } else {
                lineLeft = nextTabLeft + (nextTab.getLeft() + (nextTab.getWidth() - indicatorFixedWidth) / 2);
                lineRight = lineLeft + indicatorFixedWidth;
            }

            bottomIndicatorLeft = (positionOffset * lineLeft + (1f - positionOffset) * bottomIndicatorLeft);
            bottomIndicatorRight = (positionOffset * lineRight + (1f - positionOffset) * bottomIndicatorRight);
        }

        // The indicator fills the bottom indicatorHeight pixels, and the underline drawn after it
        // covers the bottom underlineHeight pixels across the row's full width.
        canvas.drawRect(bottomIndicatorLeft, height - indicatorHeight, bottomIndicatorRight, height, indicatorPaint);

        indicatorPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, indicatorPaint);

        // draw divider
        dividerPaint.setColor(dividerColor);
        // One divider at the right edge of each tab except the last, inset by dividerPadding from
        // top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    /**
     * The colour and size setters below store the value and call invalidate, because dispatchDraw
     * reads them on every draw.
     */
    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    public int getIndicatorColor() {
        return this.indicatorColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        this.underlineColor = getResources().getColor(resId);
        invalidate();
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setDividerColorResource(int resId) {
        this.dividerColor = getResources().getColor(resId);
        invalidate();
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public int getUnderlineHeight() {
        return underlineHeight;
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public int getDividerPadding() {
        return dividerPadding;
    }

    public void setDividerPadding(int dividerPaddingPx) {
        this.dividerPadding = dividerPaddingPx;
        invalidate();
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * The offset is read by scrollToChild, so it takes effect from the next scroll.
     */
    public void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    public boolean getShouldExpand() {
        return shouldExpand;
    }

    /**
     * Existing tabs keep the params chosen when they were added; the new value applies to tabs
     * made by the next populateTabs.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    public boolean isAllCaps() {
        return allCaps;
    }

    /**
     * Only stored; it reaches the tabs on the next updateTabStyles call, such as from populateTabs
     * or a text setter.
     */
    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * The value is in pixels and is pushed to existing tabs at once.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = ColorStateList.valueOf(textColor);
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        this.textColor = ColorStateList.valueOf(getResources().getColor(resId));
        updateTabStyles();
    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }

    /**
     * Drawable resource set as every tab's background in updateTabStyles.
     */
    private int tabBackgroundRes = R.drawable.bg_tab_default;

    public int getTabBackground() {
        return tabBackgroundRes;
    }

    /**
     * Like setAllCaps, this is stored only until the next updateTabStyles.
     */
    public void setTabBackground(int resId) {
        this.tabBackgroundRes = resId;
    }

    public int getTabPaddingLeftRight() {
        return tabPaddingLeftRight;
    }

    /**
     * updateTabStyles does not set padding, so existing tabs keep their padding; tabs created
     * later by addTab use the new value.
     */
    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPaddingLeftRight = paddingPx;
        updateTabStyles();
    }

    /**
     * Expects the SavedState built by onSaveInstanceState; only the tab position is restored.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.scrollPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable);
        savedState.scrollPosition = currentPosition;
        return savedState;
    }

    /**
     * Carries currentPosition across recreation. writeToParcel writes the superclass state and
     * then the int, and the Parcel constructor reads them back in the same order.
     */
    static class SavedState extends BaseSavedState {
        int scrollPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            scrollPosition = in.readInt();
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(scrollPosition);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    }

    private class PageChangeForwarder implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Example: position 2, positionOffset 0.5 and a 200-pixel tab target 100 pixels past
            // tab 2's left edge.
            currentPosition = position;
            PagerSlidingTabStrip.this.positionOffset = positionOffset;
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once the swipe settles, the strip snaps to the pager's current item with no offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(viewPager.getCurrentItem(), 0);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }

        }

        @Override
        public void onPageSelected(int position) {
            // The selection is updated before outside listeners hear of it.
            updateTabSelection(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

    }
}
