/*
 * Turns taps and long presses on ImageEditorLayout into tag callbacks. Each handler hit-tests the
 * event point with findChildAt. A single tap on an ImageTagView goes to tagClickListener, and a
 * tap on empty space or on an ImageTagTypeSelectorView passes the point to handleTouchDown. A long
 * press on an ImageTagView goes to tagLongClickListener.
 */
package com.torbevo.max.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.torbevo.max.ui.widget.imagetag.ImageTagView;

class ImageEditorGestureListener implements GestureDetector.OnGestureListener {

    final ImageEditorLayout layout;

    ImageEditorGestureListener (ImageEditorLayout layout) {
        this.layout = layout;
    }

    public boolean onDown(MotionEvent e) {
        return false;
    }

    public void onShowPress(MotionEvent e) {

    }

    public boolean onSingleTapUp(MotionEvent e) {
        View view1 = layout.findChildAt((int) e.getX(), (int) e.getY());
        if (view1 instanceof ImageTagView) {
            if (layout.tagClickListener != null) {
                layout.tagClickListener.onTagClick((ImageTagView) view1);
            }
        } else if (view1 == null || view1 instanceof ImageTagTypeSelectorView) {
            layout.handleTouchDown(e.getX(), e.getY());
        }
        // Returns false in every case, so the tap is never reported as consumed.
        return false;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public void onLongPress(MotionEvent e) {
        View view = layout.findChildAt((int) e.getX(), (int) e.getY());
        if (view != null) {
            if (view instanceof ImageTagView) {
                if (layout.tagLongClickListener != null) {
                    layout.tagLongClickListener.onTagLongClick((ImageTagView) view);
                }
            }
        }
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

}
