/*
 * Reports a tap on an upload image tile to UploadImageAdapter's listener. The holder's adapter
 * position is read when clicked rather than when bound, so reordered tiles report their new index.
 */
package com.torbevo.max.adapter;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {
    final UploadImageAdapter.ImageViewHolder holder;
    final UploadImageAdapter adapter;

    ImageItemClickListener(UploadImageAdapter.ImageViewHolder imageViewHolder, UploadImageAdapter uploadImageAdapter) {
        holder = imageViewHolder;
        adapter = uploadImageAdapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onImageClick(holder.getAdapterPosition());
        }
    }
}
