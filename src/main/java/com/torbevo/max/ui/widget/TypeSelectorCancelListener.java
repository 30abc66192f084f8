package com.torbevo.max.ui.widget;

import android.view.View;

class TypeSelectorCancelListener implements View.OnClickListener {

    final ImageTagTypeSelectorView view;

    TypeSelectorCancelListener (ImageTagTypeSelectorView view) {
        this.view = view;
    }

    /**
     * Reports the brand choice only when a listener is set.
     */
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onBrandSelected();
        }
    }

}
