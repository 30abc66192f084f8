/*
 * Click handler for a column row. It passes the column's getCcId value to the adapter's
 * ColumnSelectListener when one is set.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.model.ColumnEntity;

class ColumnClickListener implements View.OnClickListener {
	final ChannelColumnAdapter adapter;
	final ColumnEntity entity;

	ColumnClickListener(ChannelColumnAdapter adapter, ColumnEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View view) {
		if (adapter.columnSelectListener != null) {
			adapter.columnSelectListener.onColumnSelected(entity.getCcId());
		}
	}
}
