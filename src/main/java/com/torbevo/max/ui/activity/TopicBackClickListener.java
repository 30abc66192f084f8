/*
 * Click handler on the topic detail screen that calls loadTopic on the activity.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class TopicBackClickListener implements View.OnClickListener {

    final TopicDetailActivity activity ;

    TopicBackClickListener(TopicDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onClick(View v) {
        activity.loadTopic();
    }
}
