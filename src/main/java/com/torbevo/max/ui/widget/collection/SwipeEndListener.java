package com.torbevo.max.ui.widget.collection;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the swiped card has left the stack, makes targetIndex the current item. Nothing changes
 * when the animation was cancelled.
 */
class SwipeEndListener extends AnimatorListenerAdapter {
    final CollectionStackView stackView;
    final int targetIndex;
    private boolean canceled;

    SwipeEndListener(CollectionStackView stackView, int targetIndex) {
        this.stackView = stackView;
        this.targetIndex = targetIndex;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!canceled) {
            stackView.showOnly(targetIndex, true);
        }
    }
}
