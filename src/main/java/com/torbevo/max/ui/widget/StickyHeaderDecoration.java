/*
 * Draws section headers over a RecyclerView for a StickyRecyclerHeadersAdapter, using the timehop
 * sticky-headers helpers. The public constructor chains through the private ones so the renderer,
 * the header view cache and the position calculator all share one orientation provider and one
 * dimension calculator. getItemOffsets reserves room in front of each item that starts a new
 * header, and onDrawOver then draws the headers into that room and records each header's bounds in
 * headerRects. findHeaderPosition hit-tests against those recorded bounds, so its answer reflects
 * only the most recent draw pass.
 */
package com.torbevo.max.ui.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.timehop.stickyheadersrecyclerview.HeaderPositionCalculator;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.caching.HeaderProvider;
import com.timehop.stickyheadersrecyclerview.caching.HeaderViewCache;
import com.timehop.stickyheadersrecyclerview.calculation.DimensionCalculator;
import com.timehop.stickyheadersrecyclerview.rendering.HeaderRenderer;
import com.timehop.stickyheadersrecyclerview.util.LinearLayoutOrientationProvider;
import com.timehop.stickyheadersrecyclerview.util.OrientationProvider;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;
    private final HeaderRenderer headerDrawer;
    private final OrientationProvider orientationProvider;
    private final DimensionCalculator rectCalculator;
    private final HeaderProvider headerViewProvider;
    private final HeaderPositionCalculator headerChecker;
    /**
     * Maps adapter position to the bounds its header was last drawn at; filled by onDrawOver and
     * read by findHeaderPosition.
     */
    private final SparseArray<Rect> headerRects = new SparseArray<>();
    /**
     * Scratch rectangle reused for header margins on every offset call, so that no Rect is
     * allocated per item.
     */
    private final Rect tempRect = new Rect();

    /**
     * Innermost constructor; it only stores the collaborators the other constructors have built.
     */
    private StickyHeaderDecoration(StickyRecyclerHeadersAdapter adapter, HeaderRenderer headerDrawer, OrientationProvider orientationProvider,
                                   DimensionCalculator rectCalculator, HeaderProvider headerViewProvider,
                                   HeaderPositionCalculator headerChecker) {
        this.adapter = adapter;
        this.headerViewProvider = headerViewProvider;
        this.orientationProvider = orientationProvider;
        this.headerDrawer = headerDrawer;
        this.rectCalculator = rectCalculator;
        this.headerChecker = headerChecker;
    }

    public StickyHeaderDecoration(StickyRecyclerHeadersAdapter adapter) {
        // Every collaborator below shares this one orientationProvider, and HeaderPositionCalculator
        // gets the same headerViewProvider used for drawing.
        this(adapter, new LinearLayoutOrientationProvider(), new DimensionCalculator());
    }

    /**
     * Builds the renderer and the header view cache from the orientation provider that is passed
     * in.
     */
    private StickyHeaderDecoration(StickyRecyclerHeadersAdapter adapter, OrientationProvider orientationProvider,
                                   DimensionCalculator rectCalculator) {
        this(adapter, orientationProvider, rectCalculator,
                new HeaderRenderer(orientationProvider),
                new HeaderViewCache(adapter, orientationProvider));
    }

    /**
     * Last building step: the position calculator receives the same header provider, so offsets,
     * drawing and header checks all work on the same header views.
     */
    private StickyHeaderDecoration(StickyRecyclerHeadersAdapter adapter,
                                   OrientationProvider orientationProvider,
                                   DimensionCalculator rectCalculator,
                                   HeaderRenderer headerDrawer,
                                   HeaderProvider headerViewProvider) {
        this(adapter, headerDrawer, orientationProvider, rectCalculator, headerViewProvider,
                new HeaderPositionCalculator(adapter, headerViewProvider, orientationProvider, rectCalculator));
    }

    /**
     * Reserves room for the header in front of items that start a new header.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Views whose adapter position is not known yet get no header space.
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition != RecyclerView.NO_POSITION) {
            // The reverse-layout flag is passed because it changes which item counts as the first
            // one of a header group.
            if (headerChecker.hasNewHeader(adapterPosition, orientationProvider.isReverseLayout(parent))) {
                View header = getHeaderView(parent, adapterPosition);
                applyOffset(outRect, header, orientationProvider.getOrientation(parent), view);
            }
        }
    }

    /**
     * The reserved space is the header's size plus its margins along the scroll axis. Only one
     * side of outRect is set, and the other sides keep the values that super set. Example: a
     * header 48 tall with top margin 8, bottom margin 0 and item translationY 0 gives outRect.top
     * = 56.
     */
    private void applyOffset(Rect outRect, View header, int orientation, View item) {
        rectCalculator.initMargins(tempRect, header);

        // 1 is the vertical orientation
        if (orientation == 1) {
            // The float sum is truncated by the int cast, so a translation of 2.7 adds 2.
            outRect.top = (int) (header.getHeight() + item.getTranslationY() + tempRect.top + tempRect.bottom);
        } else {
            // Horizontal case: the width plus the left and right margins goes in front of the
            // item.
            outRect.left = header.getWidth() + tempRect.left + tempRect.right;
        }
    }

    /**
     * Draws the sticky header and the headers of visible items, remembering where each was drawn.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Cleared before the early return, so when nothing is drawn findHeaderPosition returns -1
        // rather than hitting stale bounds.
        headerRects.clear();

        int childCount = parent.getChildCount();
        // Nothing is drawn, and no rectangles are recorded, when there are no children or
        // adapter.getItemCount() is not positive.
        if (childCount <= 0 || adapter.getItemCount() <= 0) {
            return;
        }

        // Walks the children that are currently laid out, by layout index rather than by adapter
        // position.
        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            View itemView = parent.getChildAt(layoutPos);
            int adapterPos = parent.getChildAdapterPosition(itemView);
            if (adapterPos != RecyclerView.NO_POSITION) {
                // The same flag goes on to initHeaderBounds below, so the bounds are computed for
                // the sticky case when it holds.
                boolean hasStickyHeader = headerChecker.hasStickyHeader(itemView, orientationProvider.getOrientation(parent), adapterPos);
                if (hasStickyHeader || headerChecker.hasNewHeader(adapterPos, orientationProvider.isReverseLayout(parent))) {
                    View header = headerViewProvider.getHeader(parent, adapterPos);
                    // One Rect per position; entries are cleared at the start of each draw.
                    Rect headerOffset = headerRects.get(adapterPos);
                    if (headerOffset == null) {
                        headerOffset = new Rect();
                        headerRects.put(adapterPos, headerOffset);
                    }

                    // Bounds are filled in before drawing, and the drawer uses them to place the
                    // header.
                    headerChecker.initHeaderBounds(headerOffset, parent, header, itemView, hasStickyHeader);
                    headerDrawer.drawHeader(parent, c, header, headerOffset);
                }
            }
        }
    }

    /**
     * Finds the position of the header under the provided {@code x} and {@code y} coordinates.
     * If there is no header at this position, -1 is returned.
     */
    public int findHeaderPosition(int x, int y) {
        // SparseArray keys are sorted in ascending order, so where header bounds overlap the
        // lowest adapter position wins. Example: if (10, 20) lies inside the bounds recorded for
        // position 5 only, 5 is returned.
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
        // Returns a view from the same provider that drawing and offsets use.
        return headerViewProvider.getHeader(parent, position);
    }

    /**
     * Clears the header view cache.
     */
    public void clearCache() {
        // Both offsets and drawing read header views through headerViewProvider, so this affects
        // the next layout and draw alike.
        headerViewProvider.invalidate();
    }
}
