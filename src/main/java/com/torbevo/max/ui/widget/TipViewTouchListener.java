/*
 * Returns true for every event, so the view it is set on consumes all touches without acting on
 * them.
 */
package com.torbevo.max.ui.widget;

import android.view.MotionEvent;
import android.view.View;

class TipViewTouchListener implements View.OnTouchListener {
    
    final TipView view;

    TipViewTouchListener (TipView view) {
        this.view = view;
    }

    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
