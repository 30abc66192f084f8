/*
 * Reloads CircleFragment's sections and topics like the first-load callback, and also drives the
 * fragment's network-error view. A thrown failure shows that view, and any reply hides it.
 * isLoading and pageState are reset on both paths before the view is toggled.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.HomeTopicResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class CircleTopicsReloadCallback
        implements Callback<HomeTopicResponse> {

    CircleTopicsReloadCallback(CircleFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResponse(Response<HomeTopicResponse> response, Retrofit requestInfo) {
        // Any reply hides the network-error view, even one that fails the isSuccess() check.
        fragment.isLoading = false;
        fragment.hideNetworkError();
        fragment.pageState.dismiss();

        if (response.isSuccess()) {
            HomeTopicResponse resp = response.body();
            if (resp != null) {
                // Sections and topics are both taken from one body, then a single full refresh
                // redraws the list.
                fragment.adapter.setSections(resp.getSections());
                fragment.adapter.setTopics(resp.getTopics());
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.isLoading = false;
        fragment.pageState.dismiss();
        // showNetworkError is called only here, after pageState is dismissed, so the error view is
        // left visible.
        fragment.showNetworkError();
    }

    final CircleFragment fragment;

}
