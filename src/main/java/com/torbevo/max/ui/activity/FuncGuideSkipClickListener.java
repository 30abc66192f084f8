/*
 * Leaves the guide for the main screen, and finish removes the guide activity so back does not
 * return to it.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.view.View;

class FuncGuideSkipClickListener implements View.OnClickListener {

    final NewFuncGuideActivity activity;

    FuncGuideSkipClickListener(NewFuncGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
