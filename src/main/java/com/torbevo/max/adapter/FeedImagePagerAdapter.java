/*
 * Supplies the image pages of a feed detail's ViewPager. Each page inflates a FeedImageLayout,
 * keeps it in imageViews at its position and binds the image. A tap on the image opens the preview
 * of all images, and a tag tap forwards the product id to listener. refreshNearbyItems is called
 * with the selected page to show that page's tags and hide its neighbours'. The context is taken
 * from the first container seen.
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

class FeedImagePagerAdapter extends PagerAdapter {

    private int feedImageType;
    /**
     * Holds one slot per image, filled as pages are instantiated; slots for pages not yet created
     * stay null, which refreshNearbyItems checks.
     */
    private FeedImageLayout[] imageViews;
    List<ImageEntity> images;
    Context context;

    ImageTagListener listener;

    public void setListener(ImageTagListener listener) {
        this.listener = listener;
    }

    FeedImagePagerAdapter(int feedImageType, List<ImageEntity> images) {
        this.feedImageType = feedImageType;
        this.images = images;
        if (getCount() > 0) {
            imageViews = new FeedImageLayout[getCount()];
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Cached from the first container so that later pages and ImageClickListener use the same
        // context.
        if (context == null) {
            context = container.getContext();
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.vp_item_feed_image_for_detail, container, false);

        imageViews[position] = (FeedImageLayout) view.findViewById(R.id.layout_feed_image);
        // Clears any tags before the new image is configured and bound.
        imageViews[position].clearTags();
        imageViews[position].setFeedImageType(feedImageType);
        imageViews[position].setShowTag(true);
        imageViews[position].hideImageCount();

        ImageEntity image = images.get(position);
        imageViews[position].setFeedImage(context, image);
        imageViews[position].setOnClickListener(new ImageClickListener(this, position));
        imageViews[position].setOnImageTagClickListener(new ImageTagClickListener(this));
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
        // The page object returned by instantiateItem is the view itself.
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
        // The bounds checks keep the first and last pages from touching slots outside the array;
        // e.g. position 0 of 3 shows slot 0 and hides only slot 1.
        if (position < imageViews.length - 1 && imageViews[position + 1] != null) {
            imageViews[position + 1].hideTags();
        }
    }

    public interface ImageTagListener {
        void onImageTagClick(long productId);
    }
}
