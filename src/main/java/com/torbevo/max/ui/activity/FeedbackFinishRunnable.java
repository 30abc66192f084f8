/*
 * Runnable that finishes FeedbackActivity when it runs and does nothing else.
 */
package com.torbevo.max.ui.activity;

/**
 * 关闭反馈页
 */
class FeedbackFinishRunnable implements Runnable {

    final FeedbackActivity activity;

    FeedbackFinishRunnable(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
