/*
 * Switches the brand picker between the sectioned brand list and search results as the search text
 * changes. normalMode records which adapter is shown and lastKeyword stops a repeat search for
 * unchanged text.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.ui.widget.ClearEditText;

class SearchTextChangeListener implements ClearEditText.OnTextChangeListener{
	final SelectBrandActivity activity;
	/**
	 * True while brandAdapter with its section decoration is attached, false while searchAdapter
	 * is.
	 */
	boolean normalMode;
	/**
	 * Starts as null, so the first non-empty keyword always searches.
	 */
	String lastKeyword;

	SearchTextChangeListener(SelectBrandActivity activity) {
		this.activity = activity;
		normalMode = true;
	}

	@Override public void onTextChanged(CharSequence s, int before, int count, int start) {
		// A real edit has text inserted or removed; an event with both counts at 0 goes to the
		// else branch instead.
		if (count != 0 || before != 0){
			if (s.length() == 0){
				// Clearing the text returns to the brand list and puts the section decoration
				// back, once.
				if (!normalMode){
					activity.recyclerView.setAdapter(activity.brandAdapter);
					activity.recyclerView.addItemDecoration(activity.sectionDecoration);
					normalMode = true;
				}
			}else {
				String keywork = s.toString();
				// Typing "ab" after "a" searches "ab"; an event with "ab" again does not.
				if (null == lastKeyword || !keywork.equals(lastKeyword)){
					activity.searchBrand(keywork);
					lastKeyword = keywork;
				}
			}
		}else {
			// Switch to the search list
			if (normalMode) {
				activity.recyclerView.setAdapter(activity.searchAdapter);
				activity.searchBrand(s.toString());
				activity.recyclerView.removeItemDecoration(activity.sectionDecoration);
				normalMode = false;
			}
		}
	}
}
