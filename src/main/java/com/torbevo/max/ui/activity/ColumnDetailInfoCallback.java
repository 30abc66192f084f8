/*
 * Loads column metadata for the title of ColumnDetailActivity. A successful response replaces
 * activity.column, possibly with null; the title is set only when a column came back, and failures
 * are ignored so the web page still shows.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.ColumnDetailResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class ColumnDetailInfoCallback implements Callback<ColumnDetailResponse> {
    final ColumnDetailActivity activity;

    ColumnDetailInfoCallback(ColumnDetailActivity a) {
        activity = a;
    }

    @Override
    public void onResponse(Response<ColumnDetailResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            activity.column = response.body().getColumn();
            if (activity.column != null) {
                activity.titleView.setText(activity.column.getTitle());
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {

    }
}
