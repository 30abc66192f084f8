/*
 * Handles the pull-to-refresh tag request for TopicFragment, and onResponse stops the refresh
 * spinner before anything else. On success the tags are swapped into the adapter that is already
 * attached, and notifyDataSetChanged redraws the list instead of setting the adapter again as the
 * initial load does. Non-success statuses and transport failures each show an error toast and
 * leave the error view as it was.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.TagCollectionResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Retrofit;
import retrofit.Response;

class TopicTagsRefreshCallback implements Callback<TagCollectionResponse> {

    final TopicFragment fragment;

    TopicTagsRefreshCallback(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<TagCollectionResponse> response, Retrofit requestInfo) {
        fragment.swipeRefreshLayout.setRefreshing(false);

        if (response.isSuccess()) {
            TagCollectionResponse res = response.body();
            fragment.adapter.setTags(res.getTags());
            fragment.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(ApiErrorHandler.parseError(response, requestInfo).getError());
        }

    }

    @Override
    public void onFailure(Throwable t) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        ToastUtils.show(ApiErrorHandler.fromThrowable(t).getError());
    }
}
