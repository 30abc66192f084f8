package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.ColumnDetailResponse;

import b.e;
import b.y;
import b.z;

/**
 * Loads column metadata for the title; failures are ignored.
 */
class ColumnDetailInfoCallback implements e<ColumnDetailResponse> {
    final ColumnDetailActivity activity;

    ColumnDetailInfoCallback(ColumnDetailActivity a) {
        activity = a;
    }

    @Override
    public void a(y<ColumnDetailResponse> response, z requestInfo) {
        if (response.e()) {
            // Overwritten even when the response holds no column.
            activity.column = response.f().getColumn();
            if (activity.column != null) {
                activity.titleView.setText(activity.column.getTitle());
            }
        }
    }

    @Override
    public void a(Throwable t) {

    }
}
