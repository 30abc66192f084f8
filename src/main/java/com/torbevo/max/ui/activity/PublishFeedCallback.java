package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.event.FeedRefreshEvent;
import com.torbevo.max.model.response.PubFeedResponse;
import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * On success the dialog shows 100 and the done icon, the draft and edit results are dropped, the
 * feeds are told to refresh and the screen closes. A failure ends the submit and offers a retry.
 */
class PublishFeedCallback implements Callback<PubFeedResponse> {
    final ImageUploadActivity activity;

    PublishFeedCallback(ImageUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<PubFeedResponse> response, Retrofit requestInfo) {
        activity.publishing = false;
        activity.submitting = false;
        if (response.isSuccess()) {
            activity.uploadProgress.setProgress(100);
            activity.successIcon.setVisibility(View.VISIBLE);
            FeedDraftManager.getInstance().clearDraft(activity);
            FeedDraftManager.getInstance().clearImageEditResults();
            de.greenrobot.event.EventBus.getDefault().post(new FeedRefreshEvent());
            activity.uploadDialog.dismiss();
            activity.finish();
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
            activity.showUploadFailDialog();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.publishing = false;
        activity.submitting = false;
        activity.showUploadFailDialog();
    }
}
