/*
 * Shows a pager of local image files, each loaded by Picasso from its path into a zoomable
 * PhotoView. RGB_565 uses half the memory per pixel of ARGB_8888 and has no transparency.
 * instantiateItem inflates a page, starts its load, hooks a tap that reports onTap, and attaches
 * the page to the container. That same root view is the page key, matched by identity in
 * isViewFromObject and removed in destroyItem.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevo.max.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片查看器ViewPager适配器
 */
public class ImagePreviewPagerAdapter extends android.support.v4.view.PagerAdapter {

    private List<String> imagePaths;

    public ImagePreviewPagerAdapter(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    OnPreviewTapListener listener;

    /**
     * Overwritten on each instantiateItem call, so it holds the page built last. The pager also
     * builds neighbouring pages, so that need not be the page on screen.
     */
    private PhotoView photoView;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View root = inflater.inflate(R.layout.vp_item_preview_image, null);
        photoView = (PhotoView) root.findViewById(R.id.iv_touch_image);
        String imagePath = imagePaths.get(position);
        // A null path skips loading and leaves the image view as the layout defines it.
        if (imagePath != null){
            Picasso.with(context.getApplicationContext())
                    .load(new File(imagePath))
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.home_not_loaded)
                    .error(R.drawable.home_not_loaded)
                    .fit()
                    .centerInside()
                    .into(photoView);
        }
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                listener.onTap();
            }
        });

        container.addView(root);
        return root;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Keeps the default, so existing pages are not rebuilt when the data set changes.
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setListener(OnPreviewTapListener listener) {
        this.listener = listener;
    }

    public interface OnPreviewTapListener {
        void onTap();
    }
}
