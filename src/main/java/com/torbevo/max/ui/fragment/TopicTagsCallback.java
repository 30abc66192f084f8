package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.TagCollectionResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import http.ApiCallback;
import http.ApiRequestInfo;
import http.ApiResponse;

/**
 * Handles the initial tags request. The adapter is attached only after the first successful reply.
 */
class TopicTagsCallback implements ApiCallback<TagCollectionResponse> {

    final TopicFragment fragment;

    TopicTagsCallback(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse<TagCollectionResponse> response, ApiRequestInfo requestInfo) {
        // Any server reply, even an error, hides the error view. Only transport failures show it.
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
