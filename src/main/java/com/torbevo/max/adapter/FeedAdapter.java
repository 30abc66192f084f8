/*
 * Binds a list of timeline entries to RecyclerView rows, choosing a video or an image-feed layout
 * for each entry from its content types. Image rows show the author, a follow button, a paged
 * image gallery, like and reply counts and up to two latest replies. Clicks, like toggles, follow
 * changes, image taps and reply-name taps go to small listener objects that hold the adapter or
 * the holder. The items list is held by reference, and the remove and replace helpers change it
 * without notifying the view, so callers pair them with a notify call. One stored integer serves
 * as both the video position and the local merge count.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.model.PostEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.FollowManager;
import com.torbevo.max.service.ZanManager;
import com.torbevo.max.ui.activity.FeedDetailActivity;
import com.torbevo.max.ui.activity.UserPageActivity;
import com.torbevo.max.ui.widget.aspectratio.AspectRatioTXCloudVideoView;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import org.ocpsoft.prettytime.PrettyTime;

import java.util.Date;
import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; both switches must stay in step with it.
     */
    public static final int TYPE_FEED = 0;
    public static final int TYPE_VIDEO = 1;
    protected Activity activity;
    protected List<TimelineEntity> items;

    /**
     * Backs both isEnabled and hasMore, so setting either one changes the other.
     */
    protected boolean enabled = true;
    /**
     * Shared formatter that turns each entry's create time into relative text for the time label.
     */
    protected PrettyTime prettyTime = new PrettyTime();
    /**
     * Zero means unset: hasVideoPosition is false at 0, so a real position of 0 cannot be told
     * apart from none. It is also read and written as the local count.
     */
    private int videoPosition = 0;

    public FeedAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<TimelineEntity> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself, not a copy, and does not notify; removeByFeedId and
     * replacePendingItem later change this same list, and a notify call must follow before the
     * view shows new data.
     */
    public void setItems(List<TimelineEntity> items) {
        this.items = items;

    }

    public List<TimelineEntity> getData() {
        return items;
    }

    /**
     * Same assignment as setItems, also without notifying.
     */
    public void setData(List<TimelineEntity> items) {
        this.items = items;
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The same flag as enabled: load-more stays on while more pages may come.
     */
    public boolean hasMore() {
        return enabled;
    }

    public void setHasMore(boolean hasMore) {
        this.enabled = hasMore;
    }

    /**
     * Clears the shared value, which also clears the local count, and always returns 0.
     */
    public int resetVideoPosition() {
        this.videoPosition = 0;
        return videoPosition;
    }

    public boolean hasVideoPosition() {
        return videoPosition != 0;
    }

    public int getVideoPosition() {
        return videoPosition;
    }

    public void setVideoPosition(int videoPosition) {
        this.videoPosition = videoPosition;
    }

    /**
     * The follow feed keeps its merge count in the same stored position, under this name.
     */
    public boolean hasLocalCount() {
        return hasVideoPosition();
    }

    public int getLocalCount() {
        return getVideoPosition();
    }

    public void setLocalCount(int localCount) {
        setVideoPosition(localCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for a view type other than the two constants; getItemViewType only yields
        // those two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_FEED:
                holder = createFeedViewHolder(parent);
                break;
            case TYPE_VIDEO:
                holder = createVideoViewHolder(parent);
                break;
        }

        return holder;
    }

    private RecyclerView.ViewHolder createFeedViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_feed_large, parent, false);
        return new FeedViewHolder(view);
    }

    private RecyclerView.ViewHolder createVideoViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_video, parent, false);
        return new VideoViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same type that created the holder, so each cast matches the holder
        // class built in onCreateViewHolder.
        switch (getItemViewType(position)) {
            case TYPE_FEED:
                bindFeedViewHolder((FeedViewHolder) holder, position);
                break;
            case TYPE_VIDEO:
                bindVideoViewHolder((VideoViewHolder) holder, position);
                break;
        }
    }

    /**
     * Inner rather than static, so it can reach the adapter's activity and items; listeners built
     * on a click get this holder, and through it the adapter.
     */
    class FeedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RoundedImageView avatarView;
        private TextView nicknameView;
        ViewPager imagePager;
        FeedListImagePagerAdapter imagesAdapter;
        private TextView followView;
        private TextView zanCountView;
        private TextView commentCountView;
        private TextView firstCommentView;
        private TextView secondCommentView;
        private TextView viewAllCommentView;
        private TextView pubTimeView;
        private ImageView vipIcon;

        public FeedViewHolder(View view) {
            super(view);
            avatarView = (RoundedImageView) view.findViewById(R.id.riv_avatar);
            vipIcon = (ImageView) view.findViewById(R.id.iv_vip);
            nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
            pubTimeView = (TextView) view.findViewById(R.id.tv_pub_time_or_user_data);
            followView = (TextView) view.findViewById(R.id.tv_follow);
            imagePager = (ViewPager) view.findViewById(R.id.vp_feed_images);
            zanCountView = (TextView) view.findViewById(R.id.tv_zan_count);
            commentCountView = (TextView) view.findViewById(R.id.tv_comment_count);
            firstCommentView = (TextView) view.findViewById(R.id.tv_comment_1);
            secondCommentView = (TextView) view.findViewById(R.id.tv_comment_2);
            viewAllCommentView = (TextView) view.findViewById(R.id.tv_view_all_comment);

            // A tap anywhere on the row opens the detail page; the avatar, name, like and comment
            // views get their own handling in onClick.
            view.setOnClickListener(this);
            avatarView.setOnClickListener(this);
            nicknameView.setOnClickListener(this);
            zanCountView.setOnClickListener(this);
            commentCountView.setOnClickListener(this);
        }

        // The adapter this holder belongs to
        FeedAdapter getAdapter() {
            return FeedAdapter.this;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives -1 when the holder is no longer tied to an item, such as
            // after a removal that has not been laid out yet; the click is dropped then.
            int position = getAdapterPosition();
            if (position == -1) {
                return;
            }
            TimelineEntity entry = getItem(position);

            // Each check compares the clicked view with a stored view; the row and the comment
            // count both open the detail page, with a different last argument.
            if (v.equals(itemView)) {
                FeedDetailActivity.start(activity, entry.getFeedId(),
                        entry.getTraceId(), "common");
            } else if (v.equals(avatarView) || v.equals(nicknameView)) {
                UserPageActivity.start(activity, entry.getUserId());
            } else if (v.equals(zanCountView)) {
                // The like toggle gets the count view and a fresh FeedActionListener bound to this
                // holder, which rebinds the row by feed id if the change is rolled back.
                ZanManager.getInstance().toggleZan(activity, entry, zanCountView,
                        new FeedActionListener(this), -1);
            } else if (v.equals(commentCountView)) {
                FeedDetailActivity.start(activity, entry.getFeedId(),
                        entry.getTraceId(), "comment");
            }
        }
    }

    /**
     * Fills every view of a recycled image row from the entry at this position; each branch sets
     * or clears each field, so nothing from a previous entry shows through.
     */
    private void bindFeedViewHolder(FeedViewHolder holder, int position) {
        TimelineEntity entry = getItem(position);
        UserEntity author = entry.getUser();
        if (null != author) {
            Picasso.with(activity).load(ImageUrlUtils.getResizedUrl(author.getAvatar(), 1))
                    .placeholder(R.drawable.placeholder_avatar).fit().into(holder.avatarView);
            holder.vipIcon.setVisibility(entry.getUser().getUserType() == 1 ? View.VISIBLE : View.GONE);
            holder.nicknameView.setText(author.getNickname());
            holder.pubTimeView.setText(prettyTime.format(entry.getCreateTime()));
            holder.followView.setVisibility(View.VISIBLE);
            // The follow listener writes the new follow state into this author object.
            FollowManager.getInstance().bindFollowButton(activity, holder.followView, author,
                    new FeedFollowListener(this, author));
        } else {
            // Cancels any Picasso load still pending for this recycled view, so an earlier row's
            // avatar cannot land after the placeholder is set.
            Picasso.with(activity).cancelRequest(holder.avatarView);
            holder.avatarView.setImageResource(R.drawable.placeholder_avatar);
            holder.vipIcon.setVisibility(View.GONE);
            holder.nicknameView.setText("");
            holder.pubTimeView.setText("");
            holder.followView.setVisibility(View.GONE);
        }

        // Needs at least one image: an empty list makes get(0) throw, and the first image's type
        // sets the pager height for all pages.
        List<ImageEntity> images = entry.getContent().getImages();
        int type = ImageUrlUtils.getImageType(images.get(0));
        if (type == 1) {
            // Image type 1 gets a taller 3:4 pager
            holder.imagePager.getLayoutParams().height =
                    (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(20.0F) * 2)
                            * 1.3333334F);

        } else {
            // Square pager: screen width less 20dp on each side, e.g. 1080 - 2*60 = 960 px when
            // dpToPx(20) is 60; type 1 above gives 960 * 1.3333334 = 1280 px.
            holder.imagePager.getLayoutParams().height = ScreenUtils.getScreenWidth()
                    - ScreenUtils.dpToPx(20.0F) * 2;
        }

        // A new pager adapter is built on each bind; compact mode follows whether the entry is
        // still pending, and image taps go to a listener that holds this entry.
        holder.imagesAdapter = new FeedListImagePagerAdapter(type, images);
        holder.imagesAdapter.setCompact(entry.isPending());
        holder.imagesAdapter.setListener(new FeedImageClickListener(this, entry));
        holder.imagePager.setAdapter(holder.imagesAdapter);
        // Drops the listener added by a previous bind of this recycled holder, so only one
        // PagerChangeListener fires per page change.
        holder.imagePager.clearOnPageChangeListeners();
        holder.imagePager.addOnPageChangeListener(new PagerChangeListener(this, holder));

        holder.zanCountView.setText(String.valueOf(entry.getZanCount()));
        // The selected state marks whether the current user has liked the entry.
        holder.zanCountView.setSelected(entry.isHasZaned());
        holder.commentCountView.setText(String.valueOf(entry.getReplyCount()));

        List<PostEntity> latestReplies = entry.getLatestReplies();
        // At most the first two latest replies are shown; a null list counts as none.
        int commentCount = (latestReplies != null ? latestReplies.size() : 0);

        if (commentCount == 0) {
            holder.firstCommentView.setVisibility(View.GONE);
            holder.secondCommentView.setVisibility(View.GONE);
        } else {
            PostEntity firstPost = latestReplies.get(0);
            UserEntity firstReplyUser = firstPost.getUser();

            final String firstReplyUserName = firstReplyUser.getNickname();
            // The text is the nickname, a full-width colon and the body; the clickable span covers
            // only the nickname, from 0 to its length, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from
            // growing.
            SpannableString nickSpan = new SpannableString(
                    firstReplyUserName + "：" + firstPost.getBody());
            nickSpan.setSpan(new FirstReplyUserSpan(this, activity, R.color.max_c6_accent_pink, firstReplyUser),
                    0, firstReplyUserName.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.firstCommentView.setText(nickSpan);
            holder.firstCommentView.setVisibility(View.VISIBLE);
            // LinkMovementMethod is what lets a TextView pass taps on to its ClickableSpan.
            holder.firstCommentView.setMovementMethod(new LinkMovementMethod());

            // The second reply uses the same layout; with only one reply the second line is
            // hidden.
            if (commentCount > 1) {
                PostEntity secondPost = latestReplies.get(1);
                UserEntity secondReplyUser = secondPost.getUser();

                final String secondReplyUserName = secondReplyUser.getNickname();
                nickSpan = new SpannableString(secondReplyUserName + "：" + secondPost.getBody());
                nickSpan.setSpan(new SecondReplyUserSpan(this, activity, R.color.max_c6_accent_pink, secondReplyUser),
                        0, secondReplyUserName.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.secondCommentView.setText(nickSpan);
                holder.secondCommentView.setVisibility(View.VISIBLE);
                holder.secondCommentView.setMovementMethod(new LinkMovementMethod());
            } else {
                holder.secondCommentView.setVisibility(View.GONE);
            }
        }

        boolean viewAll;
        // Example: replyCount 5 with two latest replies shows the link; replyCount 2, or 5 with
        // one latest reply, hides it.
        if (entry.getReplyCount() <= 2 || commentCount < 2) {
            // 小于3条评论或只有一条或没有评论,不显示查看全文
            viewAll = false;
        } else {
            viewAll = true;
        }

        holder.viewAllCommentView.setVisibility(viewAll ? View.VISIBLE : View.GONE);
    }

    private class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RoundedImageView avatarView;
        private AspectRatioTXCloudVideoView videoView;
        private TextView followView;
        private TextView zanCountView;
        private TextView commentCountView;
        private TextView firstCommentView;
        private TextView secondCommentView;
        private TextView viewAllCommentView;
        private TextView pubTimeView;
        private TextView nicknameView;

        public VideoViewHolder(View view) {
            super(view);
            avatarView = (RoundedImageView) view.findViewById(R.id.riv_avatar);
            nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
            pubTimeView = (TextView) view.findViewById(R.id.tv_pub_time);
            followView = (TextView) view.findViewById(R.id.tv_follow);
            videoView = (AspectRatioTXCloudVideoView) view.findViewById(R.id.video_view);
            zanCountView = (TextView) view.findViewById(R.id.tv_zan_count);
            commentCountView = (TextView) view.findViewById(R.id.tv_comment_count);
            firstCommentView = (TextView) view.findViewById(R.id.tv_comment_1);
            secondCommentView = (TextView) view.findViewById(R.id.tv_comment_2);
            viewAllCommentView = (TextView) view.findViewById(R.id.tv_view_all_comment);

        }

        @Override
        public void onClick(View v) {

        }
    }

    private void bindVideoViewHolder(VideoViewHolder holder, int position) {

    }


    /**
     * Linear scan for the first entry with this feed id; returns -1 when the list is null, empty
     * or has no match.
     */
    protected int indexOfFeedId(long feedId) {
        if (items == null || items.size() == 0) {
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
     * Removes the entry from the shared list and returns its former index, or -1 when absent; the
     * view is not notified here, so the caller should follow with notifyItemRemoved at that index.
     */
    public int removeByFeedId(long feedId) {
        int index = indexOfFeedId(feedId);
        if (index >= 0) {
            items.remove(index);
        }

        return index;
    }

    /**
     * Swaps the first pending entry whose create time matches originDate, as TimeUtils.isSameTime
     * judges it, for the given entry; returns its index or -1 and leaves notifying to the caller.
     */
    public int replacePendingItem(TimelineEntity entry, Date originDate) {
        int index = -1;
        if (null != items) {
            for (int i = 0; i < items.size(); i++) {
                TimelineEntity anEntry = items.get(i);
                if (anEntry.isPending()
                        && TimeUtils.isSameTime(anEntry.getCreateTime(), originDate)) {
                    items.set(i, entry);
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    @Override
    public int getItemCount() {
        // Zero while no list has been set.
        return countItems();
    }

    public int countItems() {
        return items != null ? items.size() : 0;
    }

    /**
     * No null or range check: items must be set and position must be below countItems.
     */
    public TimelineEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry whose content types include "video" gets the video layout; every other entry
        // gets the image layout.
        TimelineEntity entry = getItem(position);
        return entry.getContentTypes().contains("video") ? TYPE_VIDEO : TYPE_FEED;
    }

    /**
     * Same first-match scan as indexOfFeedId, but public so FeedActionListener can map a feed id
     * back to a row; the loop is bounded by countItems, so a null list gives -1.
     */
    public int findFeedIndex(long feedId) {
        int index = -1;
        for (int i = 0; i < countItems(); i++) {
            if (items.get(i).getFeedId() == feedId) {
                index = i;
                break;
            }
        }

        return index;
    }

}
