/*
 * Opens the circle detail screen for a tapped circle id, launched from the activity supplied at
 * construction.
 */
package com.torbevo.max.callback;

import android.app.Activity;

import com.torbevo.max.ui.activity.CircleDetailActivity;

public class CircleClickHandler implements CircleListener {

    private Activity activity;

    public CircleClickHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCircleClick(int circleId) {
        CircleDetailActivity.start(activity, circleId);
    }

}
