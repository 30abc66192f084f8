/*
 * Click listener that TopicHolder attaches to its view-more control; it keeps that holder and
 * takes no action when clicked.
 */
package com.torbevo.max.adapter;

import android.view.View;

class TopicViewMoreClickListener implements View.OnClickListener {
    final RecommendAdapter.TopicHolder holder;

    TopicViewMoreClickListener(RecommendAdapter.TopicHolder topicHolder) {
        this.holder = topicHolder;
    }

    @Override
    public void onClick(View view) {
    }
}
