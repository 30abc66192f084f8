/*
 * Puts a view's alpha, scale, translation and rotation back to their defaults, moves the pivot to
 * its centre, and clears the interpolator of its ViewPropertyAnimator, so a view left
 * mid-animation shows untransformed.
 */
package com.torbevo.max.utils;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Interpolator;

public final class ViewTransformReset {
    public static void resetViewTransform(View view) {
        ViewCompat.setAlpha(view, 1.0f);
        ViewCompat.setScaleY(view, 1.0f);
        ViewCompat.setScaleX(view, 1.0f);

        ViewCompat.setTranslationY(view, 0.0f);
        ViewCompat.setTranslationX(view, 0.0f);

        ViewCompat.setRotation(view, 0.0f);
        ViewCompat.setRotationY(view, 0.0f);
        ViewCompat.setRotationX(view, 0.0f);

        // The pivot uses the measured size with integer division, so before measurement it is 0
        // and an odd size loses half a pixel.
        view.setPivotY(view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, (float) (view.getMeasuredWidth() / 2));

        // Reset ViewPropertyAnimator
        ViewCompat.animate(view).setInterpolator((Interpolator) null);
    }
}
