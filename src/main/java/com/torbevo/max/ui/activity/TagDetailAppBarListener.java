/*
 * Reacts to app bar state changes on the tag detail screen. Swipe-to-refresh is enabled only while
 * the bar is fully expanded. In every other state the back and share icons switch between their
 * circle and white forms.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.ui.widget.MyAppBarLayout;

class TagDetailAppBarListener implements MyAppBarLayout.OnStateChangeListener {

    final TagDetailActivity activity ;

    TagDetailAppBarListener(TagDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onStateChanged(MyAppBarLayout.State state) {
        if (state.equals(MyAppBarLayout.State.EXPANDED)) {
            activity.swipeRefresh.setEnabled(true);
        } else {
            activity.swipeRefresh.setEnabled(false);
            // Any state other than EXPANDED and COLLAPSED gets the white icons.
            if (state.equals(MyAppBarLayout.State.COLLAPSED)) {
                activity.toolbar.setNavigationIcon(R.drawable.btn_back_circle);
                activity.shareMenuItem.setIcon(R.drawable.btn_share_circle);
            } else {
                activity.toolbar.setNavigationIcon(R.drawable.btn_back_white);
                activity.shareMenuItem.setIcon(R.drawable.btn_share_white);
            }
        }
    }
}
