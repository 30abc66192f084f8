/*
 * Retrofit callback for reporting a post. A failed response or a transport error toasts the parsed
 * message. A success toast appears only when the body's result equals 1.
 */
package com.torbevo.max.service;

import com.torbevo.max.MaxApplication;
import com.torbevo.max.R;
import com.torbevo.max.model.response.ReportPostResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class ReportPostCallback implements Callback<ReportPostResponse> {
    final PostActionManager manager;

    ReportPostCallback(PostActionManager manager) {

        this.manager = manager;
    }

    @Override
    public void onResponse(Response<ReportPostResponse> response, Retrofit reRetrofit) {
        // When isSuccess() is false, the parsed error is shown and the body is never read.
        if (!response.isSuccess()) {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, reRetrofit).getError());
            return;
        }

        ReportPostResponse res = response.body();
        // Any other result, such as 0, ends without any feedback.
        if (res.getResult() == 1) {
            ToastUtils.showToast(MaxApplication.getInstance().getString(R.string.toast_report_success));
        }
    }

    @Override
    public void onFailure(Throwable t) {
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
