/*
 * A plain GridView subclass whose three constructors only pass their arguments to GridView, so it
 * behaves exactly like GridView and adds nothing.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Base GridView of the app's grid widgets.
 */
public class MaxGridView extends GridView {

    public MaxGridView(Context context) {
        super(context);
    }

    public MaxGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
