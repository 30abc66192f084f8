package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.AticleDetailResponse;

import b.e;
import b.y;
import b.z;

/**
 * Loads article metadata for the title. Failures and non-e() responses are ignored, so the page
 * still works without it.
 */
class ArticleDetailInfoCallback implements e<AticleDetailResponse> {
    final ArticleDetailActivity activity;

    ArticleDetailInfoCallback(ArticleDetailActivity a) {
        activity = a;
    }

    @Override
    public void a(y<AticleDetailResponse> response, z requestInfo) {
        if (response.e()) {
            // Overwritten even when the response holds no article.
            activity.article = response.f().getArticleEntity();
            if (activity.article != null) {
                activity.titleView.setText(activity.article.getTitle());
            }
        }
    }

    @Override
    public void a(Throwable t) {

    }
}
