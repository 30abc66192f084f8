/*
 * Handles the body-data submission response. Both outcomes clear isSubmitting; success stores the
 * returned user via updateBodyDataAndNotify and moves to the goToRecommendedDaren step, while
 * error responses and failures only toast, leaving the user on the screen to try again.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.ErrorResponse;
import com.torbevo.max.model.response.UserInfoResponse;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class BodyDataUserInfoCallback implements Callback<UserInfoResponse> {
    final BodyDataActivity activity;

    BodyDataUserInfoCallback(BodyDataActivity a) {
        activity = a;
    }

    @Override
    public void onResponse(Response<UserInfoResponse> response, Retrofit requestInfo) {
        activity.isSubmitting = false;
        if (response.isSuccess()) {
            UserEntity userEntity = response.body().getUser();
            UserSessionManager.getInstance(activity.context).updateBodyDataAndNotify(userEntity);
            activity.goToRecommendedDaren();
        } else {
            // Unlike BodyDataFillCallback, errors here do not navigate onward.
            ErrorResponse errorResponse = ApiErrorHandler.parseError(response, requestInfo);
            ToastUtils.showToast(errorResponse.getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.isSubmitting = false;
        ErrorResponse errorResponse = ApiErrorHandler.fromThrowable(t);
        ToastUtils.showToast(errorResponse.getError());
    }
}
