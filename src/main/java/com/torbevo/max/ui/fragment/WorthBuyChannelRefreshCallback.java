/*
 * Applies a refreshed channel list to the worth-buy parent fragment's tabs, then restores the
 * normal view: loading hidden, pager shown, error view gone.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import com.torbevo.max.model.response.ListChannelResponse;

class WorthBuyChannelRefreshCallback implements Callback<ListChannelResponse> {
    final WorthBuyParentFragment fragment;

    WorthBuyChannelRefreshCallback(WorthBuyParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<ListChannelResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            ListChannelResponse listResponse = response.body();
            // Tabs are refreshed only while the host activity exists, is not finishing and the
            // fragment is attached.
            if (listResponse != null && this.fragment.getActivity() != null &&
                    !this.fragment.getActivity().isFinishing() && this.fragment.isAdded()) {
                this.fragment.refreshTabs(listResponse.getChannels());
            }
        }
        // The views are reset after any response, including error statuses; only a transport
        // failure shows the error view.
        this.fragment.loadingView.hide();
        this.fragment.viewPager.setVisibility(View.VISIBLE);
        this.fragment.networkErrorView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Throwable t) {
        this.fragment.loadingView.hide();
        this.fragment.networkErrorView.setVisibility(View.VISIBLE);
    }
}
