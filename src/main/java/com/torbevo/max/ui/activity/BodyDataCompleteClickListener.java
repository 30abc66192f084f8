/*
 * Completion click on the body-data screen: records an analytics event first, so it is counted
 * even if the submission fails, then calls submitBodyData.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.utils.AnalyticsHelper;

class BodyDataCompleteClickListener implements View.OnClickListener {
    final BodyDataActivity activity;

    BodyDataCompleteClickListener(BodyDataActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.recordEvent(activity, "event_id_register_body_info_complete");
        activity.submitBodyData();
    }
}
