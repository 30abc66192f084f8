package com.torbevo.max.service;

import com.torbevo.max.event.TimelineWithDate;
import com.torbevo.max.model.response.PubFeedResponse;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * When isSuccess() is true, this deletes the local images, removes the current feed from storage, emits
 * the published timeline with the feed's local createTime and starts the next pending feed. Any
 * other outcome stops the chain and leaves the feed stored.
 */
class PubFeedCallback implements Callback<PubFeedResponse> {
    final PubPendingFeedService service;

    PubFeedCallback(PubPendingFeedService pubPendingFeedService) {
        service = pubPendingFeedService;
    }

    @Override
    public void onResponse(Response<PubFeedResponse> apiResponse, Retrofit apiRequestInfo) {
        if(apiResponse.isSuccess()) {
            PubFeedResponse response = apiResponse.body();
            service.deleteLocalImages();
            service.pendingFeeds = FeedDraftManager.getInstance().removePendingFeed(service, service.currentFeed);
            TimelineWithDate timeline = new TimelineWithDate(response.getFeed());
            timeline.setDate(service.currentFeed.getCreateTime());
            EventBus.getDefault().post(timeline);
            service.publishNextPending();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
