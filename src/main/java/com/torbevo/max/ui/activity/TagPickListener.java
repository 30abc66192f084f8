/*
 * Returns the tapped suggestion as the picked tag. The item is trimmed and refused with a toast at
 * 25 or more characters; otherwise it is sent back under "added_tags" with RESULT_OK.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.torbevo.max.R;
import com.torbevo.max.adapter.SearchResultAdapter;
import com.torbevo.max.utils.ToastUtils;

class TagPickListener implements SearchResultAdapter.OnResultItemClickListener {
    final AddTagActivity activity;

    TagPickListener(AddTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        String selectedItem = activity.emptyStateAdapter.getItems().get(position).trim();
        // Length is checked after trimming: a 24-character tag passes, while 25 characters is
        // refused.
        if (selectedItem.length() >= 25) {
            ToastUtils.showToast(R.string.toast_error_tag_text_length_limit);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("added_tags", activity.emptyStateAdapter.getItems().get(position).trim());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
