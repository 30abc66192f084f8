/*
 * Backs a ListView that lays a feed collection out as a cover block, one row per feed, and a
 * closing block. Position 0 is TYPE_COVER_TOP and the last position is TYPE_COVER_BOTTOM.
 * Positions in between map to feed index position - 1, and getView picks a bind method by that
 * type. Each bind method inflates its layout once, keeps a holder in the view's tag, and reads the
 * holder back when the list hands in a convertView. Feed rows show the first content image, the
 * user's nickname and, when the user allows it, height and weight.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.FeedCollectionEntity;
import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.ui.widget.aspectratio.AspectRatioImageView;
import com.torbevo.max.utils.ImageUrlUtils;
import com.squareup.picasso.Picasso;

public class FeedCollectionListAdapter extends BaseAdapter {
    public static final int TYPE_COVER_TOP = 0;
    public static final int TYPE_FEED = 1;
    public static final int TYPE_COVER_BOTTOM = 2;
    private Activity activity;
    private FeedCollectionEntity collection;

    public FeedCollectionListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the reference only; the list is not notified here, so the caller must refresh it.
     */
    public void setCollection(FeedCollectionEntity collection) {
        this.collection = collection;
    }

    public FeedCollectionEntity getCollection() {
        return collection;
    }

    @Override
    public int getCount() {
        int i = getFeedCount();
        // Example: 2 feeds give 4 rows (cover, feed, feed, bottom). 0 feeds give 0 rows, so
        // neither cover block shows.
        return i == 0 ? 0 : i + 2; // i + 2: 添加一个头部和一个底部 item
    }

    public int getFeedCount() {
        return collection == null || collection.getFeeds() == null
                ? 0 : collection.getFeeds().size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; rows are read through getFeed or getTimeline instead.
        return null;
    }

    public TimelineEntity getFeed(int position) {
        // Only positions 1 to getFeedCount hold feeds. Position 0 and the last position, which
        // equals getFeedCount + 1, both yield null.
        if (position > 0 && position <= getFeedCount()) {
            return collection.getFeeds().get(position - 1);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        int type = getItemViewType(position);
        switch (type) {
            case TYPE_COVER_TOP:
                view = bindCoverTop(convertView, parent);
                break;
            case TYPE_FEED:
                view = bindFeed(position, convertView, parent);
                break;
            case TYPE_COVER_BOTTOM:
                view = bindCoverBottom(convertView, parent);
                break;
        }

        return view;
    }

    private View bindCoverTop(View convertView, ViewGroup parent) {
        CoverTopHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.sv_item_feed_collection_cover_top, parent, false);
            holder = new CoverTopHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CoverTopHolder) convertView.getTag();
        }

        // Title and cover image are set on every call, including reused views, so the block
        // reflects the current collection.
        holder.titleView.setText(collection.getTitle());
        Picasso.with(activity).load(collection.getImageCover())
                .placeholder(R.drawable.placeholder_2_3).fit().centerCrop().into(holder.coverView);

        return convertView;
    }

    private View bindCoverBottom(View convertView, ViewGroup parent) {
        CoverBottomHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.sv_item_feed_collection_cover_bottom, parent, false);
            holder = new CoverBottomHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CoverBottomHolder) convertView.getTag();
        }

        // Nothing is bound to this block beyond inflating it or reusing it.
        return convertView;
    }

    private View bindFeed(int position, View convertView, ViewGroup parent) {
        FeedItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.sv_item_feed_for_collection, parent, false);
            holder = new FeedItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FeedItemHolder) convertView.getTag();
        }

        // Not null here, because getItemViewType yields TYPE_FEED only for positions 1 to
        // getFeedCount.
        TimelineEntity feed = getFeed(position);

        // Reads image index 0, so every feed must carry at least one content image or get(0)
        // throws.
        Picasso.with(activity).load(ImageUrlUtils.getSizedImageUrl(
                feed.getContent().getImages().get(0).getImageUrl(),
                2
        )).placeholder(R.drawable.placeholder_4_3).fit().centerCrop().into(holder.coverImage);
        holder.nicknameView.setText(feed.getUser().getNickname());
        // Visibility is set in every branch because a reused row may still carry the state of the
        // feed it last showed.
        if (feed.getUser().getAllowDisplayBodyData() == 1) {
            int height = feed.getUser().getHeight();
            int weight = feed.getUser().getWeight();
            // A height and weight that are both 0 count as no body data, and the view is hidden.
            if (height == 0 && weight == 0) {
                holder.bodyDataView.setVisibility(View.GONE);
            } else {
                holder.bodyDataView.setVisibility(View.VISIBLE);
                String bodyDataContent;
                // Worked cases: height 170 with weight 0 shows only the height label formatted
                // with 170. Height 0 with weight 60 shows only the weight label. When both are
                // nonzero, the two labels are joined by two spaces, and the result is prefixed
                // with the bar separator below.
                if (weight == 0) {
                    bodyDataContent = activity.getString(
                            R.string.label_suffix_user_height,
                            height
                    );
                } else {
                    if (height == 0) {
                        bodyDataContent = activity.getString(
                                R.string.label_suffix_user_weight,
                                weight
                        );
                    } else {
                        bodyDataContent = activity.getString(
                                R.string.label_suffix_user_height,
                                height
                        ) + "  " +
                                activity.getString(
                                        R.string.label_suffix_user_weight,
                                        weight
                                );
                    }
                }
                holder.bodyDataView.setText("  |  " + bodyDataContent);
            }
        } else {
            holder.bodyDataView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 整个视图的顶部，即封面
     */
    private class CoverTopHolder {
        private View rootView;
        private TextView titleView;
        private ImageView sourceIconView;
        private TextView sourceView; // 来自
        private TextView descriptionView; // 描述
        private AspectRatioImageView coverView;

        /**
         * Looks up each child view once so that rebinding a reused cover row skips findViewById.
         */
        public CoverTopHolder(View rootView) {
            this.rootView = rootView;
            titleView = (TextView) rootView.findViewById(R.id.tv_title);
            sourceIconView = (ImageView) rootView.findViewById(R.id.iv_from);
            sourceView = (TextView) rootView.findViewById(R.id.tv_from);
            descriptionView = (TextView) rootView.findViewById(R.id.tv_description);
            coverView = (AspectRatioImageView) rootView.findViewById(R.id.iv_cover);
        }
    }

    private class CoverBottomHolder {
        private View rootView;
        private TextView viewOneMoreTimeButton;
        private TextView goToCommunityButton;

        /**
         * Caches the closing block's two button views for reuse through the view tag.
         */
        public CoverBottomHolder(View rootView) {
            this.rootView = rootView;
            viewOneMoreTimeButton = (TextView) rootView.findViewById(R.id.tv_view_one_more_time);
            goToCommunityButton = (TextView) rootView.findViewById(R.id.tv_go_to_community);
        }
    }

    private class FeedItemHolder {
        private View rootView;
        private ImageView coverImage;
        private TextView nicknameView;
        private TextView bodyDataView;

        /**
         * Caches the cover image, nickname and body data views that bindFeed fills on each bind.
         */
        public FeedItemHolder(View rootView) {
            this.rootView = rootView;
            coverImage = (ImageView) rootView.findViewById(R.id.iv_feed_cover);
            nicknameView = (TextView) rootView.findViewById(R.id.tv_user_nickname);
            bodyDataView = (TextView) rootView.findViewById(R.id.tv_body_data);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getCount is 0 when there are no feeds, so whenever rows exist, position 0 and getCount()
        // - 1 differ. With one feed, position 0 is the cover, 1 the feed and 2 the bottom block.
        return position == 0 ? TYPE_COVER_TOP
                : position == getCount() - 1 ? TYPE_COVER_BOTTOM : TYPE_FEED;
    }

    public TimelineEntity getTimeline(int position) {
        // Returns the same result as getFeed, including null for the two cover positions.
        return getFeed(position);
    }
}
