/*
 * Reloads MyFavorFeedFragment's feed when the attached view is tapped.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

class MyFavorClickListener implements View.OnClickListener {

    MyFavorClickListener(MyFavorFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshFeed();
    }

    final MyFavorFeedFragment fragment;
}
