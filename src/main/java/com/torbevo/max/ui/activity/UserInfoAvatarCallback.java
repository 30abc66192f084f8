/*
 * Handles the user info reply in UpdateMyInfoActivity's avatar flow. On success the avatar image
 * is reloaded from the returned URL, and the session is updated and notified. HTTP errors and
 * network failures show a toast.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.UserInfoResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class UserInfoAvatarCallback implements Callback<UserInfoResponse> {

    final UpdateMyInfoActivity activity ;

    UserInfoAvatarCallback(UpdateMyInfoActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onResponse(Response<UserInfoResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            UserInfoResponse userInfoResponse = response.body();
            UserEntity userEntity = userInfoResponse.getUser();
            // placeholder_avatar is passed to both placeholder and error.
            Picasso.with(activity.mContext)
                    .load(userEntity.getAvatar())
                    .placeholder(R.drawable.placeholder_avatar)
                    .error(R.drawable.placeholder_avatar)
                    .fit().into(activity.mAvatarImage);
            // The same URL goes into the session, so the stored avatar matches the one shown.
            UserSessionManager.getInstance(activity).setAvatarAndNotify(userEntity.getAvatar());
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }

}
