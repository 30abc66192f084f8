/*
 * Deferred task that refreshes the images near a selected page, reading the holder's current pager
 * adapter when it runs rather than when it was posted.
 */
package com.torbevo.max.adapter;

class FeedImagePageSelectRunnable implements Runnable {
    final PagerChangeListener owner;
    final int position;

    FeedImagePageSelectRunnable(PagerChangeListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        owner.holder.imagesAdapter.refreshNearbyItems(position);
    }
}
