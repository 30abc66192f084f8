/*
 * Retrofit callback for the un-zan request in PostActionManager.toggleTimelineZan. Success is
 * broadcast as an IdFlagPair event. An error or failure restores the entity, the selected state
 * and the zan user list, then shows a toast.
 */
package com.torbevo.max.service;

import android.app.Activity;
import android.widget.TextView;

import com.torbevo.max.adapter.FeedDetailAdapter;
import com.torbevo.max.event.IdFlagPair;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.response.RelationResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class TimelineUnzanCallback implements Callback<RelationResponse> {
    final PostActionManager manager;
    final TimelineEntity entity;
    final TextView textView;
    final FeedDetailAdapter adapter;
    /**
     * This is the position the current user held in the zan user list before removal, or 0 if they
     * were not found.
     */
    final int index;
    final Activity activity;

    TimelineUnzanCallback(PostActionManager postActionManager, TimelineEntity timelineEntity, TextView textView, FeedDetailAdapter feedDetailAdapter, int index, Activity activity) {
        this.manager = postActionManager;
        this.entity = timelineEntity;
        this.textView = textView;
        this.adapter = feedDetailAdapter;
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<RelationResponse> response, Retrofit retrofit) {
        // The shared zan flag is cleared first so the next zan action can run.
        this.manager.zanPending = false;
        if (response.isSuccess()) {
            // The false flag marks this feed as no longer zaned for subscribers.
            EventBus.getDefault().post(new IdFlagPair(this.entity.getFeedId(), false));
            return;
        }
        // The revert adds back the one removed by toggleTimelineZan, so a count taken from 5 to 4
        // returns to 5.
        this.entity.setZanCount(this.entity.getZanCount() + 1);
        this.entity.setHasZaned(true);
        this.textView.setSelected(true);
        // Putting the user back at the saved index keeps the list in its old order. The list must
        // have at least that many entries, or add throws.
        this.adapter.getZanUsers().add(this.index, UserSessionManager.getInstance(this.activity).getCurrentUser());
        this.adapter.updateZanView(this.adapter.getZanPosition());
        ToastUtils.showToast(ApiErrorHandler.parseError(response, retrofit).getError());
    }

    @Override
    public void onFailure(Throwable error) {
        // A network failure does the same revert, with the message coming from fromThrowable.
        this.manager.zanPending = false;
        this.entity.setZanCount(this.entity.getZanCount() + 1);
        this.entity.setHasZaned(true);
        this.textView.setSelected(true);
        this.adapter.getZanUsers().add(this.index, UserSessionManager.getInstance(this.activity).getCurrentUser());
        this.adapter.updateZanView(this.adapter.getZanPosition());
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(error).getError());
    }
}
