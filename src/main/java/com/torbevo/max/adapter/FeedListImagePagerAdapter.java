/*
 * Supplies the image pages of a feed item in a list. Each page inflates a FeedImageLayout, stores
 * it in imageViews by position and binds its image with the compact flag. Taps on an image or a
 * tag go to one FeedListListener as onMoreClick or onImageTagClick. refreshNearbyItems shows the
 * selected page's tags and hides its neighbours'.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevo.max.R;
import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.ui.widget.FeedImageLayout;

import java.util.List;

class FeedListImagePagerAdapter extends PagerAdapter {

    private int feedImageType;
    /**
     * Indexed by page position; an entry stays null until its page is instantiated.
     */
    private FeedImageLayout[] imageViews;
    private Context context;
    private List<ImageEntity> images;
    /**
     * Passed to setFeedImage for each page bound afterwards. Set it before pages are created,
     * because pages that already exist are not rebound.
     */
    private boolean compact;

    /**
     * Receives both image taps and tag taps; it may stay null, which the click listeners check.
     */
    FeedListListener listener;

    public void setListener(FeedListListener listener) {
        this.listener = listener;
    }

    FeedListImagePagerAdapter(int feedImageType, List<ImageEntity> images) {
        this.feedImageType = feedImageType;
        this.images = images;
        if (getCount() > 0) {
            imageViews = new FeedImageLayout[getCount()];
        }
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Taken from the first container, because the constructor receives no context.
        if (context == null) {
            context = container.getContext();
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.vp_item_feed_image_for_list, container, false);

        imageViews[position] = (FeedImageLayout) view.findViewById(R.id.layout_feed_image);
        imageViews[position].clearTags();
        imageViews[position].setFeedImageType(feedImageType);
        imageViews[position].setShowTag(true);
        imageViews[position].hideImageCount();

        ImageEntity image = images.get(position);
        imageViews[position].setFeedImage(context, image, compact);
        // The click listener carries no position, so a tap on any image leads to the same
        // onMoreClick.
        imageViews[position].setOnClickListener(new FeedListClickListener(this));
        imageViews[position].setOnImageTagClickListener(new FeedListImageTagClickListener(this));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Refresh previous, next items:
     * show the tags of the selected page
     * and hide the tags of the previous and next pages.
     */
    public void refreshNearbyItems(int position) {
        if (imageViews[position] != null) {
            imageViews[position].showTags();
        }
        if (position > 0 && imageViews[position - 1] != null) {
            imageViews[position - 1].hideTags();
        }
        if (position < imageViews.length - 1 && imageViews[position + 1] != null) {
            // Position 0 skips the previous page, and the last position skips the next; e.g. with
            // 4 pages, position 3 shows slot 3 and hides only slot 2.
            imageViews[position + 1].hideTags();
        }
    }

    public interface FeedListListener {
        void onMoreClick();
        void onImageTagClick(long productId);
    }
}
