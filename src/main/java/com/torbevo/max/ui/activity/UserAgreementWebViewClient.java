/*
 * Tracks loading of the user agreement page in its WebView. An error hides the loading indicator
 * and shows the error view. A page finish hides both only when no error was recorded.
 */
package com.torbevo.max.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UserAgreementWebViewClient extends WebViewClient {

    final UserAgreementActivity activity ;

    UserAgreementWebViewClient(UserAgreementActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // mSuccess is set on error, so the later onPageFinished does not hide the error view.
        activity.mSuccess = true ;
        activity.mSwipeLoadingHelper.hide();
        activity.showErrorView();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!activity.mSuccess) {
            activity.mSwipeLoadingHelper.hide();
            activity.hideErrorView();
        }
    }
}
