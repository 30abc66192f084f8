package com.torbevo.max.ui.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.timehop.stickyheadersrecyclerview.HeaderPositionCalculator;
import com.c.a.d_2;

/**
 * Keeps the last drawn bounds of each header, keyed by adapter position, so findHeaderPosition can
 * map a touch back to a header.
 */
public class StickyHeaderDecoration extends RecyclerView.g {

    private final d_2 adapter;
    private final com.c.a.c.a_2 headerDrawer;
    private final com.c.a.d.b_2 orientationProvider;
    private final com.c.a.b.a_2 rectCalculator;
    private final com.c.a.a.a_2 headerViewProvider;
    private final HeaderPositionCalculator headerChecker;
    private final SparseArray<Rect> headerRects = new SparseArray<>();
    private final Rect tempRect = new Rect();

    private StickyHeaderDecoration(d_2 adapter, com.c.a.c.a_2 headerDrawer, com.c.a.d.b_2 orientationProvider,
                                   com.c.a.b.a_2 rectCalculator, com.c.a.a.a_2 headerViewProvider,
                                   HeaderPositionCalculator headerChecker) {
        this.adapter = adapter;
        this.headerViewProvider = headerViewProvider;
        this.orientationProvider = orientationProvider;
        this.headerDrawer = headerDrawer;
        this.rectCalculator = rectCalculator;
        this.headerChecker = headerChecker;
    }

    public StickyHeaderDecoration(d_2 adapter) {
        // Every collaborator below shares this one orientationProvider, and HeaderPositionCalculator
        // gets the same headerViewProvider used for drawing.
        this(adapter, new com.c.a.d.a_2(), new com.c.a.b.a_2());
    }

    private StickyHeaderDecoration(d_2 adapter, com.c.a.d.b_2 orientationProvider,
                                   com.c.a.b.a_2 rectCalculator) {
        this(adapter, orientationProvider, rectCalculator,
                new com.c.a.c.a_2(orientationProvider),
                new com.c.a.a.b_2(adapter, orientationProvider));
    }

    private StickyHeaderDecoration(d_2 adapter,
                                   com.c.a.d.b_2 orientationProvider,
                                   com.c.a.b.a_2 rectCalculator,
                                   com.c.a.c.a_2 headerDrawer,
                                   com.c.a.a.a_2 headerViewProvider) {
        this(adapter, headerDrawer, orientationProvider, rectCalculator, headerViewProvider,
                new HeaderPositionCalculator(adapter, headerViewProvider, orientationProvider, rectCalculator));
    }

    /**
     * Reserves room for the header in front of items that start a new header.
     */
    @Override
    public void a(Rect outRect, View view, RecyclerView parent, RecyclerView.r state) {
        super.a(outRect, view, parent, state);

        int adapterPosition = parent.f(view);
        // Children without an adapter position get no header offset.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            if (headerChecker.hasNewHeader(adapterPosition, orientationProvider.b(parent))) {
                View header = getHeaderView(parent, adapterPosition);
                applyOffset(outRect, header, orientationProvider.a(parent), view);
            }
        }
    }

    private void applyOffset(Rect outRect, View header, int orientation, View item) {
        rectCalculator.a(tempRect, header);

        // 1 is the vertical orientation
        if (orientation == 1) {
            // A header 48 high, with translationY 0 and tempRect top 8 and bottom 8, reserves 64
            // above the item.
            outRect.top = (int) (header.getHeight() + item.getTranslationY() + tempRect.top + tempRect.bottom);
        } else {
            // Horizontal lists reserve width only; translation is not added here.
            outRect.left = header.getWidth() + tempRect.left + tempRect.right;
        }
    }

    /**
     * Draws the sticky header and the headers of visible items, remembering where each was drawn.
     */
    @Override
    public void b(Canvas c, RecyclerView parent, RecyclerView.r state) {
        super.b(c, parent, state);

        int childCount = parent.getChildCount();
        // Nothing is drawn, and no rectangles are recorded, when there are no children or
        // adapter.a() is not positive.
        if (childCount <= 0 || adapter.a() <= 0) {
            return;
        }

        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            View itemView = parent.getChildAt(layoutPos);
            int adapterPos = parent.f(itemView);
            if (adapterPos != RecyclerView.NO_POSITION) {
                // Computed once so the draw decision and the bounds use the same answer.
                boolean hasStickyHeader = headerChecker.hasStickyHeader(itemView, orientationProvider.a(parent), adapterPos);
                if (hasStickyHeader || headerChecker.hasNewHeader(adapterPos, orientationProvider.b(parent))) {
                    View header = headerViewProvider.a(parent, adapterPos);
                    // One Rect per position is reused across draws; this class never removes
                    // entries.
                    Rect headerOffset = headerRects.get(adapterPos);
                    if (headerOffset == null) {
                        headerOffset = new Rect();
                        headerRects.put(adapterPos, headerOffset);
                    }

                    // Bounds are filled before drawing and stay stored for findHeaderPosition.
                    headerChecker.initHeaderBounds(headerOffset, parent, header, itemView, hasStickyHeader);
                    headerDrawer.a(parent, c, header, headerOffset);
                }
            }
        }
    }

    /**
     * Finds the position of the header under the provided {@code x} and {@code y} coordinates.
     * If there is no header at this position, -1 is returned.
     */
    public int findHeaderPosition(int x, int y) {
        // SparseArray keys run in ascending order, so overlapping rectangles resolve to the lowest
        // position.
        for (int i = 0; i < headerRects.size(); i++) {
            Rect rect = headerRects.get(headerRects.keyAt(i));
            if (rect.contains(x, y)) {
                return headerRects.keyAt(i);
            }
        }
        return -1;
    }

    /**
     * Returns the header view for the item at the given adapter position.
     */
    public View getHeaderView(RecyclerView parent, int position) {
        return headerViewProvider.a(parent, position);
    }

    /**
     * Clears the header view cache.
     */
    public void clearCache() {
        // Recorded header rectangles are kept.
        headerViewProvider.a();
    }
}
