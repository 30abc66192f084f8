/*
 * PopupWindow that shows a list from the popup_menu_common layout, with a fixed width from a
 * dimension and a height that wraps its content. Callers fill rows with setAdapter.
 * setOnItemSelectedListener stores the listener in a package-visible field and installs a
 * PopupItemClickListener on the list. This class installs no item click handler until that call.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torbevo.max.R;

public class PopupMenu extends PopupWindow {

	private ListView			listView;
	OnItemSelectedListener		listener;

	public PopupMenu (Context context) {
		super(context);
		View v = LayoutInflater.from(context).inflate(R.layout.popup_menu_common, null);
		setContentView(v);
		setWidth(context.getResources().getDimensionPixelSize(R.dimen.max_popup_menu_width));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable, so the popup takes input focus while shown.
		setFocusable(true);
		// A fully transparent color gives the popup a background drawable with no visible fill.
		setBackgroundDrawable(context.getResources().getDrawable(R.color.max_main_full_transparent));
		listView = (ListView) v.findViewById(R.id.list_popup_menu);
	}

	public void setOnItemSelectedListener (OnItemSelectedListener listener) {
		this.listener = listener;
		listView.setOnItemClickListener(new PopupItemClickListener(this));
	}

	public void setAdapter (BaseAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public interface OnItemSelectedListener {
		void onItemSelected (int position);
	}

}
