/*
 * Turns a rightward horizontal drag into a back action for a BaseActivity or a BaseFragment,
 * whichever the constructor received. A GestureDetector feeds it scroll steps. It fires at most
 * once per gesture, and onDown resets that guard.
 */
package com.torbevo.max.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.torbevo.max.ui.activity.BaseActivity;
import com.torbevo.max.ui.fragment.BaseFragment;

public class SwipeBackGestureListener implements GestureDetector.OnGestureListener {

    BaseActivity activity;
    BaseFragment fragment;

    /**
     * Set once the swipe has fired, so later scroll events in the same gesture do not fire again.
     */
    private boolean triggered;

    public SwipeBackGestureListener(BaseActivity activity) {
        this.activity = activity;
    }

    public SwipeBackGestureListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        triggered = false;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float v, float v2) {
        // e1 is the gesture's down event and e2 the current event, so the distances are
        // cumulative, in pixels. A drag from x 40 to x 200 with 30 px of vertical drift gives 160
        // > 150 and 30 < 60, so it fires.
        if (!triggered && e2.getX() - e1.getX() > 150 && Math.abs(e1.getY() - e2.getY()) < 60) {
            triggered = true;
            // A fragment takes precedence when set and goes through its host activity's back
            // handling. An activity finishes with its own animation instead.
            if (fragment != null) {
                fragment.getActivity().onBackPressed();
            } else if (activity != null) {
                activity.finishWithAnimation();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        return false;
    }
}
