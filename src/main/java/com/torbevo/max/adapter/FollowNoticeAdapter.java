/*
 * Shows new-follow notices in a RecyclerView, one row per notice with avatar, badge, nickname and
 * follow button. refresh replaces the rows from a FollowNoticeResponse and loadMore appends them,
 * and each records the server total that hasMore compares with. Each bind wraps that row's
 * UserEntity in new click listeners and a FollowStateCallback. These report back through the
 * package-visible userActionListener and followChangeListener fields.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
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
import com.torbevo.max.callback.IdSelectListener;
import com.torbevo.max.model.NoticeNewFollowEntity;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.FollowNoticeResponse;
import com.torbevo.max.service.FollowManager;
import com.torbevo.max.utils.FollowButtonUtils;
import com.torbevo.max.utils.ImageUrlUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for new follow notice
 *
 */

public class FollowNoticeAdapter extends RecyclerView.Adapter {

    private List<NoticeNewFollowEntity> follows = new ArrayList<>();
    private final Context context;
    /**
     * Total notice count from the last response; only hasMore reads it.
     */
    private int total;
    /**
     * Package-visible so the listener classes can read them when a tap or change happens; either
     * may be null, and then nothing is reported.
     */
    ArticleListener userActionListener;
    IdSelectListener followChangeListener;

    public FollowNoticeAdapter(Context context) {
        this.context = context;
    }

    public void refresh(FollowNoticeResponse result) {
        // A response with a null notice list leaves the rows and total untouched rather than
        // clearing them.
        if (result.getFollowNotice() != null) {
            if (follows.size() > 0) {
                follows.clear();
            }

            follows.addAll(result.getFollowNotice());
            total = result.getTotal();
            notifyDataSetChanged();
        }
    }

    public void loadMore(FollowNoticeResponse result) {
        if (result.getFollowNotice() != null) {
            follows.addAll(result.getFollowNotice());
            total = result.getTotal();
            // The start index is the count after appending minus the page size, which is the old
            // size: 10 rows plus a 5-item page gives 15, so rows 10 to 14 are announced.
            notifyItemRangeInserted(getItemCount() - result.getFollowNotice().size(), result.getFollowNotice().size());
        }
    }

    public boolean hasMore() {
        // True while fewer rows are loaded than the server total, e.g. total 23 with 20 loaded.
        return total > getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_msg_new_follow, parent, false);
        return new FollowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FollowViewHolder) holder, position);
    }

    private void bindItem(FollowViewHolder holder, int position) {
        final NoticeNewFollowEntity noticeFollowInfo = follows.get(position);
        // A null notice, or a notice without a sending user, is skipped without binding.
        if (noticeFollowInfo == null) return;

        UserEntity user = noticeFollowInfo.getFromUser();
        if (user == null) return;

        //头像加载时预处理
        if (!TextUtils.isEmpty(user.getAvatar())) {
            Picasso.with(context)
                    .load(ImageUrlUtils.getAvatarUrl(user.getAvatar(), 1))
                    .placeholder(R.drawable.placeholder_avatar)
                    .error(R.drawable.placeholder_avatar)
                    .fit()
                    .into(holder.avatar);
        } else {
            // Cancelling first stops a still-running Picasso load for this recycled view's
            // previous avatar from replacing the placeholder.
            Picasso.with(context).cancelRequest(holder.avatar);
            holder.avatar.setImageResource(R.drawable.placeholder_avatar);
        }
        holder.vipIcon.setVisibility(user.getUserType() == 1 ? View.VISIBLE : View.GONE);
        String nickname = TextUtils.isEmpty(user.getNickname()) ? "" : user.getNickname();
        holder.nicknameText.setText(nickname);

        //关注状态
        if (user.isHasFollowed()) {
            FollowButtonUtils.setFollowedState(holder.followButton, context);
        } else {
            FollowButtonUtils.setFollowState(holder.followButton, context);
        }
        // Throws ClassCastException unless the adapter was built with an Activity context.
        FollowManager.getInstance().bindFollowButton((Activity) context, holder.followButton,
                user, new FollowStateCallback(this, user));

        //设置监听
        holder.avatar.setOnClickListener(new FollowUserClickListener(this, user));


        // The whole row, not the follow button, gets FollowButtonClickListener, which reports
        // through onArticleOpen.
        holder.itemView.setOnClickListener(new FollowButtonClickListener(this, user));

    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    public int getCount() {
        return follows != null ? follows.size() : 0;
    }

    class FollowViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView avatar;
        private ImageView vipIcon;
        private TextView nicknameText;
        private TextView followButton;

        public FollowViewHolder(View itemView) {
            super(itemView);

            avatar = (RoundedImageView) itemView.findViewById(R.id.riv_avatar);
            vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_reply_user_nickname);
            followButton = (TextView) itemView.findViewById(R.id.tv_follow);
        }
    }

    /**
     * Linear scan that matches the notice's target user id, not its sender. Returns the first
     * match, or -1 when there is none, including for an empty list.
     */
    public int indexOfToUser(long toUserId) {
        int index = -1;
        for (int i = 0, size = getCount(); i < size; i++) {
            NoticeNewFollowEntity item = follows.get(i);
            if (toUserId == item.getToUserId()) {
                index = i;
                break;
            }
        }

        return index;
    }

    public void setUserListener(ArticleListener userAction) {
        userActionListener = userAction;
    }

    public void setFollowListener(IdSelectListener followListener) {
        this.followChangeListener = followListener;
    }

    public void setFollowNotices(FollowNoticeResponse result) {
        refresh(result);
    }

    public void appendFollowNotices(FollowNoticeResponse result) {
        loadMore(result);
    }

    public int findPositionById(long toUserId) {
        return indexOfToUser(toUserId);
    }

    /**
     * Re-binds one row, which redraws its follow button from the UserEntity's current followed
     * flag.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }
}
