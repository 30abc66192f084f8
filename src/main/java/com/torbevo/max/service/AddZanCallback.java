/*
 * Retrofit callback for a like request, sent after ZanManager.toggleZan has already raised the
 * timeline's count and set its liked flag. Success posts an IdFlagPair of the feed id and true on
 * the default EventBus and notifies the listener. An error response or a failure undoes the local
 * change and calls onRollback.
 */
package com.torbevo.max.service;

import com.torbevo.max.event.IdFlagPair;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.response.RelationResponse;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class AddZanCallback implements Callback<RelationResponse> {
    final ZanManager manager;
    final TimelineEntity timeline;
    final ZanManager.ZanListener listener;

    AddZanCallback(ZanManager manager, TimelineEntity timeline, ZanManager.ZanListener listener) {
        this.manager = manager;
        this.timeline = timeline;
        this.listener = listener;
    }

    @Override
    public void onResponse(Response<RelationResponse> response, Retrofit reRetrofit) {
        if (response.isSuccess()) {
            EventBus.getDefault().post(new IdFlagPair(timeline.getFeedId() ,true));
            listener.onSuccess(timeline);
        } else {
            // roll back
            timeline.setZanCount(timeline.getZanCount() - 1);
            // Together with the decrement above, this restores the state from before toggleZan;
            // for example, a count raised from 10 to 11 returns to 10.
            timeline.setHasZaned(false);
            listener.onRollback(timeline);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // roll back
        timeline.setZanCount(timeline.getZanCount() - 1);
        timeline.setHasZaned(false);
        listener.onRollback(timeline);
    }
}
