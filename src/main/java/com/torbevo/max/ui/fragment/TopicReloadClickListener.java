package com.torbevo.max.ui.fragment;

import android.view.View;

/**
 * Click handler that scrolls the topic list back to the top.
 */
class TopicReloadClickListener implements View.OnClickListener {

    final TopicFragment fragment;

    TopicReloadClickListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.scrollToTop();
    }
}
