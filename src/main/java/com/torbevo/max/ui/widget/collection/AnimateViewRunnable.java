/*
 * Calls animateView on the view, then posts an ItemClickRunnable that reads this object's fields,
 * so the click is dispatched on a later run of the message queue.
 */
package com.torbevo.max.ui.widget.collection;

import android.view.View;

/**
 * 对视图执行动画后，再投递一次子项点击分发
 */
class AnimateViewRunnable implements Runnable {
    final AdapterViewAnimator animator;
    final View view;
    final AdapterViewAnimator.ItemInfo info;
    AnimateViewRunnable(AdapterViewAnimator a, View v, AdapterViewAnimator.ItemInfo i) {
        animator = a;
        view = v;
        info = i;
    }

    @Override
    public void run() {
        animator.animateView(view);
        animator.post(new ItemClickRunnable(this));
    }
}
