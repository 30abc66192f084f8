/*
 * Colored clickable span that VideoDetailAdapter lays over the replied-to nickname; the
 * constructor passes its settings to ColorClickableSpan.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.view.View;

import com.torbevo.max.ui.widget.ColorClickableSpan;

class NicknameSpan extends ColorClickableSpan {

    NicknameSpan(Context context, int colorId, boolean isUnderlined) {
        super(context, colorId, isUnderlined);
    }

    @Override
    public void onClick(View widget) {

    }
}
