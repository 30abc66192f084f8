/*
 * Handles the response to a check-code request on the bind-phone screen. checkMode is the code
 * type requested (1 for audio, anything else SMS) and is recorded on the activity on success so
 * the count-down timer updates the right button. Every outcome clears codeRequesting; success
 * stores the token and starts the cool-down, a 409 opens the phone-registered dialog, and other
 * errors are toasted.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.model.response.CheckMobileResponse;
import com.torbevo.max.model.response.ErrorResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class BindPhoneCheckMobileCallback implements Callback<CheckMobileResponse> {
    final BindPhoneNumberActivity activity;
    final int checkMode;

    BindPhoneCheckMobileCallback(BindPhoneNumberActivity a, int cm) {
        activity = a;
        checkMode = cm;
    }

    @Override
    public void onResponse(Response<CheckMobileResponse> response, Retrofit requestInfo) {
        activity.codeRequesting = false;
        if (response.isSuccess()) {
            if (checkMode == 1) {
                ToastUtils.showToast(R.string.toast_check_mobile_by_audio);
            }

            activity.verifyToken = response.body().getCodeId();
            // codeType must be set before start(), since onTick reads it to pick which button to
            // update.
            activity.codeType = checkMode;
            // Starting the timer and setting phoneInvalid together makes both get-code listeners
            // refuse new requests until onFinish clears the flag.
            activity.countDownTimer.start();
            activity.phoneInvalid = true;
        } else {
            ErrorResponse errorResponse = ApiErrorHandler.parseError(response, requestInfo);
            // HTTP 409 Conflict
            if (response.code() == 409) {
               activity.showPhoneRegisteredDialog();
            } else {
                ToastUtils.showToast(errorResponse.getError());
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.codeRequesting = false;
        ErrorResponse errorResponse = ApiErrorHandler.fromThrowable(t);
        ToastUtils.showToast(errorResponse.getError());
    }
}
