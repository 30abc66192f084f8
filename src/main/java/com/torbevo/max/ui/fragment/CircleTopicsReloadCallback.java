package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.HomeTopicResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

/**
 * Reload reply for CircleFragment's topics. It clears isLoading and dismisses pageState on every
 * outcome.
 */
class CircleTopicsReloadCallback
        implements b.e<HomeTopicResponse> {

    CircleTopicsReloadCallback(CircleFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void a(b.y<HomeTopicResponse> response, b.z requestInfo) {
        // Any reply hides the network-error view, even one that fails the e() check.
        fragment.isLoading = false;
        fragment.hideNetworkError();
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
        fragment.isLoading = false;
        fragment.pageState.dismiss();
        // Only a thrown failure shows the network-error view. CircleTopicsCallback never shows it.
        fragment.showNetworkError();
    }

    final CircleFragment fragment;

}
