/*
 * Animator listener that acts only when an animation is cancelled. It then snaps the stack item
 * straight to the scale given at construction and to zero translation, so the item is not left
 * part-way through. Start, end and repeat events are ignored.
 */
package com.torbevo.max.ui.widget.collection;

import android.animation.Animator;

class OffsetCancelListener implements Animator.AnimatorListener
    {
        final CollectionStackView stackView;
        final CollectionStackView.StackItemState item;
        /**
         * Scale written to the item on cancel.
         */
        final float endValue;

        OffsetCancelListener(CollectionStackView stackView, CollectionStackView.StackItemState item, float endValue)
        {
            this.stackView = stackView;
            this.item = item;
            this.endValue = endValue;

        }

        @Override
        public void onAnimationCancel(Animator p1)
        {
            item.setScale(endValue);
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
