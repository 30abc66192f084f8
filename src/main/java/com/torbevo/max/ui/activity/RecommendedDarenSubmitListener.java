/*
 * Collects the user IDs of the experts marked selected in the adapter, joins them into a
 * comma-separated string and passes it to searchDaren.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class RecommendedDarenSubmitListener implements View.OnClickListener {

    final RecommendedDarenActivity activity;

    RecommendedDarenSubmitListener(RecommendedDarenActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        List<Boolean> selectedStates = activity.darenAdapter.getSelectedStates();
        List<Long> selectedUserIds = new ArrayList<>();
        // selectedStates and getUsers() are read in parallel by index, so both lists must share
        // the same order and hold at least as many users as states.
        for (int i = 0; i < selectedStates.size(); i++) {
            boolean selected = selectedStates.get(i);
            if (selected) {
                selectedUserIds.add(activity.darenAdapter.getUsers().get(i).getUserId());
            }
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedUserIds.size(); i++) {
            Long id = selectedUserIds.get(i);
            builder.append(id);
            // The separator goes after every ID but the last: selected IDs 7 and 9 give "7,9", and
            // no selection gives an empty string.
            if (i < selectedUserIds.size() - 1) {
                builder.append(",");
            }
        }

        String recommendedIds = builder.toString();
        activity.searchDaren(recommendedIds);
    }
}
