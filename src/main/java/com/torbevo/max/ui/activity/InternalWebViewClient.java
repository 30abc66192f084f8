/*
 * Tracks page loads for InternalWebPageActivity's WebView. Errors set hasLoaded and show the error
 * view. A finished page shows content unless hasLoaded is already set, and tel: links go to the
 * dialer.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class InternalWebViewClient extends WebViewClient {
    final InternalWebPageActivity activity;
    InternalWebViewClient(InternalWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // hasLoaded is set before the error view is shown, so a later onPageFinished does not
        // replace the error view with content.
        activity.hasLoaded = true;
        activity.showErrorView();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.hasLoaded != true) {
            activity.showContentView();
        }
        if (view != null) {
            // The toolbar title becomes the loaded page's own title, overriding any title set from
            // the activity detail.
            activity.toolbar.setTitle(view.getTitle());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = false;
        // Returning true for tel: URLs keeps the WebView from loading them itself. Every other URL
        // returns false and loads in place.
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            activity.startActivity(intent);
            result = true;
        }
        return result;
    }
}
