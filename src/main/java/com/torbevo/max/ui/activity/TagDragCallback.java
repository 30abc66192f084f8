package com.torbevo.max.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;

/**
 * Reorders the feedAdapter images by dragging. Swiping does nothing.
 */
class TagDragCallback extends ItemTouchHelper.SimpleCallback {
    final PubFeedActivity activity;
    TagDragCallback(PubFeedActivity activity, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.activity = activity;
    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        // A drop onto a holder whose i() differs from the source's is refused.
        if (srcHolder.i() != targetHolder.i()) {
            return false;
        }
        int fromPosition = srcHolder.f();
        int toPosition = targetHolder.f();
        int step;
        // Adjacent swaps move one item. Moving from 2 to 5 swaps 2-3, 3-4 and 4-5, shifting the
        // three items in between back by one.
        if (fromPosition < toPosition) {
            for (step = fromPosition; step < toPosition; step++) {
                Collections.swap(activity.feedAdapter.getImages(), step, step + 1);
            }
        } else {
            for (step = fromPosition; step > toPosition; step--) {
                Collections.swap(activity.feedAdapter.getImages(), step, step - 1);
            }
        }
        activity.feedAdapter.b(fromPosition, toPosition);
        return true;
    }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void b(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.b(viewHolder, actionState);
        // 0 is ItemTouchHelper's idle state, which is reached when the drag ends.
        if (actionState == 0 && !activity.recyclerView.n()) {
            activity.feedAdapter.f();
        }
    }
}
