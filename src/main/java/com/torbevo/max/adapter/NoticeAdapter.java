package com.torbevo.max.adapter;

import android.content.Context;

/**
 * The notice list of NoticeListActivity: reply notices, shown as ReplyNoticeAdapter shows them.
 */
public class NoticeAdapter extends ReplyNoticeAdapter {

    public NoticeAdapter(Context context) {
        super(context);
    }
}
