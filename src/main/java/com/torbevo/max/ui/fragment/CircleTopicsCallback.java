/*
 * Fills CircleFragment's adapter with the sections and topics from one reply. On every reply and
 * on every failure it clears the fragment's isLoading flag and dismisses its pageState before
 * doing anything else. Only rejected replies show a toast; thrown failures stay silent.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.HomeTopicResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class CircleTopicsCallback
        implements Callback<HomeTopicResponse> {

    CircleTopicsCallback(CircleFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResponse(Response<HomeTopicResponse> response, Retrofit requestInfo) {
        // isLoading is cleared on both the reply path and the failure path, so the fragment never
        // stays marked busy after a callback.
        fragment.isLoading = false;
        fragment.pageState.dismiss();

        if (response.isSuccess()) {
            HomeTopicResponse resp = response.body();
            if (resp != null) {
                // Both lists come from the same body and are set before one full refresh. A null
                // body skips all three calls.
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
        // A thrown failure leaves the adapter untouched and shows no message.
        fragment.isLoading = false;
        fragment.pageState.dismiss();
    }

    final CircleFragment fragment;

}
