/*
 * Handles the initial tag-collection request for TopicFragment. Any HTTP response, successful or
 * not, first hides the error view. On success the tags go into the adapter, and that adapter is
 * then attached to the RecyclerView. Other statuses only toast a parsed error. A transport failure
 * shows the error view instead.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.TagCollectionResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Retrofit;
import retrofit.Response;

class TopicTagsCallback implements Callback<TagCollectionResponse> {

    final TopicFragment fragment;

    TopicTagsCallback(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<TagCollectionResponse> response, Retrofit requestInfo) {
        fragment.hideErrorView();

        if (response.isSuccess()) {
            TagCollectionResponse res = response.body();
            fragment.adapter.setTags(res.getTags());
            fragment.recyclerView.setAdapter(fragment.adapter);
        } else {
            ToastUtils.show(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        fragment.showErrorView();
    }
}
