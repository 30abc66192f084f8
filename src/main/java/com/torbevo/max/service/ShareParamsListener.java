/*
 * Holds a fixed title, content, image URL and target URL and forwards them to ShareHelper's tag
 * methods when a share-menu item is chosen. WeChat and WeChat moments use shareTag and
 * shareTagBrief. QQ and Qzone both use shareTagToMedia with their own platform constant.
 */
package com.torbevo.max.service;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Package-private callback that holds share parameters and delegates to ShareHelper.
 */
class ShareParamsListener implements ShareHelper.ShareMenuListener {

    final ShareHelper owner;
    final Activity activity;
    final String title;
    final String content;
    final String imageUrl;
    final String targetUrl;

    ShareParamsListener(ShareHelper owner, Activity activity, String title,
                        String content, String imageUrl, String targetUrl) {
        this.owner = owner;
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
    }

    @Override
    public void shareWeixin() {
        owner.shareTag(activity, title, content, imageUrl, targetUrl);
    }

    @Override
    public void shareWeixinCircle() {
        owner.shareTagBrief(activity, title, content, imageUrl, targetUrl);
    }

    @Override
    public void shareQq() {
        owner.shareTagToMedia(activity, SHARE_MEDIA.QQ, title, content, imageUrl, targetUrl);
    }

    @Override
    public void shareQzone() {
        owner.shareTagToMedia(activity, SHARE_MEDIA.QZONE, title, content, imageUrl, targetUrl);
    }

    @Override
    public void shareSina() {
        // Sina goes through shareTagWithText, which receives no targetUrl, unlike every other
        // choice here.
        owner.shareTagWithText(activity, title, content, imageUrl);
    }
}
