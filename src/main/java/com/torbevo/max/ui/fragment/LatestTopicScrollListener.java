/*
 * Sums vertical scroll in one direction. When the total reaches the platform touch slop, it asks a
 * CircleDetailActivity host to hide its header for dy of zero or more, or to show it for negative
 * dy. Hosts of any other type are never called.
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewConfiguration;

import com.torbevo.max.ui.activity.CircleDetailActivity;

class LatestTopicScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Signed running total of dy, positive while moving one way and negative the other. It resets
     * to 0 on a change of direction or after the header is toggled.
     */
    int scrolledDistance;
    final LatestTopicFragment fragment;

    LatestTopicScrollListener(LatestTopicFragment topicFragment) {
        this.fragment = topicFragment;
    }

    // Hides or shows the circle header once the scrolled distance in one direction passes the touch slop
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        FragmentActivity activity = fragment.getActivity();
        if (dy >= 0) {
            // A reversal only resets the total and drops this event's dy, so counting in the new
            // direction starts on the next event.
            if (scrolledDistance < 0) {
                scrolledDistance = 0;
            } else {
                scrolledDistance += dy;
                if (scrolledDistance >= ViewConfiguration.get(activity).getScaledTouchSlop()) {
                    if (activity instanceof CircleDetailActivity
                            && !((CircleDetailActivity) activity).isHeaderAnimating()) {
                        ((CircleDetailActivity) activity).hideHeader();
                        // With a touch slop of 16, dy values 10 then 8 reach 18 and hide the
                        // header. While the header animates, the total is not reset, so the header
                        // hides on the first event after the animation ends.
                        scrolledDistance = 0;
                    }
                }
            }
        } else {
            if (scrolledDistance > 0) {
                scrolledDistance = 0;
            } else {
                scrolledDistance += dy;
                if (scrolledDistance <= -ViewConfiguration.get(activity).getScaledTouchSlop()) {
                    if (activity instanceof CircleDetailActivity
                            && !((CircleDetailActivity) activity).isHeaderAnimating()) {
                        ((CircleDetailActivity) activity).showHeader();
                        scrolledDistance = 0;
                    }
                }
            }
        }
    }
}
