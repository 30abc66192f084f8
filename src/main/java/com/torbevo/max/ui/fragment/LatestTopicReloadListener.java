/*
 * Click listener that calls LatestTopicFragment.loadTopics(true) on each click of the view it is
 * attached to.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

class LatestTopicReloadListener implements View.OnClickListener {
    final LatestTopicFragment fragment;

    LatestTopicReloadListener(LatestTopicFragment latestTopicFragment) {
        this.fragment = latestTopicFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadTopics(true);
    }
}
