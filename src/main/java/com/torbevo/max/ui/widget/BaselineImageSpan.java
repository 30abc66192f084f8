package com.torbevo.max.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.style.ImageSpan;

/**
 * ImageSpan drawn at the bottom of the line, shifted up by a fixed offset before API 21.
 */
public class BaselineImageSpan extends ImageSpan {

    /**
     * If 1, the image is additionally lifted by the font descent.
     */
    private int alignToDescent = 0;

    /**
     * Pixels subtracted from the image's position only below API 21.
     */
    private int baselineOffset;

    public BaselineImageSpan(Context context, int resourceId, int baselineOffset) {
        super(context, resourceId);
        this.baselineOffset = baselineOffset;
    }

    @Override
    public void draw(Canvas paramCanvas, CharSequence paramCharSequence, int paramInt1, int paramInt2, float paramFloat, int paramInt3, int paramInt4, int paramInt5, Paint paramPaint) {
        Drawable localDrawable = getDrawable();
        paramCanvas.save();
        // paramInt5 is the line bottom. For example, bottom 60 and a drawable bottom of 40 place
        // the image's top at 20.
        int i = paramInt5 - localDrawable.getBounds().bottom;
        if (alignToDescent == 1) {
            i -= paramPaint.getFontMetricsInt().descent;
        }
        if (Build.VERSION.SDK_INT < 21) {
            // Before API 21 the image is lifted a further baselineOffset pixels.
            paramCanvas.translate(paramFloat, i - baselineOffset);
        } else {
            paramCanvas.translate(paramFloat, i);
        }
        localDrawable.draw(paramCanvas);
        paramCanvas.restore();
    }
}
