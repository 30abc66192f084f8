/*
 * Handles taps on the two icon rows that ImageEditAdapter places after its photos: the last row
 * switches the adapter's delete mode on or off, and the row before it asks the adapter's listener
 * to add an image. It reads and writes the adapter's images, deleteMode and listener fields
 * directly.
 */
package com.torbevo.max.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.utils.ToastUtils;

class AddClickListener implements View.OnClickListener {
    final ImageEditAdapter.AddViewHolder holder;
    final ImageEditAdapter adapter;

    AddClickListener(ImageEditAdapter.AddViewHolder holder, ImageEditAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // NO_POSITION means the row is being removed or not yet laid out, so the tap is dropped.
        if (position != RecyclerView.NO_POSITION) {
            // The last row is the minus icon; the else branch below is the add icon one row
            // earlier.
            if (position == adapter.getItemCount() - 1) {
                if (adapter.deleteMode) {
                    adapter.deleteMode = false;
                    adapter.notifyDataSetChanged();
                } else {
                    // With one image left, delete mode is refused, matching the per-photo delete
                    // check that also refuses at one image.
                    if (adapter.images.size() == 1) {
                        ToastUtils.showToast(R.string.toast_error_cannot_delete_more);
                    } else {
                        adapter.deleteMode = true;
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Nine images is the limit, so adding is refused at that size.
                if (adapter.images.size() == 9) {
                    ToastUtils.showToast(R.string.toast_error_extends_limit);
                } else {
                    if (adapter.deleteMode) {
                        adapter.deleteMode = false;
                        adapter.notifyDataSetChanged();
                    }
                    if (adapter.listener != null) {
                        adapter.listener.onAddClick();
                    }
                }
            }
        }
    }
}
