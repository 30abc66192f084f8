/*
 * Reports the soft keyboard appearing or going away by comparing the height a measure pass offers
 * with the current height.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 一个监听Layout大小变化的ViewLayout，通过监听软键盘的弹出与消失来判断
 */
public class KeyboardAwareRelativeLayout extends RelativeLayout {

    public KeyboardAwareRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardAwareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardAwareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int proposedHeight = MeasureSpec.getSize(heightMeasureSpec);
        final int actualHeight = getHeight();

        // On each measure pass with a listener set, a smaller proposed height counts as shown.
        // Anything else, including an equal height or the first pass while getHeight is still 0,
        // counts as hidden, so hidden can be reported repeatedly.
        if (softKeyListener != null) {
            if (actualHeight > proposedHeight) {
                // 键盘弹出
                softKeyListener.onKeyboardShown();
            } else {
                softKeyListener.onKeyboardHidden();
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private OnSoftKeyChangeListener softKeyListener;

    public void setOnSoftKeyChangeListener(OnSoftKeyChangeListener listener) {
        this.softKeyListener = listener;
    }

    public interface OnSoftKeyChangeListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }
}
