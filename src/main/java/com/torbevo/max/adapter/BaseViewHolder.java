/*
 * Base RecyclerView holder whose subclasses must bind and unbind an untyped entry. Its attach and
 * detach hooks do nothing by default.
 */
package com.torbevo.max.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
	public BaseViewHolder(View view) {
		super(view);
	}

	public abstract void bindEntry(Object entry);

	public abstract void unbindEntry(Object entry);

	public void onAttached() {
	}

	public void onDetached() {
	}
}
