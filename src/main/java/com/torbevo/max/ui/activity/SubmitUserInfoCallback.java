/*
 * Handles the response to saving the profile. The loading dialog closes first on every outcome. A
 * success stores the returned user through UserSessionManager, signals completion when the screen
 * was opened from the welcome sign-up flow, and finishes.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.event.RegisterFinishEvent;
import com.torbevo.max.model.response.UserInfoResponse;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Saves the updated user and closes the screen; from the welcome sign-up flow it also posts a
 * RegisterFinishEvent. The loading dialog ends on every outcome.
 */
class SubmitUserInfoCallback implements Callback<UserInfoResponse> {
    final PerfectUserInfoActivity activity;

    SubmitUserInfoCallback(PerfectUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<UserInfoResponse> response, Retrofit requestInfo) {
        // Dismissing before the branch means the dialog closes on both success and server error.
        activity.dismissLoadingDialog();
        if (response.isSuccess()) {
            UserSessionManager.getInstance(activity.context).saveUserAndNotify(response.body().getUser(), true);
            // The constant is the receiver of equals, so a null registerOrigin gives false instead
            // of throwing.
            if ("tag_register_from_welcome_activity".equals(activity.registerOrigin)) {
                RegisterFinishEvent finishEvent = new RegisterFinishEvent();
                finishEvent.setFinished(true);
                // This posts on the de.greenrobot EventBus, a separate default instance from the
                // org.greenrobot bus LoginActivity uses, so only subscribers on this bus receive
                // it.
                de.greenrobot.event.EventBus.getDefault().post(finishEvent);
            }
            // The screen finishes only after a success; on an error it stays open with the entered
            // data.
            activity.finish();
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.dismissLoadingDialog();
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
