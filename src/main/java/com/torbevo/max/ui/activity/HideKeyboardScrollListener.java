/*
 * Hides the soft keyboard in the brand picker when the user starts dragging the list.
 */
package com.torbevo.max.ui.activity;

import android.support.v7.widget.RecyclerView;

class HideKeyboardScrollListener extends RecyclerView.OnScrollListener{
	final SelectBrandActivity activity;

	HideKeyboardScrollListener(SelectBrandActivity activity) {
		this.activity = activity;
	}

	@Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		// Only the start of a drag hides it; settling and idle states leave the keyboard as it is.
		if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
			activity.hideKeyboard(recyclerView);
		}
	}
}
