/*
 * Feeds a ViewPager with fragments and tab titles from two parallel arrays, where titles[i] labels
 * fragments[i]. The page count follows the fragment array and is zero when it is null, so titles
 * must have at least as many entries. The setters only replace the arrays, so callers must notify
 * the pager themselves.
 */
package com.torbevo.max.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class CategoryTabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private Fragment[] fragments;
    private String[] titles;

    public CategoryTabPagerAdapter(FragmentManager fm, Fragment[] fragments, String[] tabTitles) {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
        titles = tabTitles;
    }

    public void setFragments(Fragment[] fragments){
        this.fragments = fragments;
    }

    public void setTitles(String[] titles){
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments[position];
    }

    @Override
    public int getCount() {
        return fragments != null? fragments.length : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
