/*
 * Dismisses the product dialog without setting a result, so ProductLinkActivity stays open.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final ProductLinkActivity activity;

    DismissDialogClickListener(ProductLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.productDialog.dismiss();
    }
}
