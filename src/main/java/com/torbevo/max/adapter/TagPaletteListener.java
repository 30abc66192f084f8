/*
 * Turns the palette of a loaded tag thumbnail into a gradient over the image and fades it in.
 */
package com.torbevo.max.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.animation.AccelerateDecelerateInterpolator;

class TagPaletteListener implements android.support.v7.graphics.Palette.PaletteAsyncListener {
    final TagImageCallback callback;

    TagPaletteListener(TagImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGenerated(android.support.v7.graphics.Palette palette) {
        if (palette != null) {
            // Black is used when the palette has no dark muted swatch.
            int darkMuted = palette.getDarkMutedColor(Color.BLACK);
            int[] colors = {darkMuted, Color.TRANSPARENT};
            // The gradient runs from that colour at the bottom to transparent at the top, sized to
            // the mask's current width and height.
            GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
            shape.setBounds(0, 0, callback.holder.maskImage.getWidth(),
                    callback.holder.maskImage.getHeight());
            callback.holder.maskImage.setImageDrawable(shape);
            // Alpha rises from the 0 set at bind to 1 over 400 ms; a ViewPropertyAnimator starts
            // on its own without start().
            callback.holder.maskImage.animate()
                    .alpha(1)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(400);
        }
    }
}
