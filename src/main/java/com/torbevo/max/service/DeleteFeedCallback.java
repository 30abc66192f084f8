/*
 * Retrofit callback for PostActionManager.deleteFeed. A successful delete is announced on the
 * default EventBus, and any error becomes a toast.
 */
package com.torbevo.max.service;

import android.app.Activity;

import com.torbevo.max.event.ItemIdHolder;
import com.torbevo.max.model.response.DelFeedResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Finishes the activity only when response.isSuccess() is true. Any other outcome leaves it open and shows
 * a toast.
 */
class DeleteFeedCallback implements Callback<DelFeedResponse> {
    /**
     * This field is not read by the callback.
     */
    final PostActionManager manager;
    final long feedId;
    final Activity activity;

    DeleteFeedCallback(PostActionManager postActionManager, long feedId, Activity activity) {
        this.manager = postActionManager;
        this.feedId = feedId;
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<DelFeedResponse> response, Retrofit retrofit) {
        if (response.isSuccess()) {
            // The event carries the deleted feed's id, so subscribers can drop that item.
            ItemIdHolder itemIdHolder = new ItemIdHolder();
            itemIdHolder.setItemId(this.feedId);
            // The event is posted before finish(), so listeners hear of the delete before this
            // screen closes.
            EventBus.getDefault().post(itemIdHolder);
            this.activity.finish();
            return;
        }
        // A non-success HTTP response is parsed by ApiErrorHandler into a message that can be
        // shown.
        ToastUtils.showToast(ApiErrorHandler.parseError(response, retrofit).getError());
    }

    @Override
    public void onFailure(Throwable error) {
        // Network or conversion failures go through fromThrowable instead, and they also leave the
        // activity open.
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(error).getError());
    }
}
