/*
 * Tag selection listener for TopicFragment that opens TagDetailActivity for the chosen tag, using
 * the fragment's context to start it.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.adapter.TopicTagAdapter;
import com.torbevo.max.ui.activity.TagDetailActivity;

class TopicTagClickListener implements TopicTagAdapter.TagSelectListener {

    final TopicFragment fragment;

    TopicTagClickListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagSelected(String tag) {
        TagDetailActivity.openTagDetail(fragment.context, tag);
    }
}
