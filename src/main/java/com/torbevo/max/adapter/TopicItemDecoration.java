/*
 * Puts a fixed left gap before every topic in the horizontal list except the one at index 0, so
 * the row starts flush and spacing sits only between topics.
 */
package com.torbevo.max.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class TopicItemDecoration extends RecyclerView.ItemDecoration {
    final RecommendAdapter.TopicHolder holder;
    final int spacing;

    TopicItemDecoration(RecommendAdapter.TopicHolder topicHolder, int spacing) {
        this.holder = topicHolder;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildLayoutPosition(view) != 0) {
            outRect.left = spacing;
        }
    }
}
