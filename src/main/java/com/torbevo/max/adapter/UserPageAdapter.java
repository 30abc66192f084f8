/*
 * Lays out a user's profile page on top of TimelineAdapter: a header row at position 0, the user's
 * timeline rows, and one trailing footer row. The header is filled from the inherited user only
 * while the inherited userUpdated flag is set, and binding clears that flag. AvatarBlurCallback
 * then puts a blurred copy of the avatar into the cover image. HeaderFollowCallback writes follow
 * changes back into the user. Header taps open the avatar preview or the followee and follower
 * lists. Timeline rows go to the superclass with positions shifted past the header.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.FollowManager;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.ui.activity.FollowListActivity;
import com.torbevo.max.ui.activity.PreViewAvatarActivity;
import com.torbevo.max.utils.BitmapUtils;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class UserPageAdapter extends TimelineAdapter {
    public final static int TYPE_HEADER = 2;
    public final static int TYPE_NO_FEED = 3;

    /**
     * traceSource is an inherited field; this adapter sets it to "user_page".
     */
    public UserPageAdapter(Activity activity) {
        super(activity);
        traceSource = "user_page";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Only the header and no-feed types are created here; every other type, including timeline
        // rows and the footer, comes from TimelineAdapter.
        switch (viewType) {
            case TYPE_HEADER:
                viewHolder = createHeaderViewHolder(parent);
                break;
            case TYPE_NO_FEED:
                viewHolder = createNoFeedViewHolder(parent);
                break;
            default:
                // The footer and timeline rows reach this branch.
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity)
                                  .inflate(R.layout.layout_user_header_login, parent, false);
        return new UserHeaderViewHolder(view);
    }

    public RecyclerView.ViewHolder createNoFeedViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity)
                                  .inflate(R.layout.rv_item_user_page_no_feed, parent,
                                                          false);
        return new NoFeedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                bindHeader((UserHeaderViewHolder)holder);
                break;
            default:
                super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Fills the header only once per update: userUpdated is cleared on the first bind, so later
     * binds keep the views as they are until the flag is set again.
     */
    public void bindHeader(UserHeaderViewHolder holder) {
        if (user != null && userUpdated) {
            userUpdated = false;
            holder.followCountText.setText(String.valueOf(user.getFollowCount()));
            holder.followerCountText.setText(String.valueOf(user.getFollowedCount()));

            holder.vipIcon.setVisibility(user.getUserType() == 1 ? View.VISIBLE : View.GONE);

            Picasso.with(activity)
                    .load(ImageUrlUtils.getImageUrl(user.getAvatar(), 2))
                    .placeholder(R.drawable.placeholder_avatar)
                    .fit()
                    .centerCrop()
                    .into(holder.avatarImage);
            String bodyDataText;
            // Height and weight each count as unset at 0: both set gives "height weight" joined by
            // a space, one set gives just that label, neither gives label_not_set.
            if (user.getHeight() != 0 && user.getWeight() != 0) {
                bodyDataText = activity.getString(R.string.label_body_height, user.getHeight())
                        + " " + activity.getString(R.string.label_body_weight, user.getWeight());
            } else if (user.getHeight() != 0 && user.getWeight() == 0) {
                bodyDataText = activity.getString(R.string.label_body_height, user.getHeight());
            } else if (user.getHeight() == 0 && user.getWeight() != 0) {
                bodyDataText = activity.getString(R.string.label_body_weight, user.getWeight());
            } else {
                bodyDataText = activity.getString(R.string.label_not_set);
            }
            holder.bodyDataText.setText(bodyDataText);
            holder.nickNameText.setText(user.getNickname());
            // All three of province, city and district must be non-empty, otherwise the city shows
            // label_not_set.
            if (!TextUtils.isEmpty(user.getProvince()) && !TextUtils.isEmpty(user.getCity())
                    && !TextUtils.isEmpty(user.getDistrict())) {
                // When province and city are the same name, the city is printed once, giving "city
                // district"; otherwise label_user_city formats all three.
                if (user.getProvince().equals(user.getCity())) {
                    holder.cityText
                            .setText(user.getCity() + " " + user.getDistrict());
                } else {
                    holder.cityText.setText(
                            activity.getString(R.string.label_user_city,
                                                                    user.getProvince(),
                                                                    user.getCity(),
                                                                    user.getDistrict()));
                }
            } else {
                holder.cityText.setText(activity.getString(R.string.label_not_set));
            }

            String vipTitleText = user.getExpertTitle();
            // The VIP title appears only for user type 1 with a non-empty expert title; otherwise
            // it is hidden.
            if (user.getUserType() == 1 && !TextUtils.isEmpty(user.getExpertTitle())) {
                holder.vipTitleText.setText(activity.getString(R.string.label_prefix_vip_title,
                                                                        vipTitleText));
                holder.vipTitleText.setVisibility(View.VISIBLE);
            } else {
                holder.vipTitleText.setVisibility(View.GONE);
            }

            // The cover image is filled asynchronously; AvatarBlurCallback blurs the loaded avatar
            // and sets it on this holder's coverImage.
            BitmapUtils.loadBitmap(activity, user.getAvatar(),
                                                    new AvatarBlurCallback(this, holder));

            // Hidden for the profile of the signed-in user, since there is no one else to follow.
            if (UserSessionManager.getInstance(activity)
                                      .isCurrentUser(user.getUserId())) {
                holder.followButton.setVisibility(View.GONE);
            } else {
                holder.followButton.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header; the last position is the footer, whose type depends on
        // whether there are timeline rows.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == getItemCount() - 1) {
            // For example, with 3 timeline rows the count is 5, so position 4 is the footer; with
            // none the count is 2 and position 1 is TYPE_NO_FEED.
            if (getTimelineCount() > 0) {
                return 1;
            } else {
                return TYPE_NO_FEED;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Header and footer add 2 to the timeline rows, e.g. 3 timeline rows give 5 items; with no
        // user nothing is shown at all.
        return getUser() == null ? 0 : getTimelineCount() + 2;
    }

    @Override
    protected TimelineEntity getTimeline(int position) {
        // Shifts past the header, so adapter position 1 reads timeline 0.
        return super.getTimeline(position - 1);
    }

    class UserHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView vipTitleText;
        protected TextView nickNameText;
        protected TextView cityText;
        protected TextView bodyDataText;
        protected TextView followCountText;
        protected TextView followerCountText;
        protected RoundedImageView avatarImage;
        protected ImageView vipIcon;
        protected ImageView updateInfoIcon;
        protected TextView followButton;
        protected ImageView coverImage;
        protected TextView followLabel;
        protected TextView followerLabel;

        public UserHeaderViewHolder(View itemView) {
            super(itemView);
            vipTitleText = (TextView) itemView.findViewById(R.id.tv_vip_title);
            nickNameText = (TextView) itemView.findViewById(R.id.tv_nick_name);
            cityText = (TextView) itemView.findViewById(R.id.tv_city);
            bodyDataText = (TextView) itemView.findViewById(R.id.tv_body_data);
            followCountText = (TextView) itemView.findViewById(R.id.tv_follow_count);
            followerCountText = (TextView) itemView.findViewById(R.id.tv_follower_count);
            avatarImage = (RoundedImageView) itemView.findViewById(R.id.civ_head_photo);
            vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
            updateInfoIcon = (ImageView) itemView.findViewById(R.id.iv_update_my_info);
            updateInfoIcon.setVisibility(View.GONE);
            followButton = (TextView) itemView.findViewById(R.id.tv_follow);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_image_cover);
            followLabel = (TextView) itemView.findViewById(R.id.tv_follow_label);
            followerLabel = (TextView) itemView.findViewById(R.id.tv_follower_label);
            // The header is two thirds of the screen width tall, e.g. 1080 px wide gives 720 px.
            itemView.getLayoutParams().height =
                (int)(ScreenUtils.getScreenWidth() * 0.6666667F);

            // The follow button is bound once, when the header holder is created, to whatever
            // getUser() returns then; bindHeader only changes its visibility.
            FollowManager.getInstance()
                    .bindFollowButton(activity, followButton, getUser(),
                                                        new HeaderFollowCallback(this,
                                                                                            UserPageAdapter.this));
            followCountText.setOnClickListener(this);
            followerCountText.setOnClickListener(this);
            followerLabel.setOnClickListener(this);
            followLabel.setOnClickListener(this);
            avatarImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Avatar taps open the avatar preview. Count or label taps open FollowListActivity
            // with "followee_list" for the follow count or label, and "follower_list" for the
            // follower count or label.
            if (v.equals(avatarImage)) {
                PreViewAvatarActivity.start(activity, user.getAvatar());
            } else if (v.equals(followCountText) || v.equals(followLabel)) {
                FollowListActivity.start(activity, user, "followee_list");
            } else if (v.equals(followerCountText) || v.equals(followerLabel)) {
                FollowListActivity.start(activity, user, "follower_list");
            }
        }
    }

    private class NoFeedViewHolder extends RecyclerView.ViewHolder {
        public NoFeedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
