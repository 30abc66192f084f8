package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.UserInfoResponse;
import com.torbevo.max.service.AppServiceHolder;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.utils.ToastUtils;
import com.squareup.picasso.Picasso;

/**
 * Shows the avatar returned by the server and stores the same value in the session.
 */
class UserInfoAvatarCallback implements b.e<UserInfoResponse> {

    final UpdateMyInfoActivity activity ;

    UserInfoAvatarCallback(UpdateMyInfoActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void a(b.y<UserInfoResponse> response, b.z requestInfo) {
        if (response.e()) {
            UserInfoResponse userInfoResponse = response.f();
            UserEntity userEntity = userInfoResponse.getUser();
            // placeholder_avatar is passed to both a and b.
            Picasso.with(activity.context)
                    .load(userEntity.getAvatar())
                    .a(R.drawable.placeholder_avatar)
                    .b(R.drawable.placeholder_avatar)
                    .b().into(activity.avatarImage);
            // The session avatar comes from the same server value as the image above.
            UserSessionManager.getInstance(activity).setAvatarAndNotify(userEntity.getAvatar());
        } else {
            // Other responses show the parsed API error as a toast and leave the image unchanged.
            ToastUtils.showToast(AppServiceHolder.ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void a(Throwable t) {
        ToastUtils.showToast(AppServiceHolder.ApiErrorHandler.fromThrowable(t).getError());
    }

}
