/*
 * A header bar that shows a user's avatar, nickname and relative post time, with a follow button.
 * setData fills it from a timeline item and hides the button when the author is the signed-in
 * user; otherwise it picks the followed or follow style from the item. setMySelfData fills it from
 * the session's current user and always hides the button. Follow and avatar taps are forwarded to
 * one optional listener set at any time.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbevo.max.MaxApplication;
import com.torbevo.max.R;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.FollowButtonUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import org.ocpsoft.prettytime.PrettyTime;

import java.util.Date;

/**
 * 显示头像、昵称、时间和关注按钮的用户信息栏
 */
public class UserInfoBar extends FrameLayout{
    private Context context;
    private RoundedImageView avatarView;
    private TextView nicknameView;
    private TextView timeView;
    private TextView followButton;

    public interface OnUserInfoBarChildBtnClickListener{
        void onFollowClick();
        void onAvatarClick();
    }

    OnUserInfoBarChildBtnClickListener listener;

    public void setOnUserInfoBarChildBtnClickListener(OnUserInfoBarChildBtnClickListener onUserInfoBarChildBtnClickListener){
        listener = onUserInfoBarChildBtnClickListener;
    }

    public UserInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attached to this view at inflation, so v is this bar itself and the children are found
        // under it.
        final View v = LayoutInflater.from(context).inflate(R.layout.layout_user_info, this, true);
        avatarView = ((RoundedImageView) v.findViewById(R.id.iv_user_avatar));
        nicknameView = ((TextView) v.findViewById(R.id.tv_nickname));
        timeView = ((TextView) v.findViewById(R.id.tv_feed_time));
        followButton = ((TextView) v.findViewById(R.id.tv_follow));

        followButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the tap do nothing, so clicks before a listener is set are
                // dropped.
                if (listener != null)
                    listener.onFollowClick();
            }
        });

        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onAvatarClick();
            }
        });

    }

    public void setData(final TimelineEntity itemData) {
        if (itemData != null) {
            // Your own posts never show a follow button; for other users the button stays visible
            // and only its style reflects whether you follow them.
            if (UserSessionManager.getInstance(context).isCurrentUser(Long.valueOf(itemData.getUserId()))) {
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                if (itemData.isHasFollowed()) {
                    hideFollowButton();
                } else {
                    showFollowButton();
                }
            }

            final UserEntity userEntity = itemData.getUser();

            // Without a user entity, the nickname, avatar and time keep whatever an earlier call
            // put in them.
            if (userEntity != null) {
                nicknameView.setText(userEntity.getNickname());
                if (!TextUtils.isEmpty(userEntity.getAvatar())) {
                    // Picasso shows the placeholder while loading, falls back to it on error, and
                    // fit scales the image to the avatar view's bounds.
                    Picasso.with(context).load(Uri.parse(ImageUrlUtils.getSizedImageUrl(userEntity.getAvatar(), 1)))
                            .error(R.drawable.icon_placeholder)
                            .placeholder(R.drawable.icon_placeholder)
                            .fit()
                            .into(avatarView);
                } else {
                    // Setting the placeholder explicitly when there is no avatar clears any image
                    // left from an earlier call.
                    avatarView.setImageResource(R.drawable.icon_placeholder);
                }

                // PrettyTime turns the creation time into a phrase relative to now, such as "3
                // minutes ago".
                String feedTime = new PrettyTime().format(itemData.getCreateTime());
                timeView.setText(feedTime);
            }
        }
    }

    public void setMySelfData(final Date createTime) {
        followButton.setVisibility(View.GONE);
        // Reads the signed-in user from the session through the application instance rather than
        // the view's own context.
        final UserEntity userEntity = UserSessionManager.getInstance(MaxApplication.getInstance()).getCurrentUser();
        if (userEntity != null) {
            nicknameView.setText(userEntity.getNickname());
            if (!TextUtils.isEmpty(userEntity.getAvatar())) {
                Picasso.with(context).load(Uri.parse(ImageUrlUtils.getSizedImageUrl(userEntity.getAvatar(), 1)))
                        .error(R.drawable.icon_placeholder)
                        .placeholder(R.drawable.icon_placeholder)
                        .fit()
                        .into(avatarView);
            } else {
                avatarView.setImageResource(R.drawable.icon_placeholder);
            }

            String feedTime = new PrettyTime().format(createTime);
            timeView.setText(feedTime);
        }
    }

    /**
     * Despite the name, this applies the not-yet-followed style through FollowButtonUtils and does
     * not itself change the button's visibility.
     */
    public void showFollowButton(){
        FollowButtonUtils.setFollowState(followButton, context);
    }

    /**
     * Despite the name, this applies the already-followed style and does not itself change the
     * button's visibility.
     */
    public void hideFollowButton(){
        FollowButtonUtils.setFollowedState(followButton, context);
    }

}
