package com.torbevo.max.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevo.max.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页底部导航栏：每个 Tab 一个图标和标题，可带角标
 * <p>
 * One tab per title (or icon, if there are more icons), bound to a ViewPager: tapping a tab shows
 * its page without a smooth scroll, tapping the current tab reports a reselect, and the pager's
 * page changes move the selection. The selected tab's views are in the selected state, which the
 * icon selectors and the title colour follow.
 */
public class MainNavTabPagerIndicator extends LinearLayout {

    public interface OnCurrentTabClickListener {
        void onTabReselected();
    }

    public interface OnBtnCameraClickListener {
        void onCameraClick();
    }

    private static final int MAX_BADGE_NUMBER = 99;

    ViewPager viewPager;
    /**
     * Receives the pager's events after the tab selection has followed them.
     */
    ViewPager.OnPageChangeListener pageListener;
    OnCurrentTabClickListener reselectListener;
    /**
     * Kept for a camera button; this bar shows none, so it is never called.
     */
    OnBtnCameraClickListener cameraClickListener;

    private List<String> tabTitles = new ArrayList<>();
    private List<Integer> tabIcons = new ArrayList<>();
    private final List<View> tabViews = new ArrayList<>();
    private final List<TextView> badgeViews = new ArrayList<>();
    private int selectedPosition;

    public MainNavTabPagerIndicator(Context context) {
        this(context, null);
    }

    public MainNavTabPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new PagerIndicatorPageListener(this));
        populateTabs();
        setTabSelection(position);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageListener = listener;
    }

    public void setOnCurrentTabClickListener(OnCurrentTabClickListener listener) {
        this.reselectListener = listener;
    }

    public void setOnBtnCameraClickListener(OnBtnCameraClickListener listener) {
        this.cameraClickListener = listener;
    }

    public void setTabTitles(List<String> titles) {
        this.tabTitles = titles;
        populateTabs();
    }

    public void setTabIcons(List<Integer> icons) {
        this.tabIcons = icons;
        populateTabs();
    }

    /**
     * @param visible View.VISIBLE, View.INVISIBLE or View.GONE
     */
    public void setTabItemState(int position, int visible) {
        if (position >= 0 && position < tabViews.size()) {
            tabViews.get(position).setVisibility(visible);
        }
    }

    /**
     * Shows the page of the tab, when a pager is bound, and selects the tab.
     */
    public void setTabSelection(int position) {
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, false);
        }
        selectTab(position);
    }

    void selectTab(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == position);
        }
    }

    /**
     * Shows the number on the tab's badge; above 99 it shows "99+".
     */
    public void setBadge(int position, int number) {
        if (position >= 0 && position < badgeViews.size()) {
            TextView badge = badgeViews.get(position);
            badge.setText(number > MAX_BADGE_NUMBER ? MAX_BADGE_NUMBER + "+" : String.valueOf(number));
            badge.setVisibility(View.VISIBLE);
        }
    }

    public void hideBadge(int position) {
        if (position >= 0 && position < badgeViews.size()) {
            badgeViews.get(position).setVisibility(View.GONE);
        }
    }

    private void populateTabs() {
        removeAllViews();
        tabViews.clear();
        badgeViews.clear();
        int count = Math.max(tabTitles.size(), tabIcons.size());
        for (int i = 0; i < count; i++) {
            addTab(i, i < tabTitles.size() ? tabTitles.get(i) : null, i < tabIcons.size() ? tabIcons.get(i) : 0);
        }
        selectTab(selectedPosition);
    }

    private void addTab(int position, String title, int iconRes) {
        Context context = getContext();

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        if (iconRes != 0) {
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(iconRes);
            content.addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            titleView.setTextColor(ContextCompat.getColorStateList(context, R.color.cl_text_selected));
            content.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        // The badge sits at the top, right of the tab's centre, over the icon's corner.
        TextView badge = new TextView(context);
        badge.setBackgroundResource(R.drawable.bg_badge);
        badge.setGravity(Gravity.CENTER);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setTextColor(ContextCompat.getColor(context, R.color.max_c7_main_white));
        badge.setVisibility(View.GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = dpToPx(20);
        badgeParams.topMargin = dpToPx(2);

        FrameLayout tab = new FrameLayout(context);
        tab.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tab.addView(badge, badgeParams);
        tab.setOnClickListener(new PagerTabClickListener(this, position));
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));

        tabViews.add(tab);
        badgeViews.add(badge);
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
