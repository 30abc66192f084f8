/*
 * Runs the delayed step of a page change: it shows tags for the adapter's current page, read when
 * it runs, and hides its neighbours'.
 */
package com.torbevo.max.adapter;

class PageSelectRunnable implements Runnable {

    final ImagePageChangeListener pageListener;

    PageSelectRunnable(ImagePageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void run() {
        pageListener.imageAdapter.refreshNearbyItems(pageListener.holder.adapter.currentPage);
    }
}
