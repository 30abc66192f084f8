/*
 * Backs a RecyclerView feed of timeline cards with an optional trailing footer and a single
 * empty-state row. getItemCount and getItemViewType work out the rows from the items list, the
 * showFooter and loading flags and an optional page limit, and onCreateViewHolder and
 * onBindViewHolder switch on the resulting view type. On card holders, avatar and name taps open
 * the user page and like taps go to OnFeedActionListener, while cover taps go through
 * FeedCoverClickListener. The list helpers edit items in place without notifying the RecyclerView,
 * so a caller must send the matching notify call itself.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.FeedImageTagEntity;
import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.ui.activity.UserPageActivity;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Date;
import java.util.List;

public class BaseFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; onCreateViewHolder and onBindViewHolder switch on
     * these values.
     */
    public final static int TYPE_FEED_CARD = 0;
    public final static int TYPE_FOOTER = TYPE_FEED_CARD + 1;
    public final static int TYPE_NO_DATA = TYPE_FOOTER + 1;
    /**
     * Backing list set by setItems or setData; it is stored by reference, so the editing methods
     * below and any outside changes act on the same list the adapter renders.
     */
    protected List<TimelineEntity> items;
    protected OnFeedActionListener listener;
    protected Context context;
    protected boolean showFooter;
    /**
     * Starts true, so before any data arrives getItemCount reports zero rows instead of the
     * empty-state row.
     */
    protected boolean loading = true;
    private String noDataText;
    private int noDataIconRes;
    /**
     * Layout inflated for the empty-state row; it is read when a no-data holder is created, so a
     * change affects only holders made afterwards.
     */
    private int noDataLayoutRes = R.layout.rv_item_no_data;
    /**
     * Maximum number of card rows shown; 0 means no limit, which is how hasPageLimit reads it.
     */
    private int pageLimit = 0;

    public BaseFeedAdapter(Context context, OnFeedActionListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * The same flag as loading: while more pages may come, the footer shows progress.
     */
    public boolean hasMore() {
        return loading;
    }

    public void setHasMore(boolean hasMore) {
        this.loading = hasMore;
    }

    public List<TimelineEntity> getItems() {
        return items;
    }

    public void setItems(List<TimelineEntity> items) {
        this.items = items;
    }

    public List<TimelineEntity> getData() {
        return items;
    }

    public void setData(List<TimelineEntity> items) {
        this.items = items;
    }

    /**
     * Resets to no limit and returns the new value, which is always 0.
     */
    public int clearPageLimit() {
        pageLimit = 0;
        return pageLimit;
    }

    public boolean hasPageLimit() {
        return pageLimit != 0;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    public void setNoDataText(String emptyText) {
        this.noDataText = emptyText;
    }

    public void setNoDataIcon(int emptyDataIconRes) {
        this.noDataIconRes = emptyDataIconRes;
    }

    public void setNoDataLayout(int noDataLayoutRes) {
        this.noDataLayoutRes = noDataLayoutRes;
    }

    public List<TimelineEntity> getItemList() {
        return items;
    }

    /**
     * Requires items to be non-null, since addAll is called on it directly; no rows are notified
     * here.
     */
    public void appendItems(List<TimelineEntity> list) {
        items.addAll(list);
    }

    /**
     * Puts timelineEntity in place of the first pending item whose create time matches createTime
     * according to TimeUtils.isSameTime, and returns that index; returns -1 when items is null or
     * nothing matches, and the adapter is not notified.
     */
    public int replacePendingItem(TimelineEntity timelineEntity, Date createTime) {
        int index = -1;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isPending() && TimeUtils.isSameTime(items.get(i).getCreateTime(), createTime)) {
                    index = i;
                    items.set(i, timelineEntity);
                    break;
                }
            }
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Unknown view types yield a null holder.
        switch (viewType) {
            case TYPE_FEED_CARD:
                holder = createFeedCardViewHolder(parent);
                break;
            case TYPE_FOOTER:
                holder = createFooterViewHolder(parent);
                break;
            case TYPE_NO_DATA:
                holder = createNoDataViewHolder(parent);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    public RecyclerView.ViewHolder createFeedCardViewHolder(ViewGroup parent) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_feed_card, parent, false);
        return new FeedHolder(itemView);
    }


    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View itemView;
        itemView = LayoutInflater.from(context).inflate(R.layout.rv_item_footer, parent, false);
        return new FooterViewHolder(itemView);
    }

    public RecyclerView.ViewHolder createNoDataViewHolder(ViewGroup parent) {
        View itemView;
        itemView = LayoutInflater.from(context).inflate(noDataLayoutRes, parent, false);
        return new NoDataViewHolder(itemView);
    }

    /**
     * Returns null instead of throwing for a null list or an out-of-range position, such as -1
     * from a detached holder or the footer position just past the last item.
     */
    public TimelineEntity getItem(int position) {
        return (items == null || position < 0 || position >= items.size()) ? null : items.get(position);
    }

    /**
     * Public hook that subclasses can override; indexOfFeed goes through it, while removeByFeedId
     * calls indexOfFeedId directly.
     */
    public int findPosition(long feedId) {
        return indexOfFeedId(feedId);
    }

    /**
     * The adapter position of the feed, as findPosition gives it in this class or a subclass.
     */
    public int indexOfFeed(long feedId) {
        return findPosition(feedId);
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Linear scan that returns the first index whose feed id equals feedId, or -1 for a null or
     * empty list; here list index and adapter position are the same because cards start at
     * position 0.
     */
    protected int indexOfFeedId(long feedId) {
        long count = 0;
        if (items != null) {
            count = items.size();
        }

        if (items == null || count == 0) {
            return -1;
        }

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getFeedId() == feedId) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Removes the first match and returns its former index, or -1 when it is absent; the
     * RecyclerView still has to be notified of the removal at that index.
     */
    public int removeByFeedId(long feedId) {
        int index = indexOfFeedId(feedId);
        if (index >= 0) {
            items.remove(index);
        }
        return index;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The no-data row is not bound here, since NoDataViewHolder sets its text and icon in its
        // constructor.
        int type = getItemViewType(position);

        switch (type) {
            case TYPE_FEED_CARD:
                bindFeedCard((FeedHolder) holder, position);
                break;
            case TYPE_FOOTER:
                bindFooter((FooterViewHolder) holder, position);
                break;
        }
    }

    public void bindFeedCard(FeedHolder holder, int position) {
        // Positions past the list, such as the footer, give null and leave the holder untouched.
        TimelineEntity item = getItem(position);
        if (item == null) {
            return;
        }

        // 设置图片大小
        int width = ScreenUtils.getScreenWidth();
        // Half of the screen width left after the item offset, scaled by 1.3333334; with a 1080 px
        // screen and a 30 px offset this is (1080 - 30) / 2 * 1.3333334 = 700 px.
        float itemWidth = (width - context.getResources().getDimension(R.dimen.max_item_offset_m)) / 2 * 1.3333334F;
        // Card height is that value plus the user-info strip; for example, 700 plus a 60 px strip
        // gives 760 px.
        int itemHeight = (int) (itemWidth + context.getResources().getDimension(R.dimen.max_feed_user_info_height));
        holder.itemView.getLayoutParams().height = itemHeight;

        // When the user is null nothing below runs, so a recycled holder keeps the views of its
        // previous item.
        if (item.getUser() != null) {
            if (!TextUtils.isEmpty(item.getUser().getAvatar())) {
                Picasso.with(context).load(ImageUrlUtils.avatar(item.getUser().getAvatar(), 1))
                        .placeholder(R.drawable.placeholder_avatar)
                        .config(Bitmap.Config.RGB_565)
                        .fit()
                        .into(holder.avatar);
            } else {
                // Cancelling first stops an earlier Picasso load aimed at this recycled view from
                // replacing the placeholder when it finishes.
                Picasso.with(context).cancelRequest(holder.avatar);
                holder.avatar.setImageResource(R.drawable.placeholder_avatar);
            }

            holder.vipBadge.setVisibility(item.getUser().getUserType() == 1 ? View.VISIBLE : View.GONE);

            // A null or empty nickname is shown as an empty string.
            String nickname = TextUtils.isEmpty(item.getUser().getNickname()) ? "" : item.getUser().getNickname();
            holder.nickname.setText(nickname);

            // 判断开关，是否显示身体数据信息
            if (item.getUser().getAllowDisplayBodyData() == 1) {
                int height = item.getUser().getHeight();
                int weight = item.getUser().getWeight();
                // Zero counts as unset for both values: when both are zero the line is hidden, and
                // when one is zero only the other label shows, so height 170 with weight 0 shows
                // only the height label.
                if (height == 0 && weight == 0) {
                    holder.userData.setVisibility(View.GONE);
                } else {
                    holder.userData.setVisibility(View.VISIBLE);
                    String info;
                    if (weight != 0) {
                        if (height != 0) {
                            info = context.getString(R.string.label_suffix_user_height, height) + " "
                                    + context.getString(R.string.label_suffix_user_weight, weight);
                        } else {
                            info = context.getString(R.string.label_suffix_user_weight, weight);
                        }
                    } else {
                        info = context.getString(R.string.label_suffix_user_height, height);
                    }
                    holder.userData.setText(info);
                }
            } else {
                holder.userData.setVisibility(View.GONE);
            }

            // Cover and link icon are updated only when the content types include image; otherwise
            // they keep whatever the holder last showed.
            if (item.getContentTypes().contains("image")) {
                // Null content is treated as having no images; the like and pending state below
                // are still applied to this holder.
                List<ImageEntity> images = item.getContent() == null ? null : item.getContent().getImages();
                if (images != null && images.size() > 0) {
                    // i and j are declared outside their loops so that afterwards j < tags.size()
                    // shows the inner loop stopped on a product tag, and i == images.size() shows
                    // that no image had one.
                    int i;
                    for (i = 0; i < images.size(); i++) {
                        List<FeedImageTagEntity> tags = images.get(i).getImageTags();
                        if (tags != null && tags.size() > 0) {
                            int j;
                            for (j = 0; j < tags.size(); j++) {
                                // A tag counts as a product link when its tag info contains the
                                // feedProductId key.
                                if (tags.get(j).getTagInfo().containsKey("feedProductId")) {
                                    holder.linkIcon.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                            if (j < tags.size()) {
                                break;
                            }

                        }
                    }
                    if (i == images.size()) {
                        holder.linkIcon.setVisibility(View.GONE);
                    }

                    // Only the first image is used as the cover.
                    ImageEntity image = images.get(0);
                    // Pending items load the image URL as a local file path; all other items load
                    // the ImageUrlUtils thumbnail for it.
                    if (item.isPending()) {
                        Picasso.with(context).load(new File(image.getImageUrl()))
                                .placeholder(R.drawable.placeholder_4_3)
                                .config(Bitmap.Config.RGB_565)
                                .fit()
                                .centerCrop()
                                .into(holder.cover);
                    } else {
                        Picasso.with(context).load(ImageUrlUtils.thumbnail(image.getImageUrl(), 1))
                                .placeholder(R.drawable.placeholder_4_3)
                                .config(Bitmap.Config.RGB_565)
                                .fit()
                                .centerCrop()
                                .into(holder.cover);
                    }
                } else {
                    holder.linkIcon.setVisibility(View.GONE);
                    holder.cover.setImageResource(R.drawable.placeholder_4_3);
                }
            }

            // 点赞处理
            holder.zanButton.setSelected(item.isHasZaned());

            // 针对待上传的状态
            if (item.isPending()) {
                // Pending cards turn off cover, avatar and name taps, hide the like button and
                // show the overlay and progress bar; the else branch resets each of these because
                // holders are reused.
                holder.cover.setClickable(false);
                holder.avatar.setClickable(false);
                holder.userNameContainer.setClickable(false);
                holder.zanButton.setVisibility(View.GONE);
                holder.coverLayer.setVisibility(View.VISIBLE);
                holder.uploadProgress.setVisibility(View.VISIBLE);
            } else {
                holder.cover.setClickable(true);
                holder.avatar.setClickable(true);
                holder.userNameContainer.setClickable(true);
                holder.zanButton.setVisibility(View.VISIBLE);
                holder.coverLayer.setVisibility(View.GONE);
                holder.uploadProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Rows are the card count, capped by pageLimit when one is set, plus one footer when
        // showFooter is on; with no data the count is 0 while loading and 1, the empty-state row,
        // otherwise. For example, 5 items with a limit of 3 and a footer give 4 rows.
        int count = 0;
        long dataSize = getDataSize();
        count = dataSize > 0 ? (int) (hasPageLimit() ?
                Math.min(this.pageLimit, items.size()) : items.size()) + (showFooter ? 1 : 0) : (isEmpty() ? 0 : 1);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list at position 0 is the empty-state row; otherwise the last position
        // is the footer only when showFooter is on.
        if ((items == null || items.size() == 0) && position == 0) {
            return TYPE_NO_DATA;
        }
        return position == (getItemCount() - 1) && showFooter ? TYPE_FOOTER :
                TYPE_FEED_CARD;
    }

    public int getDataSize() {
        return items != null ? items.size() : 0;
    }

    private boolean isEmpty() {
        // True only while loading with no data, which suppresses the empty-state row.
        return loading && getDataSize() == 0;
    }

    protected void bindFooter(final FooterViewHolder holder, int position) {
        // Shows the progress bar and loading text while more may come, otherwise the no-more-data
        // text.
        if (loading) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.contentText.setText(R.string.dialog_loading_more);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.contentText.setText(R.string.text_no_more_data);
        }
    }

    /**
     * Receives like taps, including double-tap likes from FeedCoverClickListener, and single taps
     * on the cover.
     */
    public interface OnFeedActionListener {
        void onZanClick(TimelineEntity item, View zanButton);

        void onItemClick(TimelineEntity item);
    }

    /**
     * Looks up the card's views once per inflated layout; avatar, name area and like button share
     * onClick, and the cover gets its own FeedCoverClickListener.
     */
    protected class FeedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RoundedImageView avatar;
        ImageView vipBadge;
        TextView nickname;
        TextView userData;
        ImageView cover;
        View userNameContainer;
        ImageView zanButton;
        ImageView heartView;
        ImageView linkIcon;
        ImageView coverLayer;
        ProgressBar uploadProgress;

        public FeedHolder(View view) {
            super(view);
            avatar = (RoundedImageView) view.findViewById(R.id.riv_avatar);
            vipBadge = (ImageView) view.findViewById(R.id.iv_vip);
            nickname = (TextView) view.findViewById(R.id.tv_user_nickname);
            userData = (TextView) view.findViewById(R.id.tv_user_data);
            cover = (ImageView) view.findViewById(R.id.iv_feed_cover);
            coverLayer = (ImageView) view.findViewById(R.id.iv_cover_layer);
            uploadProgress = (ProgressBar) view.findViewById(R.id.pb_uploading);
            zanButton = (ImageView) view.findViewById(R.id.iv_zan);
            heartView = (ImageView) view.findViewById(R.id.iv_heart);
            linkIcon = (ImageView) view.findViewById(R.id.iv_link);

            userNameContainer = view.findViewById(R.id.user_name_container);
            userNameContainer.setOnClickListener(this);
            avatar.setOnClickListener(this);
            zanButton.setOnClickListener(this);
            cover.setOnClickListener(new FeedCoverClickListener(this, BaseFeedAdapter.this));
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // -1 is RecyclerView.NO_POSITION, given when the holder's item has been removed or
            // layout is pending; such clicks are ignored.
            if (position == -1) {
                return;
            }

            TimelineEntity item = getItem(position);
            if (v.equals(zanButton)) {
                if (listener != null) {
                    listener.onZanClick(item, zanButton);
                }
            } else if (v.equals(avatar) || v.equals(userNameContainer)) {
                UserPageActivity.start(context, item.getUserId());
            }

        }
    }

    protected class FooterViewHolder extends RecyclerView.ViewHolder {

        View progressBar;
        TextView contentText;

        public FooterViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progress_bar);
            contentText = (TextView) view.findViewById(R.id.tv_content);
        }

    }

    /**
     * Applies the custom text and icon at construction only when they were set, otherwise the
     * layout's own text and icon stay; values set later do not reach existing holders.
     */
    public class NoDataViewHolder extends RecyclerView.ViewHolder {
        private TextView tipText;
        private ImageView iconView;

        public NoDataViewHolder(View view) {
            super(view);
            tipText = (TextView) view.findViewById(R.id.tv_no_data_tip);
            iconView = (ImageView) view.findViewById(R.id.iv_no_data);

            if (noDataText != null) {
                tipText.setText(noDataText);
            }
            if (noDataIconRes != 0) {
                iconView.setImageResource(noDataIconRes);
            }
        }
    }


}
