/*
 * Receives the answer to a check-code request of the given type, where 1 is audio and any other
 * value is SMS. Both success and failure clear sendingCode. Success stores the code id as the
 * token, records the type, starts the countdown and sets codeSent, while errors are shown as
 * toasts.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.model.response.CheckMobileResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class CheckMobileCallback implements Callback<CheckMobileResponse> {
    final ResetPasswordActivity activity;
    final int type;

    CheckMobileCallback(ResetPasswordActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResponse(Response<CheckMobileResponse> response, Retrofit requestInfo) {
        activity.sendingCode = false;
        if (response.isSuccess()) {
            if(type == 1) {
                ToastUtils.showToast(R.string.toast_check_mobile_by_audio);
            }
            activity.checkCodeToken = response.body().getCodeId();
            // verifyType is set before the timer starts, so the first onTick relabels the button
            // for this type.
            activity.verifyType = type;
            activity.countDownTimer.start();
            activity.codeSent = true;
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.sendingCode = false;
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(error).getError());
    }
}
