package com.torbevo.max.utils;

import android.graphics.Color;

public class ColorUtils {

    /**
     * The colour with its alpha replaced by alpha (0 transparent to 1 opaque, clamped).
     */
    public static int applyAlpha(int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }
}
