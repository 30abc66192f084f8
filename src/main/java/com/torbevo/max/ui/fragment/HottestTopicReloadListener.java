/*
 * Click listener that calls HottestTopicFragment.loadTopics(true) on each click of the view it is
 * attached to.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

class HottestTopicReloadListener implements View.OnClickListener {
    final HottestTopicFragment fragment;

    HottestTopicReloadListener(HottestTopicFragment hottestTopicFragment) {
        this.fragment = hottestTopicFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadTopics(true);
    }
}
