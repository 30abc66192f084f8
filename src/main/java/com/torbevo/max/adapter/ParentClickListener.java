/*
 * Expands or collapses a parent row of CategoryAdapter in place. It flips the parent's selected
 * flag, rebuilds the adapter's parent positions and adjusts the item count by the number of sub
 * categories. It then announces an insert or removal of that many rows just below the parent, and
 * tells the listener.
 */
package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.model.CategoryEntity;

class ParentClickListener implements View.OnClickListener {
    final CategoryAdapter.ParentCategoryViewHolder holder;
    final CategoryAdapter adapter;

    ParentClickListener(CategoryAdapter.ParentCategoryViewHolder parentCategoryViewHolder, CategoryAdapter categoryAdapter) {
        holder = parentCategoryViewHolder;
        adapter = categoryAdapter;
    }

    // Expands or collapses the sub categories below the clicked parent
    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        if (position != -1) {
            int parentPos = adapter.findParentIndex(position);
            CategoryEntity entity = adapter.categories.get(parentPos);
            // selected holds the state before the toggle and is what onParentToggled receives, so
            // true means the parent has just collapsed.
            boolean selected = entity.isSelected();
            entity.setSelected(!selected);
            // Positions must be rebuilt before notifying, since the binds and view type checks
            // that follow read flatPositions. For example, expanding a parent at position 3 with
            // four subs inserts rows 4 to 7.
            adapter.rebuildPositions();
            if (selected) {
                adapter.itemCount -= adapter.categories.get(parentPos).getSubCategory().size();
                adapter.notifyItemRangeRemoved(position + 1, adapter.categories.get(parentPos).getSubCategory().size());
                holder.nameView.setSelected(false);
            } else {
                adapter.itemCount += adapter.categories.get(parentPos).getSubCategory().size();
                adapter.notifyItemRangeInserted(position + 1, adapter.categories.get(parentPos).getSubCategory().size());
                holder.nameView.setSelected(true);
            }
            if (adapter.listener != null) {
                adapter.listener.onParentToggled(position, selected);
            }
        }
    }
}
