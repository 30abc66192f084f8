/*
 * Lists recommended users followed by one footer row that shows either a loading indicator or a
 * no-more-data message, depending on hasMore. Each bind loads the avatar, shows the VIP badge for
 * user type 1, and hands the follow button to FollowManager with a FollowAndNotifyCallback, which
 * updates the user and reports its id through followListener. Row taps go through
 * RecommendedUserClickListener to OnUserClickListener. Users take adapter positions 0..n-1 and the
 * footer position n, so an index from findUserPosition can be passed straight to scrollTo or
 * notifyItemsInserted.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.callback.IdSelectListener;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.FollowManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecommendedUsersAdapter extends RecyclerView.Adapter {

    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_FOOTER = 1;
    /**
     * Package-private so RecommendedUserClickListener can read it at click time; null means taps
     * are ignored.
     */
    OnUserClickListener listener = null;
    /**
     * Read by FollowAndNotifyCallback after each follow change; null skips the notification.
     */
    IdSelectListener followListener = null;
    private List<UserEntity> users;
    /**
     * Must be an Activity: bindItem casts it for FollowManager; Picasso and the footer strings
     * also use it.
     */
    private Context context;
    /**
     * Read only when the footer binds; after changing it, the footer row must be notified for its
     * text to update.
     */
    private boolean hasMore;

    public RecommendedUsersAdapter(Context context) {
        this.context = context;
    }

    public List<UserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<UserEntity> users) {
        this.users = users;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case VIEW_TYPE_ITEM:
                viewHolder = createItemViewHolder(parent);
                break;
            case VIEW_TYPE_FOOTER:
                viewHolder = createFooterViewHolder(parent);
                break;
        }

        return viewHolder;
    }

    private RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_recommended_users_all, parent, false);
        return new RecommendedUserViewHolder(itemView);
    }

    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_footer, parent, false);
        FooterViewHolder footerViewHolder = new FooterViewHolder(footerView);
        return footerViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                bindItem((RecommendedUserViewHolder) holder, position);
                break;
            case VIEW_TYPE_FOOTER:
                bindFooter((FooterViewHolder) holder, position);
                break;
        }
    }

    private void bindItem(RecommendedUserViewHolder holder, int position) {
        if (users == null) {
            return;
        }

        UserEntity user = users.get(position);
        if(!TextUtils.isEmpty(user.getAvatar())){
            Uri avatarUri = Uri.parse(com.torbevo.max.utils.ImageUrlUtils
                    .getAvatarUrl(user.getAvatar(), 1));
            Picasso.with(context).load(avatarUri)
                    .placeholder(R.drawable.placeholder_avatar)
                    .error(R.drawable.placeholder_avatar)
                    .fit().into(holder.avatarView);
        }else{
            // With no avatar, any pending Picasso load into this recycled view is cancelled so it
            // cannot replace the placeholder later.
            Picasso.with(context).cancelRequest(holder.avatarView);
            holder.avatarView.setImageResource(R.drawable.placeholder_avatar);
        }

        holder.vipView.setVisibility(user.getUserType() == 1 ? View.VISIBLE : View.GONE);

        String nickName = user.getNickname();
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }

        holder.nicknameView.setText(nickName);
        holder.detailView.setText(user.getRecommendedReason());


        // A fresh callback per bind ties the follow result to the user now shown in this row.
        FollowManager.getInstance().bindFollowButton((Activity) context, holder.followView, user, new FollowAndNotifyCallback(this, user));

        // A new listener per bind captures this user and this position as of the bind.
        holder.container.setOnClickListener(new RecommendedUserClickListener(this, user, position));
    }

    private void bindFooter(FooterViewHolder holder, int position) {
        // Loading text with a spinner while more pages are expected, otherwise the end-of-list
        // text with the spinner hidden.
        if (hasMore) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.footerTextView.setText(context.getString(R.string.dialog_loading_more));
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.footerTextView.setText(context.getString(R.string.text_no_more_data));
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (null != users) {
            // E.g. 3 users give 4 rows with the footer at position 3; a null list gives 0 rows,
            // with no footer.
            count = users.size() + 1; //多一个footer
        }
        return count;
    }

    public int getUserCount() {
        return users != null ? users.size() : 0;
    }

    /**
     * Linear scan by user id; returns the first match, or NO_POSITION (-1) when none matches or
     * the list is null or empty.
     */
    public int findUserPosition(long userId) {
        for (int i = 0; i < getUserCount(); i++) {
            if (userId == users.get(i).getUserId()) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the footer, so even an empty non-null list shows it, at position 0.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_ITEM;
    }

    private class RecommendedUserViewHolder extends RecyclerView.ViewHolder {
        TextView nicknameView;
        TextView detailView;
        TextView followView;
        RoundedImageView avatarView;
        ImageView vipView;
        RelativeLayout container;

        public RecommendedUserViewHolder(View view) {
            super(view);
            nicknameView = (TextView) view.findViewById(R.id.feed_insert_nickname);
            detailView = (TextView) view.findViewById(R.id.feed_insert_detail);
            followView = (TextView) view.findViewById(R.id.tv_follow);
            avatarView = (RoundedImageView) view.findViewById(R.id.riv_avatar);
            vipView = (ImageView) view.findViewById(R.id.iv_vip);
            container = (RelativeLayout) view.findViewById(R.id.rl_recommended_user);
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        View progressBar;
        TextView footerTextView;

        public FooterViewHolder(final View view) {
            super(view);
            progressBar = view.findViewById(R.id.progress_bar);
            footerTextView = (TextView) view.findViewById(R.id.tv_content);
        }
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    public interface OnUserClickListener {
        void onUserClick(long userId, int position);
    }

    public void setFollowListener(IdSelectListener followListener) {
        this.followListener = followListener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Adapter positions equal user indexes because users come first; e.g. appending 5 users after
     * 10 is positionStart 10, itemCount 5, and the footer moves down.
     */
    public void notifyItemsInserted(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * Redraws the row at this position, e.g. after its user's follow state changed.
     */
    public void scrollTo(int position) {
        notifyItemChanged(position);
    }
}
