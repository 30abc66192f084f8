/*
 * Drives a grid of up to nine picked images for a post, with an add icon as the last cell while
 * fewer than nine are present. addImage rejects duplicate paths, records the image size, marks the
 * entry uploading and starts an ImageUploader whose callback holds the path. A failed upload
 * removes that image by path. Adding and removing send item-level notices that account for the
 * ninth image taking the add icon's slot, and taps on the icon or a delete button go to the
 * ImageGridListener.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.PubImageEntity;
import com.torbevo.max.utils.BitmapUtils;
import com.torbevo.max.utils.ImageUploader;
import com.torbevo.max.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter
{
    /**
     * The trailing add-icon cell; only a tap on the icon image itself reaches the listener.
     */
    private class AddIconHolder extends RecyclerView.ViewHolder
        implements android.view.View.OnClickListener
    {

        private ImageView icon;

        @Override
        public void onClick(View view)
        {
            // With no listener set, the tap does nothing.
            if(view.equals(icon) && listener != null)
            {
                listener.onAddClick();
            }
        }

        public AddIconHolder(View view)
        {
            super(view);
            icon = (ImageView)view.findViewById(R.id.iv_add_icon);
            icon.setOnClickListener(this);
        }
    }

    /**
     * One picked image with its upload percent label and delete button.
     */
    private class AddedImageHolder extends RecyclerView.ViewHolder
        implements android.view.View.OnClickListener
    {

        private ImageView deleteButton;
        private ImageView image;
        private TextView percentText;

        @Override
        public void onClick(View view)
        {
            // The position is read at tap time so it matches the list after earlier removals; -1
            // drops the tap.
            int i = getAdapterPosition();
            if(i != -1 && listener != null && view.equals(deleteButton))
            {
                listener.onDeleteClick(i);
            }
        }

        public AddedImageHolder(View view)
        {
            super(view);
            image = (ImageView)view.findViewById(R.id.iv_added_image);
            percentText = (TextView)view.findViewById(R.id.tv_percent);
            deleteButton = (ImageView)view.findViewById(R.id.iv_delete);
            deleteButton.setOnClickListener(this);
        }
    }

    /**
     * onDeleteClick gets the adapter position, which equals the index in the image list because
     * the add icon is only ever the last cell.
     */
    public static interface ImageGridListener
    {

        public abstract void onAddClick();

        public abstract void onDeleteClick(int i);
    }


    /**
     * getItemViewType returns these as the chars '\0' and '\001', which equal 0 and 1.
     */
    private static final int TYPE_ADDED_IMAGE = 0;
    private static final int TYPE_ADD_ICON = 1;
    private Activity activity;
    /**
     * getItemCount and getItemViewType use the literal 9, and addImage and removeAt the literal 8,
     * so these must change together with this constant.
     */
    public static final int MAX_IMAGES = 9;
    /**
     * Starts empty in the constructor; getImages hands out this same list.
     */
    private List<PubImageEntity> images;
    private ImageGridListener listener;

    public ImageGridAdapter(Activity activity1)
    {
        activity = activity1;
        images = new ArrayList<>();
    }

    /**
     * Linear scan by exact path match; a null list gives false.
     */
    public boolean containsPath(String s)
    {
        if(images != null)
        {
            for(Iterator iterator = images.iterator(); iterator.hasNext();)
            {
                PubImageEntity pubimageentity = (PubImageEntity)iterator.next();
                if(pubimageentity.getImagePath().equals(s))
                {
                    return true;
                }
            }

        }
        return false;
    }

    public RecyclerView.ViewHolder createAddIconHolder(ViewGroup viewgroup)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.gv_item_add_image_icon, viewgroup, false);
        return new AddIconHolder(view);
    }

    public RecyclerView.ViewHolder createAddedImageHolder(ViewGroup viewgroup)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.gv_item_added_image, viewgroup, false);
        return new AddedImageHolder(view);
    }

    public void addImage(String s)
    {
        if(images == null)
        {
            images = new ArrayList<>();
        }
        // The same path twice is refused with a toast, and nothing is added or uploaded.
        if(containsPath(s))
        {
            ToastUtils.showToast(R.string.toast_error_cannot_add_same_pic);
        } else
        {
            PubImageEntity pubimageentity = new PubImageEntity();
            pubimageentity.setImagePath(s);
            BitmapFactory.Options options = BitmapUtils.decodeBounds(s);
            // Width and height come from the outWidth and outHeight of the options returned for
            // this path.
            pubimageentity.setImageWidth(options.outWidth);
            pubimageentity.setImageHeight(options.outHeight);
            pubimageentity.setUploading(true);
            // The count is taken before the add, so it equals the new image's position.
            int i = getImageCount();
            images.add(pubimageentity);
            // with the ninth image the add icon's slot is taken over instead of inserting a new item
            if(i == 8)
            {
                // Worked case: with eight images, i = 8 and the add icon sat at position 8; that
                // position now holds the image, so a change is sent rather than an insert, and
                // getItemCount stays at 9.
                notifyItemChanged(i);
            } else
            if(i < 8)
            {
                // Below eight, the new image goes in before the add icon: with three images, i = 3
                // and the icon moves from position 3 to 4.
                notifyItemInserted(i);
            }
            (new ImageUploader()).upload(s, new ImageUploadCallback(this, s));
        }
    }

    /**
     * Loads the local file, centre-cropped to the cell, and shows the upload percent while the
     * entry is marked uploading.
     */
    public void bindAddedImage(AddedImageHolder addedimageholder, int i)
    {
        PubImageEntity pubimageentity = getImage(i);
        Picasso.with(activity).load(Uri.fromFile(new File(pubimageentity.getImagePath()))).placeholder(R.drawable.placeholder_1_1).fit().centerCrop().into(addedimageholder.image);
        if(pubimageentity.isUploading())
        {
            addedimageholder.percentText.setVisibility(View.VISIBLE);
            // The percent is read at bind time, so new progress shows only after this item is
            // bound again.
            addedimageholder.percentText.setText((new StringBuilder()).append(pubimageentity.getUploadPercent()).append("%").toString());
        } else
        {
            // A finished image shows no percent label.
            addedimageholder.percentText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first entry with this exact path, or null when none matches.
     */
    public PubImageEntity findImage(String s)
    {
        PubImageEntity pubimageentity;
        for(Iterator iterator = images.iterator(); iterator.hasNext();)
        {
            pubimageentity = (PubImageEntity)iterator.next();
            if(pubimageentity.getImagePath().equals(s))
            {
                return pubimageentity;
            }
        }

        return null;
    }

    public PubImageEntity getImage(int i)
    {
        // Out-of-range positions, including the add icon's, give null instead of throwing.
        if(i < 0 || i >= getImageCount())
        {
            return null;
        } else
        {
            return (PubImageEntity)images.get(i);
        }
    }

    public int getImageCount()
    {
        int i;
        if(images != null)
        {
            i = images.size();
        } else
        {
            i = 0;
        }
        return i;
    }

    public List<PubImageEntity> getImages()
    {
        return images;
    }

    @Override
    public int getItemCount()
    {
        // Images plus one add icon, capped at nine: 3 images give 4 items, 8 give 9, and 9 give 9
        // with no icon.
        return Math.min(1 + getImageCount(), 9);
    }

    @Override
    public int getItemViewType(int i)
    {
        char c;
        // The last position is the add icon only while there are fewer than nine images; with
        // nine, every position is an image.
        if(i == getItemCount() - 1 && getImageCount() < 9)
        {
            c = '\001';
        } else
        {
            c = '\0';
        }
        return c;
    }

    /**
     * The index in the image list is also the adapter position; -1 means the path is absent.
     */
    public int indexOfImage(String s)
    {
        int i;
        for(i = 0; i < images.size(); i++)
        {
            if(((PubImageEntity)images.get(i)).getImagePath().equals(s))
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * True as soon as any entry is still marked uploading; an empty list gives false.
     */
    public boolean isUploading()
    {
        Iterator iterator = images.iterator();
        boolean flag;
        PubImageEntity pubimageentity;
        do
        {
            if(!iterator.hasNext())
            {
                return false;
            }
            pubimageentity = (PubImageEntity)iterator.next();
        } while(!pubimageentity.isUploading());
        flag = true;
        return flag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        Object obj = null;
        RecyclerView.ViewHolder viewholder;
        switch(i)
        {
        default:
            // getItemViewType yields only 0 or 1, so this branch, which returns null, is not
            // reached through it.
            viewholder = ((RecyclerView.ViewHolder) (obj));
            break;

        case 0: // '\0'
            viewholder = createAddedImageHolder(viewgroup);
            break;

        case 1: // '\001'
            viewholder = createAddIconHolder(viewgroup);
            break;
        }
        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        // Only image cells are bound; the add icon's content is fixed by its layout.
        switch(getItemViewType(i))
        {
        case 0: // '\0'
            bindAddedImage((AddedImageHolder)viewholder, i);
            break;
        }
    }

    /**
     * i must be a valid index in the image list, since List.remove throws otherwise.
     */
    public void removeAt(int i)
    {
        images.remove(i);
        notifyItemRemoved(i);
        // going from nine images to eight brings the add icon back as a new last item
        if(getImageCount() == 8)
        {
            // Worked case: removing one of nine images leaves eight; the image's position is
            // removed and the icon comes back at position 8, so getItemCount stays at 9.
            notifyItemInserted(8);
        }
    }

    /**
     * Removes the first entry with this path through removeAt. When nothing matches, nothing
     * changes.
     */
    public void removeImage(String s)
    {
        int i = 0;
        while(true)
        {
            if(i >= images.size())
            {
                break;
            }
            if(((PubImageEntity)images.get(i)).getImagePath().equals(s))
            {
                removeAt(i);
                break;
            }
            i++;
        }
    }

    /**
     * May be null; both holders check for null before calling it.
     */
    public void setListener(ImageGridListener imagegridlistener)
    {
        listener = imagegridlistener;
    }

    /**
     * A failed upload takes its image out of the grid.
     */
    public void onImageUploadFailed(String s)
    {
        // Only the first entry with that path is removed; addImage refuses duplicate paths, so
        // there is at most one.
        removeImage(s);
    }
}
