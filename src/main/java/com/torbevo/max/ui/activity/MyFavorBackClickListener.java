/*
 * Click handler that reloads the favorites list by calling loadFavorFeeds on MyFavorActivity.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class MyFavorBackClickListener implements View.OnClickListener {
    final MyFavorActivity activity;
    MyFavorBackClickListener(MyFavorActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.loadFavorFeeds();
    }
}
