/*
 * Click handler that makes TopicFragment call loadTopics again each time the view is clicked.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

class TopicRetryClickListener implements View.OnClickListener {

    final TopicFragment fragment;

    TopicRetryClickListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadTopics();
    }
}
