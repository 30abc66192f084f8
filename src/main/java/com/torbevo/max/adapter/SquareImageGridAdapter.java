/*
 * Supplies square image cells to an AbsListView grid, reusing a passed-in view when there is one
 * and loading each image's own URL through Picasso. The list is set with setImages. getCount
 * treats a null list as empty, while getItem reads the list directly.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torbevo.max.R;
import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.ui.widget.aspectratio.AspectRatioImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SquareImageGridAdapter extends BaseAdapter {

    private Activity activity;
    private List<ImageEntity> images;

    public SquareImageGridAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<ImageEntity> getImages() {
        return images;
    }

    public void setImages(List<ImageEntity> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = new AspectRatioImageView(activity);
            // Width fills the grid column and height starts at 0, leaving AspectRatioImageView's
            // 1:1 ratio to make each cell square.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
            ((AspectRatioImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((AspectRatioImageView) view).setAspectRatio(1, 1);
        } else {
            // A reused view already has its layout and ratio set, so only the image is reloaded.
            view = convertView;
        }
        ImageEntity image = (ImageEntity) getItem(position);
        Picasso.with(activity)
                .load(image.getImageUrl())
                .placeholder(R.drawable.placeholder_1_1)
                .fit()
                .centerCrop()
                .into((AspectRatioImageView) view);

        return view;
    }
}
