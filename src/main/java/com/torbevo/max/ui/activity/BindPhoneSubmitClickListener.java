/*
 * Submit click on the bind-phone screen; delegates straight to the activity's submitBinding,
 * passing no view or form data itself.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class BindPhoneSubmitClickListener implements View.OnClickListener {
    final BindPhoneNumberActivity activity;

    BindPhoneSubmitClickListener(BindPhoneNumberActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.submitBinding();
    }
}
