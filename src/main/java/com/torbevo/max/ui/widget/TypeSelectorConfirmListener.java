package com.torbevo.max.ui.widget;

import android.view.View;

class TypeSelectorConfirmListener implements View.OnClickListener {

    final ImageTagTypeSelectorView view;

    TypeSelectorConfirmListener (ImageTagTypeSelectorView view) {
        this.view = view;
    }

    /**
     * Reports the text choice only when a listener is set.
     */
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onTextSelected();
        }
    }
}
