/*
 * Turns taps in an article list into navigation from the activity given at construction. An
 * article tap opens its detail screen with a shared-element transition from the tapped view, while
 * a product tap opens the same detail screen with the product id added.
 */
package com.torbevo.max.callback;

import android.app.Activity;
import android.support.v4.util.Pair;
import android.view.View;

import com.torbevo.max.adapter.ArticleListAdapter;
import com.torbevo.max.ui.activity.ArticleDetailActivity;
import com.torbevo.max.utils.SharedElementUtils;

public class ArticleItemListener implements ArticleListAdapter.OnArticleActionListener {

    private Activity activity;

    public ArticleItemListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onArticleClick(View articleView, long articleId) {
        // The tapped view is paired with the name article_item_view, since shared-element
        // transitions match views by name.
        Pair<View, String>[] sharedElements = SharedElementUtils.createSharedElementPairs(activity, false, new Pair<>(articleView, "article_item_view"));
        ArticleDetailActivity.startArticleWithTransition(activity, articleId, sharedElements);
    }

    @Override
    public void onProductClick(long articleId, long productId) {
        ArticleDetailActivity.startArticleWithProduct(activity, articleId, productId);
    }

}
