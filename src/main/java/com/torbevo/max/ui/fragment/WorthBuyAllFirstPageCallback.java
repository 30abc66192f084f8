/*
 * Handles the first-page article request for WorthBuyAllFragment. A successful, non-empty page
 * replaces the adapter's group, articles and hasMore flag. It also takes the ID of the first
 * article as lastArticleId, saves that ID to DiskCacheManager and resets unreadCount to zero
 * through onUnreadCountChanged. Every outcome of onResponse shows the list and hides the network
 * error view. onFailure hides the list and shows that view.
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

class WorthBuyAllFirstPageCallback implements Callback<ListArticleResponse> {

    final WorthBuyAllFragment fragment;

    WorthBuyAllFirstPageCallback(WorthBuyAllFragment fragment) {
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
                    // For example, 20 items with a total of 100 leaves paging on, while 20 of 20
                    // turns it off.
                    boolean loadMoreEnabled = items.size() < listResponse.getTotal();
                    fragment.adapter.setHasMore(loadMoreEnabled);
                    fragment.adapter.notifyDataSetChanged();

                    // The article at index 0 becomes the reference ID. A missing or empty list
                    // skips this block, so the previous ID and unread count are kept.
                    fragment.lastArticleId = items.get(0).getArticleId();
                    // The ID is stored as a decimal string under a fixed key, so whatever reads
                    // that key must parse it back to a number.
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
