/*
 * Reload click: clears favorited, the flag the web client sets on a load error, so a clean reload
 * can hide the error view; then refetches and reloads.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class ArticleDetailReloadClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    ArticleDetailReloadClickListener(ArticleDetailActivity a) {
        activity = a;
    }
    @Override
    public void onClick(View v) {
        activity.favorited = false;
        activity.loadArticle();
        activity.webView.reload();
    }
}
