/*
 * Click handler on the user page that calls loadUserFeed on the activity.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class UserPageClickListener implements View.OnClickListener {

    final UserPageActivity activity ;

    UserPageClickListener(UserPageActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onClick(View v) {
        activity.loadUserFeed();
    }
}
