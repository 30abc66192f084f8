/*
 * Wraps the tab indicator from an inflated layout and forwards the ViewPager, click listeners,
 * titles, icons, item state and selection to it.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torbevo.max.R;

import java.util.List;

public class MainNavTab extends FrameLayout{
    private MainNavTabPagerIndicator pagerIndicator;

    public MainNavTab(Context context) {
        this(context, null);
    }

    public MainNavTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false so that the layout's root view is returned, letting the
        // indicator be looked up in it before it is added.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_main_nav_tabs, this, false);
        pagerIndicator = (MainNavTabPagerIndicator) view.findViewById(R.id.main_nav_tab_page_indicator);
        addView(view);
    }

    public void setViewPager(ViewPager viewPager){
        if(pagerIndicator!=null){
            // Binds the pager with the first page selected at startup.
            pagerIndicator.setViewPager(viewPager,0);
        }
    }

    public void setOnCurrentTabClickListener(MainNavTabPagerIndicator.OnCurrentTabClickListener onCurrentTabClickListener){
        if(pagerIndicator!=null){
            pagerIndicator.setOnCurrentTabClickListener(onCurrentTabClickListener);
        }
    }

    public void setOnBtnCameraClickListener(MainNavTabPagerIndicator.OnBtnCameraClickListener onBtnCameraClickListener){
        if(pagerIndicator!=null){
            pagerIndicator.setOnBtnCameraClickListener(onBtnCameraClickListener);
        }
    }

    /**
     * 设置Tab上面的text
     */
    public void setTabTitles(List<String> listTitles){
        // Unlike the setters above, the methods from here on call the indicator without a null
        // check.
        pagerIndicator.setTabTitles(listTitles);
    }

    /**
     * 设置Tab上面的图标
     */
    public void setTabIcons(List<Integer> listTabIcons){
        pagerIndicator.setTabIcons(listTabIcons);
    }

    /**
     * 设置某个Tab的状态
     */
    public void setTabItemState(int position,int visible){
        // Passes the position and the visibility value through unchanged, without range checks.
        pagerIndicator.setTabItemState(position, visible);
    }

    /**
     * 设置当前选中
     */
    public void setTabSelection(int position){
        pagerIndicator.setTabSelection(position);
    }

}
