/*
 * Lets only ImageTagView children of ImageEditorLayout be dragged and keeps them inside the
 * layout. tryCaptureView stores the captured child as the layout's currentView and records its
 * starting corner. The clamp methods bound the drag using currentView's size. onViewReleased
 * passes the tag how far it moved from that corner.
 */
package com.torbevo.max.ui.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.torbevo.max.ui.widget.imagetag.ImageTagView;

class TagDragCallback extends ViewDragHelper.Callback {

    final ImageEditorLayout layout;

    int startTop;
    int startLeft;

    TagDragCallback (ImageEditorLayout layout) {
        this.layout = layout;
    }

    public boolean tryCaptureView(View child, int pointerId) {
        // 仅标签本身支持拖动
        boolean drag = false;
        if (child instanceof ImageTagView) {
            drag = true;
            layout.currentView = child;
            startLeft = child.getLeft();
            startTop = child.getTop();
        }
        return drag;
    }

    public int clampViewPositionHorizontal(View child, int left, int dx) {
        int leftBound = layout.getPaddingLeft();
        // The right bound subtracts the left padding again. For example, width 1000, a 200-wide
        // tag and left padding 20 keep left between 20 and 780.
        int rightBound = layout.getWidth() - layout.currentView.getWidth() - leftBound;
        final int newLeft = Math.min(Math.max(left, leftBound), rightBound);
        return newLeft;
    }

    public int clampViewPositionVertical(View child, int top, int dy) {
        int topBound = layout.getPaddingTop();
        // The vertical bound is computed the same way, using top padding on both ends.
        int bottomBound = layout.getHeight() - layout.currentView.getHeight() - topBound;
        final int newTop = Math.min(Math.max(top, topBound), bottomBound);
        return newTop;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        if (releasedChild instanceof ImageTagView) {
            ImageTagView tagView = ((ImageTagView) releasedChild);
            // Offset from where the drag began. For example, left moving from 100 to 160 and top
            // unchanged gives 60, 0.
            tagView.setPointOffset(tagView.getLeft() - startLeft, tagView.getTop() - startTop);
        }
    }

}
