/*
 * Builds a single RecyclerView list for a video page from one video, its products and its comment
 * posts. getItemViewType maps positions onto a fixed layout: a video row, product rows, a comment
 * header, comment rows, then one closing row that is either a no-comment notice or a loading
 * footer. onCreateViewHolder and onBindViewHolder dispatch on that type to the matching create and
 * bind helpers. getProduct and getPost turn a list position back into an index into their lists,
 * so they must agree with getItemViewType and getItemCount. The setters only store state, and
 * callers must notify the adapter themselves for the list to redraw.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.PostEntity;
import com.torbevo.max.model.ProductEntity;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.VideoEntity;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoDetailAdapter extends RecyclerView.Adapter {
    /**
     * View type ids returned by getItemViewType and used by onCreateViewHolder to pick a layout
     * and a holder class.
     */
    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_PRODUCT = 1;
    private static final int TYPE_COMMENT_HEADER = 2;
    private static final int TYPE_COMMENT = 3;
    private static final int TYPE_NO_COMMENT = 4;
    private static final int TYPE_FOOTER = 5;

    private Activity activity;
    private VideoEntity video;
    private List<ProductEntity> products;
    private List<PostEntity> posts;
    /**
     * Chooses between the progress text and the no-more-comments text in the footer row.
     */
    private boolean loadingMore;

    public VideoDetailAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Until a video is set, getItemCount returns 0 and nothing is shown. The video row and the
     * comment header both read their text from this field.
     */
    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    public void setProducts(List<ProductEntity> products) {
        this.products = products;
    }

    public void setPosts(List<PostEntity> posts) {
        this.posts = posts;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type not listed in the switch.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_VIDEO:
                holder = createVideoViewHolder(parent);
                break;
            case TYPE_PRODUCT:
                holder = createProductViewHolder(parent);
                break;
            case TYPE_COMMENT_HEADER:
                holder = createCommentHeaderViewHolder(parent);
                break;
            case TYPE_COMMENT:
                holder = createCommentViewHolder(parent);
                break;
            case TYPE_NO_COMMENT:
                holder = createNoCommentViewHolder(parent);
                break;
            case TYPE_FOOTER:
                holder = createFooterViewHolder(parent);
                break;
        }
        return holder;
    }

    private RecyclerView.ViewHolder createVideoViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_video_detail_content, parent,
                false);
        return new VideoViewHolder(view);
    }

    private RecyclerView.ViewHolder createProductViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_product_for_detail_page,
                parent, false);
        return new ProductViewHolder(view);
    }

    private RecyclerView.ViewHolder createCommentHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_comment_header, parent,
                false);
        return new CommentHeaderViewHolder(view);
    }

    private RecyclerView.ViewHolder createCommentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_comment, parent, false);
        return new CommentViewHolder(view);
    }

    private RecyclerView.ViewHolder createNoCommentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_no_comment, parent, false);
        return new NoCommentViewHolder(view);
    }

    private RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position instead of being read from the holder.
        // Each cast below therefore relies on getItemViewType giving the same type that created
        // this holder.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_VIDEO:
                bindVideo((VideoViewHolder) holder);
                break;
            case TYPE_PRODUCT:
                bindProduct((ProductViewHolder) holder, position);
                break;
            case TYPE_COMMENT_HEADER:
                bindCommentHeader((CommentHeaderViewHolder) holder);
                break;
            case TYPE_COMMENT:
                bindComment((CommentViewHolder) holder, position);
                break;
            case TYPE_FOOTER:
                bindFooter((FooterViewHolder) holder);
                break;
        }
    }

    private void bindVideo(VideoViewHolder holder) {
        holder.titleText.setText(video.getTitle());
        // Shows the duration formatted by TimeUtils in its "semicolon" style, placed inside the
        // label_video_with_duration string.
        holder.fromText
                .setText(activity.getString(R.string.label_video_with_duration, TimeUtils.formatVideoDuration(video
                        .getDuration(), "semicolon")));
        holder.descriptionText.setText(video.getContent());
    }

    private void bindProduct(ProductViewHolder holder, int position) {
        // Null outside the product range. The first gallery image is used, so the gallery must
        // hold at least one entry.
        ProductEntity entity = getProduct(position);
        if (entity != null) {
            Picasso.with(activity)
                    .load(ImageUrlUtils.getImageUrl(entity.getGallery().get(0)))
                    .placeholder(R.drawable.placeholder_1_1)
                    .fit()
                    .centerCrop()
                    .into(holder.productImage);
            holder.nameText.setText(entity.getTitle());
            holder.priceText.setText(activity.getString(R.string.label_prefix_price, String.valueOf(entity.getPrice())));
        }
    }

    private void bindCommentHeader(CommentHeaderViewHolder holder) {
        // The count comes from the video's thread, not from the number of posts loaded into this
        // adapter.
        holder.commentCountText.setText(activity.getString(R.string.label_comment_count,
                video.getThread().getReplyCount()));
    }

    private void bindComment(CommentViewHolder holder, int position) {
        // Null for any position outside the comment range.
        PostEntity entity = getPost(position);
        if (entity != null) {
            UserEntity user = entity.getUser();
            // With no user, the avatar, VIP icon and nickname are reset to their empty state.
            if (user != null) {
                if (!TextUtils.isEmpty(user.getAvatar())) {
                    String avatarUrl = ImageUrlUtils.getThumbnailUrl(user.getAvatar(), 1);
                    Picasso.with(activity)
                            .load(avatarUrl)
                            .error(R.drawable.placeholder_avatar)
                            .placeholder(R.drawable.placeholder_avatar)
                            .fit().into(holder.avatar);
                } else {
                    // Cancelling first stops a load started earlier for this recycled view from
                    // replacing the placeholder later.
                    Picasso.with(activity).cancelRequest(holder.avatar);
                    holder.avatar.setImageResource(R.drawable.placeholder_avatar);
                }
                // User type 1 shows the VIP icon; every other value hides it.
                holder.vipIcon.setVisibility(user.getUserType() == 1 ? View.VISIBLE : View.GONE);
                String nickname = TextUtils.isEmpty(user.getNickname()) ? "" : user.getNickname();
                holder.nicknameText.setText(nickname);
            } else {
                Picasso.with(activity).cancelRequest(holder.avatar);
                holder.avatar.setImageResource(R.drawable.placeholder_avatar);
                holder.vipIcon.setVisibility(View.GONE);
                holder.nicknameText.setText("");
            }
            holder.pubTimeText.setText(TimeUtils.formatDateAndTime(entity.getCreateTime()));
            if (entity.getReplyToPostId() == -1) {// 一级评论
                holder.contentText.setText(entity.getBody().trim());
                holder.replyToContentText.setVisibility(View.GONE);
            } else {
                // A reply with no target user is shown like a top-level comment.
                if (entity.getReplyToUser() != null) {
                    holder.replyToContentText.setVisibility(View.VISIBLE);

                    UserEntity replyToUser = entity.getReplyToUser();
                    String replyUserNickname = TextUtils.isEmpty(replyToUser.getNickname()) ? "" :
                            replyToUser.getNickname();

                    // A nickname "amy" gives atUser "@amy", of length 4, so the span below runs
                    // from offset 2 to 6.
                    String atUser = "@" + replyUserNickname;
                    String text = activity.getString(R.string.label_reply) + atUser + "：" + entity.getBody().trim();
                    SpannableString spannableString = new SpannableString(text);
                    ReplyMentionSpan span = new ReplyMentionSpan(activity, R.color.max_c13_assist_pink, false);
                    // The span starts at offset 2, so it covers exactly the mention only when the
                    // label_reply string is two characters long.
                    spannableString.setSpan(span, 2, 2 + atUser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.contentText.setText(spannableString);
                    // LinkMovementMethod is what lets taps on the span reach its onClick.
                    holder.contentText.setMovementMethod(new LinkMovementMethod());

                    // The quoted line repeats the replied-to post, led by the same nickname under
                    // its own span. An empty nickname gives a zero-length span.
                    String replyContent = replyUserNickname + "：" + entity.getReplyToContent().trim();
                    spannableString = new SpannableString(replyContent);
                    NicknameSpan nicknameSpan = new NicknameSpan(activity, R.color.max_c13_assist_pink, false);
                    spannableString.setSpan(nicknameSpan, 0, replyUserNickname.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.replyToContentText.setText(spannableString);
                    holder.replyToContentText.setMovementMethod(new LinkMovementMethod());
                } else {
                    holder.contentText.setText(entity.getBody().trim());
                    holder.replyToContentText.setVisibility(View.GONE);
                }
            }
        }
    }

    private void bindFooter(FooterViewHolder holder) {
        // Progress is shown while more comments are loading; otherwise the row says there are no
        // more.
        if (loadingMore) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.contentText.setText(activity.getResources().getString(R.string.dialog_loading_more));
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.contentText.setText(activity.getResources().getString(R.string.text_no_more_comments));
        }
    }

    /**
     * With P products and N posts, position 0 is the video, 1..P are products, P+1 is the comment
     * header, P+2..P+N+1 are comments and P+N+2 is the closing row. For P=2 and N=3 the count is
     * 8: rows 1–2 are products, 3 is the header, 4–6 are comments and 7 is the footer. With N=0
     * the closing row is the no-comment row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_VIDEO;
        } else if (position <= getProductCount()) {
            return TYPE_PRODUCT;
        } else if (position == getProductCount() + 1) {
            return TYPE_COMMENT_HEADER;
        } else if (position == getItemCount() - 1) {
            return getPostCount() == 0 ? TYPE_NO_COMMENT : TYPE_FOOTER;
        } else {
            return TYPE_COMMENT;
        }
    }

    @Override
    public int getItemCount() {
        // Three fixed rows are added to the products and posts: the video, the comment header and
        // the closing row. A missing video hides everything, even if products or posts are set.
        return video == null ? 0 :
                getProductCount() + getPostCount() + 1 + 1 + 1;
    }

    /**
     * Treats a null product list as empty, so position arithmetic works before setProducts is
     * called.
     */
    public int getProductCount() {
        return (products != null) ? products.size() : 0;
    }

    public int getPostCount() {
        return (posts != null) ? posts.size() : 0;
    }

    private ProductEntity getProduct(int position) {
        return (position > 0 && position <= getProductCount()) ? products
                .get(position - 1) : null;
    }

    private PostEntity getPost(int position) {
        // Posts start two rows after the last product, so with P=2, position 5 gives post index 1.
        int postIndex = position - 2 - getProductCount();
        // Only positions strictly between the comment header and the closing row return a post.
        return (position > getProductCount() + 1 && position < getItemCount() - 1) ? posts.get(postIndex) : null;
    }

    /**
     * Holds the three text views of the video row, looked up once when the row is inflated.
     */
    private class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView fromText;
        private TextView descriptionText;

        public VideoViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            fromText = (TextView) view.findViewById(R.id.tv_from);
            descriptionText = (TextView) view.findViewById(R.id.tv_description);
        }
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder {
        private ImageView productImage;
        private TextView nameText;
        private TextView priceText;

        public ProductViewHolder(View view) {
            super(view);
            productImage = (ImageView) view.findViewById(R.id.iv_product);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            priceText = (TextView) view.findViewById(R.id.tv_price);
        }
    }

    private class CommentHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView commentCountText;

        public CommentHeaderViewHolder(View view) {
            super(view);
            commentCountText = (TextView) view.findViewById(R.id.tv_comment_count);
        }
    }

    /**
     * Views of one comment row, looked up once per inflated row and reused on every bind.
     */
    private class CommentViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView avatar;
        private ImageView vipIcon;
        private TextView nicknameText;
        private TextView pubTimeText;
        private TextView zanCountText;
        private TextView contentText;
        private TextView replyToContentText;

        public CommentViewHolder(View view) {
            super(view);
            avatar = (RoundedImageView) view.findViewById(R.id.riv_avatar);
            vipIcon = (ImageView) view.findViewById(R.id.iv_vip);
            nicknameText = (TextView) view.findViewById(R.id.tv_nickname);
            pubTimeText = (TextView) view.findViewById(R.id.tv_pub_time);
            zanCountText = (TextView) view.findViewById(R.id.tv_zan_count);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            replyToContentText = (TextView) view.findViewById(R.id.tv_reply_to_content);
        }
    }

    private class NoCommentViewHolder extends RecyclerView.ViewHolder {
        TextView noCommentText;

        NoCommentViewHolder(View view) {
            super(view);
            noCommentText = (TextView) view.findViewById(R.id.tv_no_comment);
        }
    }

    /**
     * Views of the closing row; bindFooter toggles progressBar and sets contentText.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        View container;
        View progressBar;
        TextView contentText;

        public FooterViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.ll_container_footer);
            progressBar = view.findViewById(R.id.progress_bar);
            contentText = (TextView) view.findViewById(R.id.tv_content);
        }
    }

}
