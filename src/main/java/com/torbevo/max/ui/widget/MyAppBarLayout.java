/*
 * The layout registers itself as its own offset listener and maps each offset to one of three
 * states. It remembers the last state, so repeated offsets in the same state are dropped.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/**
 * AppBarLayout that reports whether it is fully expanded, fully collapsed or in between. The
 * listener hears only changes of state, not every offset.
 */
public class MyAppBarLayout extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public interface OnStateChangeListener {
        void onStateChanged(State state);
    }

    /**
     * Starts at IDLE, so a first offset in between sends nothing, while a first offset of 0 sends
     * EXPANDED.
     */
    private State state = State.IDLE;
    private OnStateChangeListener stateChangeListener;

    public MyAppBarLayout(Context context) {
        this(context, null);
    }

    public MyAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnOffsetChangedListener(this);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State newState;
        if (verticalOffset == 0) {
            newState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            newState = State.COLLAPSED;
        } else {
            newState = State.IDLE;
        }
        if (newState != state) {
            state = newState;
            if (stateChangeListener != null) {
                stateChangeListener.onStateChanged(newState);
            }
        }
    }
}
