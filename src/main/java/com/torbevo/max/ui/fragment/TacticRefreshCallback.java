/*
 * Handles the pull-to-refresh article request for TacticFragment. On success it replaces the
 * adapter's group and records lastRefreshTime. When the response holds at least one article, it
 * also replaces the whole article list. A non-success status shows a parsed error toast. Unlike
 * the first-page callback, it never toggles the list or the network error view. A failed refresh
 * therefore keeps the current list on screen and only stops the spinner, with no message.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.ArticleEntity;
import com.torbevo.max.model.response.ListArticleResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.Retrofit;
import retrofit.Response;

class TacticRefreshCallback implements Callback<ListArticleResponse> {

    final TacticFragment fragment;

    TacticRefreshCallback(TacticFragment fragment) {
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
                    // For example, 20 items with a total of 20 turns paging off, while a total of
                    // 21 leaves it on.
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
    }

    @Override
    public void onFailure(Throwable t) {
        fragment.loadingMore = false;
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
