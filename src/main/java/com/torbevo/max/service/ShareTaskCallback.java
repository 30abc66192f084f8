/*
 * Dispatches the share-menu choices made for a ShareRunnable, reading owner, activity and the
 * share strings from that task. WeChat choices go to shareLink and shareLinkBrief. QQ and Qzone go
 * to shareTagToMediaDirect with their SHARE_MEDIA constant.
 */
package com.torbevo.max.service;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Package-private callback that dispatches share actions for a ShareRunnable.
 */
class ShareTaskCallback implements ShareHelper.ShareMenuListener {

    final ShareRunnable task;

    ShareTaskCallback(ShareRunnable task) {
        this.task = task;
    }

    @Override
    public void shareWeixin() {
        task.owner.shareLink(task.activity, task.title, task.content,
                task.imageUrl, task.targetUrl);
    }

    @Override
    public void shareWeixinCircle() {
        task.owner.shareLinkBrief(task.activity, task.title, task.content,
                task.imageUrl, task.targetUrl);
    }

    @Override
    public void shareQq() {
        task.owner.shareTagToMediaDirect(task.activity, SHARE_MEDIA.QQ,
                task.title, task.content, task.imageUrl, task.targetUrl);
    }

    @Override
    public void shareQzone() {
        task.owner.shareTagToMediaDirect(task.activity, SHARE_MEDIA.QZONE,
                task.title, task.content, task.imageUrl, task.targetUrl);
    }

    @Override
    public void shareSina() {
        // Sina is the only choice here that passes no title to ShareHelper.
        task.owner.shareTagSina(task.activity, task.content, task.imageUrl,
                task.targetUrl);
    }
}
