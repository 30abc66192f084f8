/*
 * Retrofit callback for submitting feedback: success opens FeedbackActivity's success dialog,
 * while an error reply or a transport failure only shows a toast with the parsed error message.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.ErrorResponse;
import com.torbevo.max.model.response.SettingRelativeResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 提交反馈的回调
 */
class FeedbackCallback implements Callback<SettingRelativeResponse> {

    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<SettingRelativeResponse> response, Retrofit requestInfo) {
        // Only a successful reply calls showSuccessDialog; an error reply just toasts and leaves
        // the page open.
        if (response.isSuccess()) {
            activity.showSuccessDialog();
        } else {
            ErrorResponse errorResponse = ApiErrorHandler.parseError(response, requestInfo);
            ToastUtils.showToast(errorResponse.getError());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // ApiErrorHandler turns the throwable into the same ErrorResponse shape used for error
        // replies, so both paths toast getError().
        ErrorResponse errorResponse = ApiErrorHandler.fromThrowable(error);
        ToastUtils.showToast(errorResponse.getError());
    }
}
