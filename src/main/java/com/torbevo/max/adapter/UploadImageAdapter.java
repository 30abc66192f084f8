/*
 * Lays out the images picked for upload as tiles, followed by one trailing add tile that is
 * present even when the image list is null. Image tiles load the local file from
 * getImageFinalPath, mark position 0 as the cover, and hide the delete button when only one image
 * remains. Tile, delete and add clicks all go to one UploadImageActionListener, with the tile's
 * current position where there is one. setImages and moveImage do not notify, so the owner calls
 * refresh or a notify method afterwards.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbevo.max.R;
import com.torbevo.max.model.ImageEditResultInfo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * 上传图片列表
 */
public class UploadImageAdapter extends RecyclerView.Adapter {

    /**
     * 图片
     */
    public static final int TYPE_IMAGE = 0;

    /**
     * "添加"按钮
     */
    public static final int TYPE_ADD = 1;

    /**
     * Set from the first parent that creates a holder and reused afterwards.
     */
    private Context context;
    /**
     * Held by reference, so the owner and the adapter share one list.
     */
    private List<ImageEditResultInfo> images;
    /**
     * Package-visible so ImageItemClickListener and ImageDeleteClickListener can read it when
     * clicked.
     */
    UploadImageActionListener listener = null;


    public interface UploadImageActionListener {
        // 点击删除
        void onDeleteClick(int position);

        // 点击图片
        void onImageClick(int position);

        // 点击添加
        void onAddClick();
    }

    public List<ImageEditResultInfo> getImages() {
        return images;
    }

    public void setImages(List<ImageEditResultInfo> images) {
        this.images = images;
    }

    public void setListener(UploadImageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Moves one image and shifts the ones between; the caller notifies. Moving 0 to 2 turns
     * A, B, C into B, C, A.
     */
    public void moveImage(int fromPosition, int toPosition) {
        images.add(toPosition, images.remove(fromPosition));
    }

    public void refresh() {
        // Rebinds every tile, which also moves the cover mark and the delete-button state to match
        // the current list.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }

        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_IMAGE) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.rv_item_upload_image, parent, false);
            holder = new ImageViewHolder(view);
        } else if (viewType == TYPE_ADD) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.rv_item_upload_image_add, parent, false);
            holder = new AddImageViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // The add tile has nothing to bind, and with a null list the add tile is the only row.
        if (type != TYPE_IMAGE || images == null) {
            return;
        }
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // The first image is always the one marked as cover; a rebind after a move or delete
        // updates the mark.
        imageViewHolder.coverLabel.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        String imageUrl = images.get(position).getImageFinalPath();
        Uri imageUri = Uri.fromFile(new File(imageUrl));
        Picasso.with(context)
                .load(imageUri)
                .placeholder(R.drawable.placeholder_4_3)
                .error(R.drawable.placeholder_4_3)
                .fit()
                .centerCrop()
                .into(imageViewHolder.imageView);
        // With exactly one image the delete button is hidden, so the tiles cannot empty the list.
        imageViewHolder.deleteButton.setVisibility(images.size() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // For example, three images give four rows: 0 to 2 are images and 3 is the add tile.
        return getImageCount() + 1;
    }

    /**
     * Package-visible because both click listener classes keep a reference to it. Its listeners
     * are attached once here, not on each bind, and find their tile through getAdapterPosition.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView deleteButton;
        private ImageView coverLabel;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_upload_image);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
            coverLabel = (ImageView) itemView.findViewById(R.id.iv_cover_label);

            this.itemView.setOnClickListener(new ImageItemClickListener(this, UploadImageAdapter.this));
            deleteButton.setOnClickListener(new ImageDeleteClickListener(this, UploadImageAdapter.this));
        }
    }

    private class AddImageViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public AddImageViewHolder(View itemView) {
            super(itemView);
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onAddClick();
            }
        }
    }

    public int getImageCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the add tile, so a null or empty list gives just TYPE_ADD at
        // position 0.
        return position == getItemCount() - 1 ? TYPE_ADD : TYPE_IMAGE;
    }
}
