package com.torbevo.max.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbevo.max.image.ImageLoader;
import com.torbevo.max.model.BannerEntity;

import java.util.List;

/**
 * Banner pages over views the caller inflates; page i shows the image of banner i. The views and
 * the banners must be lists of the same length.
 */
public class BannerViewPagerAdapter extends PagerAdapter {

    private List<View> views;
    private List<BannerEntity> banners;
    private ImageLoader imageLoader;

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setViews(List<View> views) {
        this.views = views;
    }

    public void setData(List<BannerEntity> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A page that is not an ImageView, or a page without a banner, is shown as inflated.
        if (imageLoader != null && banners != null && position < banners.size() && view instanceof ImageView) {
            imageLoader.load(banners.get(position).getImage(), (ImageView) view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Every call to setViews brings new page views, so a data change rebuilds all pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
