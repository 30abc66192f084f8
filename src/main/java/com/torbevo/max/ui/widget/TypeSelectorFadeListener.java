/*
 * Resets ImageTagTypeSelectorView's brandView to full opacity when an animation ends, undoing a
 * fade applied while hiding or switching. Start, cancel and repeat are ignored.
 */
package com.torbevo.max.ui.widget;

import android.animation.Animator;

class TypeSelectorFadeListener implements Animator.AnimatorListener {

    final ImageTagTypeSelectorView view;

    TypeSelectorFadeListener (ImageTagTypeSelectorView view) {
        this.view = view;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        // 隐藏/切换 过程中的复原处理
        view.brandView.setAlpha(1f);
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }

}
