/*
 * Handles a click on a CategoryAdapter sub category row. The row's position is turned into a
 * parent index and a child index, the row is marked selected, and the listener receives that sub
 * category with its parent's name. Nothing happens, not even the selected mark, without a listener
 * or an adapter position.
 */
package com.torbevo.max.adapter;

import android.view.View;

class SubCategoryClickListener implements View.OnClickListener {
    final CategoryAdapter.SubCategoryViewHolder holder;
    final CategoryAdapter adapter;

    SubCategoryClickListener(CategoryAdapter.SubCategoryViewHolder subCategoryViewHolder, CategoryAdapter categoryAdapter) {
        holder = subCategoryViewHolder;
        adapter = categoryAdapter;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        if (position != -1) {
            int parentPosition = adapter.findGroupIndex(position);
            if (adapter.listener != null) {
                // Only the view is marked; the entity's selected flag is left as it was.
                holder.nameView.setSelected(true);
                adapter.listener.onSubCategoryClick(
                        adapter.categories.get(parentPosition).getSubCategory().get(adapter.getChildIndex(position, parentPosition)),
                        adapter.categories.get(parentPosition).getName());
            }
        }
    }
}
