/*
 * Reports the outcome of a feedback request from the product link screen. Success marks
 * feedbackButton selected and swaps its label. An HTTP error or a transport failure is shown as a
 * toast with the message ApiErrorHandler extracts.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.model.response.SettingRelativeResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class FeedbackStatusCallback implements Callback<SettingRelativeResponse> {
    final ProductLinkActivity activity;

    FeedbackStatusCallback(ProductLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<SettingRelativeResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            activity.feedbackButton.setSelected(true);
            activity.feedbackButton.setText(R.string.action_feedback_received);
        } else {
            // On error the button is left in whatever state it had before.
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
