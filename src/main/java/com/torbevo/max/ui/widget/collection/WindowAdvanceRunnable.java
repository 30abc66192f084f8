/*
 * Resyncs an AdapterViewAnimator after refreshing its children: picks the item to show, then
 * updates views and requests layout.
 */
package com.torbevo.max.ui.widget.collection;

/**
 * 刷新子视图，校正当前索引后重新布局
 */
class WindowAdvanceRunnable implements Runnable {
    final AdapterViewAnimator animator;
    WindowAdvanceRunnable(AdapterViewAnimator a) {
        animator = a;
    }

    @Override
    public void run() {
        animator.refreshChildren();
        // An index equal to the window size is out of range, since valid indices run from 0 to
        // size minus 1.
        if (animator.currentIndex >= animator.getWindowSize()) {
            // 当前索引超出窗口大小时，回到第一项
            animator.currentIndex = 0;
            animator.showOnly(animator.currentIndex, false);
        } else if (animator.itemCount != animator.getCount()) {
            // 数据数量变化时，重新显示当前项
            animator.showOnly(animator.currentIndex, false);
        }
        animator.updateViews();
        animator.requestLayout();
    }
}
