/*
 * Feeds a RecyclerView of comments: one row per PostEntity followed by a footer row, or a single
 * empty-state row when the list is null or empty. getItemCount and getItemViewType decide the kind
 * of each row, onCreateViewHolder inflates the matching layout and onBindViewHolder fills it.
 * Comment rows show the author, time and body. A reply also shows a quote box, with clickable
 * nickname spans. Taps, long presses and span clicks all go to one CommentActionListener.
 * setPosts, setHasMore and removePostById never notify the RecyclerView, so the owner issues the
 * notify calls.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.PostEntity;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.PostActionManager;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentAdapter extends RecyclerView.Adapter {

    /**
     * Taken from the parent each time a holder is created, and used for inflation, Picasso,
     * strings and colors in the bind methods. bindCommentViewHolder also casts it to Activity for
     * the like-count binding.
     */
    private Context context;
    /**
     * Holds the caller's own list, not a copy, so removePostById removes from the caller's list
     * directly.
     */
    private List<PostEntity> posts;
    /**
     * Read only when the footer is bound, so a change shows once the footer row is rebound.
     */
    private boolean hasMore;


    /**
     * Package-visible so CommentUserClickListener and both reply spans can read it at click time.
     * Every use checks it for null, so clicks are dropped while it is unset.
     */
    CommentActionListener listener = null;

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    // 定义三个Item的类型
    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_EMPTY = 1;
    /**
     * When there is at least one post, always the last row.
     */
    private static final int TYPE_FOOTER = 2;

    public List<PostEntity> getPosts() {
        return posts;
    }

    public void setPosts(List<PostEntity> posts) {
        this.posts = posts;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * 根据postId查找索引
     */
    public int findPositionByPostId(long postId) {
        // Linear scan by id that returns the first match or -1. Unlike removePostById it has no
        // null check, so posts must be set first.
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).getPostId() == postId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 删除一条评论
     *
     * @param postId 评论id
     * @return 删除的条目的索引, 如果没有找到匹配项, 就返回-1
     */
    public int removePostById(long postId) {
        if (posts == null || posts.size() == 0) {
            return -1;
        }

        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).getPostId() == postId) {
                // Only the first matching post is removed, and the adapter is not notified here;
                // the caller uses the returned index to notify. Removing the last post switches
                // the list to the single empty row, so the count goes from 2 to 1.
                posts.remove(i);
                return i;
            }
        }

        return -1;
    }

    /**
     * 点击回调
     */
    public interface CommentActionListener {

        void onReplyClick(long postId, String nickname);

        void onUserClick(long userId);

        void onPostLongClick(PostEntity post);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Refreshed on every creation, so the bind methods use the context of whichever
        // RecyclerView last created a holder.
        context = parent.getContext();

        RecyclerView.ViewHolder holder = null;
        // An unknown viewType leaves holder null; getItemViewType only yields the three constants.
        switch (viewType) {
            case TYPE_COMMENT:
                holder = createCommentViewHolder(parent);
                break;
            case TYPE_EMPTY:
                holder = createEmptyViewHolder(parent);
                break;
            case TYPE_FOOTER:
                holder = createFooterViewHolder(parent);
                break;
        }
        return holder;
    }

    private RecyclerView.ViewHolder createCommentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_comment,
                parent, false);
        return new CommentViewHolder(view);
    }


    private RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_no_data,
                parent, false);
        return new EmptyViewHolder(view);
    }

    private RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_footer,
                parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_COMMENT:
                bindCommentViewHolder(holder, position);
                break;
            case TYPE_EMPTY:
                bindEmptyViewHolder(holder);
                break;
            case TYPE_FOOTER:
                bindFooterViewHolder(holder);
                break;
        }
    }

    private void bindCommentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against a bind that arrives while the list is empty. position indexes posts
        // directly because comment rows come before the footer.
        if (posts == null || posts.size() == 0) {
            return;
        }

        CommentViewHolder commentHolder = (CommentViewHolder) holder;
        final PostEntity post = posts.get(position);
        UserEntity user = null;

        if (post.getUser() != null) {
            user = post.getUser();

            String avatarUrl = "";
            // The avatar field goes through ImageUrlUtils.getAvatarUrl with argument 1 to build
            // what Picasso loads, and the placeholder shows while loading and on error.
            if (!TextUtils.isEmpty(user.getAvatar())) {
                avatarUrl = ImageUrlUtils.getAvatarUrl(
                        user.getAvatar(), 1);

                Picasso.with(context)
                        .load(avatarUrl)
                        .error(R.drawable.placeholder_avatar)
                        .placeholder(R.drawable.placeholder_avatar)
                        .fit()
                        .into(commentHolder.avatar);
            } else {
                // Cancelling first stops a load started for a previous post on this recycled view
                // from replacing the placeholder later.
                Picasso.with(context).cancelRequest(commentHolder.avatar);
                commentHolder.avatar.setImageResource(R.drawable.placeholder_avatar);
            }

            commentHolder.avatar.setOnClickListener(new CommentUserClickListener(this, user));

            // Shown only when getUserType() returns 1.
            commentHolder.vipIcon.setVisibility(user.getUserType() == 1 ?
                    View.VISIBLE : View.GONE);

            String nickname = TextUtils.isEmpty(user.getNickname()) ? "" : user.getNickname();
            commentHolder.nicknameText.setText(nickname);
        } else {
            // Without an author, every user-specific view is reset, including the avatar click
            // listener, so a recycled row keeps nothing from its previous post.
            Picasso.with(context).cancelRequest(commentHolder.avatar);
            commentHolder.avatar.setImageResource(R.drawable.placeholder_avatar);
            commentHolder.avatar.setOnClickListener(null);
            commentHolder.vipIcon.setVisibility(View.GONE);
            commentHolder.nicknameText.setText("");
        }

        commentHolder.pubTimeText.setText(TimeUtils.formatDateAndTime(post.getCreateTime()));
        // A post counts as a reply only when replyToPostId is not -1 and replyToUser is set.
        // Otherwise the body shows alone and the quote box is hidden.
        if (post.getReplyToPostId() == -1 || post.getReplyToUser() == null) {
            commentHolder.contentText.setText(post.getBody().trim());
            commentHolder.replyContentText.setVisibility(View.GONE);
        } else {
            commentHolder.replyContentText.setVisibility(View.VISIBLE);
            UserEntity replyToUser = post.getReplyToUser();

            String nickname = TextUtils.isEmpty(replyToUser.getNickname()) ? "" : replyToUser.getNickname();
            String replyTag = "@" + nickname;

            // Built as label, then @nickname, then a full-width colon, then the trimmed body.
            String fakeReplyContent = context.getString(R.string.label_reply) + replyTag
                    + "：" + post.getBody().trim();
            SpannableString ss = new SpannableString(fakeReplyContent);
            // The span range starts at index 2, so it covers the tag exactly when
            // R.string.label_reply is two characters long. For example, nickname Ann gives tag
            // @Ann of length 4 and a range of 2 to 6.
            ss.setSpan(new ReplyUserSpan(this, context, R.color.max_c13_assist_pink, false, replyToUser),
                    2, replyTag.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentHolder.contentText.setText(ss);
            // LinkMovementMethod makes the TextView pass touches to the ClickableSpan; without it
            // the span only colors the text.
            commentHolder.contentText.setMovementMethod(new LinkMovementMethod());

            // The quote box reads nickname, colon, then quoted content. Its span covers only the
            // nickname and has zero length when the nickname is empty.
            String replyContent = nickname + "：" + post.getReplyToContent().trim();
            SpannableString ss2 = new SpannableString(replyContent);
            ss2.setSpan(new ReplyContentSpan(this, context, R.color.max_c13_assist_pink, false, replyToUser),
                    0, nickname.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentHolder.replyContentText.setText(ss2);
            commentHolder.replyContentText.setMovementMethod(new LinkMovementMethod());
        }
        // The context is cast to Activity, so this adapter has to be attached inside an Activity
        // context.
        PostActionManager.getInstance().bindZanView((Activity) context,
                commentHolder.zanCountText,
                post,
                new PostActionManager.PostActionListener() {
                    @Override
                    public void onZanConfirmed(PostEntity post) {
                    }

                    @Override
                    public void onZanRolledBack(PostEntity post) {
                        // Finds the row again by id instead of reusing the bound position, because
                        // rows may have moved or been removed since this bind.
                        int i = findPositionByPostId((long) post.getPostId());
                        notifyItemChanged(i);
                    }
                });

        // All three click targets reply to this post using the comment author's nickname, not
        // replyToUser's. A post without an author gives a null nickname.
        final String authorNickname = post.getUser() != null ? post.getUser().getNickname() : null;
        // Listeners are replaced on every bind so that a recycled row never reports the previous
        // post.
        commentHolder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReplyClick(post.getPostId(), authorNickname);
                }
            }
        });
        commentHolder.replyContentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReplyClick(post.getPostId(), authorNickname);
                }
            }
        });
        commentHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReplyClick(post.getPostId(), authorNickname);
                }
            }
        });


        /**
         * 长按事件
         */
        commentHolder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onPostLongClick(post);
                }
                // Returning true consumes the long press, so the click listener on the same view
                // does not also start a reply.
                return true;
            }
        });

        commentHolder.replyContentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onPostLongClick(post);
                }
                return true;
            }
        });

        commentHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onPostLongClick(post);
                }
                return true;
            }
        });
    }

    private void bindEmptyViewHolder(RecyclerView.ViewHolder holder) {
        EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
        emptyHolder.tipText.setText(context.getString(R.string.text_no_comment));
    }

    private void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerHolder = (FooterViewHolder) holder;
        footerHolder.container.setBackgroundColor(context.getResources().getColor(
                R.color.max_87a_white_color));
        // While more pages are pending, the footer shows the spinner and loading text; otherwise
        // it shows the end-of-comments text.
        if (hasMore) {
            footerHolder.progressBar.setVisibility(View.VISIBLE);
            footerHolder.loadingText.setText(context.getResources().getString(
                    R.string.dialog_loading_more));
        } else {
            footerHolder.progressBar.setVisibility(View.GONE);
            footerHolder.loadingText.setText(context.getResources().getString(
                    R.string.text_no_more_comments));
        }
    }


    /**
     * For example, three posts give four rows: 0 to 2 are comments and 3 is the footer. A null or
     * empty list gives one empty row.
     */
    @Override
    public int getItemCount() {
        // 空数据和底部页脚
        return ((posts == null || posts.size() == 0) ? 1 : posts.size() + 1);
    }

    /**
     * The empty check runs first, so position 0 of an empty list is never taken for a footer.
     */
    @Override
    public int getItemViewType(int position) {
        // 空数据
        if (posts == null || posts.size() == 0) {
            return TYPE_EMPTY;
        }
        // 底部页脚
        if (position < getItemCount() - 1) {
            return TYPE_COMMENT;
        } else {
            return TYPE_FOOTER;
        }
    }

    /**
     * Finds every comment-row view once when the holder is created; bindCommentViewHolder refills
     * them on each bind.
     */
    private class CommentViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatar;
        ImageView vipIcon;
        TextView nicknameText;
        TextView zanCountText;
        TextView pubTimeText;
        TextView contentText;
        TextView replyContentText;

        CommentViewHolder(View view) {
            super(view);
            avatar = (RoundedImageView) view.findViewById(R.id.riv_avatar);
            vipIcon = (ImageView) view.findViewById(R.id.iv_vip);
            nicknameText = (TextView) view.findViewById(R.id.tv_nickname);
            zanCountText = (TextView) view.findViewById(R.id.tv_zan_count);
            pubTimeText = (TextView) view.findViewById(R.id.tv_pub_time);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            replyContentText = (TextView) view.findViewById(R.id.tv_reply_to_content);
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tipText;

        EmptyViewHolder(View view) {
            super(view);
            tipText = (TextView) view.findViewById(R.id.tv_no_data_tip);
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        View container;
        View progressBar;
        TextView loadingText;

        public FooterViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.ll_container_footer);
            progressBar = view.findViewById(R.id.progress_bar);
            loadingText = (TextView) view.findViewById(R.id.tv_content);
        }
    }

}
