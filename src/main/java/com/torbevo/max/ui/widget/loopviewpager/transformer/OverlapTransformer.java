/*
 * A page transformer that shrinks pages within one width of the centre to no less than 85%, shifts
 * them toward the centre and lowers their alpha to 0.5 at the smallest scale. Pages further away
 * are hidden.
 */
package com.torbevo.max.ui.widget.loopviewpager.transformer;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

public class OverlapTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float ALPHA_OFFSET = 0.5f;

    @SuppressLint("NewApi")
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) {
            view.setAlpha(0);
        }
        else if (position <= 1) {
            // Scale hits the 0.85 floor from |position| 0.15 onward, e.g. 0.1 gives 0.9.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                // The shift is the horizontal margin less half the vertical margin, mirrored for
                // pages on the right.
                view.setTranslationX(horzMargin - vertMargin / 2);
            }
            else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Maps scale 0.85–1 onto alpha 0.5–1: scale 0.9 gives 0.5 + (0.05 / 0.15) × 0.5 ≈
            // 0.67.
            view.setAlpha(ALPHA_OFFSET
                    + (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE))) * (1 - ALPHA_OFFSET));
        }
        else {
            view.setAlpha(0);
        }
    }
}
