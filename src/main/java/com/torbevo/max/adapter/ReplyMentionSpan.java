/*
 * Colored clickable span that VideoDetailAdapter lays over the @nickname in a reply's text; the
 * constructor passes context, color and underline flag to ColorClickableSpan.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.view.View;

import com.torbevo.max.ui.widget.ColorClickableSpan;

class ReplyMentionSpan extends ColorClickableSpan {

    ReplyMentionSpan(Context context, int colorId, boolean isUnderlined) {
        super(context, colorId, isUnderlined);
    }

    @Override
    public void onClick(View widget) {
    }

}
