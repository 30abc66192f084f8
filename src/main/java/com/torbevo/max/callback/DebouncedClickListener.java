/*
 * Tells a single tap from a double tap. The first tap sets clicked and schedules ResetTask 300 ms
 * later to report a single click. A second tap before then reports a double click, cancels that
 * task and clears the flag.
 */
package com.torbevo.max.callback;

import android.view.View;

/**
 * Clicked twice within a certain period is considered as a single double click.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private static final long DELAY_MS = 300L;

    /**
     * Package-visible so ResetTask can clear it after it fires.
     */
    boolean clicked = false;

    private Runnable resetTask = new ResetTask(this);

    @Override
    public void onClick(View v) {
        if (!clicked) {
            clicked = true;
            v.postDelayed(resetTask, DELAY_MS);
        } else {
            onDoubleClick();
            v.removeCallbacks(resetTask);
            clicked = false;
        }
    }

    public abstract void onSingleClick();

    public abstract void onDoubleClick();

}
