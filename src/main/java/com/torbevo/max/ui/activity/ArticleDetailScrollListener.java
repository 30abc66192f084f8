/*
 * Fades the article page's title bar in as the web view scrolls. Each scroll delta is added to
 * activity.titleAlpha, and that running total sets the title and bar alpha, switches the button
 * icons between two sets, and on pre-Lollipop devices shows or hides a divider.
 */
package com.torbevo.max.ui.activity;

import android.os.Build;
import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.ui.widget.MaxWebView;

class ArticleDetailScrollListener implements MaxWebView.OnScrollListener {
    final ArticleDetailActivity activity;

    ArticleDetailScrollListener(ArticleDetailActivity a) {
        activity = a;
    }

    @Override
    public void onScroll(int scrollX, int scrollY) {
        // Fade the title in with the accumulated scroll distance
        activity.titleAlpha += scrollY;
        // A total of exactly zero hides the title and resets both the bar alpha and the icons.
        if (activity.titleAlpha == 0) {
            activity.titleView.setVisibility(View.INVISIBLE);
            activity.titleView.setAlpha(0.0f);
            activity.updateTitleAlpha(0);
            activity.updateButtonIcons(true);
        } else {
            // Capped at 1.0, so any total of 200 or more leaves the title fully opaque.
            float alpha = Math.min(1.0f, activity.titleAlpha / 200);
            // Views are only touched when the alpha actually changes, which skips redundant
            // updates once the cap is reached.
            if (alpha != activity.titleView.getAlpha()) {
                activity.titleView.setVisibility(View.VISIBLE);
                activity.titleView.setAlpha(alpha);
                activity.updateTitleAlpha(alpha);
            }
            // Below a total of 100 the first icon set (argument true) is kept; from 100 on the
            // other set is used.
            if (activity.titleAlpha < 100) {
                activity.updateButtonIcons(true);
            } else {
                activity.updateButtonIcons(false);
            }
        }

        // On pre-Lollipop builds the divider switches all at once: hidden below a total of 150,
        // opaque from 150.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            View divider = activity.findViewById(R.id.view_divider);
            float alpha = activity.titleAlpha < 150 ? 0.0f : 1.0f;
            // findViewById returns null when the layout has no such view, hence the check.
            if (divider != null) {
                divider.setAlpha(alpha);
            }
        }
    }
}
