package com.torbevo.max.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class TagConfirmListener implements View.OnClickListener {
    final TagAdapter adapter;
    final String tags;

    TagConfirmListener(TagAdapter tagAdapter, String str) {
        this.adapter = tagAdapter;
        this.tags = str;
    }

    @Override
    public void onClick(View v) {
        // The tags are returned trimmed under "added_tags", and then the activity closes.
        this.adapter.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("added_tags", this.tags.trim()));
        this.adapter.activity.finish();
    }
}
