/*
 * Handles the reload article request for WorthBuyAllFragment, with the same effects as the
 * first-page callback. A successful, non-empty page replaces the adapter's group, articles and
 * hasMore flag. It then records the first article's ID as lastArticleId, writes that ID to
 * DiskCacheManager and resets unreadCount to zero. A non-success status shows a parsed error
 * toast. onResponse shows the list and hides the network error view, and onFailure hides the list
 * and shows the error view.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

import com.torbevo.max.model.ArticleEntity;
import com.torbevo.max.model.response.ListArticleResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.DiskCacheManager;
import com.torbevo.max.utils.ToastUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.Retrofit;
import retrofit.Response;

class WorthBuyAllReloadCallback implements Callback<ListArticleResponse> {

    final WorthBuyAllFragment fragment;

    WorthBuyAllReloadCallback(WorthBuyAllFragment fragment) {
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
                if (items != null && items.size() > 0) {
                    fragment.adapter.setArticles(items);
                    // Paging stays on while the page holds fewer items than the total: 20 of 35
                    // keeps it on, while 35 of 35 turns it off.
                    boolean loadMoreEnabled = items.size() < listResponse.getTotal();
                    fragment.adapter.setHasMore(loadMoreEnabled);
                    fragment.adapter.notifyDataSetChanged();

                    // Index 0 supplies the reference ID. An empty or missing article list skips
                    // this whole block, leaving the stored ID and unread count unchanged.
                    fragment.lastArticleId = items.get(0).getArticleId();
                    // Persisted as a decimal string under a fixed key, so readers of that key must
                    // parse it back to a number.
                    DiskCacheManager.getInstance(fragment.context).putString("cache_key_article_last_id", String.valueOf(fragment.lastArticleId));
                    fragment.unreadCount = 0;
                    fragment.onUnreadCountChanged(fragment.unreadCount);
                }
            }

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
