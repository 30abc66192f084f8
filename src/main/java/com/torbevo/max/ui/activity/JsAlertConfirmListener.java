/*
 * Confirm callback for the native alert shown by InternalWebChromeClient. Confirming calls
 * confirm() on the page's JsResult, so the waiting JavaScript alert returns.
 */
package com.torbevo.max.ui.activity;

import android.webkit.JsResult;

import com.torbevo.max.utils.DialogUtils;

class JsAlertConfirmListener implements DialogUtils.OnConfirmListener {
    final JsResult result;
    final InternalWebChromeClient owner;
    JsAlertConfirmListener(InternalWebChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onConfirm() {
        result.confirm();
    }
}
