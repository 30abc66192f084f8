package com.torbevo.max.ui.widget.collection;

import android.database.DataSetObserver;

/**
 * Rebuilds the animator's window after the adapter's data changed, in a later message.
 */
class DataChangeObserver extends DataSetObserver {
    final AdapterViewAnimator animator;

    DataChangeObserver(AdapterViewAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onChanged() {
        animator.post(new WindowAdvanceRunnable(animator));
    }

    @Override
    public void onInvalidated() {
        animator.post(new WindowAdvanceRunnable(animator));
    }
}
