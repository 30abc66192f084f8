/*
 * Full-size backdrop for tips that uses a colour resource as its background. On API 21 and later
 * it also takes an elevation from a dimension resource, so it draws above sibling views with lower
 * elevation.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torbevo.max.R;

public class TipRootLayout extends RelativeLayout {

    public TipRootLayout(Context paramContext) {
        super(paramContext);
        init();
    }

    public TipRootLayout(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init();
    }

    private void init() {
        setBackgroundColor(getResources().getColor(R.color.max_c8_main_black_opacity_40));
        if (Build.VERSION.SDK_INT >= 21) {
            setElevation(getResources().getDimension(R.dimen.max_elevation_fab));
        }
    }
}
