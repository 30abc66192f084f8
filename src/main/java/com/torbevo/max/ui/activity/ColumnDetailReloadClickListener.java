/*
 * Reload click: clears scrolled, the flag the web client sets on load errors, and shows the
 * loading view before refetching the column and reloading the page.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class ColumnDetailReloadClickListener implements View.OnClickListener {
    final ColumnDetailActivity activity;

    ColumnDetailReloadClickListener(ColumnDetailActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.scrolled = false;
        activity.loadingView.setLoading(true);
        activity.loadColumnDetail();
        activity.webView.reload();
    }
}
