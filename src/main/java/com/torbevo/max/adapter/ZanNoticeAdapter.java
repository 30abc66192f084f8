/*
 * Shows zan or favorite notices in a RecyclerView with a single row layout and no footer. The
 * zanMode flag, fixed at construction, only changes each row's label text. refreshZan and
 * refreshFav clear the list and reload it from the response's zan or favorite page, the add and
 * append methods extend it, and the total from the last refresh feeds hasMore. Each bind wraps the
 * row's UserEntity and feed info in new click listeners that report through the package-visible
 * userListener.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.callback.ArticleListener;
import com.torbevo.max.model.FeedBriefInfoEntity;
import com.torbevo.max.model.NoticeNewZanEntity;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.ZanOrFavNoticeResponse;
import com.torbevo.max.utils.ImageUrlUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for new zan or favorite notice
 * 
 * 
 */

public class ZanNoticeAdapter extends RecyclerView.Adapter {

	List<NoticeNewZanEntity> zanNotices;
	ArticleListener userListener;
	private final Context context;
	/**
	 * Chosen once in the constructor; true shows the zan label, false the favorite label.
	 */
	private final boolean zanMode;
	/**
	 * Set only by refreshZan and refreshFav; appending pages does not change it.
	 */
	private int total;

	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;

	public ZanNoticeAdapter(Context context, boolean likeMode) {
		this.context = context;
		this.zanMode = likeMode;
		zanNotices = new ArrayList<>();
	}

	public void refreshZan(ZanOrFavNoticeResponse result) {

		// Clearing and notifying before the insert lets RecyclerView drop the old rows before the
		// new range, starting at 0, is announced.
		if (zanNotices.size() > 0) {
			zanNotices.clear();
			notifyDataSetChanged();
		}

		// The total is stored even when the page list is null; in that case the list stays empty.
		total = result.getTotal();
		addZanNotices(result.getZanNotice());
	}

	public void refreshFav(ZanOrFavNoticeResponse result) {
		if (zanNotices.size() > 0) {
			zanNotices.clear();
			notifyDataSetChanged();
		}
		total = result.getTotal();
		addZanNotices(result.getFavNotice());
	}

	public void addZanNotices(List<NoticeNewZanEntity> zanNotices) {
		if (zanNotices != null) {
			this.zanNotices.addAll(zanNotices);
			// getItemCount equals the list size here, so the start is the old size: 20 rows plus a
			// 10-item page starts at 20.
			notifyItemRangeInserted(getItemCount() - zanNotices.size(), zanNotices.size());
		}
	}

	/**
	 * Does the same as addZanNotices; both lists hold NoticeNewZanEntity.
	 */
	public void addFavNotices(List<NoticeNewZanEntity> favNotices) {
		if (favNotices != null) {
			this.zanNotices.addAll(favNotices);
			notifyItemRangeInserted(getItemCount() - favNotices.size(), favNotices.size());
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// viewType is ignored; every row uses the zan item layout.
		return createHolder(parent);

	}

	private RecyclerView.ViewHolder createHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_msg_new_zan, parent, false);
        return new ZanViewHolder(view);
	}

	@Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ZanViewHolder) holder, position);
    }

    private void bindItem(ZanViewHolder holder, int position) {
        final NoticeNewZanEntity noticeZanInoEntity = zanNotices.get(position);
        // A null notice or sender leaves the row unbound.
        if (noticeZanInoEntity == null) return;

        final UserEntity user = noticeZanInoEntity.getFromUser();
        if (user == null) return;

        //Set onclick event
        holder.avatar.setOnClickListener(new ZanUserClickListener(this, user));
        if (!TextUtils.isEmpty(user.getAvatar())) {
            Picasso.with(context)
                   .load(ImageUrlUtils.getAvatarUrl(user.getAvatar(), 1))
                   .placeholder(R.drawable.placeholder_avatar)
                   .error(R.drawable.placeholder_avatar)
                   .fit()
                   .into(holder.avatar);
        } else {
            // Cancelling first stops a pending load for the holder's previous avatar from
            // overwriting the placeholder.
            Picasso.with(context).cancelRequest(holder.avatar);
            holder.avatar.setImageResource(R.drawable.placeholder_avatar);
        }

        // The badge shows only for user type 1 and is hidden otherwise, so recycled rows do not
        // keep it.
        holder.vipIcon.setVisibility(user.getUserType() == 1 ? View.VISIBLE : View.GONE);
        if (zanMode) {
            holder.contentText.setText(context.getResources().getString(R.string.label_feel_zan));
        } else {
            // getText keeps any styling in the string resource, while the zan branch uses
            // getString, which gives plain text.
            holder.contentText.setText(context.getResources().getText(R.string.label_had_favor));
        }

        String nickyname = TextUtils.isEmpty(user.getNickname()) ? "" : user.getNickname();
        holder.nicknameText.setText(nickyname);

        org.ocpsoft.prettytime.PrettyTime prettyTime = new org.ocpsoft.prettytime.PrettyTime();
        // A fresh PrettyTime on each bind renders the create time relative to now.
        holder.timeText.setText(prettyTime.format(zanNotices.get(position).getCreateTime()));

        //Set feed detail info
        final FeedBriefInfoEntity feedBriefInfo = noticeZanInoEntity.getFeedBriefInfo();
        // Without feed info the header stays bound, and the row drops the container listener and
        // cover image that a recycled row may still hold.
        if (feedBriefInfo == null) {
            holder.container.setOnClickListener(null);
            Picasso.with(context).cancelRequest(holder.photoView);
            holder.photoView.setImageResource(R.drawable.home_not_loaded);
            return;
        }

        //Set onclick event
        holder.container.setOnClickListener(new ZanFeedClickListener(this, feedBriefInfo, user));

        if (!TextUtils.isEmpty(feedBriefInfo.getImageCover())) {
            Picasso.with(context)
                   .load(ImageUrlUtils.getImageUrl(feedBriefInfo.getImageCover(), 5))
                   .placeholder(R.drawable.home_not_loaded)
                   .error(R.drawable.home_not_loaded)
                   .fit()
                   .into(holder.photoView);
        } else {
            Picasso.with(context).cancelRequest(holder.photoView);
            holder.photoView.setImageResource(R.drawable.home_not_loaded);
        }
    }

    public boolean hasMore() {
		// Compares with the loaded count, e.g. total 45 with 40 loaded gives true; after a null
		// page that leaves the list empty, it is true whenever the total is positive.
		return total > zanNotices.size();
	}

	@Override
	public int getItemCount() {

		return zanNotices.size();
	}

	public int getCount() {
		return zanNotices.size();
	}

	public void setUserListener(ArticleListener itemListener) {
		userListener = itemListener;
	}

	class ZanViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView avatar;
        private ImageView vipIcon;
        private ImageView photoView;
        private TextView nicknameText;
        private TextView timeText;
        private TextView contentText;
        private View container;

        public ZanViewHolder(View itemView) {
            super(itemView);

            avatar = (RoundedImageView) itemView.findViewById(R.id.riv_avatar);
            vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
            photoView = (ImageView) itemView.findViewById(R.id.iv_mine_feed_photo);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_reply_user_nickname);
            timeText = (TextView) itemView.findViewById(R.id.tv_user_reply_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_user_reply_content);
            container = itemView.findViewById(R.id.new_zan_item_container);
        }
    }

	/**
	 * The set and append methods pass straight through to refreshZan, refreshFav, addZanNotices
	 * and addFavNotices.
	 */
	public void setZanNotices(ZanOrFavNoticeResponse result) {
		refreshZan(result);
	}

	public void setFavNotices(ZanOrFavNoticeResponse result) {
		refreshFav(result);
	}

	public void appendZanNotices(List<NoticeNewZanEntity> notices) {
		addZanNotices(notices);
	}

	public void appendFavNotices(List<NoticeNewZanEntity> notices) {
		addFavNotices(notices);
	}
}
