/*
 * Handles the first-page article request for TacticFragment, writing straight into the fragment's
 * adapter, refresh spinner and error view. A successful response replaces the adapter's group and
 * stamps lastRefreshTime. A non-success status shows a toast with the error parsed from the
 * response. Every outcome of onResponse shows the list and hides the network error view. onFailure
 * does the reverse, so the error screen appears only when no response arrived at all.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

import com.torbevo.max.model.ArticleEntity;
import com.torbevo.max.model.response.ListArticleResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.Retrofit;
import retrofit.Response;

class TacticFirstPageCallback implements Callback<ListArticleResponse> {

    final TacticFragment fragment;

    TacticFirstPageCallback(TacticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<ListArticleResponse> response,
            Retrofit requestInfo) {
        fragment.loadingMore = false;

        if (response.isSuccess()) {
            ListArticleResponse listResponse = response.body();
            if (listResponse != null) {
                fragment.adapter.setGroup(listResponse.getGroup());

                List<ArticleEntity> items = listResponse.getArticles();
                // A missing or empty article list skips this block, so the previous articles and
                // hasMore flag stay as they were and only the group is replaced.
                if (items != null && items.size() > 0) {
                    fragment.adapter.setArticles(items);
                    // Paging stays on while this page holds fewer items than the server total: 20
                    // of 53 enables it, while 53 of 53 disables it.
                    boolean loadMoreEnabled = items.size() < listResponse.getTotal();
                    fragment.adapter.setHasMore(loadMoreEnabled);
                    fragment.adapter.notifyDataSetChanged();
                }
            }

            fragment.lastRefreshTime = new Date();

        } else {
            ToastUtils.show(ApiErrorHandler.parseError(response, requestInfo).getError());
        }

        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
        fragment.networkErrorView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Throwable t) {
        fragment.loadingMore = false;
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.swipeRefreshLayout.setVisibility(View.GONE);
        fragment.networkErrorView.setVisibility(View.VISIBLE);
    }
}
