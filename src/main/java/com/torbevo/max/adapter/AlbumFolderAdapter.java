/*
 * Supplies rows for a folder-picker list. Row 0 is a built-in entry covering every image, and each
 * later row shows one AlbumFolderEntity with its name, image count and cover, loaded from a local
 * file through Picasso. setFolders replaces the data and refreshes the list. getView reuses row
 * views through a holder kept in the view tag. The selected index is stored here for callers to
 * set and read back.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.AlbumFolderEntity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumFolderAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so that getCount and getTotalImageCount work before setFolders is ever called.
     */
    private List<AlbumFolderEntity> folders = new ArrayList<>();
    int selectedIndex = 0;

    public AlbumFolderAdapter(Context c) {
        context = c;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A non-empty list is kept by reference, so later changes the caller makes to it show up here.
     * Null or empty clears the list held now, which is the caller's list from an earlier call if
     * one was adopted.
     */
    public void setFolders(List<AlbumFolderEntity> folders) {
        if (folders != null && folders.size() > 0) {
            this.folders = folders;
        } else {
            this.folders.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return folders.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getFolder(position);
    }

    public AlbumFolderEntity getFolder(int position) {
        // Row 0 has no folder and gives null. Other rows shift down by one, so row 3 maps to
        // folders.get(2).
        return position == 0 ? null : folders.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lv_item_album_folder, parent, false);
            holder = new AlbumViewHolder(convertView);
        } else {
            // The AlbumViewHolder constructor stored the holder in the tag, so a recycled view
            // carries one.
            holder = (AlbumViewHolder) convertView.getTag();
        }
        if (holder != null) {
            if (position == 0) {
                holder.nameText.setText("所有图片");
                // The count shown is summed over every folder, not taken from one.
                holder.sizeText.setText(String.format("(%d)", getTotalImageCount()));
                if (folders.size() > 0) {
                    // The all-images row borrows the cover of the first folder in the list.
                    AlbumFolderEntity folder = folders.get(0);
                    File imageFile = new File(folder.getCover().getPath());
                    Picasso.with(context).load(imageFile).placeholder(R.drawable.placeholder_1_1).error(R.drawable.placeholder_1_1).fit().centerCrop().into(holder.cover);
                }
            } else {
                holder.bind(getFolder(position));
            }
        }
        return convertView;
    }

    /**
     * Adds up each folder's image count. Folders with 3 and 5 images give 8, and an empty list
     * gives 0.
     */
    private int getTotalImageCount() {
        int result = 0;
        if (folders != null && folders.size() > 0) {
            for (AlbumFolderEntity f : folders) {
                result += f.getImages().size();
            }
        }
        return result;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Refreshes the list only when the index actually changes, so repeated calls with the same
     * value cost nothing.
     */
    public void setSelectedIndex(int i) {
        if (selectedIndex != i) {
            selectedIndex = i;
            notifyDataSetChanged();
        }
    }

    class AlbumViewHolder {
        ImageView cover;
        TextView nameText;
        TextView sizeText;

        /**
         * Storing itself in the view tag is what lets getView find this holder again when the view
         * is recycled.
         */
        AlbumViewHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.iv_album_cover);
            nameText = (TextView) view.findViewById(R.id.tv_album_name);
            sizeText = (TextView) view.findViewById(R.id.tv_album_size);
            view.setTag(this);
        }

        void bind(AlbumFolderEntity folder) {
            nameText.setText(folder.getName());
            sizeText.setText(String.format("(%s)", folder.getImages().size()));
            File imageFile = new File(folder.getCover().getPath());
            Picasso.with(context).load(imageFile).placeholder(R.drawable.placeholder_1_1).error(R.drawable.placeholder_1_1).fit().centerCrop().into(cover);
        }
    }
}
