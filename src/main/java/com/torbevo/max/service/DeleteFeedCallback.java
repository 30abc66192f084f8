package com.torbevo.max.service;

import android.app.Activity;

import com.torbevo.max.event.ItemIdHolder;
import com.torbevo.max.model.response.DelFeedResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

/**
 * Finishes the activity only when response.e() is true. Any other outcome leaves it open and shows
 * a toast.
 */
class DeleteFeedCallback implements b.e<DelFeedResponse> {
    final PostActionManager manager;
    final long feedId;
    final Activity activity;

    DeleteFeedCallback(PostActionManager postActionManager, long feedId, Activity activity) {
        this.manager = postActionManager;
        this.feedId = feedId;
        this.activity = activity;
    }

    @Override
    public void a(b.y<DelFeedResponse> response, b.z retrofit) {
        if (response.e()) {
            // The deleted feed id is wrapped in an ItemIdHolder before the activity finishes.
            ItemIdHolder itemIdHolder = new ItemIdHolder();
            itemIdHolder.setItemId(this.feedId);
            org.greenrobot.eventbus.c.a().d(itemIdHolder);
            this.activity.finish();
            return;
        }
        ToastUtils.showToast(ApiErrorHandler.parseError(response, retrofit).getError());
    }

    @Override
    public void a(Throwable error) {
        // Network failures show the error taken from the throwable, and the activity stays open.
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(error).getError());
    }
}
