/*
 * Callback contract for opening an article by id, optionally with a product id.
 */
package com.torbevo.max.callback;

public interface ArticleListener {
    void onArticleClick(long articleId);
    void onArticleOpen(long articleId, long productId);
}
