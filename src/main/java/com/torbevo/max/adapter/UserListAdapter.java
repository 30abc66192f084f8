/*
 * Shows users as rows with avatar, VIP badge, nickname and a follow button, or a single
 * empty-state layout when the list is null or empty. getItemViewType picks user rows or the empty
 * layout, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills user rows
 * from the users list. Each row's follow button goes to FollowManager with a
 * FollowCallbackAdapter, which reads the package-private users and followListener fields to update
 * the bound user and report its id. Row taps go to OnUserClickListener with the adapter position.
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
import com.torbevo.max.callback.IdSelectListener;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.FollowManager;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.ui.activity.SearchResultActivity;
import com.torbevo.max.utils.FollowButtonUtils;
import com.torbevo.max.utils.ImageUrlUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static int TYPE_USER = 0;
    private final static int TYPE_EMPTY = 1;
    /**
     * Package-private so FollowCallbackAdapter can read the bound user; may be null, which the
     * count and type methods treat as an empty list.
     */
    List<UserEntity> users;
    /**
     * Told the user id after a follow change on any row; may be null, in which case only the
     * user's flag changes.
     */
    IdSelectListener followListener;
    private Context context;
    private OnUserClickListener itemClickListener;
    private int emptyLayoutRes;
    private boolean emptyEnabled = true;
    private int emptyImageRes;
    private String emptyText;

    /**
     * emptyLayoutRes is inflated for every non-user view type; it should contain tv_no_data_tip
     * and iv_no_data for the empty text and image to be applied.
     */
    public UserListAdapter(
        Context context, List<UserEntity> users, OnUserClickListener itemClickListener,
        int emptyLayoutRes) {
        this.context = context;
        this.users = users;
        this.emptyLayoutRes = emptyLayoutRes;
        this.itemClickListener = itemClickListener;
    }

    public boolean isEmptyEnabled() {
        return emptyEnabled;
    }

    public void setEmptyEnabled(boolean emptyEnabled) {
        this.emptyEnabled = emptyEnabled;
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter so rows are rebound.
     */
    public void setUsers(List<UserEntity> users) {
        this.users = users;
    }

    public void setEmptyImageRes(int emptyImageRes) {
        this.emptyImageRes = emptyImageRes;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public void setFollowListener(IdSelectListener followListener) {
        this.followListener = followListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than TYPE_USER gets the caller-supplied empty layout.
        if (viewType == TYPE_USER) {
            View view = LayoutInflater.from(context)
                                      .inflate(R.layout.rv_item_user, parent, false);
            holder = new UserViewHolder(view);
        } else {
            View view = LayoutInflater.from(context)
                                      .inflate(emptyLayoutRes, parent, false);
            holder = new EmptyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Empty-type holders need no binding because their text and image were set when they were
        // created.
        if (getItemViewType(position) == TYPE_USER) {
            UserViewHolder holder = (UserViewHolder)viewHolder;
            // A null or empty avatar loads the placeholder drawable directly; otherwise the URL
            // from ImageUrlUtils is loaded, with the placeholder shown while loading and on error.
            if (TextUtils.isEmpty(users.get(position).getAvatar())) {
                Picasso.with(context)
                        .load(R.drawable.placeholder_avatar)
                        .placeholder(R.drawable.placeholder_avatar)
                        .fit()
                        .into(holder.avatarImage);
            } else {
                Picasso.with(context)
                        .load(ImageUrlUtils.getImageUrl(users.get(position).getAvatar(), 2))
                        .placeholder(R.drawable.placeholder_avatar)
                        .error(R.drawable.placeholder_avatar)
                        .fit()
                        .into(holder.avatarImage);
            }

            // Only user type 1 shows the VIP icon; any other value hides it so a recycled row does
            // not keep an old badge.
            holder.vipIcon.setVisibility(users.get(position).getUserType() == 1 ? View.VISIBLE
                                                : View.GONE);
            // A null nickname becomes "" so a recycled row never keeps the previous user's name.
            String nickName = TextUtils.isEmpty(users.get(position).getNickname()) ? ""
                                        : users.get(position).getNickname();
            holder.nicknameText.setText(nickName);
            holder.descriptionText.setVisibility(View.GONE);

            int p = holder.getAdapterPosition();
            // The current user cannot follow themselves, so their row hides the button; other rows
            // get the followed or unfollowed style from isHasFollowed.
            if (UserSessionManager.getInstance(context)
                                     .isCurrentUser(users.get(p).getUserId())) {
                holder.followButton.setVisibility(View.GONE);
            } else {
                holder.followButton.setVisibility(View.VISIBLE);
                if (users.get(p).isHasFollowed()) {
                    FollowButtonUtils.setFollowedState(holder.followButton, context);
                } else {
                    FollowButtonUtils.setFollowState(holder.followButton, context);
                }
            }
            // The context must be a SearchResultActivity or this cast throws. The binding is made
            // even when the button is hidden, and the callback captures the user at position p.
            FollowManager.getInstance().bindFollowButton(
                    (SearchResultActivity)context, holder.followButton, users.get(p),
                    new FollowCallbackAdapter(this, p));
        }
    }

    @Override
    public int getItemCount() {
        return getUserCount() > 0 ? users.size() : (shouldShowEmpty() ? 0 : 1);
    }

    private boolean shouldShowEmpty() {
        return emptyEnabled && getUserCount() == 0;
    }

    /**
     * Safe on a null list: 0 is returned instead of dereferencing users.
     */
    public int getUserCount() {
        return users != null ? users.size() : 0;
    }

    /**
     * Linear scan returning the first row whose id matches, or -1 when none does or the list is
     * null, e.g. ids [5, 9, 9] and 9 gives 1.
     */
    public int findPositionByUserId(long userId) {
        for (int i = 0; i < getUserCount(); i++) {
            if (userId == users.get(i).getUserId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Unlike findPositionByUserId this does no bounds or null check.
     */
    public UserEntity getUser(int position) {
        return users.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether there are users, so every position shares one type: all
        // rows are users, or the list is in its empty state.
        return users == null || users.size() == 0 ? TYPE_EMPTY : TYPE_USER;
    }

    public interface OnUserClickListener {
        void onItemClick(int position);
    }

    class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView followButton;

        private TextView nicknameText;

        private TextView descriptionText;

        private RoundedImageView avatarImage;

        private ImageView vipIcon;

        public UserViewHolder(final View itemView) {
            super(itemView);
            followButton = (TextView) itemView.findViewById(R.id.tv_follow);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_user_nickname);
            descriptionText = (TextView) itemView.findViewById(R.id.tv_user_description);
            avatarImage = (RoundedImageView) itemView.findViewById(R.id.riv_avatar);
            vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.equals(itemView)) {
                // -1 means the holder no longer has an adapter position, for example during
                // removal, so the tap is dropped rather than reported for a stale row.
                int position = getAdapterPosition();
                if (position != -1) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            }
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        private TextView emptyTextView;

        private ImageView emptyImageView;

        /**
         * The empty text and image come from the adapter's fields when the holder is created, so
         * later setEmptyText or setEmptyImageRes calls only reach holders inflated afterwards.
         */
        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyTextView = (TextView) itemView.findViewById(R.id.tv_no_data_tip);
            emptyImageView = (ImageView) itemView.findViewById(R.id.iv_no_data);
            // The text view is optional in the caller's empty layout, so a missing one is skipped.
            if (emptyTextView != null) {
                emptyTextView.setText(emptyText);
            }
            // 0 keeps whatever image the empty layout already defines.
            if (emptyImageRes != 0) {
                emptyImageView.setImageResource(emptyImageRes);
            }
        }
    }

    /**
     * Triggers onBindViewHolder for that row again, which restyles the follow button from the
     * user's current isHasFollowed.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }
}
