package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.AticleDetailResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Loads article metadata for the title. Failures and non-isSuccess() responses are ignored, so the page
 * still works without it.
 */
class ArticleDetailInfoCallback implements Callback<AticleDetailResponse> {
    final ArticleDetailActivity activity;

    ArticleDetailInfoCallback(ArticleDetailActivity a) {
        activity = a;
    }

    @Override
    public void onResponse(Response<AticleDetailResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            // Overwritten even when the response holds no article.
            activity.article = response.body().getArticleEntity();
            if (activity.article != null) {
                activity.titleView.setText(activity.article.getTitle());
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {

    }
}
