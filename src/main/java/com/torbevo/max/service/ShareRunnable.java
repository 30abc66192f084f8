/*
 * Carries share parameters into a Runnable whose run shows ShareHelper's share menu. The menu gets
 * a ShareTaskCallback that reads these same fields when an item is picked.
 */
package com.torbevo.max.service;

import android.app.Activity;

/**
 * Package-private task that shows the share menu.
 */
class ShareRunnable implements Runnable {

    final ShareHelper owner;
    final Activity activity;
    final String title;
    final String content;
    final String imageUrl;
    final String targetUrl;

    ShareRunnable(ShareHelper owner, Activity activity, String title,
                  String content, String imageUrl, String targetUrl) {
        this.owner = owner;
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
    }

    @Override
    public void run() {
        // The callback holds this task itself, so the fields here are what each menu choice
        // shares.
        owner.showShareMenu(activity, new ShareTaskCallback(this));
    }
}
