/*
 * Shows or hides the description's more/fold toggle before each draw. It checks whether the last
 * line of the text is ellipsized and, when it is, wires the toggle to a FoldClickListener.
 */
package com.torbevo.max.adapter;

import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;

import com.torbevo.max.R;

class EllipsisPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final DescribedTimelineAdapter.TagDescriptionHolder holder;
    final DescribedTimelineAdapter owner;

    EllipsisPreDrawListener(DescribedTimelineAdapter.TagDescriptionHolder holder, DescribedTimelineAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        int lines = holder.descriptionText.getLineCount();
        if (lines > 0) {
            Layout layout = holder.descriptionText.getLayout();
            // Counts the characters cut off on the last line; above zero means the text is
            // truncated.
            lines = layout.getEllipsisCount(lines - 1);
            if (lines > 0) {
                holder.moreButton.setVisibility(View.VISIBLE);
                holder.moreButton.setOnClickListener(new FoldClickListener(this));
            } else if (!holder.moreButton.getText().toString().equals(owner.context3.getString(R.string.label_fold))) {
                holder.moreButton.setVisibility(View.GONE);
            }
        }
        return true;
    }
}
