/*
 * Builds the worth-buy parent fragment's tabs from the initial channel list and then switches from
 * the loading view to the pager. On a transport failure the loading view is hidden and the network
 * error view shown, leaving the pager as it was.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import com.torbevo.max.model.ChannelEntity;
import com.torbevo.max.model.response.ListChannelResponse;

import java.util.List;

class WorthBuyChannelsCallback implements Callback<ListChannelResponse> {
    final WorthBuyParentFragment fragment;

    WorthBuyChannelsCallback(WorthBuyParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<ListChannelResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            ListChannelResponse listResponse = response.body();
            if (listResponse != null) {
                List<ChannelEntity> channels = listResponse.getChannels();
                // Tabs are built only when isAdded() returns true; a failed status or empty body leaves
                // them alone.
                if (this.fragment.isAdded()) {
                    this.fragment.setupTabs(channels);
                }
            }
        }
        // These view updates run after any response, success or not, so the loading view is hidden
        // once the server answers, whatever the status.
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
