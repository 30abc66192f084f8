/*
 * Dialog button listener that undoes a product selection on AddInfoActivity: it swaps the product
 * card back for the add-link view, clears the chosen product and restores the default price hint.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

/**
 * 确认后清除已选商品
 */
class AddInfoResetDialogListener implements MaxDialog.ButtonClickListener {

    final AddInfoActivity activity;

    AddInfoResetDialogListener(AddInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(@android.support.annotation.NonNull MaxDialog dialog,
            @android.support.annotation.NonNull MaxDialog.DialogAction which) {
        activity.productInfoView.setVisibility(View.GONE);
        activity.addLinkView.setVisibility(View.VISIBLE);
        activity.product = null;
        activity.priceInput.setHint(activity.getString(R.string.text_hint_add_price));
        // The confirm button is disabled only when the rest of the form is empty as well; if other
        // fields still hold input, its enabled state is left as it was.
        if (activity.isFormEmpty()) {
            activity.confirmButton.setEnabled(false);
        }
    }
}
