package com.torbevo.max.ui.widget;

import android.view.View;

/**
 * Runs when a press lasts the drag response time: the drag starts, the pressed cell hides and
 * its snapshot follows the finger.
 */
class StartDragRunnable implements Runnable {

    final DragGridView gridView;

    StartDragRunnable(DragGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void run() {
        gridView.isDragging = true;
        gridView.dragItemView.setVisibility(View.INVISIBLE);
        gridView.createDragImage(gridView.dragBitmap, gridView.downX, gridView.downY);
    }
}
