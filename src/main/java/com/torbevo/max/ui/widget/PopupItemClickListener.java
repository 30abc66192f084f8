/*
 * Forwards a click on a row of the popup's list to popup.listener as that row's position,
 * dismissing the popup first; clicks do nothing while no listener is set.
 */
package com.torbevo.max.ui.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * OnItemClickListener for the list in the popup.
 */
class PopupItemClickListener implements AdapterView.OnItemClickListener {

    private final PopupMenu popup;

    PopupItemClickListener(PopupMenu popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (popup.listener != null) {
            popup.dismiss();
            popup.listener.onItemSelected(position);
        }
    }
}
