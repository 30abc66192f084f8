/*
 * Maps each share-menu choice to a ShareHelper call for the one article and activity captured at
 * construction. The two WeChat choices go to separate calls, shareArticleText and shareArticle.
 * QQ, Qzone and Sina all use shareArticleToMedia and differ only in the SHARE_MEDIA constant they
 * pass.
 */
package com.torbevo.max.service;

import android.app.Activity;

import com.torbevo.max.model.ArticleEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Package-private callback that delegates share to ShareHelper for ArticleEntity.
 */
class ArticleShareListener implements ShareHelper.ShareMenuListener {

    final ShareHelper owner;
    final Activity activity;
    final ArticleEntity article;

    ArticleShareListener(ShareHelper owner, Activity activity, ArticleEntity article) {
        this.owner = owner;
        this.activity = activity;
        this.article = article;
    }

    @Override
    public void shareWeixin() {
        owner.shareArticleText(activity, article);
    }

    @Override
    public void shareWeixinCircle() {
        owner.shareArticle(activity, article);
    }

    @Override
    public void shareQq() {
        owner.shareArticleToMedia(activity, SHARE_MEDIA.QQ, article);
    }

    @Override
    public void shareQzone() {
        owner.shareArticleToMedia(activity, SHARE_MEDIA.QZONE, article);
    }

    @Override
    public void shareSina() {
        owner.shareArticleToMedia(activity, SHARE_MEDIA.SINA, article);
    }
}
