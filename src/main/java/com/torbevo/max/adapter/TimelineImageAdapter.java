/*
 * Shows a short preview strip of a timeline: up to five rows, where each row uses the first image
 * of the TimelineEntity at the same position, and the last row is an album entrance drawn with its
 * own layout. Both row kinds report taps to one OnImageClickListener without a position. The
 * timeline list is held as given. The setters and removeFeedById change it without redrawing, so
 * the caller must notify the adapter.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbevo.max.R;
import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.ui.widget.aspectratio.AspectRatioImageView;
import com.torbevo.max.utils.ImageUrlUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TimelineImageAdapter extends RecyclerView.Adapter {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_ALBUM_ENTRANCE = 1;
    public static final int MAX_IMAGES = 5;
    public static final int MIN_IMAGES = 1;
    private List<TimelineEntity> timeline;
    private OnImageClickListener listener;
    /**
     * Starts true; only setEntranceEnabled, setHasMore and their getters touch it.
     */
    private boolean entranceEnabled = true;
    private Activity activity;

    public TimelineImageAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<TimelineEntity> getTimeline() {
        return timeline;
    }

    public void setTimeline(List<TimelineEntity> timeline) {
        this.timeline = timeline;
    }

    public boolean isEntranceEnabled() {
        return entranceEnabled;
    }

    public void setEntranceEnabled(boolean entranceEnabled) {
        this.entranceEnabled = entranceEnabled;
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Linear search that removes the first feed with this id and returns its old index for the
     * caller's notify call. It returns -1 when nothing matches or when the list is null or empty.
     */
    public int removeFeedById(long feedId) {
        for (int i = 0; i < getTimelineCount(); i++) {
            if (timeline.get(i).getFeedId() == feedId) {
                timeline.remove(i);
                return i;
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_IMAGE:
                // The inflated root is cast to AspectRatioImageView, which bindImage loads into
                // directly.
                AspectRatioImageView view =
                        (AspectRatioImageView) LayoutInflater.from(activity)
                                .inflate(R.layout.rv_item_feed_image_mine, parent, false);
                holder = new ImageViewHolder(view);
                break;
            case TYPE_ALBUM_ENTRANCE:
                View v =
                        LayoutInflater.from(activity).inflate(R.layout.rv_item_album_entrance, parent, false);
                holder = new AlbumViewHolder(v);
                break;
            // Not reached, because getItemViewType returns only TYPE_IMAGE or TYPE_ALBUM_ENTRANCE.
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_IMAGE:
                bindImage((ImageViewHolder) holder, position);
                break;
            case TYPE_ALBUM_ENTRANCE:
                bindAlbum((AlbumViewHolder) holder, position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Clamps the timeline size to 1..5: 0 feeds gives 1 row, 3 gives 3 and 8 gives 5. The
        // minimum keeps the album row even with no timeline.
        return Math.max(Math.min(getTimelineCount(), MAX_IMAGES), MIN_IMAGES);
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is always the album entrance; the others fall back to the default type 0,
        // which is TYPE_IMAGE.
        if (position == getItemCount() - 1)
            return TYPE_ALBUM_ENTRANCE;
        return super.getItemViewType(position);
    }

    public void bindImage(ImageViewHolder holder, int position) {
        // The entity must have at least one image; only the first is shown, loaded through
        // ImageUrlUtils.
        TimelineEntity entity = getItem(position);
        Picasso.with(activity)
                .load(ImageUrlUtils.getFeedImageUrl(
                        ((ImageEntity) entity.getContent().getImages().get(0)).getImageUrl(), 1))
                .placeholder(R.drawable.placeholder_4_3)
                .fit()
                .centerCrop()
                .into((AspectRatioImageView) holder.itemView);
    }

    public void bindAlbum(AlbumViewHolder holder, int position) {
        // getItem returns null only when the timeline is empty; the single album row then shows a
        // plain color instead of an image.
        TimelineEntity entity = getItem(position);
        if (entity != null) {
            Picasso.with(activity)
                    .load(ImageUrlUtils.getFeedImageUrl(
                            ((ImageEntity) entity.getContent().getImages().get(0)).getImageUrl(), 1))
                    .placeholder(R.drawable.placeholder_4_3)
                    .fit()
                    .centerCrop()
                    .into(holder.albumImage);
        } else {
            holder.albumImage.setImageResource(R.color.max_c1_primary_black);
        }
    }

    public int getTimelineCount() {
        return timeline != null ? timeline.size() : 0;
    }

    public TimelineEntity getItem(int position) {
        // Positions never exceed the size here, because getItemCount is at most the timeline size
        // when the timeline is non-empty.
        return (getTimelineCount() == 0) ? null : timeline.get(position);
    }

    public interface OnImageClickListener {
        void onImageClick();
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageViewHolder(AspectRatioImageView view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Same callback as the album row, so the listener can't tell which row was tapped.
            if (listener != null) {
                listener.onImageClick();
            }
        }
    }

    private class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView albumImage;

        public AlbumViewHolder(View view) {
            super(view);
            albumImage = (ImageView) view.findViewById(R.id.iv_photo);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onImageClick();
            }
        }
    }

    /**
     * getData and setData are aliases for the timeline accessors.
     */
    public List<TimelineEntity> getData() {
        return timeline;
    }

    public void setData(List<TimelineEntity> timeline) {
        setTimeline(timeline);
    }

    /**
     * The same flag as the album entrance: the entrance leads to more feeds.
     */
    public boolean hasMore() {
        return entranceEnabled;
    }

    public void setHasMore(boolean hasMore) {
        setEntranceEnabled(hasMore);
    }
}
