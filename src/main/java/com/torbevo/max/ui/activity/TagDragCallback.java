/*
 * Adds drag support for the publish screen's image grid. onMove reorders feedAdapter's image list
 * as an item is dragged, and the whole adapter is refreshed once the drag ends.
 */
package com.torbevo.max.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;

class TagDragCallback extends ItemTouchHelper.SimpleCallback {
    final PubFeedActivity activity;
    /**
     * dragDirs and swipeDirs go straight to SimpleCallback; onSwiped does nothing, so swipes never
     * change the data.
     */
    TagDragCallback(PubFeedActivity activity, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.activity = activity;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        // A drop onto a holder whose getItemViewType() differs from the source's is refused.
        if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
            return false;
        }
        int fromPosition = srcHolder.getAdapterPosition();
        int toPosition = targetHolder.getAdapterPosition();
        // Adjacent swaps move one item while keeping the others in order. Moving from 0 to 2 on
        // [A, B, C] gives [B, A, C] and then [B, C, A].
        int step;
        if (fromPosition < toPosition) {
            for (step = fromPosition; step < toPosition; step++) {
                Collections.swap(activity.feedAdapter.getImages(), step, step + 1);
            }
        } else {
            for (step = fromPosition; step > toPosition; step--) {
                Collections.swap(activity.feedAdapter.getImages(), step, step - 1);
            }
        }
        // notifyItemMoved lets RecyclerView animate the move without rebinding every item.
        activity.feedAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // State 0 is ItemTouchHelper.ACTION_STATE_IDLE, reached when the drag is released.
        // RecyclerView throws IllegalStateException if notified while it computes layout, so that
        // case is skipped.
        if (actionState == 0 && !activity.recyclerView.isComputingLayout()) {
            activity.feedAdapter.notifyDataSetChanged();
        }
    }
}
