package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.model.response.RecommendTagResponse;

/**
 * A tapped recommended tag is returned at once, like a typed one.
 */
class RecommendClickListener implements View.OnClickListener {
    final AddImageTextTagActivity activity;
    final RecommendTagResponse.RecommendedTagEntity tag;

    RecommendClickListener(AddImageTextTagActivity activity, RecommendTagResponse.RecommendedTagEntity tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        activity.submitTag(tag.getText());
    }
}
