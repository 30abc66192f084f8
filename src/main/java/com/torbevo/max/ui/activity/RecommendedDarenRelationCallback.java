package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.RelationResponse;

/**
 * Leaves for the main screen whatever the outcome, so a failed relation request does not block the
 * user.
 */
class RecommendedDarenRelationCallback implements b.e<RelationResponse> {

    final RecommendedDarenActivity activity;

    RecommendedDarenRelationCallback(RecommendedDarenActivity act) {
        this.activity = act;
    }

    @Override
    public void a(b.y<RelationResponse> response, b.z requestInfo) {
        activity.exitToMain();
    }

    @Override
    public void a(Throwable error) {
        activity.exitToMain();
    }
}
