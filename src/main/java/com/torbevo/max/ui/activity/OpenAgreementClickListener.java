/*
 * Click handler that opens the user agreement screen, started from the context held by the
 * about-app activity it was given.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.utils.Navigator;

class OpenAgreementClickListener implements View.OnClickListener {
    final AboutAppActivity activity;

    OpenAgreementClickListener(AboutAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Navigator.startActivity(activity.context, UserAgreementActivity.class);
    }
}
