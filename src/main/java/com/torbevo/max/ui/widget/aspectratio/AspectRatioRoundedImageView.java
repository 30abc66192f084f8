/*
 * A RoundedImageView whose measured size can be held to a ratio of ratioWidth to ratioHeight. The
 * ratio is parsed from a colon-separated string, given to a constructor or read from the
 * AspectRatioView styleable, or is set through setAspectRatio. onMeasure keeps the side picked by
 * fixedWidth and passes the other side to the superclass as an EXACTLY spec scaled by the ratio.
 * While either ratio value is 0, measuring is left to RoundedImageView.
 */
package com.torbevo.max.ui.widget.aspectratio;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torbevo.max.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AspectRatioRoundedImageView extends RoundedImageView {

    private String aspectRatio;
    /**
     * True derives the height from the width; false derives the width from the height.
     */
    private boolean fixedWidth = true;
    /**
     * A 0 in either ratio field turns the ratio off.
     */
    private int ratioHeight = 0;
    private int ratioWidth = 0;

    public AspectRatioRoundedImageView(Context context) {
        this(context, (AttributeSet) null);
    }

    public AspectRatioRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioRoundedImageView(Context context, String aspectRatio, boolean fixedWidth) {
        super(context);
        this.aspectRatio = aspectRatio;
        this.fixedWidth = fixedWidth;
        parseAspectRatio(aspectRatio);
    }

    public AspectRatioRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioView);
        // Null when the attribute is absent, leaving the ratio unset.
        aspectRatio = a.getString(0);
        // Keeps the default of true when the attribute is missing.
        fixedWidth = a.getBoolean(1, fixedWidth);
        a.recycle();

        parseAspectRatio(aspectRatio);
    }

    public boolean isFixedWidth() {
        return fixedWidth;
    }

    public void setFixedWidth(boolean fixedWidth) {
        this.fixedWidth = fixedWidth;
        requestLayout();
    }

    /**
     * The width ratio is the first argument; zero disables the ratio, and only negatives throw.
     */
    public void setAspectRatio(int widthRatio, int heightRatio) {
        if (heightRatio < 0 || widthRatio < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }

        this.ratioHeight = heightRatio;
        this.ratioWidth = widthRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioHeight == 0 || ratioWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            if (fixedWidth) {
                int width = View.MeasureSpec.getSize(widthMeasureSpec);
                // Example: width 400 with ratioHeight 3 and ratioWidth 4 gives height 300;
                // fractions are dropped.
                int height = width * ratioHeight / ratioWidth;
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            } else {
                int height = View.MeasureSpec.getSize(heightMeasureSpec);
                // Example: height 900 with ratioWidth 16 and ratioHeight 9 gives width 1600.
                int width = height * ratioWidth / ratioHeight;
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
    }

    /**
     * The part before the colon becomes ratioHeight and the part after it becomes ratioWidth, so
     * "3:4" gives 3 and 4. Null or empty input changes nothing, and a missing colon or a
     * non-integer side throws NumberFormatException naming the whole string.
     */
    private void parseAspectRatio(String aspectRatio) throws NumberFormatException {
        if (!TextUtils.isEmpty(aspectRatio)) {
            int idx = aspectRatio.indexOf(':');
            if (idx < 0) {
                throw new NumberFormatException("Invalid format: \"" + aspectRatio + "\"");
            }

            try {
                ratioHeight = Integer.parseInt(aspectRatio.substring(0, idx));
                ratioWidth = Integer.parseInt(aspectRatio.substring(idx + 1));
            } catch (NumberFormatException e) {
                throw new NumberFormatException("Invalid format: \"" + aspectRatio + "\"");
            }
        }
    }
}
