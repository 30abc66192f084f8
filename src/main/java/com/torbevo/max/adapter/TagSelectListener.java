/*
 * Click handler bound to one tag that ends the adapter's activity with that tag as its result. It
 * reads adapter.activity at click time, and the tag must have a non-null name, since the name is
 * trimmed.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torbevo.max.model.TagEntity;

class TagSelectListener implements View.OnClickListener {
    final TagAdapter adapter;
    final TagEntity tag;

    TagSelectListener(TagAdapter tagAdapter, TagEntity tag) {
        adapter = tagAdapter;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        // The trimmed tag name is returned under "added_tags", then the screen closes.
        adapter.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("added_tags", tag.getName().trim()));
        adapter.activity.finish();
    }
}
