/*
 * Shows or hides the tag detail camera view as the list scrolls vertically. It acts only after the
 * motion in one direction adds up to the touch slop.
 */
package com.torbevo.max.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewConfiguration;

class TagDetailScrollListener extends RecyclerView.OnScrollListener {

    final TagDetailActivity activity ;

    /**
     * Running sum of dy since the last direction change or trigger. It is positive while pulling
     * up and negative while pulling down.
     */
    int scrollDistance ;

    TagDetailScrollListener(TagDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy >= 0) {
            // pull up
            if (scrollDistance < 0) {
                scrollDistance = 0 ;
                return;
            }
            scrollDistance += dy ;
            if (scrollDistance >= ViewConfiguration.get(activity.context).getScaledTouchSlop()
                    && !activity.headerHidden) {
                activity.hideCameraView();
                scrollDistance = 0 ;
            }
        } else {
            if (scrollDistance > 0) {
                scrollDistance = 0 ;
                return;
            }
            scrollDistance += dy ;
            if (scrollDistance <= -ViewConfiguration.get(activity.context).getScaledTouchSlop()
                    && !activity.headerHidden) {
                activity.showCameraView();
                scrollDistance = 0 ;
            }
        }
    }
}
