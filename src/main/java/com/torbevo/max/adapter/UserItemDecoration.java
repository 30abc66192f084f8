/*
 * Puts the given spacing to the left of every recommended user except the one at index 0, so gaps
 * sit only between users.
 */
package com.torbevo.max.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class UserItemDecoration extends RecyclerView.ItemDecoration {
    final RecommendAdapter.UserHolder holder;
    final int spacing;

    UserItemDecoration(RecommendAdapter.UserHolder userHolder, int spacing) {
        this.holder = userHolder;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildLayoutPosition(view) != 0) {
            outRect.left = spacing;
        }
    }
}
