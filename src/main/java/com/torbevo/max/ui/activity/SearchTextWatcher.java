/*
 * Switches SearchActivity's list between history and type suggestions as the query changes.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.ui.widget.ClearEditText;

class SearchTextWatcher implements ClearEditText.OnTextChangeListener {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // An edit at the start that replaces nothing, such as the first character typed into an
        // empty field, shows the suggestion adapter. Clearing the field restores history. Other
        // edits refresh the suggestions in place.
        if (before == 0 && start == 0) {
            activity.searchTypeAdapter.setKeyword(text.toString());
            activity.recyclerView.setAdapter(activity.searchTypeAdapter);
        } else if (text.length() == 0) {
            activity.recyclerView.setAdapter(activity.historyAdapter);
        } else {
            activity.searchTypeAdapter.setKeyword(text.toString());
            activity.searchTypeAdapter.notifyDataSetChanged();
        }
    }
}
