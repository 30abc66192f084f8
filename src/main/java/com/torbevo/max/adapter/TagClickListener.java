/*
 * Opens the tag detail screen for one tag when its view is clicked, using the context of the
 * adapter behind the holder.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.adapter.FeedDetailAdapter.FeedViewHolder;
import com.torbevo.max.ui.activity.TagDetailActivity;

class TagClickListener implements View.OnClickListener {

    final String tag;

    final FeedViewHolder holder;

    final FeedDetailAdapter owner;

    TagClickListener(FeedViewHolder holder, FeedDetailAdapter owner, String tag) {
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
