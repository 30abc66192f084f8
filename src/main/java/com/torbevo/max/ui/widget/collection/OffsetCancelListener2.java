package com.torbevo.max.ui.widget.collection;

import android.animation.Animator;

/**
 * Same cancel handling as OffsetCancelListener: the item gets scale endValue and zero translation.
 * End, repeat and start do nothing.
 */
class OffsetCancelListener2 implements Animator.AnimatorListener
    {
        final CollectionStackView stackView;
        final CollectionStackView.StackItemState item;
        final float endValue;

        OffsetCancelListener2(CollectionStackView stackView, CollectionStackView.StackItemState item, float endValue)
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
