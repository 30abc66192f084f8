/*
 * Clears SelectBrandActivity's section decoration cache whenever its adapter reports a full data
 * change, so the section data is rebuilt from the new items.
 */
package com.torbevo.max.ui.activity;

import android.support.v7.widget.RecyclerView;

class BrandAdapterObserver extends RecyclerView.AdapterDataObserver {
    final SelectBrandActivity activity;

    BrandAdapterObserver(SelectBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.sectionDecoration.clearCache();
    }
}
