/*
 * Web view client for the column page: a load error sets scrolled and shows the network error
 * view; a finished page hides the loader and error only when no error was flagged, then copies the
 * page title.
 */
package com.torbevo.max.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ColumnDetailWebViewClient extends WebViewClient {
    final ColumnDetailActivity activity;
    ColumnDetailWebViewClient(ColumnDetailActivity a) {
        activity = a;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.scrolled = true;
        // loadingView.finishLoading() is called on errors and on clean finishes alike.
        activity.loadingView.finishLoading();
        activity.showNetworkError();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // onPageFinished can follow onReceivedError for the same load, so the flag keeps the error
        // view visible.
        if (!activity.scrolled) {
            activity.loadingView.finishLoading();
            activity.hideNetworkError();
        }
        // The title is copied even after an error.
        if (view != null) {
            activity.titleView.setText(view.getTitle());
        }
    }
}
