/*
 * Lays out one tag in code: a 14sp text view and then a padded delete icon, side by side and
 * centred vertically. The text goes in and out through the inner TextView, and the icon's clicks
 * go to a TagDeleteListener created with this view.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevo.max.R;

/**
 * A tag's text followed by a delete icon. Tapping the icon tells the OnTagDeleteListener; the view
 * does not remove itself.
 */
public class DeletableTagView extends LinearLayout {

    public interface OnTagDeleteListener {
        void onTagDelete(DeletableTagView view);
    }

    /**
     * Package-private and null until setOnTagDeleteListener is called.
     */
    OnTagDeleteListener deleteListener;
    private final TextView textView;

    public DeletableTagView(Context context) {
        this(context, null);
    }

    public DeletableTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The order of the addView calls is the order on screen: the text first, the icon at the
        // end.
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ImageView deleteView = new ImageView(context);
        deleteView.setImageResource(R.drawable.ic_delete);
        // 6dp is converted to pixels for the screen density, e.g. 12 px at density 2.0. The
        // padding on all four sides enlarges the icon's tap area.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        deleteView.setPadding(padding, padding, padding, padding);
        deleteView.setOnClickListener(new TagDeleteListener(this));
        addView(deleteView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setOnTagDeleteListener(OnTagDeleteListener listener) {
        this.deleteListener = listener;
    }
}
