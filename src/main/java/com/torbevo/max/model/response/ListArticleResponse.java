/*
 * Returns one ChannelEntity group, a list of ArticleEntity items, an int total and an int
 * newArticleCount, each set independently.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.ArticleEntity;
import com.torbevo.max.model.ChannelEntity;

import java.util.List;

public class ListArticleResponse {

    private ChannelEntity group;
    private List<ArticleEntity> articles;
    /**
     * total and newArticleCount are separate counters; neither is computed from the articles list
     * or from the other, and both start at 0.
     */
    private int total;
    private int newArticleCount;

    public ChannelEntity getGroup() {
        return group;
    }

    public void setGroup(ChannelEntity group) {
        this.group = group;
    }

    public List<ArticleEntity> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticleEntity> articles) {
        this.articles = articles;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNewArticleCount() {
        return newArticleCount;
    }

    public void setNewArticleCount(int newArticleCount) {
        this.newArticleCount = newArticleCount;
    }
}
