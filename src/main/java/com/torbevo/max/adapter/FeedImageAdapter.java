/*
 * Fills a RecyclerView with a feed entry's images, one inflated cell per list entry, loading each
 * image through Picasso into the row's AspectRatioImageView. The list is replaced through
 * setImages, and a null list counts as empty.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevo.max.R;
import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.ui.widget.aspectratio.AspectRatioImageView;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.viewholder.ItemViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FeedImageAdapter extends RecyclerView.Adapter{

    private Activity activity;
    private List<ImageEntity> images;

    public FeedImageAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setImages(List<ImageEntity> images) {
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_home_feed_image, parent,
                false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The inflated layout's root must be an AspectRatioImageView, because the whole item view
        // is cast to it.
        AspectRatioImageView imageView = (AspectRatioImageView) holder.itemView;
        ImageEntity entity = getImageAt(position);
        // getImageAt returns null for positions out of range, and in that case a recycled cell
        // keeps the image it showed before.
        if (entity != null) {
            Picasso.with(activity)
                    .load(ImageUrlUtils.getFeedImageUrl(entity.getImageUrl(), 1))
                    .placeholder(R.drawable.placeholder_4_3)
                    .fit()
                    .centerCrop()
                    .into(imageView);
        }
    }

    @Override
    public int getItemCount() {
        return images != null? images.size() : 0;
    }

    private ImageEntity getImageAt(int position) {
        // Checks the position against getItemCount, so a null list or a position past the end
        // yields null instead of throwing.
        return position >= 0 && position < getItemCount() ? images.get(position) : null;
    }
}
