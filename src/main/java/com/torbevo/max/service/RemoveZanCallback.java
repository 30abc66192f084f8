/*
 * Retrofit callback for cancelling a like, sent after ZanManager.toggleZan has already lowered the
 * timeline's count and cleared its liked flag. Success posts an IdFlagPair of the feed id and
 * false and notifies the listener. An error response or a failure adds the like back and calls
 * onRollback.
 */
package com.torbevo.max.service;

import com.torbevo.max.event.IdFlagPair;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.response.RelationResponse;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class RemoveZanCallback implements Callback<RelationResponse> {
    final ZanManager manager;
    final TimelineEntity timeline;
    final ZanManager.ZanListener listener;

    RemoveZanCallback(ZanManager manager, TimelineEntity timeline, ZanManager.ZanListener listener) {

        this.manager = manager;
        this.timeline = timeline;
        this.listener = listener;
    }

    @Override
    public void onResponse(Response<RelationResponse> response, Retrofit reRetrofit) {
        if (response.isSuccess()) {
            EventBus.getDefault().post(new IdFlagPair(timeline.getFeedId(), false));
            listener.onSuccess(timeline);
        } else {
            // roll back
            timeline.setZanCount(timeline.getZanCount() + 1);
            // With the increment above, this undoes toggleZan; for example, a count lowered from
            // 11 to 10 returns to 11, and the listener gets the restored timeline to redraw from.
            timeline.setHasZaned(true);
            listener.onRollback(timeline);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // roll back
        timeline.setZanCount(timeline.getZanCount() + 1);
        timeline.setHasZaned(true);
        listener.onRollback(timeline);
    }
}
