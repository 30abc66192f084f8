/*
 * Minimal RecyclerView view holder that just wraps an item view, with no fields of its own.
 */
package com.torbevo.max.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
