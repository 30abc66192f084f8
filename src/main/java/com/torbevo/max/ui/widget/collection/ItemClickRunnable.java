/*
 * Dispatches an item click through the animator held by the pending AnimateViewRunnable, for its
 * view, taking position and id from its item info.
 */
package com.torbevo.max.ui.widget.collection;

/**
 * 分发子项点击；没有子项信息时使用位置 0 和 id 0
 */
class ItemClickRunnable implements Runnable {
    final AnimateViewRunnable pending;
    ItemClickRunnable(AnimateViewRunnable p) {
        pending = p;
    }

    @Override
    public void run() {
        if (pending.info != null) {
            pending.animator.dispatchItemClick(pending.view, pending.info.position, pending.info.itemId);
        } else {
            pending.animator.dispatchItemClick(pending.view, 0, 0);
        }
    }
}
