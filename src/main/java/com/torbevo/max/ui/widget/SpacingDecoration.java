package com.torbevo.max.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap between neighbouring items: horizontalSpacing pixels left of every item but the
 * first, and verticalSpacing pixels above it. Nothing is drawn.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;

    public SpacingDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.set(horizontalSpacing, verticalSpacing, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
