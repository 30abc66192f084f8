/*
 * Shows reply notices in a RecyclerView, each row pairing the reply with a preview of its feed,
 * plus one trailing footer row that shows loading or no-more-data text. getItemCount and
 * getItemViewType together place the footer right after the last reply and leave it out when the
 * list is empty. Binding lays a row out one of two ways, depending on whether the notice replies
 * to the thread or to another post. Taps on the reply button, avatar and feed preview go through
 * listener objects created on each bind and reach the package-visible ReplyListener.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.FeedBriefInfoEntity;
import com.torbevo.max.model.FeedReplyNoticeEntity;
import com.torbevo.max.model.PostEntity;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for reply notice.
 * 
 * 
 */

public class ReplyNoticeAdapter extends RecyclerView.Adapter {

	private static final int TYPE_CONTENT = 0;
	private static final int TYPE_FOOTER = 1;
	
	/**
	 * setReplies replaces this reference and appendReplies adds to it, so a list passed to
	 * setReplies is itself changed by later appends. It must not be null, because getItemCount
	 * calls size().
	 */
	private List<FeedReplyNoticeEntity> replies;
	private final Context context;
	/**
	 * Read only when the footer is bound, so a change shows up on the footer's next bind.
	 */
	private boolean loading;
    /**
     * Initialized true and not reassigned in this class, so every non-empty list gets exactly one
     * footer row.
     */
    private boolean hasFooter = true;
	ReplyListener listener;
	private long userId;

	public ReplyNoticeAdapter(Context context) {
		this.context = context;
		replies = new ArrayList<>();
	}

	public void setReplies(List<FeedReplyNoticeEntity> replies) {
		this.replies = replies;
		// A full refresh is used because the whole list, and with it the footer position, may
		// change.
		notifyDataSetChanged();
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public int getReplyCount() {
		return replies.size();
	}

	public void appendReplies(List<FeedReplyNoticeEntity> newList) {
		if (newList != null) {
			replies.addAll(newList);
            // The start is the old size: 5 replies plus 3 new gives a size of 8, so positions 5 to
            // 7 are announced.
            notifyItemRangeInserted(replies.size() - newList.size(), newList.size());
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		RecyclerView.ViewHolder holder;
		if (viewType == TYPE_CONTENT) {
			holder = createHolder(parent);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_footer, parent, false);
	        holder = new LoadMoreViewHolder(view);
		}
		return holder;
	}

	private RecyclerView.ViewHolder createHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_msg_new_reply_feed, parent, false);
        return new ReplyViewHolder(view);
	}

	@Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CONTENT) {
            bindItem((ReplyViewHolder) holder, position);
        } else {
            LoadMoreViewHolder footer = (LoadMoreViewHolder) holder;
            if (loading) {
                footer.progressBar.setVisibility(View.VISIBLE);
                footer.contentText.setText(context.getString(R.string.dialog_loading));
            } else {
                footer.contentText.setText(context.getString(R.string.text_no_more_data));
                footer.progressBar.setVisibility(View.GONE);
            }
        }
	}

	private void bindItem(ReplyViewHolder holder, int position) {
		final FeedReplyNoticeEntity notice = replies.get(position);
        // Binding stops without changes if the notice, or its sender, post or feed part, is null.
        if (notice == null) return;
        
        UserEntity fromUserEntity = notice.getFromUser();
        if(fromUserEntity == null) return;
        
        PostEntity postBriefInfoEntity = notice.getPostBriefInfo();
        if(postBriefInfoEntity == null) return;
        
        FeedBriefInfoEntity feedBriefInfoEntity = notice.getFeedBriefInfo();
        if(feedBriefInfoEntity == null) return;
        
        bindHeader(holder, notice, fromUserEntity);
        
        if(!TextUtils.isEmpty(feedBriefInfoEntity.getImageCover())) {
	        Picasso.with(context)
	               .load( ImageUrlUtils.getImageUrl(
	                    feedBriefInfoEntity.getImageCover(), 4))
	               .error(R.drawable.home_not_loaded)
	               .placeholder(R.drawable.home_not_loaded)
	               .fit()
	               .centerCrop()
	               .into(holder.photoView);
        }else{
        	holder.photoView.setImageResource(R.drawable.home_not_loaded);
        }
        
        // Both branches set every style attribute (visibility, max lines, padding, spacing,
        // background), because a recycled holder may last have been bound in the other branch.
        if(!notice.isIsReply()) {	// reply to thread
        	holder.replyToText.setVisibility(View.GONE);
        	holder.feedContentText.setMaxLines(3);
        	holder.feedContentText.setPadding(40, 0, 0, 0);
        	holder.feedContentText.setLineSpacing(7.0F, 1.0F);
        	holder.feedContentText.setBackgroundColor(Color.parseColor("#f6f6f6"));
        	holder.feedContentText.setText(feedBriefInfoEntity.getText());
        }else {	// reply to post
        	
        	holder.replyToText.setVisibility(View.VISIBLE);
        	holder.feedContentText.setMaxLines(2);
        	holder.feedContentText.setPadding(40, 0, 10, 0);
        	holder.feedContentText.setLineSpacing(10.0F, 1.0F);
        	holder.feedContentText.setBackgroundColor(Color.parseColor("#ffffff"));
        	// When UserSessionManager reports the feed's author as the current user, only the feed
        	// text is shown; otherwise the author's nickname goes on the first line above it.
        	if(UserSessionManager.getInstance(context).isCurrentUser(feedBriefInfoEntity.getUserId())){
        		holder.feedContentText.setText(feedBriefInfoEntity.getText());
        	}else{
        		holder.feedContentText.setText(feedBriefInfoEntity.getNickname() + "\n" + feedBriefInfoEntity.getText());
        	}
        	
        	UserEntity replyToUser = notice.getReplyToUser();
        	// The check uses the notice's reply-to user, but the nickname comes from the post's
        	// reply-to user. A reply to the current user gets the reply-me label; otherwise the
        	// line is a fixed prefix, that nickname and a full-width colon, then the replied
        	// content.
        	if(replyToUser != null && UserSessionManager.getInstance(context).isCurrentUser(replyToUser.getUserId())) {
        		holder.replyToText.setText(context.getString(R.string.label_sb_reply_me) + postBriefInfoEntity.getReplyToContent());
        	}else if(postBriefInfoEntity.getReplyToUser() != null){
        		// A null or empty nickname becomes an empty string, so the concatenation never
        		// shows the word null.
        		String nickname = TextUtils.isEmpty(postBriefInfoEntity.getReplyToUser().getNickname()) ? "" : postBriefInfoEntity.getReplyToUser().getNickname();
            	holder.replyToText.setText("回复" + nickname + "：" + postBriefInfoEntity.getReplyToContent());
        	}
        }
        
        // Listeners are rebuilt on every bind so each one carries the entities of the notice now
        // shown in this holder.
        holder.replyButton.setOnClickListener(new ReplyClickListener(this, postBriefInfoEntity, fromUserEntity));
        
        holder.avatar.setOnClickListener(new ReplyUserClickListener(this, fromUserEntity));
        
        holder.detailContainer.setOnClickListener(new FeedClickListener(this, feedBriefInfoEntity));
	}

	private void bindHeader(ReplyViewHolder holder, FeedReplyNoticeEntity replyNoticeEntity, UserEntity fromUserEntity) {
		
		String nickyname = TextUtils.isEmpty(fromUserEntity.getNickname()) ? "" : fromUserEntity.getNickname();
        holder.nicknameText.setText(nickyname);
        // A new PrettyTime on each bind formats the parsed create time as relative text.
        org.ocpsoft.prettytime.PrettyTime prettyTime = new org.ocpsoft.prettytime.PrettyTime();
        holder.timeText.setText(
        		prettyTime.format(TimeUtils.parseStringToDate(replyNoticeEntity.getCreateTime())));
        holder.contentText.setText(replyNoticeEntity.getPostBriefInfo().getBody());
        
        if (!TextUtils.isEmpty(fromUserEntity.getAvatar())) {
            Picasso.with(context)
                    .load(ImageUrlUtils.getAvatarUrl(fromUserEntity.getAvatar(), 1))
                    .placeholder(R.drawable.placeholder_avatar)
                    .error(R.drawable.placeholder_avatar)
                    .fit()
                    .into(holder.avatar);
        } else {
            // Cancelling stops an earlier Picasso load for this recycled view from later replacing
            // the placeholder.
            Picasso.with(context).cancelRequest(holder.avatar);
            holder.avatar.setImageResource(R.drawable.placeholder_avatar);
        }
        
        holder.vipIcon.setVisibility(fromUserEntity.getUserType() == 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	public int getItemCount() {
		// An empty list reports zero rows, so no footer appears on its own.
		if (replies.size() == 0) {
			return 0;
		}
		// With 3 replies and the footer on, this gives 4 rows, with the footer at position 3.
		return replies.size() + (hasFooter ? 1 : 0);
	}
	
	@Override
    public int getItemViewType(int position) {
        int count = replies.size();
        // The footer is the position equal to the reply count, e.g. 3 with 3 replies; the position
        // != 0 check matches getItemCount showing no footer for an empty list.
        return (hasFooter && position == count && position != 0 ? TYPE_FOOTER : TYPE_CONTENT);
    }

	public void setListener(ReplyListener listener) {
		this.listener = listener;
	}

	class ReplyViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView avatar;
        private ImageView vipIcon;
        private TextView nicknameText;
        private TextView timeText;
        private TextView contentText;
        private TextView replyToText;
        private ImageView photoView;
        private TextView feedContentText;
        private TextView replyButton;
        private View detailContainer;

        public ReplyViewHolder(View itemView) {
            super(itemView);

            avatar = (RoundedImageView) itemView.findViewById(R.id.riv_avatar);
            vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_reply_user_nickname);
            timeText = (TextView) itemView.findViewById(R.id.tv_user_reply_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_user_reply_content);
            replyToText = (TextView) itemView.findViewById(R.id.tv_reply_to_content);
            photoView = (ImageView) itemView.findViewById(R.id.iv_mine_feed_photo);
            feedContentText = (TextView) itemView.findViewById(R.id.tv_feed_content);
            replyButton = (TextView) itemView.findViewById(R.id.tv_reply);
            detailContainer = itemView.findViewById(R.id.ll_feed_detail_container);
        }
    }
	
	/**
	 * The three callbacks are fired by ReplyClickListener, ReplyUserClickListener and
	 * FeedClickListener in turn, each only when a listener is set.
	 */
	public interface ReplyListener {
		void onReplyClick(int threadId, long postId, String nickname);
		void onUserClick(long userId);
		void onFeedClick(long feedId, long userId);
	}

	/**
	 * setItems, addItems and getDataCount pass straight through to setReplies, appendReplies and
	 * getReplyCount.
	 */
	public void setItems(List<FeedReplyNoticeEntity> replies) {
		setReplies(replies);
	}

	public void addItems(List<FeedReplyNoticeEntity> newList) {
		appendReplies(newList);
	}

	public int getDataCount() {
		return getReplyCount();
	}

	/**
	 * The same flag as loading: while more pages may come, the footer shows progress.
	 */
	public void setHasMore(boolean hasMore) {
		setLoading(hasMore);
	}
}
