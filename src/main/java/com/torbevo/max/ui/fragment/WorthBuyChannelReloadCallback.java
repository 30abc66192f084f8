/*
 * Handles the reload article request for WorthBuyChannelFragment, with the same effects as its
 * first-page callback. Success replaces the adapter's group and records lastRefreshTime. A
 * response with at least one article also replaces the article list and hasMore flag. A
 * non-success status toasts a parsed error. Every outcome of onResponse shows the list and hides
 * the network error view. onFailure hides the list and shows that view, so the error screen
 * appears only when no response arrived.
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

class WorthBuyChannelReloadCallback implements Callback<ListArticleResponse> {

    final WorthBuyChannelFragment fragment;

    WorthBuyChannelReloadCallback(WorthBuyChannelFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 服务器返回处理
     */
    @Override
    public void onResponse(Response<ListArticleResponse> response,
            Retrofit requestInfo) {

        fragment.loadingMore = false;

        if (response.isSuccess()) {
            ListArticleResponse listResponse = response.body();
            if (listResponse != null) {
                fragment.adapter.setGroup(listResponse.getGroup());

                List<ArticleEntity> items = listResponse.getArticles();
                // An empty or missing list skips the replacement, keeping the previously shown
                // articles and paging state.
                if (items != null && items.size() > 0) {
                    fragment.adapter.setArticles(items);
                    // For example, 15 items against a total of 40 leaves paging on, while 40 of 40
                    // turns it off.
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

    /**
     * 连接网络失败
     */
    @Override
    public void onFailure(Throwable t) {
        fragment.loadingMore = false;
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.swipeRefreshLayout.setVisibility(View.GONE);
        fragment.networkErrorView.setVisibility(View.VISIBLE);
    }
}
