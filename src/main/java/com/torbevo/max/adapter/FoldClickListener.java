/*
 * Toggles the description between folded and expanded when its button is tapped. The button's
 * current label serves as the state.
 */
package com.torbevo.max.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.torbevo.max.R;

class FoldClickListener implements View.OnClickListener {
    final EllipsisPreDrawListener listener;

    FoldClickListener(EllipsisPreDrawListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String text = listener.holder.moreButton.getText().toString();
        // The fold label means the text is expanded: limit it to four lines and switch the label
        // and arrow back to "more". Otherwise remove the line limit and show "fold"; the pre-draw
        // check then finds no ellipsis but leaves the button visible because of that label.
        if (text.equals(listener.owner.context3.getString(R.string.label_fold))) {
            listener.holder.moreButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(listener.owner.context3, R.drawable.arrow_unfold), null);
            listener.holder.moreButton.setText(listener.owner.context3.getString(R.string.label_more));
            listener.holder.descriptionText.setMaxLines(4);
        } else {
            listener.holder.moreButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(listener.owner.context3, R.drawable.arrow_fold), null);
            listener.holder.moreButton.setText(listener.owner.context3.getString(R.string.label_fold));
            listener.holder.descriptionText.setMaxLines(Integer.MAX_VALUE);
        }
    }
}
