/*
 * Sizes a plain View so one side follows the other by a ratio. The ratio comes from layout
 * attributes or the three-argument constructor as an "a:b" string, or from setAspectRatio as two
 * integers. onMeasure then derives the free side from the fixed one. Each setter calls
 * requestLayout so the next measure pass uses the new values.
 */
package com.torbevo.max.ui.widget.aspectratio;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torbevo.max.R;

/**
 * 按指定宽高比调整尺寸的视图。
 */
public class AspectRatioView extends View {

    private String ratio;
    private boolean fixedWidth = true;
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public AspectRatioView(Context context) {
        this(context, null);
    }

    public AspectRatioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 0 of the styleable holds the ratio string and index 1 the fixed-width flag; the
        // field's default of true is kept when the flag is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioView);
        ratio = ta.getString(0);
        fixedWidth = ta.getBoolean(1, fixedWidth);
        ta.recycle();
        // A missing or empty ratio leaves both ratios at 0, so the view measures normally. A
        // malformed one throws during construction.
        parseRatio(ratio);
    }

    /**
     * 创建具有指定宽高比的新视图。
     */
    public AspectRatioView(Context ctx, String ratio, boolean fixedWidth) {
        super(ctx);
        this.ratio = ratio;
        this.fixedWidth = fixedWidth;
        parseRatio(ratio);
    }

    /**
     * 返回{@code true}表示视图宽度固定；
     * {@code false}表示视图高度固定。
     * @return 宽度或高度
     */
    public boolean getFixedWidth() {
        return fixedWidth;
    }

    /**
     * 设置视图具有固定宽度或高度。
     * @param fixedWidth 用于确定高度或宽度为固定
     */
    public void setFixedWidth(boolean fixedWidth) {
        this.fixedWidth = fixedWidth;
        requestLayout();
    }

    /**
     * 设置宽高比。
     */
    public void setAspectRatio(int widthRatio, int heightRatio) {
        // Zero is accepted and turns ratio sizing off in onMeasure.
        if (widthRatio < 0 || heightRatio < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = widthRatio;
        ratioHeight = heightRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero on either side also keeps the divisions below from dividing by zero.
        if (ratioWidth == 0 || ratioHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            if (fixedWidth) {
                // Only the size of the width spec is used, not its mode. With ratioWidth 9,
                // ratioHeight 16 and a width of 900, height is 900*16/9 = 1600; integer division
                // drops any remainder.
                int height = MeasureSpec.getSize(widthMeasureSpec) * ratioHeight / ratioWidth;
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                int width = MeasureSpec.getSize(heightMeasureSpec) * ratioWidth / ratioHeight;
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
    }

    /**
     * 解析宽高比字符串：冒号前为高度比，冒号后为宽度比。
     * @throws NumberFormatException
     */
    private void parseRatio(String ratio) throws NumberFormatException {
        if (!TextUtils.isEmpty(ratio)) {
            int colon = ratio.indexOf(':');
            if (colon < 0) {
                throw new NumberFormatException("Invalid format: \"" + ratio + "\"");
            }

            try {
                // For "16:9" this sets ratioHeight to 16 and ratioWidth to 9.
                ratioHeight = Integer.parseInt(ratio.substring(0, colon));
                ratioWidth = Integer.parseInt(ratio.substring(colon + 1));
            } catch (NumberFormatException ex) {
                // Also reached when a side is empty, as in "16:", because parseInt rejects an
                // empty string.
                throw new NumberFormatException("Invalid format: \"" + ratio + "\"");
            }
        }
    }
}
