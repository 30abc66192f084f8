/*
 * Swaps the toolbar back icon as the app bar changes state: collapsed shows the black back button,
 * any other non-expanded state the circle one. EXPANDED is skipped, so the icon from the previous
 * state stays.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.ui.widget.MyAppBarLayout;

class CircleDetailAppBarListener implements MyAppBarLayout.OnStateChangeListener {
    final CircleDetailActivity activity;

    CircleDetailAppBarListener(CircleDetailActivity a) {
        activity = a;
    }

    @Override
    public void onStateChanged(MyAppBarLayout.State state) {
        if (!state.equals(MyAppBarLayout.State.EXPANDED)) {
            if (state.equals(MyAppBarLayout.State.COLLAPSED)) {
                activity.toolbar.setNavigationIcon(R.drawable.btn_back_black);
            } else {
                activity.toolbar.setNavigationIcon(R.drawable.btn_back_circle);
            }
        }
    }
}
