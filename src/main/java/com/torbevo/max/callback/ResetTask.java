/*
 * Fires after the debounce delay, reports a single click and clears the flag for the next tap.
 */
package com.torbevo.max.callback;

class ResetTask implements Runnable {

    final DebouncedClickListener listener;

    ResetTask(DebouncedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSingleClick();
        listener.clicked = false;
    }

}
