package com.torbevo.max.ui.activity;

import android.view.View;

class UserAgreementReloadClickListener implements View.OnClickListener {

    final UserAgreementActivity activity ;

    UserAgreementReloadClickListener(UserAgreementActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onClick(View v) {
        // mSuccess is reset before reloading, so a clean finish can hide the error view again.
        activity.mSuccess = false;
        activity.mSwipeLoadingHelper.setLoading(true);
        activity.mWebView.reload();
    }
}
