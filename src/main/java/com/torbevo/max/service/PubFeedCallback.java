package com.torbevo.max.service;

import com.torbevo.max.event.TimelineWithDate;
import com.torbevo.max.model.response.PubFeedResponse;

import org.greenrobot.eventbus.c;

/**
 * When e() is true, this deletes the local images, removes the current feed from storage, emits
 * the published timeline with the feed's local createTime and starts the next pending feed. Any
 * other outcome stops the chain and leaves the feed stored.
 */
class PubFeedCallback implements b.e<PubFeedResponse> {
    final PubPendingFeedService service;

    PubFeedCallback(PubPendingFeedService pubPendingFeedService) {
        service = pubPendingFeedService;
    }

    @Override
    public void a(b.y<PubFeedResponse> apiResponse, b.z apiRequestInfo) {
        if(apiResponse.e()) {
            PubFeedResponse response = apiResponse.f();
            service.deleteLocalImages();
            service.pendingFeeds = FeedDraftManager.getInstance().removePendingFeed(service, service.currentFeed);
            TimelineWithDate timeline = new TimelineWithDate(response.getFeed());
            timeline.setDate(service.currentFeed.getCreateTime());
            c.a().d(timeline);
            service.publishNextPending();
        }
    }

    @Override
    public void a(Throwable throwable) {
    }
}
