/*
 * Feeds a RecyclerView with one header row followed by one image row per entry in the collection's
 * image list. The header sits at position 0 and image i sits at position i + 1; getItemViewType
 * and onCreateViewHolder pick the holder by that split. With no collection or no images the count
 * is 0, so not even the header shows. The header shows the feed count and opens
 * FeedCollectionActivity for the collection's id when tapped. Image rows load each entry's first
 * image through Picasso with a 4:3 placeholder.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.FeedCollectionEntity;
import com.torbevo.max.ui.activity.FeedCollectionActivity;
import com.torbevo.max.ui.widget.aspectratio.AspectRatioImageView;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.viewholder.ItemViewHolder;
import com.squareup.picasso.Picasso;

public class FeedCollectionAdapter extends RecyclerView.Adapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_IMAGE = 1;

    private Activity activity;
    private FeedCollectionEntity collection;

    public FeedCollectionAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only stores the reference and makes no notify call, so the RecyclerView shows the new data
     * only after the caller refreshes it.
     */
    public void setCollection(FeedCollectionEntity collection) {
        this.collection = collection;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than TYPE_HEADER or TYPE_IMAGE, and
        // getItemViewType returns no other value.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case TYPE_HEADER:
                holder = createHeaderHolder(parent);
                break;
            case TYPE_IMAGE:
                holder = createImageHolder(parent);
                break;
        }

        return holder;
    }

    private RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.rv_item_feed_collection_header, parent, false);
        return new FeedCollectionHeaderHolder(view);
    }

    private RecyclerView.ViewHolder createImageHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.rv_item_home_feed_image, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_HEADER:
                bindHeader((FeedCollectionHeaderHolder) holder);
                break;
            case TYPE_IMAGE:
                bindImage((ItemViewHolder) holder, position);
                break;
        }
    }

    private void bindHeader(FeedCollectionHeaderHolder holder) {
        // Runs only for position 0, which exists only when getItemCount is nonzero, so collection
        // is non-null here.
        holder.feedCountView.setText(String.valueOf(collection.getFeedCount()));
    }

    private void bindImage(ItemViewHolder holder, int position) {
        // Assumes the root view of rv_item_home_feed_image is itself an AspectRatioImageView; the
        // cast throws otherwise.
        AspectRatioImageView imageView = (AspectRatioImageView) holder.itemView;
        FeedCollectionEntity.FeedImage image = getFeedImage(position);
        // getFeedImage returns null outside positions 1 to the image count; in that case no load
        // is started and the view keeps its current drawable.
        if (image != null) {
            Picasso.with(activity)
                    .load(ImageUrlUtils.getSizedImageUrl(image.getFirstImage(), 1))
                    .placeholder(R.drawable.placeholder_4_3)
                    .fit()
                    .centerCrop()
                    .into(imageView);
        }
    }

    @Override
    public int getItemCount() {
        int i = getFeedImageCount();
        // Example: 3 images give 4 rows, with the header at 0 and the images at 1 to 3. 0 images
        // give 0 rows rather than a lone header.
        return i == 0 ? 0 : i + 1; // i + 1: 添加一个 Header
    }

    public int getFeedImageCount() {
        return collection == null || collection.getImageList() == null
                ? 0 : collection.getImageList().size();
    }

    private FeedCollectionEntity.FeedImage getFeedImage(int position) {
        if (position > 0 && position <= getFeedImageCount()) {
            // Subtracts one to skip the header, so position 1 reads list index 0 and position 3
            // reads index 2.
            return collection.getImageList().get(position - 1);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_IMAGE;
    }

    private class FeedCollectionHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView feedCountView;

        public FeedCollectionHeaderHolder(View itemView) {
            super(itemView);

            feedCountView = (TextView) itemView.findViewById(R.id.tv_feed_count);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.equals(itemView)) {
                // The header exists only when the image list is non-empty, so collection is
                // non-null when this runs.
                FeedCollectionActivity.start(activity, collection.getId());
            }
        }
    }
}
