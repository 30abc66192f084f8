/*
 * Handles touches on one palette swatch in the color picker. Pressing shows the swatch's mask,
 * releasing returns paletteNames[index] as "color" and finishes with RESULT_OK, and any other
 * action hides the mask.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.torbevo.max.R;

class ColorTouchListener implements View.OnTouchListener{
	final SelectColorActivity.ColorAdapter adapter;
	final int index;

	ColorTouchListener(SelectColorActivity.ColorAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override public boolean onTouch(View v, MotionEvent event) {
		// Returning true for ACTION_DOWN keeps this view receiving the rest of the gesture, so the
		// ACTION_UP that picks the color arrives here.
		boolean result = true;
		View mask = v.findViewById(R.id.v_mask);
		if (event.getAction() == MotionEvent.ACTION_UP){
			Intent intent = new Intent();
			intent.putExtra("color", adapter.activity.paletteNames[index]);
			adapter.activity.setResult(Activity.RESULT_OK, intent);
			adapter.activity.finish();
		}else if (event.getAction() == MotionEvent.ACTION_DOWN){
			mask.setVisibility(View.VISIBLE);
		}else{
			mask.setVisibility(View.GONE);
			result = false;
		}
		return result;
	}
}
