/*
 * CoordinatorLayout behavior that moves a FloatingActionButton along with an AppBarLayout sibling.
 * Each time the app bar moves, the button is shifted by a share of its height plus bottom margin.
 * It must be attached to a FloatingActionButton, because both callbacks cast the child.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

import com.torbevo.max.utils.ScreenUtils;

public class ScrollingFABBehavior extends CoordinatorLayout.Behavior {

    private int headerHeight = ScreenUtils.dpToPx(48.0F);

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isDependentView(parent, (FloatingActionButton) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return translateFab(parent, (FloatingActionButton) child, dependency);
    }

    public ScrollingFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDependentView(CoordinatorLayout parent, FloatingActionButton fab, View dependency) {

        return dependency instanceof AppBarLayout;
    }

    /**
     * Moves the FAB down in proportion to the app bar's vertical position.
     */
    public boolean translateFab(CoordinatorLayout parent, FloatingActionButton fab, View dependency) {

        if (dependency instanceof AppBarLayout) {
            final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
            // Example: bottomMargin 16, height 56 and a 96-pixel headerHeight; an app bar at y -48
            // gives -(72) * (-0.5) = 36, so the FAB moves 36 px down, and at y -96 it moves its
            // full 72 px.
            float translationY = -(lp.bottomMargin + fab.getHeight()) * (dependency.getY() / headerHeight);
            fab.setTranslationY(translationY);
        }
        return true;
    }
}
