/*
 * Builds the feed detail list by working out every row's type and position on demand from the
 * feed, its products, the recommended feeds and the loaded posts. getItemCount, getItemViewType,
 * getProduct, getPost, findPosition and getZanPosition all build on getFeedItemCount, so they must
 * change together whenever a row kind is added or moved. onCreateViewHolder makes one holder class
 * per view type, and onBindViewHolder maps a position back to its type and to the product or post
 * it shows. None of the setters notify, so the caller sets the data first and then calls refresh,
 * refreshItem or updateZanView. Most row listeners are created on each bind from this adapter, and
 * several cast the context to Activity.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.FeedProductEntity;
import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.model.PostEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.FollowManager;
import com.torbevo.max.service.PostActionManager;
import com.torbevo.max.service.ZanManager;
import com.torbevo.max.ui.activity.FeedDetailActivity;
import com.torbevo.max.ui.activity.ZanListActivity;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import org.apmem.tools.layouts.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed detail rows. The feed part is the image pager, the text card, one row per product and,
 * when there are any, the recommended feeds title and grid; then come the zan users, the comment
 * header, one row per post (or the no-comment row) and, after posts, the footer. With 2 products,
 * recommended feeds and 3 posts: 0 images, 1 text, 2-3 products, 4-5 recommended, 6 zan users,
 * 7 comment header, 8-10 posts, 11 footer.
 */
public class FeedDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. They must stay distinct, or two kinds of row would share one holder class.
     */
    private static final int TYPE_IMAGES = 0;
    private static final int TYPE_FEED = 1;
    private static final int TYPE_PRODUCT = 2;
    private static final int TYPE_RECOMMEND_TITLE = 3;
    private static final int TYPE_RECOMMEND_LIST = 4;
    private static final int TYPE_ZAN_USERS = 5;
    private static final int TYPE_COMMENT_HEADER = 6;
    private static final int TYPE_COMMENT = 7;
    private static final int TYPE_NO_COMMENT = 8;
    private static final int TYPE_FOOTER = 9;

    /**
     * Package-visible, like the fields below, because the click, span and page listeners of this
     * package read them when they fire.
     */
    Context context;
    /**
     * Null until setFeed is called, and while it is null getItemCount is 0, so no other row is
     * asked for.
     */
    TimelineEntity feed;
    /**
     * May be null; the long-press handler in bindComment checks it before calling.
     */
    OnItemActionListener listener;
    /**
     * Null when the feed has no content, and bindImages then returns without touching the pager.
     */
    List<ImageEntity> images;
    /**
     * May be null, which counts as no products. Product i is shown at adapter position i + 2.
     */
    List<FeedProductEntity> products;
    /**
     * The page the image pager shows; kept here so a rebind of the image row returns to it.
     */
    int currentPage;

    /**
     * Starts as an empty list. setZanedUsers may replace it with null, which bindZanUsers handles
     * by adding no avatars.
     */
    private List<UserEntity> zanUsers = new ArrayList<UserEntity>();
    /**
     * Starts as an empty list. If setPosts is given null, getPostCount gives 0, but addPosts would
     * then throw.
     */
    private List<PostEntity> posts = new ArrayList<PostEntity>();
    /**
     * Null and empty both leave out the recommended title and grid rows.
     */
    private List<TimelineEntity> recommendHotFeeds;
    /**
     * Read only by bindFooter, so a change shows once the footer row is rebound.
     */
    private boolean hasMore;

    /**
     * The context inflates rows, loads strings and images, and is cast to Activity by the follow,
     * zan, post and navigation calls below.
     */
    public FeedDetailAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the images and the products from the feed and goes back to the first image.
     */
    public void setFeed(TimelineEntity feed) {
        // The feed must not be null, since its getters are called at once. Nothing is notified;
        // the caller refreshes.
        this.feed = feed;
        this.products = feed.getProducts();
        this.images = feed.getContent() != null ? feed.getContent().getImages() : null;
        // The pager opens on the first image of the new feed, not on the page the previous feed
        // was showing.
        this.currentPage = 0;
    }

    public TimelineEntity getFeed() {
        return feed;
    }

    /**
     * getFeed, getTimeline and getTimelineEntity all return the same field.
     */
    public TimelineEntity getTimeline() {
        return feed;
    }

    public TimelineEntity getTimelineEntity() {
        return feed;
    }

    /**
     * Keeps the given list itself; PostActionManager adds and removes the current user in it.
     */
    public void setZanedUsers(List<UserEntity> users) {
        // Does not notify; the zan row changes on the next updateZanView or refresh.
        this.zanUsers = users;
    }

    public List<UserEntity> getZanUsers() {
        return zanUsers;
    }

    public void setRecommendHotFeeds(List<TimelineEntity> recommendHotFeeds) {
        // Changes getFeedItemCount, and with it the position of every row after the products, so
        // refresh should follow.
        this.recommendHotFeeds = recommendHotFeeds;
    }

    /**
     * Keeps the given list itself, so adding to getPosts() or getReplies() adds to it.
     */
    public void setPosts(List<PostEntity> posts) {
        // Changes the row count without notifying; call refresh afterwards.
        this.posts = posts;
    }

    /**
     * Needs the list already set; a null page is ignored.
     */
    public void addPosts(List<PostEntity> morePosts) {
        if (morePosts != null) {
            // Appends in place without notifying, so the new rows appear only after the caller
            // notifies.
            posts.addAll(morePosts);
        }
    }

    public List<PostEntity> getPosts() {
        return posts;
    }

    /**
     * Same list as getPosts, not a copy.
     */
    public List<PostEntity> getReplies() {
        return posts;
    }

    public int getPostCount() {
        return posts != null ? posts.size() : 0;
    }

    /**
     * getPostCount, getCommentCount and getLoadedReplyCount all count the loaded posts, not the
     * feed's reply total.
     */
    public int getCommentCount() {
        return getPostCount();
    }

    /**
     * The number of replies loaded so far, which is also the offset of the next page.
     */
    public int getLoadedReplyCount() {
        return getPostCount();
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        // setHasMore and setHasMoreComments write the same flag.
        this.hasMore = hasMore;
    }

    public void setHasMoreComments(boolean hasMoreComments) {
        this.hasMore = hasMoreComments;
    }

    /**
     * Returns the list index of the post with this id, or -1.
     */
    public int findReplyPosition(int postId) {
        // Linear scan in list order; with duplicate ids the first match wins.
        for (int i = 0; i < getPostCount(); i++) {
            if (posts.get(i).getPostId() == postId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only the list changes; the caller notifies. Returns the list index removed, or -1.
     */
    public int removeReply(int postId) {
        // The index is found before removal, so the adapter position to notify is
        // getFeedItemCount() + 2 + index. For example, with 4 feed rows, index 0 was at position
        // 6.
        int index = findReplyPosition(postId);
        if (index >= 0) {
            posts.remove(index);
        }
        return index;
    }

    public int removePost(int postId) {
        return removeReply(postId);
    }

    /**
     * Returns the adapter position of the post row with this id, or -1.
     */
    public int findPosition(int postId) {
        int index = findReplyPosition(postId);
        // Skips the feed rows, then the zan users row and the comment header. With 2 products and
        // recommended feeds there are 6 feed rows, so list index 0 is adapter position 8, as in
        // the class example.
        return index >= 0 ? getFeedItemCount() + 2 + index : -1;
    }

    public void refreshItem(int position) {
        // Rebinds one row, for example a post row after its zan state changes.
        notifyItemChanged(position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * The zan users row comes right after the feed rows.
     */
    public int getZanPosition() {
        // With no products and no recommended feeds this is position 2.
        return getFeedItemCount();
    }

    public void updateZanView(int position) {
        notifyItemChanged(position);
    }

    /**
     * Rows of the feed itself: images, text, products and the recommended feeds. 0 while there is
     * no feed.
     */
    public int getFeedItemCount() {
        if (feed == null) {
            return 0;
        }
        // Image row and text row, one row per product, and the title and grid rows when
        // recommended feeds exist. For example, 2 products with recommended feeds give 2 + 2 + 2 =
        // 6.
        return 2 + getProductCount() + (hasRecommendHotFeeds() ? 2 : 0);
    }

    public int getTotalItemCount() {
        return getItemCount();
    }

    public int getProductCount() {
        return products != null ? products.size() : 0;
    }

    private boolean hasRecommendHotFeeds() {
        return recommendHotFeeds != null && recommendHotFeeds.size() > 0;
    }

    @Override
    public int getItemCount() {
        // Zan users, comment header and either the footer or the no-comment row follow the feed
        // rows. The count is 0 while there is no feed.
        return feed == null ? 0 : getFeedItemCount() + 3 + getPostCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Computed once here and compared against below. The checks run in order, so each branch
        // may assume every earlier one failed.
        int feedItemCount = getFeedItemCount();
        if (position == 0) {
            return TYPE_IMAGES;
        } else if (position == 1) {
            return TYPE_FEED;
        } else if (position < 2 + getProductCount()) {
            return TYPE_PRODUCT;
        } else if (position < feedItemCount) {
            // The recommended range is exactly two rows, the title first and then the grid. For
            // example, with 2 products, 4 is the title and 5 is the grid.
            return position == 2 + getProductCount() ? TYPE_RECOMMEND_TITLE : TYPE_RECOMMEND_LIST;
        } else if (position == feedItemCount) {
            return TYPE_ZAN_USERS;
        } else if (position == feedItemCount + 1) {
            return TYPE_COMMENT_HEADER;
        } else if (position == getItemCount() - 1) {
            return getPostCount() == 0 ? TYPE_NO_COMMENT : TYPE_FOOTER;
        } else {
            // Anything between the comment header and the last row is a post.
            return TYPE_COMMENT;
        }
    }

    private FeedProductEntity getProduct(int position) {
        // Position 2 is the first product, so position 3 gives products.get(1).
        return products.get(position - 2);
    }

    private PostEntity getPost(int position) {
        // With 6 feed rows, position 8 is posts.get(0) and position 9 is posts.get(1).
        return posts.get(position - getFeedItemCount() - 2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for an unknown type. getItemViewType only returns the constants above.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_IMAGES:
                holder = new ImageDetailHolder(inflater.inflate(R.layout.rv_item_feed_detail_images, parent, false));
                break;
            case TYPE_FEED:
                holder = new FeedViewHolder(inflater.inflate(R.layout.rv_item_feed_detail_content, parent, false));
                break;
            case TYPE_PRODUCT:
                holder = new ProductHolder(inflater.inflate(R.layout.rv_item_product_for_detail_page, parent, false));
                break;
            case TYPE_RECOMMEND_TITLE:
                // Reuses the title holder nested in RecommendAdapter. It has no bind step here, so
                // its layout shows as inflated.
                holder = new RecommendAdapter.TopicHolder.TitleHolder(inflater.inflate(R.layout.rv_item_recommend_feed_title, parent, false));
                break;
            case TYPE_RECOMMEND_LIST:
                // The grid and its adapter are built once per holder in the ListHolder
                // constructor; a bind only hands them the items.
                holder = new ListHolder(inflater.inflate(R.layout.rv_item_recommend_feed_list, parent, false));
                break;
            case TYPE_ZAN_USERS:
                holder = new ZanUsersHolder(inflater.inflate(R.layout.rv_item_feed_detail_zan, parent, false));
                break;
            case TYPE_COMMENT_HEADER:
                holder = new CommentHeaderHolder(inflater.inflate(R.layout.rv_item_comment_header, parent, false));
                break;
            case TYPE_COMMENT:
                holder = new CommentHolder(inflater.inflate(R.layout.rv_item_comment, parent, false));
                break;
            case TYPE_NO_COMMENT:
                holder = new NoCommentHolder(inflater.inflate(R.layout.rv_item_no_comment, parent, false));
                break;
            case TYPE_FOOTER:
                holder = new FooterHolder(inflater.inflate(R.layout.rv_item_footer, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The recommended title and the no-comment row have no bind step.
        switch (getItemViewType(position)) {
            case TYPE_IMAGES:
                bindImages((ImageDetailHolder) holder);
                break;
            case TYPE_FEED:
                bindFeed((FeedViewHolder) holder);
                break;
            case TYPE_PRODUCT:
                bindProduct((ProductHolder) holder, getProduct(position));
                break;
            case TYPE_RECOMMEND_LIST:
                bindRecommendList((ListHolder) holder);
                break;
            case TYPE_ZAN_USERS:
                bindZanUsers((ZanUsersHolder) holder);
                break;
            case TYPE_COMMENT_HEADER:
                ((CommentHeaderHolder) holder).commentCountText.setText(
                        context.getString(R.string.label_comment_count, feed.getReplyCount()));
                break;
            case TYPE_COMMENT:
                bindComment((CommentHolder) holder, getPost(position));
                break;
            case TYPE_FOOTER:
                bindFooter((FooterHolder) holder);
                break;
        }
    }

    private void bindImages(ImageDetailHolder holder) {
        // With no images the holder is left exactly as it was.
        if (images == null || images.size() == 0) {
            return;
        }
        // Image type 1 gets a 3:4 pager, every other type a square one, over the full width.
        int type = ImageUrlUtils.getImageType(images.get(0));
        int width = ScreenUtils.getScreenWidth();
        // For example, on a 1080 pixel wide screen a type 1 pager is (int) (1080 * 1.3333334) =
        // 1440 high, and any other type is 1080 high.
        holder.pager.getLayoutParams().height = type == 1 ? (int) (width * 1.3333334F) : width;

        // A new pager adapter on every bind, so a recycled holder never shows another feed's
        // images.
        FeedImagePagerAdapter imageAdapter = new FeedImagePagerAdapter(type, images);
        // The product listener gets the holder and this adapter, so it works on the current pager
        // rather than on a copy.
        imageAdapter.setListener(new ProductSelectListener(holder, this));
        holder.pager.setAdapter(imageAdapter);
        // A recycled holder still has the listener from its last bind, so it is removed first,
        // before exactly one new listener is added.
        holder.pager.clearOnPageChangeListeners();
        ImagePageChangeListener pageListener = new ImagePageChangeListener(holder, this, imageAdapter);
        holder.pager.addOnPageChangeListener(pageListener);
        // Returns to the page saved in currentPage, which setFeed sets back to 0.
        holder.pager.setCurrentItem(currentPage);
        // The counter is one-based: on page 0 of 5 images it is given 1 and 5.
        holder.pageText.setText(context.getString(R.string.label_current_progress,
                currentPage + 1, images.size()));
        // Runs after the pages are laid out, so only the shown page keeps its tags.
        holder.pager.post(new PageSelectRunnable(pageListener));
    }

    private void bindFeed(FeedViewHolder holder) {
        // Without a user the avatar, name and follow button are not rebound.
        UserEntity user = feed.getUser();
        if (user != null) {
            if (!TextUtils.isEmpty(user.getAvatar())) {
                Picasso.with(context)
                        .load(ImageUrlUtils.getAvatarUrl(user.getAvatar(), 1))
                        .placeholder(R.drawable.placeholder_avatar)
                        .error(R.drawable.placeholder_avatar)
                        .fit()
                        .into(holder.avatar);
            } else {
                // Cancelling first stops a pending load from an earlier bind from overwriting the
                // placeholder after it is set.
                Picasso.with(context).cancelRequest(holder.avatar);
                holder.avatar.setImageResource(R.drawable.placeholder_avatar);
            }
            // User type 1 shows the VIP icon; every other type hides it.
            holder.vipIcon.setVisibility(user.getUserType() == 1 ? View.VISIBLE : View.GONE);
            holder.nicknameText.setText(TextUtils.isEmpty(user.getNickname()) ? "" : user.getNickname());
            // One listener instance is shared by the avatar and the nickname, so both taps do the
            // same thing.
            CardUserClickListener userClickListener = new CardUserClickListener(holder, this, user);
            holder.avatar.setOnClickListener(userClickListener);
            holder.nicknameText.setOnClickListener(userClickListener);
            // The follow button is bound through FollowManager with this user and a listener
            // holding the adapter and the holder.
            FollowManager.getInstance().bindFollowButton((Activity) context, holder.followButton, user,
                    new FollowUserListener(this, user, holder));
        }
        holder.pubTimeText.setText(TimeUtils.formatDateAndTime(feed.getCreateTime()));

        String text = feed.getContent() != null ? feed.getContent().getText() : null;
        if (TextUtils.isEmpty(text)) {
            // With no text, the text view and both buttons are hidden, so a recycled holder keeps
            // none of them.
            holder.content.setVisibility(View.GONE);
            holder.expandButton.setVisibility(View.GONE);
            holder.collapseButton.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            // The line limit is lifted before setting the text, so a limit left from an earlier
            // bind does not cut off the layout that the queued step measures.
            holder.content.setMaxLines(Integer.MAX_VALUE);
            holder.content.setText(text);
            // The line count is known only after layout, so the clamp runs from the queue.
            holder.content.post(new ExpandTextRunnable(holder, this));
        }

        // Tag views left from an earlier bind are cleared before refilling.
        holder.tagsLayout.removeAllViews();
        List<String> tags = feed.getTags();
        // Null tags leave the tag area empty after the clearing above.
        if (tags != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            for (String tag : tags) {
                // Inflated with attachToRoot false, so the FlowLayout supplies layout params and
                // addView then attaches the view.
                TextView tagView = (TextView) inflater.inflate(R.layout.fl_item_feed_tag, holder.tagsLayout, false);
                tagView.setText(tag);
                tagView.setOnClickListener(new TagClickListener(holder, this, tag));
                holder.tagsLayout.addView(tagView);
            }
        }
    }

    private void bindProduct(ProductHolder holder, FeedProductEntity product) {
        // Each product has an image URL and always loads, so the placeholder shows only until the
        // image arrives.
        Picasso.with(context)
                .load(ImageUrlUtils.getImageUrl(product.getImageUrl()))
                .placeholder(R.drawable.placeholder_1_1)
                .fit()
                .centerCrop()
                .into(holder.productImage);
        holder.nameText.setText(product.getTitle());
        // The price goes through String.valueOf and is then placed into the price label.
        holder.priceText.setText(context.getString(R.string.label_prefix_price, String.valueOf(product.getPrice())));
        // A new listener each bind captures this row's product, so a recycled row never opens the
        // product it showed before.
        holder.itemView.setOnClickListener(new ProductClickListener(this, product));
    }

    private void bindRecommendList(ListHolder holder) {
        // The nested grid is handed the whole recommended list on every bind and then told all of
        // it changed.
        holder.adapter.setItems(recommendHotFeeds);
        holder.adapter.notifyDataSetChanged();
    }

    private void bindZanUsers(ZanUsersHolder holder) {
        // The count comes from the feed, not from zanUsers.size(), so it can exceed the number of
        // avatars shown.
        holder.zanCountText.setText(String.valueOf(feed.getZanCount()));
        // Avatars left from an earlier bind are cleared before refilling.
        holder.usersLayout.removeAllViews();
        if (zanUsers != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // One avatar per user, in list order, each with its own tap listener for that user.
            for (UserEntity user : zanUsers) {
                RoundedImageView avatar = (RoundedImageView) inflater.inflate(R.layout.ll_item_zan_avatar, holder.usersLayout, false);
                if (!TextUtils.isEmpty(user.getAvatar())) {
                    Picasso.with(context)
                            .load(ImageUrlUtils.getAvatarUrl(user.getAvatar(), 1))
                            .placeholder(R.drawable.placeholder_avatar)
                            .error(R.drawable.placeholder_avatar)
                            .fit()
                            .into(avatar);
                } else {
                    // Same cancel-then-placeholder order as in bindFeed, so a late load cannot
                    // replace the placeholder.
                    Picasso.with(context).cancelRequest(avatar);
                    avatar.setImageResource(R.drawable.placeholder_avatar);
                }
                avatar.setOnClickListener(new UserClickListener(this, user));
                holder.usersLayout.addView(avatar);
            }
        }
    }

    private void bindComment(CommentHolder holder, final PostEntity post) {
        UserEntity user = post.getUser();
        // With no user, the avatar, VIP icon and nickname are reset to their empty state.
        if (user != null) {
            if (!TextUtils.isEmpty(user.getAvatar())) {
                Picasso.with(context)
                        .load(ImageUrlUtils.getAvatarUrl(user.getAvatar(), 1))
                        .error(R.drawable.placeholder_avatar)
                        .placeholder(R.drawable.placeholder_avatar)
                        .fit()
                        .into(holder.avatar);
            } else {
                Picasso.with(context).cancelRequest(holder.avatar);
                holder.avatar.setImageResource(R.drawable.placeholder_avatar);
            }
            // Set on every bind so a recycled row never opens a previous post's author.
            holder.avatar.setOnClickListener(new UserClickListener(this, user));
            holder.vipIcon.setVisibility(user.getUserType() == 1 ? View.VISIBLE : View.GONE);
            holder.nicknameText.setText(TextUtils.isEmpty(user.getNickname()) ? "" : user.getNickname());
        } else {
            Picasso.with(context).cancelRequest(holder.avatar);
            holder.avatar.setImageResource(R.drawable.placeholder_avatar);
            // Clearing the listener keeps a tap from opening the author of whichever post this row
            // showed before.
            holder.avatar.setOnClickListener(null);
            holder.vipIcon.setVisibility(View.GONE);
            holder.nicknameText.setText("");
        }
        holder.pubTimeText.setText(TimeUtils.formatDateAndTime(post.getCreateTime()));

        // A post counts as a plain comment when it does not reply to a post, or when the
        // replied-to user is missing. The body must not be null, since it is trimmed.
        if (post.getReplyToPostId() == -1 || post.getReplyToUser() == null) {
            holder.contentText.setText(post.getBody().trim());
            holder.replyToContentText.setVisibility(View.GONE);
        } else if (post.getReplyToUser() != null) {
            holder.replyToContentText.setVisibility(View.VISIBLE);
            UserEntity replyToUser = post.getReplyToUser();
            // An empty nickname gives "@" alone, so the span below covers only that one character.
            String nickname = TextUtils.isEmpty(replyToUser.getNickname()) ? "" : replyToUser.getNickname();
            String atUser = "@" + nickname;

            // Offset 2 assumes label_reply is two characters long; the span then covers
            // "@nickname".
            SpannableString content = new SpannableString(
                    context.getString(R.string.label_reply) + atUser + "：" + post.getBody().trim());
            // With nickname "Ann", atUser is "@Ann" of length 4, so the span covers characters 2
            // to 6.
            content.setSpan(new UserTextSpan(this, context, R.color.max_c13_assist_pink, false, replyToUser),
                    2, 2 + atUser.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contentText.setText(content);
            // Without a LinkMovementMethod the spans would draw but get no taps.
            holder.contentText.setMovementMethod(new LinkMovementMethod());

            // The replied-to text must not be null, since it is trimmed. The name span covers the
            // bare nickname from index 0.
            SpannableString replyContent = new SpannableString(nickname + "：" + post.getReplyToContent().trim());
            replyContent.setSpan(new UserNameSpan(this, context, R.color.max_c13_assist_pink, false, replyToUser),
                    0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.replyToContentText.setText(replyContent);
            holder.replyToContentText.setMovementMethod(new LinkMovementMethod());
        }

        // The context must be an Activity here.
        PostActionManager.getInstance().bindZanView((Activity) context, holder.zanCountText, post,
                new PostUpdateListener(this));

        // Taps reply to this post's author; a long press offers the post menu.
        holder.itemView.setOnClickListener(new PostAuthorClickListener(this, post));
        // The row and its text both get a reply listener for this post, while the quoted text gets
        // a separate link listener.
        holder.contentText.setOnClickListener(new PostAuthorClickListener(this, post));
        holder.replyToContentText.setOnClickListener(new PostAuthorLinkClickListener(this, post));
        // One handler is shared by the row and both text views. It returns true so the long press
        // is consumed and the tap listeners do not also fire.
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener set, the long press is still consumed but does nothing.
                if (listener != null) {
                    listener.onPostClick(post);
                }
                return true;
            }
        };
        holder.itemView.setOnLongClickListener(longClickListener);
        holder.contentText.setOnLongClickListener(longClickListener);
        holder.replyToContentText.setOnLongClickListener(longClickListener);
    }

    private void bindFooter(FooterHolder holder) {
        // The footer only exists while posts are loaded, so this reads hasMore just for a
        // non-empty list.
        if (hasMore) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.contentText.setText(context.getResources().getString(R.string.dialog_loading_more));
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.contentText.setText(context.getResources().getString(R.string.text_no_more_comments));
        }
    }

    /**
     * Actions reported by the detail rows.
     */
    public interface OnItemActionListener {
        /**
         * Called by row listeners in this package, which pass values taken from the bound feed,
         * user, product or post.
         */
        void onItemClick(int position);

        void onUserClick(long userId);

        void onGoodsClick(long itemId);

        void onReplyClick(long postId, String nickname);

        void onZanClick(TimelineEntity timeline, View view);

        /**
         * Sent by the long press on a post row, its text or its quoted text.
         */
        void onPostClick(PostEntity post);
    }

    /**
     * The image pager and its page counter.
     */
    class ImageDetailHolder extends RecyclerView.ViewHolder {
        /**
         * Lets listeners that receive only the holder reach the adapter that created it.
         */
        final FeedDetailAdapter adapter = FeedDetailAdapter.this;
        ViewPager pager;
        TextView pageText;

        ImageDetailHolder(View view) {
            super(view);
            pager = (ViewPager) view.findViewById(R.id.vp_feed_images);
            pageText = (TextView) view.findViewById(R.id.tv_progress);
        }
    }

    /**
     * The author card, the text with its expand and collapse buttons, and the tags.
     */
    class FeedViewHolder extends RecyclerView.ViewHolder {
        final FeedDetailAdapter adapter = FeedDetailAdapter.this;
        RoundedImageView avatar;
        ImageView vipIcon;
        TextView nicknameText;
        TextView pubTimeText;
        TextView followButton;
        TextView content;
        View expandButton;
        View collapseButton;
        FlowLayout tagsLayout;

        FeedViewHolder(View view) {
            super(view);
            avatar = (RoundedImageView) view.findViewById(R.id.riv_avatar);
            vipIcon = (ImageView) view.findViewById(R.id.iv_vip);
            nicknameText = (TextView) view.findViewById(R.id.tv_nickname);
            pubTimeText = (TextView) view.findViewById(R.id.tv_pub_time);
            followButton = (TextView) view.findViewById(R.id.tv_follow);
            content = (TextView) view.findViewById(R.id.tv_content);
            expandButton = view.findViewById(R.id.tv_expand);
            collapseButton = view.findViewById(R.id.tv_collapse);
            tagsLayout = (FlowLayout) view.findViewById(R.id.fl_tags);
            // Wired once per holder, since the listener takes only the holder and the adapter, not
            // the bound feed.
            expandButton.setOnClickListener(new CollapseClickListener(this, FeedDetailAdapter.this));
        }
    }

    private class ProductHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView nameText;
        TextView priceText;

        ProductHolder(View view) {
            super(view);
            productImage = (ImageView) view.findViewById(R.id.iv_product);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            priceText = (TextView) view.findViewById(R.id.tv_price);
        }
    }

    /**
     * The recommended feeds, as a two-column grid of feed cards in a nested list.
     */
    class ListHolder extends RecyclerView.ViewHolder implements BaseFeedAdapter.OnFeedActionListener {
        RecyclerView recyclerView;
        GridLayoutManager layoutManager;
        BaseFeedAdapter adapter;

        ListHolder(View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.rv_recommend_feed);
            // Two columns of recommended feed cards.
            layoutManager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(layoutManager);
            // The outer list scrolls; the grid only lays out its cards.
            recyclerView.setNestedScrollingEnabled(false);
            // The holder itself receives the card actions. setLoading(false) is called before the
            // adapter is attached to the grid.
            adapter = new BaseFeedAdapter(context, this);
            adapter.setLoading(false);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onZanClick(TimelineEntity item, View zanButton) {
            // Toggles the zan on the tapped recommended feed and reports the change through a
            // listener that holds this holder.
            ZanManager.getInstance().toggleZan((Activity) context, item, zanButton,
                    new TimelineUpdateListener(this), ZanManager.NO_TEXT_RES);
        }

        @Override
        public void onItemClick(TimelineEntity item) {
            // Opens the detail page of the tapped recommended feed, passing its feed id, trace id
            // and the COMMON open type.
            FeedDetailActivity.start((Activity) context, item.getFeedId(), item.getTraceId(),
                    FeedDetailActivity.OpenType.COMMON);
        }
    }

    /**
     * The zan count and the avatars of the users who zanned; a tap opens the full list.
     */
    private class ZanUsersHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView zanCountText;
        LinearLayout usersLayout;

        ZanUsersHolder(View view) {
            super(view);
            zanCountText = (TextView) view.findViewById(R.id.tv_zan_count);
            usersLayout = (LinearLayout) view.findViewById(R.id.ll_zan_users);
            // The whole zan row is a single tap target that opens the list, including the area
            // between avatars.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the adapter's feed when tapped, so it follows a later setFeed even without a
            // rebind.
            ZanListActivity.start((Activity) context, feed.getFeedId(), feed.getUserId());
        }
    }

    private class CommentHeaderHolder extends RecyclerView.ViewHolder {
        TextView commentCountText;

        CommentHeaderHolder(View view) {
            super(view);
            commentCountText = (TextView) view.findViewById(R.id.tv_comment_count);
        }
    }

    private class CommentHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatar;
        ImageView vipIcon;
        TextView nicknameText;
        TextView pubTimeText;
        TextView zanCountText;
        TextView contentText;
        TextView replyToContentText;

        CommentHolder(View view) {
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

    private class NoCommentHolder extends RecyclerView.ViewHolder {
        /**
         * Not set by any bind step, so the row shows the text from its layout.
         */
        TextView noCommentText;

        NoCommentHolder(View view) {
            super(view);
            noCommentText = (TextView) view.findViewById(R.id.tv_no_comment);
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        /**
         * Shown only while hasMore is true; otherwise the text says there are no more comments.
         */
        View progressBar;
        TextView contentText;

        FooterHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progress_bar);
            contentText = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
