/*
 * Removes one tag chip. The tag equal to the chip's label text is dropped from the activity's
 * tags, and the chip's view is taken out of tagLayout, keeping the two in step.
 */
package com.torbevo.max.ui.activity;

import android.view.View;
import android.widget.TextView;

class TagRemoveClickListener implements View.OnClickListener {
    final TextView textView;
    final View itemView;
    final PubFeedActivity activity;

    TagRemoveClickListener(PubFeedActivity activity, TextView textView, View itemView) {
        this.activity = activity;
        this.textView = textView;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        activity.tags.remove(textView.getText().toString());
        activity.tagLayout.removeView(itemView);
    }
}
