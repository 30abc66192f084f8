/*
 * Accumulates vertical scroll of the hottest topic list and toggles the publish button of a
 * CircleDetailActivity host once a run of same-direction scrolling passes the system touch slop.
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewConfiguration;

import com.torbevo.max.ui.activity.CircleDetailActivity;

class HottestTopicScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Running total for the current direction: positive while scrolling down, negative while
     * scrolling up, reset to 0 on a reversal or after a toggle.
     */
    int scrollDistance;
    final HottestTopicFragment fragment;

    HottestTopicScrollListener(HottestTopicFragment fragment) {
        this.fragment = fragment;
    }

    // Hides the publish button after scrolling down past the touch slop, shows it after scrolling up
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        FragmentActivity activity = this.fragment.getActivity();
        if (dy >= 0) {
            // On a direction change the total is zeroed and this step's dy is dropped, so the next
            // event starts the new run.
            if (this.scrollDistance < 0) {
                this.scrollDistance = 0;
            } else {
                this.scrollDistance += dy;
                // For example, with a slop of 16 px, downward steps of 6, 6 and 5 reach 17 on the
                // third event and trigger hiding.
                if (this.scrollDistance >= ViewConfiguration.get(activity).getScaledTouchSlop()) {
                    if (activity instanceof CircleDetailActivity) {
                        // The button is only toggled when initGestureDetector() returns false;
                        // otherwise the total is kept and keeps growing.
                        if (!((CircleDetailActivity)activity).initGestureDetector()) {
                            ((CircleDetailActivity)activity).hidePublishButton();
                            this.scrollDistance = 0;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        } else if (this.scrollDistance > 0) {
            this.scrollDistance = 0;
        } else {
            this.scrollDistance += dy;
            if (this.scrollDistance <= (-ViewConfiguration.get(activity).getScaledTouchSlop())) {
                if (activity instanceof CircleDetailActivity) {
                    if (!((CircleDetailActivity)activity).initGestureDetector()) {
                        ((CircleDetailActivity) activity).showPublishButton();
                        this.scrollDistance = 0;
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    }
}
