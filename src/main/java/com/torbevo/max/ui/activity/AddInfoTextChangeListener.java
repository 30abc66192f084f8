/*
 * Keeps the price field's selected state and the confirm button in step with the price text on
 * AddInfoActivity.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.ui.widget.ClearEditText;

class AddInfoTextChangeListener implements ClearEditText.OnTextChangeListener {
    final AddInfoActivity activity;

    AddInfoTextChangeListener(AddInfoActivity a) {
        activity = a;
    }
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (text.length() != 0) {
            activity.priceInput.setSelected(true);
            activity.confirmButton.setEnabled(true);
        } else {
            activity.priceInput.setSelected(false);
            // With the price cleared, confirming stays possible only while isFormEmpty() reports
            // false.
            activity.confirmButton.setEnabled(!activity.isFormEmpty());
            // When a product is loaded, its price becomes the hint, so an empty field still shows
            // a value.
            if (activity.product != null) {
                activity.priceInput.setHint(String.valueOf(activity.product.getPrice()));
            }
        }
    }
}
