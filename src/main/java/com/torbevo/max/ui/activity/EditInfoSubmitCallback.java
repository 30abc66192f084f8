/*
 * Completes a profile submit from EditMyInfoActivity. It updates the activity's avatarUrl on
 * success and shows the parsed error as a toast on an error reply or a failed request.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.UserInfoResponse;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Stores the avatar the server returned in the session, which tells the other screens. The
 * loading dialog ends on every outcome.
 */
class EditInfoSubmitCallback implements Callback<UserInfoResponse> {
    final EditMyInfoActivity activity;

    EditInfoSubmitCallback(EditMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<UserInfoResponse> response, Retrofit requestInfo) {
        // Dismissed first, so the dialog is already gone even if reading the body below throws.
        activity.dismissLoadingDialog();
        if (response.isSuccess()) {
            UserEntity user = response.body().getUser();
            // The activity and the session get the same avatar value, so this screen agrees with
            // the rest.
            activity.avatarUrl = user.getAvatar();
            UserSessionManager.getInstance(activity).setAvatarAndNotify(user.getAvatar());
        } else {
            // A non-success reply is read for the server's error text, while onFailure covers
            // requests that produced no usable response.
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.dismissLoadingDialog();
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
