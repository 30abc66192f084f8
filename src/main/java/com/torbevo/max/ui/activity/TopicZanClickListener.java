package com.torbevo.max.ui.activity;

import android.view.View;

class TopicZanClickListener implements View.OnClickListener {

    final TopicDetailActivity activity ;

    TopicZanClickListener(TopicDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onClick(View v) {
        // The topic is marked zanned and the count is shown plus one. The text view is then made
        // unclickable, so it cannot be tapped again.
        activity.adapter.getTopic().setHasZaned(true);
        activity.zanCountText.setText(String.valueOf(activity.adapter.getTopic().getZanCount() + 1));
        activity.zanCountText.setSelected(true);
        activity.zanCountText.setClickable(false);
    }
}
