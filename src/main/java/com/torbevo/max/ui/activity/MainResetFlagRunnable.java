/*
 * Runnable that sets MainActivity's exitPending flag back to false each time it runs.
 */
package com.torbevo.max.ui.activity;

class MainResetFlagRunnable implements Runnable {
    final MainActivity activity;
    MainResetFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
