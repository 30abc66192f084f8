package com.torbevo.max.service;

import com.torbevo.max.MaxApplication;
import com.torbevo.max.R;
import com.torbevo.max.model.response.ReportPostResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

/**
 * Shows the outcome of a post report as a toast.
 */
class ReportPostCallback implements b.e<ReportPostResponse> {
    final PostActionManager manager;

    ReportPostCallback(PostActionManager manager) {

        this.manager = manager;
    }

    @Override
    public void a(b.y<ReportPostResponse> response, b.z reRetrofit) {
        // When e() is false, the parsed error is shown and the body is never read.
        if (!response.e()) {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, reRetrofit).getError());
            return;
        }

        ReportPostResponse res = response.f();
        // Only result 1 shows the success toast. Any other result shows nothing.
        if (res.getResult() == 1) {
            ToastUtils.showToast(MaxApplication.getInstance().getString(R.string.toast_report_success));
        }
    }

    @Override
    public void a(Throwable t) {
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
