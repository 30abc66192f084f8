/*
 * Click listener that finishes FeedDetailActivity, whichever view it is attached to.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

/**
 * 点击后关闭动态详情页
 */
class FeedDetailCloseListener implements View.OnClickListener {

    final FeedDetailActivity activity;

    FeedDetailCloseListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
