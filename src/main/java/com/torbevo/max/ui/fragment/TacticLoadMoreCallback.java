/*
 * Handles a next-page article request for TacticFragment by appending the returned articles to the
 * list the adapter already holds. Unlike the first-page callback, neither outcome touches the
 * network error view. Earlier pages therefore stay on screen, and a failure only shows a toast.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.ListArticleResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Retrofit;
import retrofit.Response;

class TacticLoadMoreCallback implements Callback<ListArticleResponse> {

    final TacticFragment fragment;

    TacticLoadMoreCallback(TacticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<ListArticleResponse> response,
            Retrofit requestInfo) {
        fragment.loadingMore = false;
        if (response.isSuccess()) {
            ListArticleResponse listResponse = response.body();
            if (listResponse != null) {
                if (listResponse.getArticles() != null) {
                    fragment.adapter.getArticles().addAll(listResponse.getArticles());
                }
                // hasMore is computed from the accumulated list size, not the page size. With 40
                // articles held and a total of 45, another page is still allowed, and reaching 45
                // turns it off. The flag is recomputed even when the page brought no articles.
                boolean loadMoreEnabled = fragment.adapter.getArticles().size()
                        < listResponse.getTotal();
                fragment.adapter.setHasMore(loadMoreEnabled);
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.show(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(Throwable t) {
        fragment.loadingMore = false;
        ToastUtils.show(ApiErrorHandler.fromThrowable(t).getError());
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
