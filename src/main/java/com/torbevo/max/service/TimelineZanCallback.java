/*
 * Retrofit callback for the zan request in PostActionManager.toggleTimelineZan. Success is
 * broadcast as an IdFlagPair event with true. An error or failure reverts the count, flag and
 * selection and removes the inserted user.
 */
package com.torbevo.max.service;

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

class TimelineZanCallback implements Callback<RelationResponse> {
    final PostActionManager manager;
    final TimelineEntity entity;
    final TextView textView;
    final FeedDetailAdapter adapter;

    TimelineZanCallback(PostActionManager postActionManager, TimelineEntity timelineEntity, TextView textView, FeedDetailAdapter feedDetailAdapter) {
        this.manager = postActionManager;
        this.entity = timelineEntity;
        this.textView = textView;
        this.adapter = feedDetailAdapter;
    }

    @Override
    public void onResponse(Response<RelationResponse> response, Retrofit retrofit) {
        // The shared zan flag is cleared first so later zans are not blocked.
        this.manager.zanPending = false;
        if (response.isSuccess()) {
            EventBus.getDefault().post(new IdFlagPair(this.entity.getFeedId(), true));
            return;
        }
        // This reverses the early increment, so a count raised from 7 to 8 goes back to 7.
        this.entity.setZanCount(this.entity.getZanCount() - 1);
        this.entity.setHasZaned(false);
        this.textView.setSelected(false);
        // Index 0 is removed because toggleTimelineZan put the current user at the front of the
        // list.
        this.adapter.getZanUsers().remove(0);
        this.adapter.updateZanView(this.adapter.getZanPosition());
        ToastUtils.showToast(ApiErrorHandler.parseError(response, retrofit).getError());
    }

    @Override
    public void onFailure(Throwable error) {
        // A network failure does the same revert as an error response, with the message coming
        // from fromThrowable.
        this.manager.zanPending = false;
        this.entity.setZanCount(this.entity.getZanCount() - 1);
        this.entity.setHasZaned(false);
        this.textView.setSelected(false);
        this.adapter.getZanUsers().remove(0);
        this.adapter.updateZanView(this.adapter.getZanPosition());
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(error).getError());
    }
}
