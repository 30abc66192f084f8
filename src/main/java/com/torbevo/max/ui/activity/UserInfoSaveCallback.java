/*
 * Handles the reply to saving user info in UpdateMyInfoActivity. A successful response updates the
 * session with the returned user and closes the screen. HTTP errors and network failures show a
 * toast and leave the screen open.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.UserInfoResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class UserInfoSaveCallback implements Callback<UserInfoResponse> {

    final UpdateMyInfoActivity activity ;

    UserInfoSaveCallback(UpdateMyInfoActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onResponse(Response<UserInfoResponse> response, Retrofit requestInfo) {
        // actionInProcess is cleared on every outcome, so the user can save again after an error.
        activity.actionInProcess = false;
        if (response.isSuccess()) {
            UserInfoResponse infoResponse = response.body();
            UserEntity userEntity = infoResponse.getUser();
            // The session is updated before finish(), so the returned user is in place when the
            // screen closes.
            UserSessionManager.getInstance(activity.mContext).updateBodyInfoAndNotify(userEntity);
            activity.finish();
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.actionInProcess = false;
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
