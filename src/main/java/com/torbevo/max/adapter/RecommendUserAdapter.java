/*
 * Shows recommended users as cards: each bind loads the avatar, builds a one-line text from body
 * data and expert title, sets the follow icon's selected state from the user, and starts a
 * user-detail request whose UserFeedCallback later fills the card's four photo slots. The view
 * holder sizes the card and its photos from the screen width once, at creation. Tapping the follow
 * icon goes through FollowManager with a FollowResultHandler that writes the new state back onto
 * the user, and tapping the card opens UserPageActivity. users is set by the caller and read by
 * position in both binding and clicks.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.FollowManager;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.UserDetailApi;
import com.torbevo.max.ui.activity.UserPageActivity;
import com.torbevo.max.ui.widget.aspectratio.AspectRatioImageView;
import com.torbevo.max.utils.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecommendUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Overwritten with the parent's context on every onCreateViewHolder; Picasso here and in
     * UserFeedCallback loads with it.
     */
    Context context;

    public List<UserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<UserEntity> users) {
        this.users = users;
    }

    private List<UserEntity> users;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        final View view = LayoutInflater.from(context).inflate(R.layout.rv_item_recommend_user, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserEntity user = users.get(position);
        if (user != null) {
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            Picasso.with(context).load(com.torbevo.max.utils.ImageUrlUtils
                    .getAvatarUrl(user.getAvatar(), 2)).placeholder(R.drawable.placeholder_avatar)
                    .fit().into(userViewHolder.avatarView);
            userViewHolder.nickNameView.setText(user.getNickname());
            String expert = null;
            // Body data public with a title: title alone when height and weight are both 0, else
            // the height label plus title if height is set, otherwise the weight label plus title;
            // public without a title: height if set, else weight, else nothing; not public: title
            // or nothing. E.g. height 175, weight 60 and a title give the height label, " · " and
            // the title, and weight is not shown.
            if (user.getAllowDisplayBodyData() == 1) { //公开身体数据
                if (!TextUtils.isEmpty(user.getExpertTitle())) {
                    if (user.getWeight() == 0 && user.getHeight() == 0) {
                        expert = user.getExpertTitle();
                    } else if (user.getHeight() == 0) {
                        expert = context.getString(R.string.label_body_weight, user.getWeight())
                                + " \u00b7 " + user.getExpertTitle();
                    } else {
                        expert = context.getString(R.string.label_body_height, user.getHeight())
                                + " \u00b7 " + user.getExpertTitle();
                    }
                } else {
                    if (user.getWeight() != 0 || user.getHeight() != 0) {
                        if (user.getHeight() == 0) {
                            expert = context.getString(R.string.label_body_weight, user.getWeight());
                        } else {
                            expert = context.getString(R.string.label_body_height, user.getHeight());
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(user.getExpertTitle())) {
                expert = user.getExpertTitle();
            }
            // Empty text hides the line; VISIBLE is set back explicitly because holders are
            // recycled.
            if (TextUtils.isEmpty(expert)) {
                userViewHolder.userDataView.setVisibility(View.GONE);
            } else {
                userViewHolder.userDataView.setVisibility(View.VISIBLE);
                userViewHolder.userDataView.setText(expert);
            }

            // Set both ways because a recycled holder may still carry the previous user's selected
            // state.
            if (user.isHasFollowed()) {
                userViewHolder.followView.setSelected(true);
            } else {
                userViewHolder.followView.setSelected(false);
            }

            // A request is made on every bind, including rebinds of the same user; the callback
            // keeps the holder, not the position, and fills its photos when the response arrives.
            ApiClient.getInstance().createService(UserDetailApi.class).getUserDetail(user.getUserId(), 0L, 30)
                    .enqueue(new UserFeedCallback(this, userViewHolder));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards.
        return users == null ? 0 : users.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private RoundedImageView avatarView;
        private TextView nickNameView;
        private TextView userDataView;
        private ImageView followView;
        /**
         * Taken from the item view; onClick casts it to Activity for FollowManager, so the list
         * must be shown with an Activity context.
         */
        private Context context;
        AspectRatioImageView photo1, photo2, photo3, photo4;

        public UserViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            avatarView = (RoundedImageView) itemView.findViewById(R.id.riv_avatar);
            nickNameView = (TextView) itemView.findViewById(R.id.tv_nick_name);
            userDataView = (TextView) itemView.findViewById(R.id.tv_user_data);
            followView = (ImageView) itemView.findViewById(R.id.tv_follow);
            photo1 = (AspectRatioImageView) itemView.findViewById(R.id.iv_photo1);
            photo2 = (AspectRatioImageView) itemView.findViewById(R.id.iv_photo2);
            photo3 = (AspectRatioImageView) itemView.findViewById(R.id.iv_photo3);
            photo4 = (AspectRatioImageView) itemView.findViewById(R.id.iv_photo4);

            Resources res = context.getResources();
            int widthPixels = ScreenUtils.getScreenWidth();
            //根据屏幕宽度计算需要显示的宽度
            //itemView的宽度
            int itemWidth = (int) (widthPixels - res.getDimension(R.dimen.max_margin_common)*2
                    - res.getDimension(R.dimen.max_margin_s));
            // Written into the inflated layout params while the holder is created, replacing the
            // width from the layout file.
            itemView.getLayoutParams().width = itemWidth;

            final ViewGroup.LayoutParams lpPhoto1 = photo1.getLayoutParams();
            final ViewGroup.LayoutParams lpPhoto2 = photo2.getLayoutParams();
            final ViewGroup.LayoutParams lpPhoto3 = photo3.getLayoutParams();
            final ViewGroup.LayoutParams lpPhoto4 = photo4.getLayoutParams();
            //图片的宽度
            int horizontalNum = 4;
            // Four photos share the card: subtract two outer max_margin_xs and three gaps of
            // max_item_offset_m, then divide by 4; with 15px and 10px, (960 - 30 - 30) / 4 =
            // 225px, truncated to int.
            float horizontalMargin = res.getDimension(R.dimen.max_margin_xs)*2;
            float imageInternalMargin = res.getDimension(R.dimen.max_item_offset_m)*(horizontalNum - 1);
            int width = (int) ((itemWidth - horizontalMargin - imageInternalMargin) / horizontalNum);
            lpPhoto1.width = lpPhoto2.width =lpPhoto3.width = lpPhoto4.width = width;

            followView.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Position is read at click time so inserts or removals since binding are respected;
            // NO_POSITION clicks are ignored.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                UserEntity user = users.get(position);
                if (view.equals(followView)) {
                    // The icon itself is handed to toggleFollowView; FollowResultHandler only
                    // updates the user's flag.
                    FollowManager.getInstance().toggleFollowView((Activity) context, followView, user, new FollowResultHandler(UserViewHolder.this, user));
                } else if (view.equals(itemView)) {
                    UserPageActivity.start(context, user.getUserId());
                }
            }
        }
    }
}
