/*
 * Handles the result of sending a suggestion and reports errors as toasts.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.SettingRelativeResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * A successful submit shows the short dialog that closes the screen; an error only toasts and
 * keeps the text.
 */
class SubmitSuggestionCallback implements Callback<SettingRelativeResponse> {
    final SuggestionActivity activity;

    SubmitSuggestionCallback(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<SettingRelativeResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            // The confirmation dialog is shown only on a success status.
            activity.showSubmitDialog();
        } else {
            // For a non-success status the error text comes from ApiErrorHandler.parseError, and
            // the entered suggestion stays in place for another try.
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Network failures show the message built from the throwable, and nothing else changes.
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
