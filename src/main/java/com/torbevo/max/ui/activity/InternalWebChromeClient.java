/*
 * Sends JavaScript alert() calls from the embedded page to a native alert dialog. It hands the
 * page's JsResult to JsAlertConfirmListener, so confirming the dialog releases the page.
 */
package com.torbevo.max.ui.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torbevo.max.utils.DialogUtils;

class InternalWebChromeClient extends WebChromeClient {
    final InternalWebPageActivity activity;
    InternalWebChromeClient(InternalWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        DialogUtils.showAlert(activity, message, new JsAlertConfirmListener(this, result));
        // Returning true tells WebView that the alert is handled here, so its own default dialog
        // is not shown.
        return true;
    }
}
