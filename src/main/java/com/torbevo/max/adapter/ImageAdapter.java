/*
 * Shows a row of square image thumbnails built in code rather than inflated from a layout, and
 * reports the tapped position to a PositionListener. The list is set with setImages and read back
 * through getImages and getImage, so a listener can turn the reported position into an
 * ImageEntity. Positions match list indices one to one because the adapter has no extra rows.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torbevo.max.R;
import com.torbevo.max.callback.PositionListener;
import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.ui.widget.aspectratio.AspectRatioImageView;
import com.torbevo.max.utils.ImageUrlUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter{

    private Activity activity;
    private List<ImageEntity> images;
    private PositionListener listener;

    public ImageAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<ImageEntity> getImages() {
        return images;
    }

    public void setImages(List<ImageEntity> images) {
        this.images = images;
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        AspectRatioImageView imageView = new AspectRatioImageView(activity);
        // The cell has zero layout width and fills the parent's height; the 1:1 ratio and
        // setFixedWidth(false) on AspectRatioImageView set its final size.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(0,
                RecyclerView.LayoutParams.MATCH_PARENT));
        imageView.setAspectRatio(1, 1);
        imageView.setFixedWidth(false);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageEntity image = getImage(position);
        AspectRatioImageView imageView = (AspectRatioImageView) holder.itemView;
        // Thumbnails come from the URL returned by ImageUrlUtils.getThumbnailUrl and are
        // center-cropped to fill the square cell.
        Picasso.with(activity)
                .load(ImageUrlUtils.getThumbnailUrl(image.getImageUrl(), 1))
                .placeholder(R.drawable.placeholder_1_1)
                .fit()
                .centerCrop()
                .into(imageView);
    }

    public ImageEntity getImage(int position) {
        // No bounds check: a position out of range or a null list throws.
        return images.get(position);
    }

    @Override
    public int getItemCount() {
        return images != null ? images.size() : 0;
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            // The reported position is the live adapter position, so it stays correct after items
            // are inserted or removed through the notify calls.
            if (v.equals(itemView) && listener != null) {
                listener.onPositionSelect(position);
            }
        }
    }
}
