package com.torbevo.max.ui.fragment;

import com.torbevo.max.adapter.TopicAdapter3;
import com.torbevo.max.ui.activity.TagDetailActivity;

/**
 * Opens the tag detail screen for the tag selected in the topic adapter.
 */
class TopicTagClickListener implements TopicAdapter3.TagSelectListener {

    final TopicFragment fragment;

    TopicTagClickListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagSelected(String tag) {
        TagDetailActivity.openTagDetail(fragment.context, tag);
    }
}
