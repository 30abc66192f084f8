/*
 * Runnable that keeps a reference to a CollectionStackView; running it has no effect.
 */
package com.torbevo.max.ui.widget.collection;

class IdleRunnable implements Runnable
    {
        final CollectionStackView stackView;

        IdleRunnable(CollectionStackView stackView)
        {
            this.stackView = stackView;
        }

        @Override
        public void run()
        {
        }
}
