package com.torbevo.max.adapter;

class PageSelectRunnable2 implements Runnable {
    final PagerChangeListener owner;
    final int position;

    PageSelectRunnable2(PagerChangeListener feedAdapter, int position) {
        this.owner = feedAdapter;
        this.position = position;
    }

    @Override
    public void run() {
        // Reads the holder's adapter when it runs, not when it was posted, so a rebind before then
        // refreshes the new adapter.
        owner.holder.imagesAdapter.refreshNearbyItems(position);
    }
}
