/*
 * Runnable that makes the owner's WebView run the page's copyCallback JavaScript function by
 * loading a javascript: URL.
 */
package com.torbevo.max.ui.widget;

class CopyCallbackRunner implements Runnable {
    
    final WebViewLoadCallback owner;

    CopyCallbackRunner (WebViewLoadCallback owner) {
        this.owner = owner;
    }

    public void run() {
        owner.webView.loadUrl("javascript:copyCallback()"); // 调用js中的copyCallback方法
    }

}
