package com.torbevo.max.ui.widget.collection;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a window of an adapter's items, from the current item on, as child views laid over each
 * other; subclasses place each child by its place in the window. The current item is the
 * selected one, and the first child drawn on top. Items do not wrap around.
 */
public abstract class AdapterViewAnimator extends AdapterView<Adapter> {

    /**
     * How many items the window holds at most.
     */
    static final int MAX_VISIBLE_COUNT = 3;

    private static final int TAP_PULSE_MS = 150;
    private static final float TAP_PULSE_SCALE = 0.96f;

    /**
     * A child of the window and the item it shows.
     */
    static class ItemInfo {
        final View view;
        /**
         * Place in the window: 0 for the current item, 1 for the next one, and so on.
         */
        final int relativeIndex;
        final int position;
        final long itemId;

        ItemInfo(View view, int relativeIndex, int position, long itemId) {
            this.view = view;
            this.relativeIndex = relativeIndex;
            this.position = position;
            this.itemId = itemId;
        }
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        final int currentIndex;

        SavedState(Parcelable superState, int currentIndex) {
            super(superState);
            this.currentIndex = currentIndex;
        }

        SavedState(Parcel in) {
            super(in);
            this.currentIndex = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentIndex);
        }
    }

    Adapter adapter;
    private DataChangeObserver dataObserver;

    /**
     * Adapter position of the current item.
     */
    int currentIndex;
    /**
     * The adapter's count when the window was last built.
     */
    int itemCount;

    final List<ItemInfo> items = new ArrayList<>();
    private int selectedPosition = INVALID_POSITION;

    public AdapterViewAnimator(Context context) {
        super(context);
    }

    public AdapterViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterViewAnimator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null && dataObserver != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            dataObserver = new DataChangeObserver(this);
            adapter.registerDataSetObserver(dataObserver);
        }
        removeAllViews();
        items.clear();
        showOnly(0, false);
    }

    @Override
    public View getSelectedView() {
        return items.isEmpty() ? null : items.get(0).view;
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /**
     * Number of adapter positions the window can move over.
     */
    int getWindowSize() {
        return getCount();
    }

    /**
     * Makes index the current item and rebuilds the window from it. Views of items that stay in
     * the window are kept, so with animate they can move from their old place to the new one.
     */
    void showOnly(int index, boolean animate) {
        int count = getCount();
        List<ItemInfo> oldItems = new ArrayList<>(items);
        removeAllViews();
        items.clear();

        currentIndex = index;
        itemCount = count;
        int windowCount = Math.max(0, Math.min(MAX_VISIBLE_COUNT, count - index));
        int[] fromIndexes = new int[windowCount];
        for (int i = 0; i < windowCount; i++) {
            int position = index + i;
            ItemInfo old = findItem(oldItems, position);
            View view = old != null ? old.view : adapter.getView(position, null, this);
            fromIndexes[i] = old != null ? old.relativeIndex : -1;
            items.add(new ItemInfo(view, i, position, adapter.getItemId(position)));
        }
        // Added from the back, so the current item is drawn last, on top.
        for (int i = windowCount - 1; i >= 0; i--) {
            View view = items.get(i).view;
            addView(view, view.getLayoutParams() != null ? view.getLayoutParams() : generateDefaultLayoutParams());
        }
        for (int i = 0; i < windowCount; i++) {
            transformItem(items.get(i), fromIndexes[i], animate);
        }
        requestLayout();
        checkSelectionChanged();
    }

    private static ItemInfo findItem(List<ItemInfo> list, int position) {
        for (ItemInfo info : list) {
            if (info.position == position) {
                return info;
            }
        }
        return null;
    }

    /**
     * Gets fresh views from the adapter for the window's items that still exist, keeping their
     * places. Items past the adapter's end are dropped.
     */
    void refreshChildren() {
        int count = getCount();
        List<ItemInfo> oldItems = new ArrayList<>(items);
        removeAllViews();
        items.clear();
        for (ItemInfo old : oldItems) {
            if (old.position < count) {
                View view = adapter.getView(old.position, null, this);
                items.add(new ItemInfo(view, old.relativeIndex, old.position, adapter.getItemId(old.position)));
            }
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            View view = items.get(i).view;
            addView(view, view.getLayoutParams() != null ? view.getLayoutParams() : generateDefaultLayoutParams());
        }
    }

    /**
     * Puts every child in the resting place of its item, without animation.
     */
    void updateViews() {
        for (ItemInfo info : items) {
            transformItem(info, info.relativeIndex, false);
        }
    }

    /**
     * Places the item's view for its relativeIndex.
     *
     * @param fromRelativeIndex the item's place before the window changed, or -1 for a new view
     */
    abstract void transformItem(ItemInfo info, int fromRelativeIndex, boolean animate);

    ItemInfo getItemInfo(View view) {
        for (ItemInfo info : items) {
            if (info.view == view) {
                return info;
            }
        }
        return null;
    }

    /**
     * Ends a tap's pressed feedback with a short pulse of the view.
     */
    void animateView(View view) {
        view.setPressed(false);
        ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, TAP_PULSE_SCALE, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, TAP_PULSE_SCALE, 1f))
                .setDuration(TAP_PULSE_MS)
                .start();
    }

    /**
     * Tells the selection listener when the current item is another than last reported.
     */
    private void checkSelectionChanged() {
        if (items.isEmpty()) {
            if (selectedPosition != INVALID_POSITION) {
                selectedPosition = INVALID_POSITION;
                dispatchNothingSelected();
            }
        } else if (selectedPosition != currentIndex) {
            selectedPosition = currentIndex;
            ItemInfo top = items.get(0);
            dispatchItemSelected(top.view, top.position, top.itemId);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int childHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom() - getStackSpace());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Height kept free below the children for the items behind the current one.
     */
    int getStackSpace() {
        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), currentIndex);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Shown when the adapter's data next changes, as long as the index is still valid then.
        currentIndex = savedState.currentIndex;
    }
}
