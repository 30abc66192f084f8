/*
 * Animator listener tied to a stack view and one item's state. Only cancellation has an effect: it
 * zeroes both progress values on the state.
 */
package com.torbevo.max.ui.widget.collection;

import android.animation.Animator;

/**
 * 栈动画监听，动画取消时把两个进度重置为 0
 */
class StackAnimatorListener implements Animator.AnimatorListener {
    final CollectionStackView view;
    final CollectionStackView.StackItemState state;

    StackAnimatorListener(CollectionStackView v, CollectionStackView.StackItemState s) {
        view = v;
        state = s;
    }

    @Override
    public void onAnimationStart(Animator a) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        state.setProgressX(0f);
        state.setProgressY(0f);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
