/*
 * Feeds a RecyclerView that shows one topic and its comments as a single flat list. The topic body
 * is at position 0, followed by one row per topic image, a comment-count header, one row per
 * loaded comment, and a last row. That last row is a load-more footer, or an empty placeholder
 * when there are no comments. All position arithmetic comes from getImageCount() and
 * getPostCount(), so getItemCount, getItemViewType, getImageItem, getPostItem, addPost and
 * removePost must change together. A null topic yields zero rows, and row clicks go to an
 * OnItemActionListener, except comment thumbnails, which open the preview screen directly.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.callback.PositionListener;
import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.model.TopicEntity;
import com.torbevo.max.model.TopicPostEntity;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.FollowManager;
import com.torbevo.max.ui.activity.PreviewImageActivity;
import com.torbevo.max.ui.widget.LinearDividerDecoration;
import com.torbevo.max.ui.widget.aspectratio.AspectRatioImageView;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import org.ocpsoft.prettytime.PrettyTime;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailAdapter extends RecyclerView.Adapter {
    /**
     * Receives user, image, like and long-press events; each holder checks it for null before
     * calling, so it may be left unset.
     */
    private OnItemActionListener listener;

    /**
     * onImageClick receives the index within the topic's images, not the adapter position;
     * onZanClick receives the comment's tp id only after the like is already shown in the row.
     */
    public interface OnItemActionListener {
        void onUserClick(long userId);
        void onImageClick(int position, ArrayList<String> images);
        void onZanClick(long postId);
        void onCommentLongClick(TopicPostEntity post);
    }

    /**
     * Row kinds in top-to-bottom order; EMPTY and FOOTER compete for the same last slot, chosen by
     * whether any comments are loaded.
     */
    private static final int TYPE_CONTENT = 0,
            TYPE_IMAGE = 1,
            TYPE_COMMENT_HEADER = 2,
            TYPE_COMMENT = 3,
            TYPE_EMPTY = 4,
            TYPE_FOOTER = 5;
    /**
     * Only affects the footer row: true shows the progress bar, false shows the no-more-comments
     * text.
     */
    private boolean hasMore = true;
    Activity activity;
    private TopicEntity topic;
    /**
     * Taken from the topic's content in setTopic; null counts as zero image rows.
     */
    private List<ImageEntity> images;
    /**
     * Null counts as zero comment rows, but appendPosts and addPost need a list set by setPosts
     * first.
     */
    private List<TopicPostEntity> posts;
    /**
     * Reused for every bind of the topic's relative publish time.
     */
    private PrettyTime prettyTimeFormatter;

    public TopicDetailAdapter(Activity activity) {
        this.activity = activity;
        this.prettyTimeFormatter = new PrettyTime();
    }

    /**
     * Also takes the content's image list, which fixes how many image rows follow the body;
     * topic.getContent() must not be null, and no notify is sent here.
     */
    public void setTopic(TopicEntity topic) {
        this.topic = topic;
        images = topic.getContent().getImages();
    }

    public TopicEntity getTopic() {
        return topic;
    }

    /**
     * Keeps the given list object, so appendPosts, addPost and removePost change the caller's list
     * as well; no notify is sent.
     */
    public void setPosts(List<TopicPostEntity> posts) {
        this.posts = posts;
    }

    public void appendPosts(List<TopicPostEntity> newPosts) {
        posts.addAll(newPosts);
    }

    /**
     * Returns the adapter position the new comment takes, computed before adding. Comments start
     * at getImageCount() + 2, so with 2 images and 3 comments it returns 7, the slot the footer
     * held; the footer moves to 8. With no comments it returns the slot the empty row held.
     */
    public int addPost(TopicPostEntity post) {
        int adapterPosition = getPostCount() + getImageCount() + 2;
        posts.add(post);

        return adapterPosition;
    }

    /**
     * Removes the first comment whose tp id matches and returns the adapter position it held: its
     * index plus getImageCount() + 2, so index 1 with 2 images gives 5. If none matches, nothing
     * is removed and postPosition stays -1, giving getImageCount() + 1.
     */
    public int removePost(long postId) {
        int postPosition = -1;

        for (int i = 0; i < getPostCount(); i++) {
            if (posts.get(i).getTpId() == postId) {
                postPosition = i;
                posts.remove(i);
                // Stopping right after the removal keeps the loop from reading indices that have
                // just shifted.
                break;
            }
        }

        return postPosition + getImageCount() + 2;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder = null;

        // Each type from getItemViewType gets its own layout and holder class.
        switch (type) {
            case TYPE_CONTENT:
                holder = createContentHolder(parent);
                break;
            case TYPE_IMAGE:
                holder = createImageHolder(parent);
                break;
            case TYPE_COMMENT_HEADER:
                holder = createCommentHeaderHolder(parent);
                break;
            case TYPE_COMMENT:
                holder = createCommentHolder(parent);
                break;
            case TYPE_EMPTY:
                holder = createEmptyHolder(parent);
                break;
            case TYPE_FOOTER:
                holder = createFooterHolder(parent);
                break;
        }

        return holder;
    }

    private RecyclerView.ViewHolder createContentHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.rv_item_topic_detail_content, parent, false);
        return new TopicHeaderHolder(view);
    }

    private RecyclerView.ViewHolder createImageHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.rv_item_topic_detail_image, parent, false);
        return new ImageHolder(view);
    }

    private RecyclerView.ViewHolder createCommentHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.rv_item_topic_detail_comment_header, parent, false);
        return new CommentHeaderHolder(view);
    }

    private RecyclerView.ViewHolder createCommentHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.rv_item_comment, parent, false);
        return new CommentHolder(view);
    }

    private RecyclerView.ViewHolder createEmptyHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.rv_item_no_comment, parent, false);
        return new EmptyCommentHolder(view);
    }

    private RecyclerView.ViewHolder createFooterHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.rv_item_footer, parent, false);
        return new FooterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same type used in onCreateViewHolder, so each cast matches the holder
        // made for that type; the empty row has nothing to bind.
        switch (getItemViewType(position)) {
            case TYPE_CONTENT:
                bindContent((TopicHeaderHolder) holder);
                break;
            case TYPE_IMAGE:
                bindImage((ImageHolder) holder, position);
                break;
            case TYPE_COMMENT_HEADER:
                bindCommentHeader((CommentHeaderHolder) holder);
                break;
            case TYPE_COMMENT:
                bindComment((CommentHolder) holder, position);
                break;
            case TYPE_FOOTER:
                bindFooter((FooterHolder) holder);
                break;
            case TYPE_EMPTY:
                break;
        }
    }

    /**
     * Title and description are always set; the author block (avatar, badge, nickname, time,
     * follow button) is filled only when the topic has a user and is otherwise left as it was.
     */
    private void bindContent(TopicHeaderHolder holder) {
        holder.titleText.setText(topic.getTitle());

        final UserEntity user = topic.getUser();

        if (user != null) {
            Picasso.with(activity)
                    .load(ImageUrlUtils.avatarUrl(user.getAvatar(), 1))
                    .placeholder(R.drawable.placeholder_avatar)
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .into(holder.avatarView);
            // A user type of 1 shows the VIP badge; any other value hides it.
            holder.vipIcon.setVisibility(
                    user.getUserType() == 1 ? View.VISIBLE : View.GONE);
            holder.nicknameText.setText(user.getNickname());
            // PrettyTime turns the creation time into a relative phrase, which is placed into a
            // string resource.
            holder.pubTimeOrUserDataText.setText(
                    activity.getString(R.string.label_suffix_pub_time,
                            prettyTimeFormatter.format(topic.getCreateTime())));
            // The button's current state is set before its clicks are wired; the callback writes
            // the new follow state back onto the user entity.
            FollowManager.getInstance().updateFollowButton(activity, holder.followText, user);
            FollowManager.getInstance().bindFollowButton(activity, holder.followText, user,
                    new FollowManager.FollowListener() {
                        @Override
                        public void onFollowChanged(boolean hasFollowed) {
                            user.setHasFollowed(hasFollowed);
                        }
                    });
        }

        holder.descriptionText.setText(topic.getContent().getText());
    }

    private void bindImage(ImageHolder holder, int position) {
        ImageEntity image = getImageItem(position);
        // The holder's root view is the AspectRatioImageView itself, and its ratio comes from the
        // image's recorded width and height.
        AspectRatioImageView imageView = (AspectRatioImageView) holder.itemView;
        imageView.setAspectRatio(image.getImageWidth(), image.getImageHeight());
        Picasso.with(activity)
                .load(ImageUrlUtils.imageUrl(image.getImageUrl(), 3))
                .config(Bitmap.Config.RGB_565)
                .into(imageView);
    }

    private void bindCommentHeader(CommentHeaderHolder holder) {
        holder.commentCountText.setText(
                activity.getString(R.string.label_comment_count, topic.getPostCount()));
    }

    private void bindComment(CommentHolder holder, int position) {
        // Every avatar, badge and name view is set on both branches, so a recycled holder never
        // keeps another comment's author.
        TopicPostEntity post = getPostItem(position);
        UserEntity user = post.getUser();

        if (user != null) {
            if (!TextUtils.isEmpty(user.getAvatar())) {
                String url = ImageUrlUtils.avatarUrl(user.getAvatar(), 1);
                Picasso.with(activity)
                        .load(url)
                        .placeholder(R.drawable.placeholder_avatar)
                        .config(Bitmap.Config.RGB_565)
                        .fit()
                        .into(holder.avatarView);
            } else {
                // Cancels any load still pending for this recycled view, so it cannot replace the
                // placeholder afterwards.
                Picasso.with(activity).cancelRequest(holder.avatarView);
                holder.avatarView.setImageResource(R.drawable.placeholder_avatar);
            }

            holder.vipIcon.setVisibility(user.getUserType() == 1
                    ? View.VISIBLE : View.GONE);

            String nickname = TextUtils.isEmpty(user.getNickname())
                    ? ""
                    : user.getNickname();
            holder.nicknameText.setText(nickname);
        } else {
            Picasso.with(activity).cancelRequest(holder.avatarView);
            holder.avatarView.setImageResource(R.drawable.placeholder_avatar);
            holder.vipIcon.setVisibility(View.GONE);
            holder.nicknameText.setText("");
        }

        int zanCount = post.getZanCount();
        // A count of 0 or below shows no number and no icon padding; a count of 3 shows "3" with
        // 5dp padding.
        holder.zanText.setText(zanCount > 0 ? String.valueOf(zanCount) : "");
        holder.zanText.setCompoundDrawablePadding(zanCount > 0 ? ScreenUtils.dp(5.0F) : 0);
        holder.zanText.setSelected(post.isHasZaned());
        // Once liked, the button takes no more clicks, so the same comment cannot be liked again
        // from this row.
        holder.zanText.setClickable(!post.isHasZaned());
        holder.pubTimeText.setText(TimeUtils.formatDateAndTime(post.getCreateTime()));
        holder.contentText.setText(post.getContent().getText());

        List<ImageEntity> postImages = post.getContent().getImages();

        // Comment images go to the holder's own horizontal adapter; with none the strip is hidden,
        // so a recycled row never shows old thumbnails.
        if (postImages != null && postImages.size() > 0) {
            holder.imagesRecycler.setVisibility(View.VISIBLE);
            holder.imageAdapter.setImages(postImages);
            holder.imageAdapter.notifyDataSetChanged();
        } else {
            holder.imagesRecycler.setVisibility(View.GONE);
        }
    }

    private void bindFooter(FooterHolder holder) {
        if (hasMore) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(
                    activity.getResources().getString(R.string.text_no_more_comments));
        }
    }

    private ImageEntity getImageItem(int position) {
        // Position 0 is the topic body, so row 1 maps to images index 0.
        return images.get(position - 1);
    }

    private TopicPostEntity getPostItem(int position) {
        // Comments start after the body, the images and the header: with 2 images, position 4 maps
        // to posts index 0.
        return posts.get(position - getImageCount() - 2);
    }

    @Override
    public int getItemCount() {
        // The body, the comment header and the last footer-or-empty row add 3 to the image and
        // comment rows; 2 images and 3 comments give 8 rows.
        return topic == null ? 0 : getImageCount() + getPostCount() + 3;
    }

    public int getImageCount() {
        return this.images != null ? this.images.size() : 0;
    }

    public int getPostCount() {
        return this.posts != null ? this.posts.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in order: 0 is the body, 1 to imageCount are images, imageCount + 1 is the
        // header, the last row is the footer or empty row, and anything between is a comment. With
        // 2 images and no comments: 0 body, 1–2 images, 3 header, 4 empty.
        return position == 0
                ? TYPE_CONTENT
                : (
                        (position > 0 && position < getImageCount() + 1)
                                ? TYPE_IMAGE
                                : ((position == getImageCount() + 1)
                                        ? TYPE_COMMENT_HEADER
                                        : ((position == getItemCount() - 1)
                                                ? (getPostCount() > 0
                                                        ? TYPE_FOOTER
                                                        : TYPE_EMPTY)
                                                : TYPE_COMMENT)));
    }

    /**
     * Only the avatar has a click listener; tapping it reports the topic's user id.
     */
    private class TopicHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleText,
                nicknameText,
                pubTimeOrUserDataText,
                followText,
                descriptionText;
        private ImageView vipIcon;
        private RoundedImageView avatarView;

        public TopicHeaderHolder(View itemView){
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            avatarView = (RoundedImageView) itemView.findViewById(R.id.riv_avatar);
            vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_nickname);
            pubTimeOrUserDataText = (TextView) itemView.findViewById(R.id.tv_pub_time_or_user_data);
            followText = (TextView) itemView.findViewById(R.id.tv_follow);
            descriptionText = (TextView) itemView.findViewById(R.id.tv_description);
            avatarView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v){
            if (v.equals(avatarView)) {
                if (listener != null) {
                    listener.onUserClick(topic.getUserId());
                }
            }
        }
    }

    /**
     * The whole row is the click target. It reports the image index (adapter position minus the
     * body row) along with every topic image URL, taken straight from the entities.
     */
    private class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int adapterPosition = getAdapterPosition();

            // NO_POSITION means the row is no longer tied to an adapter position, for example
            // after a removal, so the click is dropped.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                if (v.equals(itemView)) {
                    ArrayList<String> imageUrls = new ArrayList<>();

                    for (ImageEntity image : images) {
                        imageUrls.add(image.getImageUrl());
                    }

                    if (listener != null) {
                        listener.onImageClick(adapterPosition - 1, imageUrls);
                    }
                }
            }
        }
    }

    private class CommentHeaderHolder extends RecyclerView.ViewHolder {
        private TextView commentCountText;

        public CommentHeaderHolder(View itemView){
            super(itemView);
            commentCountText = (TextView) itemView.findViewById(R.id.tv_comment_count);
        }
    }

    /**
     * One comment row with a nested horizontal image strip. Avatar and like clicks and long
     * presses look up their comment through getPostItem when they happen, so they follow the row's
     * current position.
     */
    class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private static final int IMAGE_SPAN_COUNT = 3;
        /**
         * Field initializers run after super() and before the constructor body, so these are ready
         * for the height calculation below.
         */
        private final int horizontalPadding = ScreenUtils.dp(20.0F);
        private final int imageSpacing = ScreenUtils.dp(2.0F);
        RoundedImageView avatarView;
        ImageView vipIcon;
        TextView nicknameText,
                zanText,
                pubTimeText,
                contentText,
                replyToContentText;
        RecyclerView imagesRecycler;
        ImageAdapter imageAdapter;

        public CommentHolder(View itemView) {
            super(itemView);
            avatarView = (RoundedImageView) itemView.findViewById(R.id.riv_avatar);
            vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_nickname);
            zanText = (TextView) itemView.findViewById(R.id.tv_zan_count);
            pubTimeText = (TextView) itemView.findViewById(R.id.tv_pub_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            imagesRecycler = (RecyclerView) itemView.findViewById(R.id.rv_images);
            replyToContentText = (TextView) itemView.findViewById(R.id.tv_reply_to_content);
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) imagesRecycler.getLayoutParams();
            // Makes the strip one cell high, where a cell is a third of the width left after the
            // left margin, the padding and two gaps. If the screen is 1080, the margin 150, the
            // padding 60 and the spacing 6, this gives (1080 - 150 - 60 - 12) / 3 = 286.
            params.height = (ScreenUtils.screenWidth() - params.leftMargin
                    - horizontalPadding
                    - imageSpacing * 2) / IMAGE_SPAN_COUNT;
            imageAdapter = new ImageAdapter(activity);
            imagesRecycler.setLayoutManager(
                    new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            imagesRecycler.setAdapter(imageAdapter);
            imagesRecycler.addItemDecoration(new LinearDividerDecoration(imageSpacing, 0));
            this.itemView.setOnLongClickListener(this);
            avatarView.setOnClickListener(this);
            zanText.setOnClickListener(this);
            // A tapped thumbnail opens the preview screen at the tapped index, with all of this
            // comment's image URLs, without using the adapter listener.
            imageAdapter.setListener(new PositionListener() {
                @Override
                public void onPositionSelect(int position) {
                    ArrayList<String> imageStrings = new ArrayList<>();

                    for (ImageEntity image : imageAdapter.getImages()) {
                        imageStrings.add(image.getImageUrl());
                    }

                    PreviewImageActivity.start(activity, imageStrings, position);
                }
            });
        }

        @Override
        public void onClick(View v){
            int adapterPosition = getAdapterPosition();

            if (adapterPosition != RecyclerView.NO_POSITION) {
                // Looking the comment up at click time rather than at bind time keeps rows correct
                // after insertions or removals above them.
                TopicPostEntity post = getPostItem(adapterPosition);

                if (v.equals(avatarView)) {
                    if (listener != null && post.getUser() != null) {
                        listener.onUserClick(post.getUser().getUserId());
                    }
                } else if (v.equals(zanText)) {
                    //Optimistic updating
                    post.setZanCount(post.getZanCount() + 1);
                    post.setHasZaned(true);
                    zanText.setSelected(true);
                    zanText.setClickable(false);
                    zanText.setText(String.valueOf(post.getZanCount()));
                    zanText.setCompoundDrawablePadding(ScreenUtils.dp(5.0F));

                    // The listener gets only the id; the entity and the view already show the
                    // like, and a later rebind reads the same updated entity.
                    if (listener != null) {
                        listener.onZanClick(post.getTpId());
                    }
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Always returns true, so the long press is consumed even when the row has no
            // position.
            int adapterPosition = getAdapterPosition();

            if (adapterPosition != RecyclerView.NO_POSITION) {
                TopicPostEntity post = getPostItem(adapterPosition);

                if (v.equals(itemView)) {
                    if (listener != null) {
                        listener.onCommentLongClick(post);
                    }
                }
            }

            return true;
        }
    }

    /**
     * A row with no bound data, shown in place of the footer when no comments are loaded.
     */
    private class EmptyCommentHolder extends RecyclerView.ViewHolder {
        public EmptyCommentHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Its two views are switched by bindFooter according to hasMore.
     */
    private class FooterHolder extends RecyclerView.ViewHolder {
        View progressBar;
        TextView contentText;

        public FooterHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_bar);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Redraws every row; setTopic, setPosts, appendPosts, addPost, removePost and setHasMore do
     * not notify on their own.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
