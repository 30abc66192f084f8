/*
 * Keeps one item click listener and one selection listener for a view group that shows an
 * adapter's items, while subclasses own the adapter and choose the selected child. Subclasses
 * report events through the dispatch methods, which turn them into listener calls and do nothing
 * when no listener is set.
 */
package com.torbevo.max.ui.widget.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Base of the views in this package that show an adapter's items, with item click and selection
 * listeners shaped like the framework's.
 */
public abstract class AdapterView<T extends Adapter> extends ViewGroup {

    /**
     * Reported when nothing is selected; adapter positions start at 0, so -1 never matches a real
     * item.
     */
    public static final int INVALID_POSITION = -1;

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(AdapterView<?> parent);
    }

    /**
     * At most one listener of each kind; setting another replaces it, and null clears it.
     */
    OnItemClickListener onItemClickListener;
    OnItemSelectedListener onItemSelectedListener;

    public AdapterView(Context context) {
        super(context);
    }

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public abstract View getSelectedView();

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    /**
     * A missing adapter counts as empty, so callers need no null check.
     */
    public int getCount() {
        T adapter = getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Plays the click sound and calls the click listener.
     *
     * @return false when no click listener is set
     */
    public boolean dispatchItemClick(View view, int position, long id) {
        // Without a listener no sound plays and false is returned, so the return value tells the
        // caller whether the tap was handled.
        if (onItemClickListener == null) {
            return false;
        }
        playSoundEffect(SoundEffectConstants.CLICK);
        onItemClickListener.onItemClick(this, view, position, id);
        return true;
    }

    /**
     * Package-private, so only subclasses in this package report selection changes; deciding when
     * a change happened is left to them.
     */
    void dispatchItemSelected(View view, int position, long id) {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, view, position, id);
        }
    }

    void dispatchNothingSelected() {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onNothingSelected(this);
        }
    }
}
