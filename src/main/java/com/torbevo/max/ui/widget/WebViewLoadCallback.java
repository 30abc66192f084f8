/*
 * Answers the bridge's copy event by posting a CopyCallbackRunner to the web view, so that work
 * runs on the view's UI thread.
 */
package com.torbevo.max.ui.widget;

import com.torbevo.max.web.bridge.WebBridge;

class WebViewLoadCallback implements WebBridge.OnCopyListener {

    final MaxWebView webView;

    WebViewLoadCallback(MaxWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onCopied() {
        webView.post(new CopyCallbackRunner(this));
    }

}
