package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

class RecommendFeedLoadMoreCallback implements b.e<HomeTimelineResponse> {

    RecommendFeedLoadMoreCallback(RecommendFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b.y<HomeTimelineResponse> response, b.z requestInfo) {
        fragment.loading = false;

        if (response.e()) {
            HomeTimelineResponse timelineResponse = response.f();
            if (timelineResponse != null) {
                // getTimeline() must be non-null here. The page is appended, and then the whole
                // adapter is refreshed through f() rather than a range call.
                fragment.adapter.getData().addAll(timelineResponse.getTimeline());
                // 首先添加标识
                fragment.adapter.setHasMore(timelineResponse.isHasMore());
                // 下一页
                fragment.nextCursor = timelineResponse.getNextCursor();
                fragment.adapter.f();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void a(Throwable throwable) {
        // nextCursor and has-more stay unchanged on a thrown failure.
        fragment.loading = false;

        ToastUtils.showToast(ApiErrorHandler.fromThrowable(throwable).getError());
    }

    final RecommendFeedFragment fragment;
}
