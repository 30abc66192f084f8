/*
 * Clickable "view detail" span in a system message. Tapping it opens the message's web page with
 * its title and URL, using the adapter's current context. The color and underline settings are
 * handed to ColorClickableSpan.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.view.View;

import com.torbevo.max.model.SysMessageEntity;
import com.torbevo.max.ui.activity.InternalWebPageActivity;
import com.torbevo.max.ui.widget.ColorClickableSpan;

class ViewDetailSpan extends ColorClickableSpan {
    final SysMessageAdapter adapter;
    final SysMessageEntity entity;

    ViewDetailSpan(SysMessageAdapter adapter,
                   Context context, int clickColor, boolean underlined, SysMessageEntity entity) {
        super(context, clickColor, underlined);
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View widget) {
        InternalWebPageActivity.launchWithUrl(adapter.context, entity.getTitle(), entity.getUrl());
    }
}
