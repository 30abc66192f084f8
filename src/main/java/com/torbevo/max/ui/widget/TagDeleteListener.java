/*
 * Reports the owning DeletableTagView to its deleteListener on click, doing nothing when none is
 * set.
 */
package com.torbevo.max.ui.widget;

import android.view.View;

class TagDeleteListener implements View.OnClickListener {
    
    final DeletableTagView view;

    TagDeleteListener (DeletableTagView view) {
        this.view = view;
    }

    public void onClick(View v) {
        if (view.deleteListener != null) {
            view.deleteListener.onTagDelete(view);
        }
    }

}
