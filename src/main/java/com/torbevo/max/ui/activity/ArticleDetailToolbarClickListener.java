/*
 * Toolbar click handler on the article page that hands straight off to the activity's shareArticle
 * method.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class ArticleDetailToolbarClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    ArticleDetailToolbarClickListener(ArticleDetailActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.shareArticle();
    }
}
