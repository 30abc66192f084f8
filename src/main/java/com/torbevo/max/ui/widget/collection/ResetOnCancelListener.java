/*
 * Animator listener that acts only on cancel. It returns the stack item to scale 1 and zero
 * translation. Unlike OffsetCancelListener, the scale it restores is fixed rather than passed in,
 * and start, end and repeat events do nothing.
 */
package com.torbevo.max.ui.widget.collection;

import android.animation.Animator;

class ResetOnCancelListener implements Animator.AnimatorListener
    {
        final CollectionStackView stackView;
        final CollectionStackView.StackItemState item;

        ResetOnCancelListener(CollectionStackView stackView, CollectionStackView.StackItemState item)
        {
            this.stackView = stackView;
            this.item = item;

        }

        @Override
        public void onAnimationCancel(Animator p1)
        {
            item.setScale(1F);
            item.setTranslation(0F);
        }

        @Override
        public void onAnimationEnd(Animator p1)
        {
        }

        @Override
        public void onAnimationRepeat(Animator p1)
        {
        }

        @Override
        public void onAnimationStart(Animator p1)
        {
        }
}
