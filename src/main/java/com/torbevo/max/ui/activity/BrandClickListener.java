package com.torbevo.max.ui.activity;

import com.torbevo.max.adapter.BrandTagAdapter;

/**
 * The tapped brand goes into the history and back to the caller, and the picker closes.
 */
class BrandClickListener implements BrandTagAdapter.OnItemClickListener {
    final AddImageBrandTagActivity activity;

    BrandClickListener(AddImageBrandTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String brand) {
        activity.addHistory(brand);
        activity.returnResult(brand);
        activity.finish();
    }
}
