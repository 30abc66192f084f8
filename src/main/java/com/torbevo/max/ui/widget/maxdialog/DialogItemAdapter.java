package com.torbevo.max.ui.widget.maxdialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torbevo.max.R;

/**
 * One text row per dialog item. The row at highlightIndex is drawn in the accent colour.
 */
class DialogItemAdapter extends ArrayAdapter<CharSequence> {

    final int highlightIndex;

    DialogItemAdapter(Context context, CharSequence[] items, int highlightIndex) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.highlightIndex = highlightIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Set on every bind, since a recycled row may have been the highlighted one.
        view.setTextColor(ContextCompat.getColor(getContext(), position == highlightIndex
                ? R.color.max_c1_primary_red : R.color.max_c2_primary_text_black));
        return view;
    }
}
