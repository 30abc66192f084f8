/*
 * Back button handler for the user page. It closes the activity directly with finish instead of
 * going through onBackPressed.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

 class  UserPageBackClickListener implements View.OnClickListener {

    final UserPageActivity activity;

    UserPageBackClickListener(UserPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
