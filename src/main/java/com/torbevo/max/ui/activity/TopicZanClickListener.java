package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.service.TopicManager;

class TopicZanClickListener implements View.OnClickListener {

    final TopicDetailActivity activity ;

    TopicZanClickListener(TopicDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onClick(View v) {
        // The topic is marked zanned and the count is shown plus one. The text view is then made
        // unclickable, so it cannot be tapped again; the like is sent as on a circle's topic row.
        activity.adapter.getTopic().setHasZaned(true);
        activity.zanCountText.setText(String.valueOf(activity.adapter.getTopic().getZanCount() + 1));
        activity.zanCountText.setSelected(true);
        activity.zanCountText.setClickable(false);
        TopicManager.getInstance().subscribe("topic", activity.topicId);
    }
}
