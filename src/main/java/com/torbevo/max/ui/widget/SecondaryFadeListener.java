/*
 * Restores ImageTagTypeSelectorView's textView to full opacity when an animation ends, so a fade
 * used while hiding or switching does not leave it transparent. Start, cancel and repeat are
 * ignored.
 */
package com.torbevo.max.ui.widget;

import android.animation.Animator;

class SecondaryFadeListener implements Animator.AnimatorListener {

    final ImageTagTypeSelectorView view;

    SecondaryFadeListener (ImageTagTypeSelectorView view) {
        this.view = view;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        // 隐藏/切换 过程中的复原处理
        view.textView.setAlpha(1f);
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }

}
