/*
 * Lets a grid whose layout height is wrap_content grow to the height of all its rows, by handing
 * the parent grid class an AT_MOST height spec with a very large size.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 校正高度的GridView
 */

public class FixHeightGridView extends MaxGridView {


    public FixHeightGridView(Context context) {
        super(context);
    }

    public FixHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Integer.MAX_VALUE >> 2 keeps the size inside the bits a MeasureSpec keeps for size; the view
     * needs layout params here.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // if the grid view height is wrap content
        heightMeasureSpec = getLayoutParams().height == LayoutParams.WRAP_CONTENT
                ? MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST)
                : heightMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
