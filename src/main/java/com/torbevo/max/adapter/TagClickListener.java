package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.adapter.TimelineAdapter2.FeedViewHolder;
import com.torbevo.max.ui.activity.TagDetailActivity;

/**
 * Opens the tag detail screen with the holder adapter's context; needs no adapter listener.
 */
class TagClickListener implements View.OnClickListener {

    final String tag;

    final FeedViewHolder holder;

    final TimelineAdapter2 owner;

    TagClickListener(FeedViewHolder holder, TimelineAdapter2 owner, String tag) {
        this.holder = holder;
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        // open the tag detail
        TagDetailActivity.openTagDetail(holder.adapter.context, tag);
    }
}
