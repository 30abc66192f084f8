/*
 * Reports the name of the tag captured at bind time to the adapter's listener. Does nothing while
 * no listener is set.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.model.TagEntity;

class TopicItemClickListener implements View.OnClickListener {
    final TopicTagAdapter owner;
    final TagEntity tag;

    TopicItemClickListener(TopicTagAdapter owner, TagEntity tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        if (owner.tagListener != null) {
            owner.tagListener.onTagSelected(tag.getName());
        }
    }
}
