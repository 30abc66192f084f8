/*
 * Shows a swipeable pager of full-size images. Each path is turned into an address by
 * ImageUrlUtils.getImageUrl with argument 2 and loaded by Picasso into a zoomable PhotoView. Each
 * page's root view is both added to the container and returned as the page key; isViewFromObject
 * matches it by identity and destroyItem removes it. A single tap on a page reports onTap, and a
 * long press reports onImageLongClick with that page's path.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevo.max.R;
import com.torbevo.max.utils.ImageUrlUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片查看器ViewPager适配器
 */
public class ImageListPagerAdapter extends android.support.v4.view.PagerAdapter {

    /**
     * Read when a gesture happens, so pages built before setListener still reach the current
     * listener.
     */
    ImageActionListener listener;

    public void setListener(ImageActionListener listener) {
        this.listener = listener;
    }

    public interface ImageActionListener {
        void onTap();

        void onImageLongClick(String imagePath);
    }

    private ArrayList<String> imagePaths;

    /**
     * Returns the list itself, so changes made through it change what getCount and newly built
     * pages see.
     */
    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    public ImageListPagerAdapter(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Delegates to the PagerAdapter default, which reports every page as unchanged, so
        // notifyDataSetChanged does not rebuild pages that already exist.
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and added by hand, because instantiateItem must attach its
        // page to the container before returning it.
        View root = inflater.inflate(R.layout.vp_item_preview_image, null);
        container.addView(root);
        final String imagePath = imagePaths.get(position);
        PhotoView imageView = (PhotoView) root.findViewById(R.id.iv_touch_image);
        Picasso.with(context.getApplicationContext())
                .load(ImageUrlUtils.getImageUrl(imagePath, 2))
                .placeholder(R.drawable.home_not_loaded)
                .error(R.drawable.home_not_loaded)
                .fit()
                .centerInside()
                .into(imageView);
        imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float v, float v1) {
                listener.onTap();
            }
        });

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onImageLongClick(imagePath);
                }
                return true;
            }
        });
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
