/*
 * Keeps the pager's title and subtitle in step while the banner pager scrolls. The title area
 * fades out, switches to the nearer banner at mid-swipe, and fades back in, using the pager
 * adapter and text views of its BannerPagerHolder.
 */
package com.torbevo.max.adapter;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.torbevo.max.model.BannerEntity;

class BannerConfigPageChangeListener implements ViewPager.OnPageChangeListener {
    final BannerConfigFeedAdapter bannerAdapter;
    final BannerConfigFeedAdapter.BannerPagerHolder holder;

    BannerConfigPageChangeListener(BannerConfigFeedAdapter bannerAdapter, BannerConfigFeedAdapter.BannerPagerHolder holder) {
        this.bannerAdapter = bannerAdapter;
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Alpha is |0.5 − offset| × 2, which is 1 at offset 0, 0 at 0.5 and 1 at 1, so the text
        // swap below happens while the title is invisible.
        holder.titleContainer.setAlpha(Math.abs(0.5f - positionOffset) * 2);
        BannerEntity banner;
        // Below half a page the current banner is shown, and from half on the next one; a null
        // banner leaves the texts unchanged.
        if (Math.abs(positionOffset) < 0.5) {
            banner = holder.pagerAdapter.getBanner(position);
        } else {
            banner = holder.pagerAdapter.getBanner(position + 1);
        }
        if (banner != null) {
            holder.titleView.setText(banner.getTitle());
            if (TextUtils.isEmpty(banner.getSubtitle())) {
                // INVISIBLE keeps the subtitle's space in the layout.
                holder.subtitleView.setVisibility(View.INVISIBLE);
            } else {
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.subtitleView.setText(banner.getSubtitle());
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }
}
