package com.torbevo.max.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torbevo.max.R;

/**
 * 带清除按钮的输入框
 * <p>
 * While the box has focus and holds text, a clear icon shows at its end; tapping the icon empties
 * the box. An android:maxLength in the layout limits the text by its GBK byte length (a Chinese
 * character counts 2) instead of by characters.
 */
public class ClearEditText extends AppCompatEditText {

    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    public interface OnTextChangeListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * Maximum GBK byte length of the text, read by MaxBytesInputFilter. 0 means no limit.
     */
    int maxLength;

    private Drawable clearDrawable;
    private OnTextChangeListener textChangeListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A drawableRight given in the layout is used as the clear icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_delete);
        }
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        if (attrs != null) {
            maxLength = attrs.getAttributeIntValue(ANDROID_NAMESPACE, "maxLength", 0);
        }
        // Replaces the character-count filter that android:maxLength installs.
        if (maxLength > 0) {
            setFilters(new InputFilter[]{new MaxBytesInputFilter(this)});
        }
        setClearIconVisible(false);
    }

    public void setOnTextChangedListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon occupies the end padding area, between the text and the right padding.
            boolean onIcon = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (onIcon) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && getText().length() > 0);
    }

    /**
     * Also called from the super constructor, before this class's fields are set.
     */
    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // The icon follows the text only while the box has focus, e.g. not while setText fills it
        // from code before the user taps it.
        if (hasFocus()) {
            setClearIconVisible(s.length() > 0);
        }
        if (textChangeListener != null) {
            textChangeListener.onTextChanged(s, start, before, count);
        }
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
