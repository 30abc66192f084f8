/*
 * Reports a tap on an upload tile's delete button to UploadImageAdapter's listener. It gives the
 * holder's adapter position read at click time, so the index stays right after images are moved or
 * removed.
 */
package com.torbevo.max.adapter;

import android.view.View;

class ImageDeleteClickListener implements View.OnClickListener {
    final UploadImageAdapter.ImageViewHolder holder;
    final UploadImageAdapter adapter;

    ImageDeleteClickListener(UploadImageAdapter.ImageViewHolder imageViewHolder, UploadImageAdapter uploadImageAdapter) {
        holder = imageViewHolder;
        adapter = uploadImageAdapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onDeleteClick(holder.getAdapterPosition());
        }
    }
}
