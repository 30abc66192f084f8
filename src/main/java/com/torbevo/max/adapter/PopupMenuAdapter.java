package com.torbevo.max.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbevo.max.R;

/**
 * Items of a PopupMenu, one text row per string; the item id is its position.
 */
public class PopupMenuAdapter extends BaseAdapter {

    private String[] items;

    public PopupMenuAdapter(String[] items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled row is reused as it is; only its text changes.
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lv_item_popup_menu, parent, false);
        } else {
            textView = (TextView) convertView;
        }
        textView.setText(items[position]);
        return textView;
    }
}
