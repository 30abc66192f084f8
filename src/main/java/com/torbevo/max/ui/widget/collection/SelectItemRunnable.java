/*
 * Delivers an item click for a stored position when run. It calls the CollectionStackView's
 * onItemClickListener, which must be non-null by then, or the call throws a NullPointerException.
 */
package com.torbevo.max.ui.widget.collection;

class SelectItemRunnable implements Runnable
    {
        final CollectionStackView stackView;
        final int position;

        SelectItemRunnable(CollectionStackView stackView, int position)
        {
            this.stackView = stackView;
            this.position = position;
        }

        @Override
        public void run()
        {
            // no item view and no row id are passed
            stackView.onItemClickListener.onItemClick(stackView, null, position, -1L);
        }
}
