/*
 * Backs a RecyclerView listing users, each with a follow button. The rows are the users in order,
 * followed by one footer; with no users, a single empty row fills the list. getItemViewType picks
 * the type from the position and the user count, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills it. A user row shows the avatar, the vip icon, the nickname and a
 * follow button wired through FollowManager. The footer shows loading or no-more text depending on
 * hasMore.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.callback.IdSelectListener;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.FollowManager;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.utils.FollowButtonUtils;
import com.torbevo.max.utils.ImageUrlUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FollowMessageAdapter extends RecyclerView.Adapter {

    public static final int TYPE_USER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_EMPTY = 2;

    private Context context;
    private List<UserEntity> users;
    /**
     * Chooses the footer's loading or no-more state in bindFooter.
     */
    private Boolean hasMore;
    /**
     * Shown in the empty row only when non-empty; otherwise the layout's own tip text stays.
     */
    private String emptyText;

    OnUserSelectListener userSelectListener = null;
    IdSelectListener followListener = null;

    public FollowMessageAdapter(Context context) {
        this.context = context;
    }

    public Boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(Boolean hasMore) {
        // Setting the same value again skips notifyDataSetChanged().
        if (this.hasMore != hasMore) {
            this.hasMore = hasMore;
            notifyDataSetChanged();
        }
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public List<UserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<UserEntity> users) {
        // Replaces the list without notifying; call refresh() afterwards to redraw.
        this.users = users;
    }

    /**
     * A linear scan that returns the first row index whose user id matches, or -1; e.g. ids 7, 9,
     * 9 with userId 9 give 1.
     */
    public int findUserIndex(long userId) {
        int index = -1;

        for (int i=0; i<users.size(); ++i) {
            if (users.get(i).getUserId() == userId) {
                index = i;
                break;
            }
        }

        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than user or footer gets the empty layout.
        return viewType == TYPE_USER ? createUserViewHolder(parent) :
                viewType == TYPE_FOOTER ?  createFooterViewHolder(parent) :
                        createEmptyViewHolder(parent);
    }

    private RecyclerView.ViewHolder createUserViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.rv_item_msg_new_follow, parent, false);

        return new UserViewHolder(view);
    }

    private RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.rv_item_footer, parent, false);

        return new FooterViewHolder(view);
    }

    private RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.rv_item_no_data, parent, false);

        // Stretches the empty row to the RecyclerView's current height so the tip fills the list
        // area; a parent not yet laid out gives height 0.
        view.getLayoutParams().height = parent.getHeight();

        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same type rule used at creation, so each cast matches the holder type
        // created for that position.
        switch (getItemViewType(position)) {
            case TYPE_USER:
                bindUser((UserViewHolder) holder, position);
                break;
            case TYPE_FOOTER:
                bindFooter((FooterViewHolder)holder);
                break;
            case TYPE_EMPTY:
                bindEmpty((EmptyViewHolder)holder);
                break;
        }
    }

    private void bindUser(UserViewHolder holder, int position) {
        // If the list or the entry is null, the row keeps whatever a recycled holder last showed.
        if (users == null) {
            return;
        }

        UserEntity user = users.get(position);
        if (user == null) {
            return;
        }

        // avatar
        if (!TextUtils.isEmpty(user.getAvatar())) {
            String url = ImageUrlUtils.getResizedUrl(user.getAvatar(), 1);
            holder.avatar.setImageURI(Uri.parse(url));

            // Picasso loads the same URL, showing the placeholder while it loads and on error, and
            // fits the image to the view.
            Picasso.with(context).load(url).
                    placeholder(R.drawable.placeholder_avatar).error(R.drawable.placeholder_avatar).fit().into(holder.avatar);
        } else {
            // Cancels any load still pending for this recycled view, so an earlier user's avatar
            // cannot arrive after the placeholder is set.
            Picasso.with(context).cancelRequest(holder.avatar);
            holder.avatar.setImageResource(R.drawable.placeholder_avatar);
        }

        // vip icon
        holder.vipIcon.setVisibility(
                (user.getUserType() == 1) ? View.VISIBLE : View.GONE);

        // nickname
        String nickname = TextUtils.isEmpty(user.getNickname()) ? "" : user.getNickname();
        // A null or empty nickname becomes an empty string, so the row does not keep a previous
        // user's name.
        holder.nickname.setText(nickname);

        // follow button
        if (UserSessionManager.getInstance(context).isCurrentUser(user.getUserId())) {
            // A row for the user that isCurrentUser reports gets no follow button.
            holder.followButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
            if (user.isHasFollowed()) {
                // Draws the button from the stored hasFollowed state before FollowManager binds
                // it.
                FollowButtonUtils.setFollowedState(holder.followButton, context);
            } else {
                FollowButtonUtils.setFollowState(holder.followButton, context);
            }
        }

        // bind follow
        FollowManager.getInstance().bindFollowButton((Activity) context, holder.followButton, user,
                new FollowCallback(this, user));

        // click
        holder.itemView.setOnClickListener(new FollowMessageUserClickListener(this, user));
    }

    private void bindFooter(FooterViewHolder holder) {
        // A footer exists only when users is non-empty, as getItemViewType shows.
        if (hasMore) {
            holder.progress.setVisibility(View.VISIBLE);
            holder.footerText.setText(R.string.dialog_loading_more);
        } else {
            holder.progress.setVisibility(View.GONE);
            holder.footerText.setText(R.string.text_no_more_data);
        }
    }

    private void bindEmpty(EmptyViewHolder holder) {
        if (!TextUtils.isEmpty(emptyText)) {
            holder.tipView.setText(emptyText);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one extra slot, either the footer after the users or the single empty row; e.g. 5
        // users give 6 items and none gives 1.
        return getUserCount() > 0 ? users.size() + 1 : 1;
    }

    public int getUserCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With users present, the index equal to users.size() is the footer; e.g. with 5 users,
        // positions 0 to 4 are users and 5 is the footer.
        return (users == null || users.size() <= 0) ?
                TYPE_EMPTY : (position != users.size()) ? TYPE_USER : TYPE_FOOTER;
    }

    /**
     * Same search as findUserIndex, but bounded by getUserCount, so a null list gives -1.
     */
    public int findUserIndexById(long userId) {
        int index = -1;
        for (int i=0; i<getUserCount(); ++i) {
            if (userId == users.get(i).getUserId()) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Holds the row views, looked up once per inflated layout, so binding only reads fields.
     */
    private class UserViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView avatar;
        private ImageView vipIcon;
        private TextView nickname;
        private TextView followButton;

        public UserViewHolder(View itemView) {
            super(itemView);

            avatar = (RoundedImageView) itemView.findViewById(R.id.riv_avatar);
            vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
            nickname = (TextView) itemView.findViewById(R.id.tv_reply_user_nickname);
            followButton = (TextView) itemView.findViewById(R.id.tv_follow);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar progress;
        private TextView footerText;

        public FooterViewHolder(View itemView) {
            super(itemView);

            progress = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            footerText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        private TextView tipView;

        public EmptyViewHolder(View itemView) {
            super(itemView);

            tipView = (TextView) itemView.findViewById(R.id.tv_no_data_tip);
        }
    }

    public void setUserSelectListener(OnUserSelectListener userSelectListener) {
        this.userSelectListener = userSelectListener;
    }

    public void setFollowListener(IdSelectListener followListener) {
        this.followListener = followListener;
    }

    public interface OnUserSelectListener {
        void onUserSelected(long userId);
    }

    /**
     * Alias of setUserSelectListener.
     */
    public void setOnUserClickListener(OnUserSelectListener userSelectListener) {
        setUserSelectListener(userSelectListener);
    }

    /**
     * Stores its argument as the follow listener, like setFollowListener.
     */
    public void setOnScrollListener(IdSelectListener followListener) {
        setFollowListener(followListener);
    }

    /**
     * Redraws every row; use it after setUsers or setEmptyText, which do not notify.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Rebinds one row. Users start at position 0, so an index from findUserIndexById can be passed
     * directly.
     */
    public void notifyUserChanged(int position) {
        notifyItemChanged(position);
    }
}
