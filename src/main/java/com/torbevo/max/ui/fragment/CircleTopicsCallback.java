package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.HomeTopicResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

class CircleTopicsCallback
        implements b.e<HomeTopicResponse> {

    CircleTopicsCallback(CircleFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void a(b.y<HomeTopicResponse> response, b.z requestInfo) {
        // Initial topics load. The loading flag and page state are reset on every outcome.
        fragment.isLoading = false;
        fragment.pageState.dismiss();

        if (response.e()) {
            HomeTopicResponse resp = response.f();
            if (resp != null) {
                fragment.adapter.setSections(resp.getSections());
                fragment.adapter.setTopics(resp.getTopics());
                fragment.adapter.f();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void a(Throwable throwable) {
        // A thrown failure only dismisses the page state, with no toast and no network-error view.
        // CircleTopicsReloadCallback shows that view instead.
        fragment.isLoading = false;
        fragment.pageState.dismiss();
    }

    final CircleFragment fragment;

}
