package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.model.response.CheckMobileResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Result of the voice code request: keeps the code id as the ticket and starts the countdown.
 * A failure clears codeRequested, so the user can ask again.
 */
class VoiceCodeCallback implements Callback<CheckMobileResponse> {
    final FindPasswordActivity activity;

    VoiceCodeCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<CheckMobileResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            ToastUtils.showToast(R.string.toast_check_mobile_by_audio);
            activity.ticket = response.body().getCodeId();
            activity.countDownTimer.start();
        } else {
            activity.codeRequested = false;
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.codeRequested = false;
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
