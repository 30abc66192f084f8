package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.RecommendTagResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Shows the server's recommended tags. Without them the section just stays empty, so failures
 * are not reported.
 */
class RecommendSubscriber implements Callback<RecommendTagResponse> {
    final AddImageTextTagActivity activity;

    RecommendSubscriber(AddImageTextTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<RecommendTagResponse> response, Retrofit requestInfo) {
        if (response.isSuccess() && response.body() != null) {
            activity.showRecommendTags(response.body().getTags());
        }
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
