/*
 * Fades the column page's title bar in as its web view scrolls. Scroll deltas accumulate in
 * activity.scrollAlpha; that total drives the title and bar alpha, chooses between two icon sets
 * at 100, and on pre-Lollipop devices toggles a divider at 150.
 */
package com.torbevo.max.ui.activity;

import android.os.Build;
import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.ui.widget.MaxWebView;

class ColumnDetailScrollListener implements MaxWebView.OnScrollListener {
    final ColumnDetailActivity activity;

    ColumnDetailScrollListener(ColumnDetailActivity a) {
        activity = a;
    }

    @Override
    public void onScroll(int scrollX, int scrollY) {
        // Fade the title in with the accumulated scroll distance
        activity.scrollAlpha += scrollY;
        // Exactly zero puts the title, bar and icons back into their fully transparent starting
        // state.
        if (activity.scrollAlpha == 0) {
            activity.titleView.setVisibility(View.INVISIBLE);
            activity.titleView.setAlpha(0.0f);
            activity.updateTitleBarAlpha(0);
            activity.updateIcons(true);
        } else {
            // Capped at 1.0, so totals of 200 and beyond all give a fully opaque title.
            float alpha = Math.min(1.0f, activity.scrollAlpha / 200);
            // Skipping an unchanged alpha avoids touching views on every scroll event once the cap
            // is reached.
            if (alpha != activity.titleView.getAlpha()) {
                activity.titleView.setVisibility(View.VISIBLE);
                activity.titleView.setAlpha(alpha);
                activity.updateTitleBarAlpha(alpha);
            }
            // Totals under 100 keep the first icon set (argument true); 100 and above switch to
            // the other.
            if (activity.scrollAlpha < 100) {
                activity.updateIcons(true);
            } else {
                activity.updateIcons(false);
            }
        }

        // Pre-Lollipop builds show the divider only once the total reaches 150, with no fade in
        // between.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            View divider = activity.findViewById(R.id.view_divider);
            float alpha = activity.scrollAlpha < 150 ? 0.0f : 1.0f;
            // The null check covers layouts that lack the divider view.
            if (divider != null) {
                divider.setAlpha(alpha);
            }
        }
    }
}
