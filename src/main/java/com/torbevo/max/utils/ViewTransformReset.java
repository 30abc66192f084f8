package com.torbevo.max.utils;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Interpolator;

public final class ViewTransformReset {
    public static void resetViewTransform(View view) {
        ViewCompat.c(view, 1.0f);
        ViewCompat.j(view, 1.0f);
        ViewCompat.i(view, 1.0f);

        ViewCompat.b(view, 0.0f);
        ViewCompat.a(view, 0.0f);

        ViewCompat.f(view, 0.0f);
        ViewCompat.h(view, 0.0f);
        ViewCompat.g(view, 0.0f);

        // Integer division puts the pivot at the truncated midpoint, e.g. a measured height of 101
        // gives 50.
        view.setPivotY(view.getMeasuredHeight() / 2);
        // The division happens before the cast, so a width of 101 gives 50.0.
        ViewCompat.k(view, (float) (view.getMeasuredWidth() / 2));

        // Reset ViewPropertyAnimator
        ViewCompat.y(view).a((Interpolator) null);
    }
}
