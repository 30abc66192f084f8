/*
 * Toggles an expert's selection when its item is clicked, flipping both the adapter's stored flag
 * at that position and the clicked view's selected state.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.adapter.RecommendedDarenAdapter;

class RecommendedDarenToggleListener implements RecommendedDarenAdapter.OnItemClickListener {

    final RecommendedDarenActivity activity;

    RecommendedDarenToggleListener(RecommendedDarenActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position must be a valid index into getSelectedStates(), because set and get both
        // use it directly.
        activity.darenAdapter.getSelectedStates().set(position, !activity.darenAdapter.getSelectedStates().get(position));
        view.setSelected(!view.isSelected());
    }
}
