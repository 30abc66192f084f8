package com.torbevo.max.ui.widget.aspectratio;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torbevo.max.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 按指定宽高比调整尺寸的{@link TXCloudVideoView}。
 */
public class AspectRatioTXCloudVideoView extends TXCloudVideoView {

    private String ratio;
    private boolean fixedWidth = true;
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public AspectRatioTXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute index 0 is read as the ratio string and index 1 as the fixed-width flag, so
        // the styleable's attribute order must match these indices.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioView);
        ratio = ta.getString(0);
        fixedWidth = ta.getBoolean(1, fixedWidth);
        // Recycled before parseRatio runs, so a malformed ratio that throws cannot skip the
        // recycle.
        ta.recycle();
        // A null or empty ratio leaves both parts at 0, which makes onMeasure fall back to default
        // measuring.
        parseRatio(ratio);
    }

    /**
     * Creates a new view with the specified aspect ratio.
     * @param ctx The context used to instantiate the view.
     * @param ratio The aspect ratio as two integers separated by a colon.
     * @param fixedWidth Determines which dimension of the View is used as the basis for measuring
     *                   the aspect ratio.  Specifically, if true, the width dimension is fixed,
     *                   and then the corresponding height is calculated based on the ratio.
     */
    public AspectRatioTXCloudVideoView(Context ctx, String ratio, boolean fixedWidth) {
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
        // Needed so the new basis takes effect on the next measure pass.
        requestLayout();
    }

    /**
     * 设置宽高比。
     * @param widthRatio Horizontal value
     * @param heightRatio Vertical value
     */
    public void setAspectRatio(int widthRatio, int heightRatio) {
        // Zero is accepted and turns ratio sizing off in onMeasure; only negatives are rejected.
        if (widthRatio < 0 || heightRatio < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = widthRatio;
        ratioHeight = heightRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero part means no ratio, and this check also keeps both divisions below from dividing
        // by zero.
        if (ratioWidth == 0 || ratioHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            if (fixedWidth) {
                // Integer division truncates: width 1080 with ratioHeight 9 and ratioWidth 16
                // gives 607. The width spec passes through unchanged; only the height is forced to
                // EXACTLY.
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
            // The colon is required; a string without one is rejected before any number is parsed.
            if (colon < 0) {
                throw new NumberFormatException("Invalid format: \"" + ratio + "\"");
            }

            try {
                ratioHeight = Integer.parseInt(ratio.substring(0, colon));
                ratioWidth = Integer.parseInt(ratio.substring(colon + 1));
            } catch (NumberFormatException ex) {
                throw new NumberFormatException("Invalid format: \"" + ratio + "\"");
            }
        }
    }
}
