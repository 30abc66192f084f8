/*
 * Retry handler for InternalWebPageActivity. It clears hasLoaded so the next finished page can
 * show content, then reloads the WebView or refetches the activity detail.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class InternalWebReloadListener implements View.OnClickListener {
    final InternalWebPageActivity activity;
    InternalWebReloadListener(InternalWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hasLoaded = false;
        // A "url" page simply reloads the WebView. An "actId" page refetches its detail by
        // activityId. Any other paramType does nothing beyond clearing the flag.
        switch (activity.paramType) {
            case "url":
                activity.webView.reload();
                break;
            case "actId":
                activity.loadActivityPage(activity.activityId);
                break;
        }
    }
}
