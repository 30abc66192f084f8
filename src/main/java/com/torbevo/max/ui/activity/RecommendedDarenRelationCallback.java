/*
 * Callback for the relation request sent from RecommendedDarenActivity that calls exitToMain on
 * every outcome, so the user leaves this screen whether the request succeeds, is rejected or
 * fails.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.RelationResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class RecommendedDarenRelationCallback implements Callback<RelationResponse> {

    final RecommendedDarenActivity activity;

    RecommendedDarenRelationCallback(RecommendedDarenActivity act) {
        this.activity = act;
    }

    @Override
    public void onResponse(Response<RelationResponse> response, Retrofit requestInfo) {
        // Neither the status nor the body is examined; success and error responses are handled
        // alike.
        activity.exitToMain();
    }

    @Override
    public void onFailure(Throwable error) {
        activity.exitToMain();
    }
}
