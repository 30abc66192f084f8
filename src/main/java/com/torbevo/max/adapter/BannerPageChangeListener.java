/*
 * Keeps the banner row's title overlay in step with a scrolling LoopViewPager. During each swipe
 * it fades the title container out and back in, and it switches the texts to whichever banner
 * covers more of the pager.
 */
package com.torbevo.max.adapter;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.torbevo.max.model.BannerEntity;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final BannerAdapter owner;
    final BannerAdapter.BannerViewHolder holder;

    BannerPageChangeListener(BannerAdapter owner, BannerAdapter.BannerViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Alpha is |0.5 − offset| × 2. It is 1 at rest, 0.5 at offset 0.25 and 0 halfway, then
        // rises back to 1 as the next page settles, so the text change at the halfway point
        // happens while the texts are hidden.
        holder.container.setAlpha(Math.abs(0.5f - positionOffset) * 2);

        BannerEntity banner;
        if (Math.abs(positionOffset) < 0.5) {
            banner = holder.bannerAdapter.getBanner(position);
        } else {
            banner = holder.bannerAdapter.getBanner(position + 1);
        }

        if (banner != null) {
            holder.titleText.setText(banner.getTitle());
            // An empty subtitle is made invisible rather than gone, so it still takes up its space
            // in the layout.
            if (TextUtils.isEmpty(banner.getSubtitle())) {
                holder.subtitleText.setVisibility(View.INVISIBLE);
            } else {
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.subtitleText.setText(banner.getSubtitle());
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
