/*
 * Backs an image picker strip: one thumbnail row per ImageEditResultInfo, followed by two icon
 * rows, an add icon and then a minus icon. The shared deleteMode flag shows or hides the delete
 * marker on every thumbnail; the minus row, through AddClickListener, toggles it, and tapping a
 * thumbnail or the add row turns it off. Taps are reported to ImageActionListener by position. The
 * adapter itself does not change the list, so the listener's owner must update images and call
 * refresh().
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbevo.max.R;
import com.torbevo.max.model.ImageEditResultInfo;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;
    ImageActionListener listener;
    /**
     * Shared with AddClickListener, which checks its size against the one-image and nine-image
     * limits.
     */
    List<ImageEditResultInfo> images = new ArrayList<ImageEditResultInfo>();
    boolean deleteMode = false;
    private Context context;
    private int selectedPosition;

    public void setListener(ImageActionListener listener) {
        this.listener = listener;
    }

    public List<ImageEditResultInfo> getImages() {
        return images;
    }

    /**
     * Replaces the list without notifying; call refresh() afterwards.
     */
    public void setImages(ArrayList<ImageEditResultInfo> images) {
        this.images = images;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row because both the old and the new selected thumbnail must change state.
        notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        // Does not redraw; the delete markers change on the next bind.
        this.deleteMode = deleteMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder's Picasso calls; a holder is always created before any bind,
        // so it is set by then.
        context = parent.getContext();
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_PHOTO) {
            View view =
                    LayoutInflater.from(context).inflate(R.layout.rv_item_image_edit_thumb, parent, false);
            holder = new PhotoViewHolder(view);
        } else {
            // The icon rows are plain ImageViews built in code and sized by AddViewHolder.
            holder = new AddViewHolder(new ImageView(context));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_PHOTO) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            photoHolder.deleteView.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
            // Loads the cropped file from local storage, scaled to fill the thumbnail.
            Picasso.with(context)
                    .load(new File(images.get(position).getImageCroppedPath()))
                    .placeholder(R.drawable.placeholder_1_1)
                    .error(R.drawable.placeholder_1_1)
                    .fit()
                    .centerCrop()
                    .into(photoHolder.photoView);
            photoHolder.itemView.setSelected(position == selectedPosition);
        } else {
            ImageView icon = (ImageView) holder.itemView;
            // Of the two icon rows, the first gets the add icon and the last gets the minus icon;
            // with 3 images, position 3 is add and position 4 is minus.
            if (position == getItemCount() - 2) {
                icon.setImageResource(R.drawable.camera_pic_add);
            } else {
                icon.setImageResource(R.drawable.camera_pic_minus);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always two more than the images, so a null list still shows both icons.
        return images == null ? 2 : images.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 2 || position == getItemCount() - 1)
            return TYPE_ADD;
        return TYPE_PHOTO;
    }

    public interface ImageActionListener {
        void onItemClick(int position);

        void onDeleteClick(int position);

        void onAddClick();
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(ImageView view) {
            super(view);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ScreenUtils.dpToPx(38.0F),
                    ScreenUtils.dpToPx(38.0F));
            params.setMargins(ScreenUtils.dpToPx(5.0F), ScreenUtils.dpToPx(5.0F), ScreenUtils.dpToPx(5.0F),
                    ScreenUtils.dpToPx(5.0F));
            view.setLayoutParams(params);
            view.setOnClickListener(new AddClickListener(this, ImageEditAdapter.this));
        }
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView photoView;
        private ImageView deleteView;

        public PhotoViewHolder(View view) {
            super(view);
            photoView = (ImageView) view.findViewById(R.id.iv_photo_thumb);
            deleteView = (ImageView) view.findViewById(R.id.iv_delete_photo);
            deleteView.setOnClickListener(this);
            photoView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                if (view.equals(photoView)) {
                    // A thumbnail tap first leaves delete mode, then reports the position.
                    if (deleteMode) {
                        deleteMode = false;
                        notifyDataSetChanged();
                    }
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                } else if (view.equals(deleteView)) {
                    // The last image can't be deleted; otherwise only the position is reported,
                    // and the listener must do the removal.
                    if (images.size() == 1) {
                        ToastUtils.showToast(R.string.toast_error_cannot_delete_more);
                    } else if (listener != null) {
                        listener.onDeleteClick(position);
                    }
                }
            }
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
