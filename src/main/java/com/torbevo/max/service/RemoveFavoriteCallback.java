/*
 * Retrofit callback for a remove-from-favorites request. Success posts a TimelineStatus with
 * selected false on the default EventBus. An error response or a transport failure sets the view
 * back to selected and the timeline's favorite flag back to true, then toasts the error.
 * favoritePending on the manager, the same flag AddFavoriteCallback resets, is cleared on every
 * outcome.
 */
package com.torbevo.max.service;

import android.widget.TextView;

import com.torbevo.max.event.TimelineStatus;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.response.RelationResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class RemoveFavoriteCallback implements Callback<RelationResponse> {
    final PostActionManager manager;
    final TimelineEntity timeline;
    final TextView textView;

    RemoveFavoriteCallback(PostActionManager manager, TimelineEntity timeline, TextView textView) {

        this.manager = manager;
        this.timeline = timeline;
        this.textView = textView;
    }

    @Override
    public void onResponse(Response<RelationResponse> response, Retrofit reRetrofit) {
        manager.favoritePending = false;
        if (response.isSuccess()) {
            TimelineStatus status = new TimelineStatus();
            status.setTimeline(timeline);
            status.setSelected(false);
            EventBus.getDefault().post(status);
        } else {
            // Restores the favorited state in the view and the model together; for example, an
            // unfavorite tap that fails leaves the item shown and stored as favorited.
            textView.setSelected(true);
            timeline.setHasAddToFav(true);
            ToastUtils.showToast(ApiErrorHandler.parseError(response, reRetrofit).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        manager.favoritePending = false;
        textView.setSelected(true);
        timeline.setHasAddToFav(true);
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
