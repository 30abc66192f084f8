/*
 * Supplies banner images to a looping view pager, one ImageView per page, loaded with Picasso and
 * wired to a click listener that reports the page's banner. getRealPosition turns a pager
 * position, which includes the wrap-around pages, into an index into the banner list, and
 * getBanner uses it with a range check. notifyDataSetChanged and getItemPosition work as a pair:
 * after a data change, every existing page is reported as gone once, so the pager rebuilds each
 * page with the new banners.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbevo.max.R;
import com.torbevo.max.callback.BannerListener;
import com.torbevo.max.model.BannerEntity;
import com.torbevo.max.ui.widget.loopviewpager.LoopPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 焦点头图Adapter
 *
 */
public class BannerPagerAdapter extends LoopPagerAdapter {

    private List<BannerEntity> banners;
    /**
     * Number of upcoming getItemPosition calls that must still answer POSITION_NONE after the last
     * data change.
     */
    private int pendingSkips;

   /**
    * Package-visible so BannerPagerItemClickListener reads it at click time. A listener set after
    * pages were created still receives their clicks.
    */
   BannerListener listener;

    /**
     * Does not notify; callers must call notifyDataSetChanged so existing pages are rebuilt.
     */
    public void setBanners(List<BannerEntity> banners) {
        this.banners = banners;
    }


    public void setOnBannerSelectionListener(BannerListener listener){
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null banner (out of range) still yields an empty ImageView in the pager, with no image
        // and no click handler.
        BannerEntity data = getBanner(position);
        if (data != null) {
            Picasso.with(container.getContext())
                    .load(data.getImage())
                    .placeholder(R.drawable.home_not_loaded_banner)
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
            imageView.setOnClickListener(new BannerPagerItemClickListener(this, data));
        }
        container.addView(imageView);
        return imageView;
    }

    public BannerEntity getBanner(int position) {
        BannerEntity data = null;
        position = getRealPosition(position);
        if (position >= 0 && position < getRealCount()) {
            data = banners.get(position);
        }
        return data;
    }

    @Override
    public int getRealPosition(int position) {
        // With more than one banner, the first and last pager positions are wrap-around copies.
        // For example, with 3 banners, position 0 maps to index 2, position 2 maps to index 1, and
        // position getCount()-1 maps to index 0. With one banner or none, the position is returned
        // unchanged.
        if (getRealCount() > 1) {
            if (position == 0) {
                position = getRealCount() - 1;
            } else if (position == getCount() - 1) {
                position = 0;
            } else {
                position = position - 1;
            }
        }
        return position;
    }

    @Override
    public int getRealCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before the super call, since that call makes the pager ask getItemPosition about
        // each page it holds, and each of those queries should see POSITION_NONE.
        pendingSkips = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        int position;
        // Each query uses up one skip, so after getCount() answers the adapter returns to the
        // parent class's answer.
        if (pendingSkips > 0) {
            pendingSkips--;
            position = POSITION_NONE;
        } else {
            position = super.getItemPosition(object);
        }
        return position;
    }
}
