/*
 * Drives tag search as the user types. Most edits make the trimmed input the single suggestion in
 * emptyStateAdapter and schedule searchRunnable. Clearing text from the start switches the list
 * back to tagAdapter. searchKeyword is set before each scheduled search, and the arguments of the
 * last call filter out exact repeats.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.ui.widget.ClearEditText;

class TagSearchTextWatcher implements ClearEditText.OnTextChangeListener {
    final AddTagActivity activity;
    final Runnable searchRunnable;

    /**
     * Holds the arguments of the previous call, which are compared against the next call to skip
     * exact repeats.
     */
    CharSequence lastText;
    int lastStart;
    int lastBefore;
    int lastCount;

    TagSearchTextWatcher(AddTagActivity activity, Runnable runnable) {
        this.activity = activity;
        this.searchRunnable = runnable;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // A call that matches the previous text and all three offsets is ignored, so a duplicate
        // notification does not reset the pending search.
        if (lastText != null
                && text.toString().equals(lastText.toString())
                && lastStart == start
                && lastBefore == before
                && lastCount == count) {
            return;
        }
        lastText = text;
        lastStart = start;
        lastBefore = before;
        lastCount = count;

        //从开头插入且未替换字符
        if (before == 0 && start == 0) {
            activity.emptyStateAdapter.getItems().clear();
            String inputText = text.toString().trim();
            if (!activity.emptyStateAdapter.getItems().contains(inputText)) {
                activity.emptyStateAdapter.getItems().add(0, text.toString().trim());
            }
            // Setting the adapter here replaces tagAdapter if it was the one showing.
            activity.recyclerView.setAdapter(activity.emptyStateAdapter);

            activity.searchKeyword = text.toString();
            activity.recyclerView.removeCallbacks(searchRunnable);
            // Removing the pending callback first means only the last edit within 300 ms runs the
            // search.
            activity.recyclerView.postDelayed(searchRunnable, 300L);
        } else if (count == 0 && start == 0) {
            activity.recyclerView.setAdapter(activity.tagAdapter);
        } else {
            //根据变化更新View
            activity.emptyStateAdapter.getItems().clear();
            activity.emptyStateAdapter.getItems().add(text.toString().trim());
            activity.emptyStateAdapter.notifyDataSetChanged();

            activity.searchKeyword = text.toString();
            activity.recyclerView.removeCallbacks(searchRunnable);
            activity.recyclerView.postDelayed(searchRunnable, 300L);
        }
    }
}
