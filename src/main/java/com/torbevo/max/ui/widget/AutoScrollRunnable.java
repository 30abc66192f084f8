package com.torbevo.max.ui.widget;

/**
 * While a drag is above the top quarter or below the bottom quarter of the grid, the grid scrolls
 * that way and this runs again every 25 ms; in between it stops. The cell under the finger is
 * swapped after each step.
 */
class AutoScrollRunnable implements Runnable {

    final DragGridView gridView;

    AutoScrollRunnable(DragGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void run() {
        int scrollY;
        // 20 is SCROLL_SPEED.
        if (gridView.moveY < gridView.upScrollBorder) {
            scrollY = -20;
            gridView.handler.postDelayed(this, 25);
        } else if (gridView.moveY > gridView.downScrollBorder) {
            scrollY = 20;
            gridView.handler.postDelayed(this, 25);
        } else {
            scrollY = 0;
            gridView.handler.removeCallbacks(this);
        }
        gridView.swapItemPosition(gridView.moveX, gridView.moveY);
        gridView.smoothScrollBy(scrollY, 10);
    }
}
