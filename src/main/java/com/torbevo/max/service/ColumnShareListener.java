/*
 * Maps share-menu choices to ShareHelper's column methods for the single column captured at
 * construction. WeChat uses shareColumnText and WeChat moments uses shareColumn.
 */
package com.torbevo.max.service;

import android.app.Activity;

import com.torbevo.max.model.ColumnEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Package-private callback that delegates share to ShareHelper for ColumnEntity.
 */
class ColumnShareListener implements ShareHelper.ShareMenuListener {

    final ShareHelper owner;
    final Activity activity;
    final ColumnEntity column;

    ColumnShareListener(ShareHelper owner, Activity activity, ColumnEntity column) {
        this.owner = owner;
        this.activity = activity;
        this.column = column;
    }

    @Override
    public void shareWeixin() {
        owner.shareColumnText(activity, column);
    }

    @Override
    public void shareWeixinCircle() {
        owner.shareColumn(activity, column);
    }

    @Override
    public void shareQq() {
        // QQ, Qzone and Sina reuse shareColumnToMedia and differ only in the platform constant, so
        // another platform needs just one more call like this.
        owner.shareColumnToMedia(activity, SHARE_MEDIA.QQ, column);
    }

    @Override
    public void shareQzone() {
        owner.shareColumnToMedia(activity, SHARE_MEDIA.QZONE, column);
    }

    @Override
    public void shareSina() {
        owner.shareColumnToMedia(activity, SHARE_MEDIA.SINA, column);
    }
}
