/*
 * Returns the tapped category from the category picker. The picked name is put under "category"
 * and the parent's dcId under "category_dcId", then the activity finishes with RESULT_OK.
 * Expanding a parent group scrolls it to the top of the list.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.torbevo.max.R;
import com.torbevo.max.adapter.CategoryAdapter;
import com.torbevo.max.model.CategoryEntity;

class CategorySelectListener implements CategoryAdapter.OnCategorySelectListener{
	final SelectCategoryActivity activity;

	CategorySelectListener(SelectCategoryActivity activity) {
		this.activity = activity;
	}

	@Override public void onSubCategoryClick(CategoryEntity category, String subName) {
		Intent intent = new Intent();
		// Only under the parent whose name equals R.string.label_other is the sub-item's own name
		// returned; any other parent returns the parent's name, and in both cases the dcId comes
		// from the parent.
		if (category.getName().equals(activity.getString(R.string.label_other)))
			intent.putExtra("category", subName);
		else
			intent.putExtra("category", category.getName());

		intent.putExtra("category_dcId", category.getDcId());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override public void onParentToggled(int parentGroup, boolean collapsed) {
		// Only an expanding group is scrolled, with offset 0 putting the group's row at the top of
		// the list; collapsing leaves the scroll position alone.
		if (!collapsed)
			activity.layoutManager.scrollToPositionWithOffset(parentGroup, 0);
	}
}
